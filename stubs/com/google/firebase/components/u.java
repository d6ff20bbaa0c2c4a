// Replacement for n: the event bus; it holds events back until a() is called.
package com.google.firebase.components;

import b.b.c.a.a;
import b.b.c.a.b;
import b.b.c.a.c;
import b.b.c.a.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class u implements d, c {
   private final Map<Class<?>,Map<b,Executor>> handlers = new HashMap<>();
   private final Executor fallback;
   private List<a<?>> pending = new ArrayList<>();

   public u(Executor defaultExecutor) {
      fallback = defaultExecutor;
   }

   @Override
   public synchronized <T> void a(Class<T> type, Executor executor, b<? super T> handler) {
      handlers.computeIfAbsent(type, k -> new HashMap<>()).put(handler, executor != null ? executor : fallback);
   }

   @Override
   public void a(a<?> event) {
      Map<b,Executor> targets;
      synchronized (this) {
         if (pending != null) {
            pending.add(event);
            return;
         }
         targets = new HashMap<>(handlers.getOrDefault(event.b(), new HashMap<>()));
      }
      targets.forEach((handler, executor) -> executor.execute(() -> handler.a(event)));
   }

   /** Delivers the events held back so far; later ones go out at once. */
   public void a() {
      List<a<?>> held;
      synchronized (this) {
         held = pending;
         pending = null;
      }
      if (held != null) {
         held.forEach(this::a);
      }
   }
}
