// Replacement for n: refuses components whose dependencies form a cycle.
package com.google.firebase.components;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class p {
   static void a(List<e<?>> components) {
      Set<e<?>> done = new HashSet<>();
      for (e<?> c : components) {
         a(c, components, new LinkedHashSet<>(), done);
      }
   }

   // Visits every provider of each dependency of c; path is the chain that led to c.
   private static void a(e<?> c, List<e<?>> all, Set<e<?>> path, Set<e<?>> done) {
      if (done.contains(c)) return;
      if (!path.add(c)) throw new w("Dependency cycle: " + path);
      for (q dep : c.a()) {
         for (e<?> o : all) {
            if (o.c().contains(dep.a())) a(o, all, path, done);
         }
      }
      path.remove(c);
      done.add(c);
   }
}
