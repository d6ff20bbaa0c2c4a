/*
 * Checks that the connector is built only once, that the default app's data collection default
 * reaches the measurement instance, and that a change published later updates it.
 */
package com.google.firebase.analytics.connector;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.n;
import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import java.util.List;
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
      n runtime = new n(Runnable::run, List.of());
      Subscriber bus = runtime.get(Subscriber.class);
      // A default app with data collection off should leave "enabled" false in the app_measurement
      // preferences.
      AnalyticsConnector connector = AnalyticsConnectorImpl.getInstance(new FirebaseApp("[DEFAULT]", false), context, bus);
      assertFalse(prefs.getBoolean("enabled", true));
      // A different app with a different flag still gets the first instance back.
      assertSame(connector, AnalyticsConnectorImpl.getInstance(new FirebaseApp("other", true), context, bus));

      runtime.initializeEagerComponents(true);
      // Publishing a change to true after eager initialization flips the stored flag.
      runtime.get(Publisher.class).publish(new Event<>(DataCollectionDefaultChange.class, new DataCollectionDefaultChange(true)));
      assertTrue(prefs.getBoolean("enabled", false));
   }
}
