// Stand-in for the Alibaba mobileim (IM) SDK entry point: hands out one in-memory YWIMKit per
// (user id, app key), so callers that fetch the kit twice with the same pair get the same kit.
package com.alibaba.mobileim;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static final Map<String, YWIMKit> KITS = new HashMap<String, YWIMKit>();

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = userId + "/" + appKey;
        YWIMKit kit = KITS.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            KITS.put(key, kit);
        }
        return kit;
    }
}
