// Replacement for n: a component's factory.
package com.google.firebase.components;

public interface h<T> {
   T a(a_2 container);
}
