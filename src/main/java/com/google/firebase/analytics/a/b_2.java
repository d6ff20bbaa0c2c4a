package com.google.firebase.analytics.a;

import android.content.Context;
import android.os.Bundle;

import b.b.c.a.d;
import b.b.c.c_2;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.AppMeasurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one instance per process; every call returns it no matter which app, context or subscriber
 * later calls pass in.
 */
public class b_2 implements a_2 {
  /**
   * Volatile so the unlocked null check below sees the instance only after it is fully
   * constructed.
   */
  private static volatile a_2 a;
  final Map<String,Object> c;
  private final AppMeasurement b;

  private b_2(AppMeasurement appMeasurement) {
    Preconditions.checkNotNull(appMeasurement);
    this.b = appMeasurement;
    this.c = new ConcurrentHashMap();
  }

  public static a_2 a(c_2 firebaseApp, Context context, d subscriber) {
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(subscriber);
    Preconditions.checkNotNull(context.getApplicationContext());
    if(a == null) {
      synchronized(b_2.class) {
        // Checked again under the lock so two racing callers cannot both construct an instance.
        if(a == null) {
          Bundle bundle = new Bundle(1);
          if(firebaseApp.g()) {
            // Forward later changes of the data collection default to the measurement instance.
            subscriber.a(b.b.c.a_2.class, Runnable::run, event -> {
              boolean enabled = ((b.b.c.a_2) event.a()).a;
              // Uses the same lock as construction, so a change is applied only after the instance
              // has been published.
              synchronized(b_2.class) {
                ((b_2) a).b.a(enabled);
              }
            });
            // This key is set only when firebaseApp.g() is true; otherwise the bundle stays empty.
            bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.f());
          }
          a = new b_2(AppMeasurement.a(context, bundle));
        }
      }
    }
    return a;
  }
}
