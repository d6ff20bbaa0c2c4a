package com.google.firebase.components;

import static org.junit.Assert.*;

import b.b.c.a.a;
import java.util.*;
import org.junit.Test;

public class ComponentRuntimeTest {
   private static final Set<q> NONE = Set.of();

   @Test
   public void resolvesComponentsAndStartsEagerOnesBeforeHeldEvents() {
      int[] calls = {0};
      List<Integer> seen = new ArrayList<>();
      j registrar = () -> List.of(e.a("hello", CharSequence.class),
            new e<>(c -> 1L, 0, false, NONE, Number.class));
      n runtime = new n(Runnable::run, List.of(registrar),
            new e<Integer>(c -> ++calls[0] + c.b(CharSequence.class).get().length(), 2, true,
                  Set.of(new q(CharSequence.class, 1)), Integer.class),
            new e<>(c -> 2.5, 0, false, NONE, Number.class));
      runtime.b(b.b.c.a.d.class).get().a(String.class, null, ev -> seen.add(calls[0]));
      runtime.b(b.b.c.a.c.class).get().a(new a<>(String.class, "x"));
      assertEquals(List.of(), seen);

      runtime.a(true);
      assertEquals(List.of(1), seen);
      assertEquals(6, (int) runtime.b(Integer.class).get());
      assertEquals(1, calls[0]);
      assertNull(runtime.b(Runnable.class));
      assertEquals(Set.of(1L, 2.5), runtime.c(Number.class).get());
      assertEquals(Set.of(), runtime.c(Runnable.class).get());
   }

   @Test
   public void refusesUnsatisfiedDependencyAndCycle() {
      assertThrows(w.class, () -> new n(Runnable::run, List.of(),
            new e<>(c -> 1, 0, true, Set.of(new q(Runnable.class, 1)), Integer.class)));
      assertThrows(w.class, () -> new n(Runnable::run, List.of(),
            new e<>(c -> 1, 0, true, Set.of(new q(Long.class, 1)), Integer.class),
            new e<>(c -> 1L, 0, true, Set.of(new q(Integer.class, 2)), Long.class)));
   }
}
