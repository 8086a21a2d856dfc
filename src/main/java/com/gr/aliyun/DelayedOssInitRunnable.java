/*
 * Waits 3 seconds, then calls initOSS on the owning listener's OssBuilder with its displayer and
 * context, so the client is rebuilt from the saved token.
 */
package com.gr.aliyun;

class DelayedOssInitRunnable implements Runnable {
    final OssInitListener owner;

    DelayedOssInitRunnable(OssInitListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(3000);
            owner.builder.initOSS(owner.displayer, owner.context);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
