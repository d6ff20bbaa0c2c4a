// Stand-in for the OneSignal push SDK (not rebuilt here): no server; init keeps its settings in
// the preferences file "OneSignal".
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

public final class OneSignal {
    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder(context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE).edit());
    }

    public static final class Builder {
        private final SharedPreferences.Editor settings;

        Builder(SharedPreferences.Editor settings) {
            this.settings = settings;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            settings.putString("in_focus_displaying", option.name());
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            settings.putBoolean("unsubscribe_when_disabled", unsubscribe);
            return this;
        }

        public void init() {
            // This only saves the settings, while OneSignal's init also starts the SDK and
            // registers for push.
            settings.apply();
        }
    }
}
