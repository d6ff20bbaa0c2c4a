// Replacement for n: a component, its interfaces, dependencies and factory.
package com.google.firebase.components;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class e<T> {
   private final h<T> a;
   private final int b;
   private final boolean c;
   private final Set<q> d;
   private final Set<Class<? super T>> f;

   /** eager: 0 lazy, 1 always, 2 in the default app; value false makes a set component. */
   @SafeVarargs
   public e(h<T> factory, int eager, boolean value, Set<q> deps, Class<? super T>... ifaces) {
      a = factory;
      b = eager;
      c = value;
      d = deps;
      f = new HashSet<>(Arrays.asList(ifaces));
   }

   /** A value component whose factory returns instance. */
   @SafeVarargs
   public static <T> e<T> a(T instance, Class<? super T>... ifaces) {
      return new e<>(c -> instance, 0, true, Collections.<q>emptySet(), ifaces);
   }

   public Set<q> a() { return d; }
   public h<T> b() { return a; }
   public Set<Class<? super T>> c() { return f; }
   public boolean e() { return b == 1; }
   public boolean f() { return b == 2; }
   public boolean g() { return c; }
   @Override
   public String toString() { return "Component" + f; }
}
