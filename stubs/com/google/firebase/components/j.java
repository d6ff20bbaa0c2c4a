// Replacement for n: a registrar, a source of components.
package com.google.firebase.components;

import java.util.List;

public interface j {
   List<e<?>> getComponents();
}
