// Replacement for n: the provider of an empty set.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;

final class EmptySetProvider {
   static Provider<Set<Object>> of() {
      return Collections::emptySet;
   }
}
