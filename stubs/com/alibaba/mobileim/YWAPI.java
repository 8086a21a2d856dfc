// Stand-in for the Alibaba mobileim (IM) SDK entry point: hands out one in-memory YWIMKit per
// (user id, app key), so callers that fetch the kit twice with the same pair get the same kit. The
// kits of one user id share one YWIMCore, that user's conversations (as on a server).
package com.alibaba.mobileim;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static final Map<String, YWIMKit> KITS = new HashMap<String, YWIMKit>();
    private static final Map<String, YWIMCore> CORES = new HashMap<String, YWIMCore>();

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = userId + "/" + appKey;
        YWIMKit kit = KITS.get(key);
        if (kit == null) {
            YWIMCore core = CORES.get(userId);
            if (core == null) {
                core = new YWIMCore(userId);
                CORES.put(userId, core);
            }
            kit = new YWIMKit(userId, appKey, core);
            KITS.put(key, kit);
        }
        return kit;
    }
}
