// Stand-in for the analytics service AppMeasurement: no network; keeps "measurement enabled" in
// SharedPreferences file "app_measurement", key "enabled".
package com.google.android.gms.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class AppMeasurement {
   private SharedPreferences a;

   public static AppMeasurement a(Context context, Bundle bundle) {
      AppMeasurement m = new AppMeasurement();
      m.a = context.getApplicationContext().getSharedPreferences("app_measurement", Context.MODE_PRIVATE);
      m.a(bundle.getBoolean("dataCollectionDefaultEnabled", true));
      return m;
   }

   public void a(boolean enabled) {
      a.edit().putBoolean("enabled", enabled).apply();
   }
}
