// Replacement for n: a container handing out providers by interface.
package com.google.firebase.components;

import java.util.Set;

public abstract class a_2 {
   /** null when nothing provides iface. */
   public abstract <T> b.b.c.b.a_2<T> b(Class<T> iface);

   /** All set components of iface. */
   public abstract <T> b.b.c.b.a_2<Set<T>> c(Class<T> iface);
}
