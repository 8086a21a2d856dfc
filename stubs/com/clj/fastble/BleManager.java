// Stand-in for the FastBle Bluetooth LE library (not served here). The adapter state and switching
// Bluetooth on are real; there is no LE scanner behind it, so a scan finds no device: after its
// timeout the callback hears onNotFoundDevice, and nothing is ever connected.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.conn.BleGattCallback;
import com.clj.fastble.exception.BleException;

public class BleManager {
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    public BleManager(Context context) {
    }

    public boolean isBlueEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        if (adapter != null) {
            adapter.enable();
        }
    }

    public int getBluetoothState() {
        return adapter == null ? BluetoothAdapter.STATE_OFF : adapter.getState();
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnectingOrConnected() {
        return false;
    }

    public boolean scanNamesAndConnect(String[] names, long timeoutMillis, boolean fuzzy, final BleGattCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onNotFoundDevice();
            }
        }, timeoutMillis);
        return true;
    }

    public void handleException(BleException exception) {
        Log.w("BleManager", exception);
    }
}
