// Replacement for n: the provider of a set of instances.
package com.google.firebase.components;

import java.util.Set;

final class l {
   static b.b.c.b.a_2<Set<?>> a(Set<?> lazies) {
      return () -> n.access$100(lazies);
   }
}
