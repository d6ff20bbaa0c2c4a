/*
 * Callback that MessageAdapter invokes when a row is tapped, passing the row's message and its
 * view.
 */
package com.dalretro.whatsappmessagerecovery.messages.listener;

import android.view.View;

import com.dalretro.whatsappmessagerecovery.messages.model.DeletedMessage;

public interface OnMessageClickListener {
    void onMessageClick(DeletedMessage message, View v);
}
