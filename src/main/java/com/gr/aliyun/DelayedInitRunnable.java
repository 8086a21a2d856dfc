/*
 * Waits 3 seconds on its own thread, then calls Default.initOSS again with the listener's
 * displayer and context, after the token has been saved.
 */
package com.gr.aliyun;

class DelayedInitRunnable implements Runnable {
    final STSInitListener owner;

    DelayedInitRunnable(STSInitListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            Default.initOSS(owner.displayer, owner.context);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
