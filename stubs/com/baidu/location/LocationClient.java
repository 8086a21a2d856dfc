// Stand-in for the Baidu location SDK client. There is no positioning service here: start()
// delivers one fix, posted on the main looper to every registered listener, taken from the Java
// system property "stub.location" in the form "lat,lng[,city]" (default "30.27,120.15,杭州").
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        String[] parts = System.getProperty("stub.location", "30.27,120.15,杭州").split(",");
        final BDLocation fix = new BDLocation();
        fix.latitude = Double.parseDouble(parts[0].trim());
        fix.longitude = Double.parseDouble(parts[1].trim());
        fix.city = parts.length > 2 ? parts[2].trim() : null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                    l.onReceiveLocation(fix);
                }
            }
        });
    }

    /** Drops a fix that start() has not delivered yet. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
