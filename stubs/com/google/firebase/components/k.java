// Replacement for n: the provider that runs a component's factory.
package com.google.firebase.components;

final class k {
   static b.b.c.b.a_2<Object> a(n runtime, e<?> component) {
      return () -> n.access$000(runtime, component);
   }
}
