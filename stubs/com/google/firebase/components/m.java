// Replacement for n: the provider of an empty set.
package com.google.firebase.components;

import java.util.Collections;
import java.util.Set;

final class m {
   static b.b.c.b.a_2<Set<Object>> a() {
      return Collections::emptySet;
   }
}
