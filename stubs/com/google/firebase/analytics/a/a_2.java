// Replacement for b_2: the analytics connector it implements.
package com.google.firebase.analytics.a;

public interface a_2 {
}
