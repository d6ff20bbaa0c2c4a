/*
 * Uses DefaultItemAnimator's behaviour unchanged and adds no overrides.
 */
package com.dalretro.whatsappmessagerecovery.messages.adapter;

import android.support.v7.widget.DefaultItemAnimator;

public class MessageItemAnimator extends DefaultItemAnimator {
}
