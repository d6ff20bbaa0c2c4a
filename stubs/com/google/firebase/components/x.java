// Replacement for n: the container a factory gets; it serves declared dependencies only.
package com.google.firebase.components;

import java.util.Set;

final class x extends a_2 {
   private final e<?> a;
   private final a_2 b;

   x(e<?> component, a_2 delegate) {
      a = component;
      b = delegate;
   }

   private void d(Class<?> iface, boolean set) {
      for (q dep : a.a()) {
         if (dep.a() == iface && dep.b() == set) return;
      }
      throw new w("Undeclared dependency " + iface + " of " + a);
   }

   @Override
   public <T> b.b.c.b.a_2<T> b(Class<T> iface) {
      d(iface, false);
      return b.b(iface);
   }

   @Override
   public <T> b.b.c.b.a_2<Set<T>> c(Class<T> iface) {
      d(iface, true);
      return b.c(iface);
   }
}
