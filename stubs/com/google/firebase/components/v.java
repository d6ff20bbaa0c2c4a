// Replacement for n: a provider that creates its instance once.
package com.google.firebase.components;

public class v<T> implements b.b.c.b.a_2<T> {
   private static final Object NONE = new Object();
   private volatile Object a = NONE;
   private b.b.c.b.a_2<T> b;

   public v(b.b.c.b.a_2<T> provider) {
      b = provider;
   }

   @Override
   public T get() {
      if (a == NONE) {
         synchronized (this) {
            if (a == NONE) {
               a = b.get();
               b = null;
            }
         }
      }
      return (T) a;
   }
}
