package com.google.firebase.analytics.a;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import b.b.c.c_2;
import com.google.firebase.components.u;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsConnectorTest {
   @Test
   public void keepsOneInstanceThatFollowsTheDataCollectionDefault() {
      Context context = RuntimeEnvironment.getApplication();
      SharedPreferences prefs = context.getSharedPreferences("app_measurement", Context.MODE_PRIVATE);
      u bus = new u(Runnable::run);
      a_2 connector = b_2.a(new c_2("[DEFAULT]", false), context, bus);
      assertFalse(prefs.getBoolean("enabled", true));
      assertSame(connector, b_2.a(new c_2("other", true), context, bus));

      bus.a();
      bus.a(new b.b.c.a.a<>(b.b.c.a_2.class, new b.b.c.a_2(true)));
      assertTrue(prefs.getBoolean("enabled", false));
   }
}
