/*
 * Receives the feedback text submitted from MainActivity's rating dialog and discards it; the
 * stored activity is never used.
 */
package com.dalretro.whatsappmessagerecovery;

import com.codemybrainsout.ratingdialog.RatingDialog;

class RatingFormListener implements RatingDialog.Builder.RatingDialogFormListener {
    final MainActivity activity;

    RatingFormListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFormSubmitted(String feedback) {
    }
}
