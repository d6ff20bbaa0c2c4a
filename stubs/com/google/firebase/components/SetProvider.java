// Replacement for n: the provider of a set of instances.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Set;

final class SetProvider {
   static Provider<Set<?>> of(Set<?> lazies) {
      return () -> n.instancesOf(lazies);
   }
}
