package com.gr.utils;

/**
 * Passes play commands (start, stop ...) to the screen that owns the player through its
 * ControllerListener.
 */
public class PlayerControl {
    public static final int CMD_START = 1;
    public static final int CMD_STOP = 2;

    public interface ControllerListener {
        /** cmd is one of the CMD_ values of the listener's owner; value goes with it (volume, seek). */
        void notifyController(int cmd, int value);
    }

    private final ControllerListener listener;

    public PlayerControl(ControllerListener listener) {
        this.listener = listener;
    }

    public void start() {
        listener.notifyController(CMD_START, 0);
    }

    public void stop() {
        listener.notifyController(CMD_STOP, 0);
    }
}
