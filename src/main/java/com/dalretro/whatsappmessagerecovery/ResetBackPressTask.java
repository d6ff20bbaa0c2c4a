/*
 * Posted by MainActivity.onBackPressed to run 2000 ms after a first press; it clears
 * backPressedOnce, which closes the exit window.
 */
package com.dalretro.whatsappmessagerecovery;

class ResetBackPressTask implements Runnable {
    final MainActivity activity;

    ResetBackPressTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
