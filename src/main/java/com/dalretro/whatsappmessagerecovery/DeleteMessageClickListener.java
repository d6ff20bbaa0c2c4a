/*
 * Deletes the shown message from the database when the delete button is clicked, then returns to
 * the message list and closes the details screen.
 */
package com.dalretro.whatsappmessagerecovery;

import android.content.Intent;
import android.view.View;

import com.dalretro.whatsappmessagerecovery.messages.model.DeletedMessage;

class DeleteMessageClickListener implements View.OnClickListener {
    final MessageDetailsActivity activity;
    final DeletedMessage message;

    DeleteMessageClickListener(MessageDetailsActivity activity, DeletedMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // Deletion matches on the stored id, so the message must be one read from the database,
        // not a freshly built one.
        MyApplication.getMessageDao(activity).delete(message);
        // Clear-top recreates the list below, which reloads it without this message.
        activity.startActivity(new Intent(activity, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }
}
