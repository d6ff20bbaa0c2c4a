/*
 * Builds the single connector lazily, around a measurement instance created from the context and a
 * one-entry bundle. Only the default Firebase app seeds that bundle with its data collection
 * default and subscribes to later changes, which are applied to the same measurement instance.
 * Arguments are null-checked on every call, even after the instance exists, and the application
 * context must also be non-null.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one instance per process; every call returns it no matter which app, context or subscriber
 * later calls pass in.
 */
public class AnalyticsConnectorImpl implements AnalyticsConnector {
  /**
   * Volatile so the unlocked null check below sees the instance only after it is fully
   * constructed.
   */
  private static volatile AnalyticsConnector instance;
  final Map<String,Object> c;
  private final AppMeasurement appMeasurement;

  private AnalyticsConnectorImpl(AppMeasurement appMeasurement) {
    // A null measurement instance fails here, so no connector is ever published without one.
    Preconditions.checkNotNull(appMeasurement);
    this.appMeasurement = appMeasurement;
    this.c = new ConcurrentHashMap();
  }

  public static AnalyticsConnector getInstance(FirebaseApp firebaseApp, Context context, Subscriber subscriber) {
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());
    if(instance == null) {
      synchronized(AnalyticsConnectorImpl.class) {
        // Checked again under the lock so two racing callers cannot both construct an instance.
        if(instance == null) {
          Bundle bundle = new Bundle(1);
          // If a non-default app creates the first instance, no subscription is made, and later
          // default changes are never forwarded. For the default app, Runnable::run delivers each
          // change on the publishing thread, inside its publish call.
          if(firebaseApp.isDefaultApp()) {
            // Forward later changes of the data collection default to the measurement instance.
            subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
              boolean enabled = event.getPayload().enabled;
              // Uses the same lock as construction, so a change is applied only after the instance
              // has been published.
              synchronized(AnalyticsConnectorImpl.class) {
                ((AnalyticsConnectorImpl) instance).appMeasurement.a(enabled);
              }
            });
            // This key is set only for the default app; otherwise the bundle stays empty.
            bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
          }
          instance = new AnalyticsConnectorImpl(AppMeasurement.a(context, bundle));
        }
      }
    }
    return instance;
  }
}
