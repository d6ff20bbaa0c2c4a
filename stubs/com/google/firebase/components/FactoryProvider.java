// Replacement for n: the provider that runs a component's factory.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

final class FactoryProvider {
   static Provider<Object> of(n runtime, Component<?> component) {
      return () -> n.createInstance(runtime, component);
   }
}
