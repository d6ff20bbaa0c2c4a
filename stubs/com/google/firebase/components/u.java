// Stand-in written for n: the event bus; it holds events back until a() is called.
package com.google.firebase.components;

import b.b.c.a.a;
import b.b.c.a.b;
import b.b.c.a.c;
import b.b.c.a.d;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class u implements d, c {
   private final Map<Class<?>,Map<b,Executor>> handlers = new ConcurrentHashMap<>();
   private final Executor fallback;
   private ArrayList<a<?>> pending = new ArrayList<>();

   public u(Executor defaultExecutor) {
      fallback = defaultExecutor;
   }

   @Override
   public synchronized <T> void a(Class<T> type, Executor executor, b<? super T> handler) {
      if (!handlers.containsKey(type)) handlers.put(type, new ConcurrentHashMap<>());
      handlers.get(type).put(handler, executor != null ? executor : fallback);
   }

   @Override
   public void a(a<?> event) {
      synchronized (this) {
         if (pending != null) {
            pending.add(event);
            return;
         }
      }
      Map<b,Executor> m = handlers.get(event.b());
      if (m == null) return;
      for (Map.Entry<b,Executor> h : m.entrySet()) {
         h.getValue().execute(() -> h.getKey().a(event));
      }
   }

   /** Delivers the events held back so far; later ones go out at once. */
   public void a() {
      ArrayList<a<?>> held;
      synchronized (this) {
         held = pending;
         pending = null;
      }
      if (held == null) return;
      for (a<?> event : held) {
         a(event);
      }
   }
}
