// Replacement for n: a component's dependency on an interface.
package com.google.firebase.components;

public final class q {
   private final Class<?> a;
   private final int b;

   /** type: 0 optional, 1 required, 2 set. */
   public q(Class<?> iface, int type) {
      a = iface;
      b = type;
   }

   public Class<?> a() { return a; }
   public boolean b() { return b == 2; }
   public boolean c() { return b == 1; }
}
