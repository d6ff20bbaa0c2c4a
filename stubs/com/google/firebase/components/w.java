// Replacement for n: an invalid component setup.
package com.google.firebase.components;

public class w extends RuntimeException {
   public w(String message) {
      super(message);
   }
}
