package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class n extends a_2 {
   private static final b.b.c.b.a_2<Set<Object>> a = m.a();
   private final Map<e<?>,v<?>> b = new HashMap<>();
   private final Map<Class<?>,v<?>> c = new HashMap<>();
   private final Map<Class<?>,v<Set<?>>> d = new HashMap<>();
   private final u e_3;

   public n(Executor executor, Iterable<j> registrars, e<?>... additionalComponents) {
      this.e_3 = new u(executor);
      List list = new ArrayList<>();
      // Registers the runtime's own u under three interfaces so other components can depend on it
      // like any other.
      list.add(e.a(this.e_3, u.class, b.b.c.a.d.class, b.b.c.a.c.class));
      for (j registrar : registrars) {
         list.addAll(registrar.getComponents());
      }

      Collections.addAll(list, additionalComponents);
      p.a(list);
      for (e component : (List<e>) list) {
         this.b.put(component, new v<>(k.a(this, component)));
      }

      // a() must run first because it ends with c(), which checks dependencies against the map a()
      // fills.
      a();
      b();
   }

   // Creates the instance of a component through its factory.
   static Object access$000(n runtime, e component) {
      // Each call runs the factory again; the v wrapper in the constructor decides how often this
      // happens.
      return component.b().a(new x(component, runtime));
   }

   // Resolves every provider of a set into an unmodifiable set of instances.
   static Set access$100(Set lazies) {
      // A HashSet, so equal instances collapse into one and order is not kept.
      Set values = new HashSet<>();
      for (v lazy : (Set<v>) lazies) {
         values.add(lazy.get());
      }
      return Collections.unmodifiableSet(values);
   }

   private void a() {
      for (Map.Entry entry : this.b.entrySet()) {
         e key = (e) entry.getKey();
         // Only components with g() true go into the single-provider map. If two share an
         // interface, whichever HashMap iterates last wins.
         if (!key.g()) {
            continue;
         }

         v value = (v) entry.getValue();
         for (Class iface : (Set<Class>) key.c()) {
            this.c.put(iface, value);
         }
      }

      c();
   }

   private void b() {
      Map map = new HashMap<>();
      for (Map.Entry entry : this.b.entrySet()) {
         e key = (e) entry.getKey();
         // Components with g() false are grouped per interface, so several can serve one interface
         // as a set.
         if (key.g()) {
            continue;
         }

         v value = (v) entry.getValue();
         for (Class iface : (Set<Class>) key.c()) {
            if (!map.containsKey(iface)) {
               map.put(iface, new HashSet<>());
            }

            ((Set) map.get(iface)).add(value);
         }
      }

      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
         Set value = (Set) entry.getValue();
         this.d.put((Class) entry.getKey(), new v<>(l.a(value)));
      }
   }

   private void c() {
      for (e<?> component : this.b.keySet()) {
         for (q dependency : component.a()) {
            // Only dependencies with c() true are checked, and only against the single-provider
            // map. Set dependencies are never checked here.
            if (dependency.c() && !this.c.containsKey(dependency.a())) {
               throw new w(String.format("Unsatisfied dependency for component %s: %s", component, dependency.a()));
            }
         }
      }
   }

   public void a(boolean includeConditional) {
      for (Map.Entry entry : this.b.entrySet()) {
         e key = (e) entry.getKey();
         v value = (v) entry.getValue();
         // Instantiates a component when e() is true, or when f() is true and includeConditional
         // is set.
         if (!key.e() && (!key.f() || !includeConditional)) {
            continue;
         }

         value.get();
      }

      // Runs after the loop, so every selected component exists before e_3.a() is called.
      this.e_3.a();
   }

   @Override
   public <T> b.b.c.b.a_2<T> b(Class<T> iface) {
      com.google.android.gms.common.internal.Preconditions.checkNotNull(iface, "Null interface requested.");
      // Returns null when no component with g() true provides iface.
      return (b.b.c.b.a_2<T>) this.c.get(iface);
   }

   @Override
   public <T> b.b.c.b.a_2<Set<T>> c(Class<T> iface) {
      v lazy = this.d.get(iface);
      if (lazy != null) {
         return lazy;
      }
      // An unknown set interface gets the shared static provider a instead of null.
      return (b.b.c.b.a_2<Set<T>>) (b.b.c.b.a_2) a;
   }
}
