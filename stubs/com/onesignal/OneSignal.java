// Stand-in for the OneSignal push SDK (not rebuilt here): no server; init keeps its settings in
// the preferences file "OneSignal".
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private OSInFocusDisplayOption inFocus = OSInFocusDisplayOption.InAppAlert;
        private boolean unsubscribeWhenDisabled;

        Builder(Context context) {
            this.context = context;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocus = option;
            return this;
        }

        /** Unsubscribes when the user turns the app's notifications off. */
        public Builder a(boolean unsubscribe) {
            unsubscribeWhenDisabled = unsubscribe;
            return this;
        }

        /** Starts push. */
        public void a() {
            context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE).edit()
                    .putString("in_focus_displaying", inFocus.name())
                    .putBoolean("unsubscribe_when_disabled", unsubscribeWhenDisabled)
                    .putBoolean("initialized", true)
                    .apply();
        }
    }
}
