/*
 * Builds the runtime from one registrar plus components passed directly, then checks what the test
 * expects of it. Lookups resolve registered types, set contributions from both sources are joined,
 * and an unregistered type gives null or an empty set. An event published before eager
 * initialization is held and delivered only after the eager factory has run. Construction fails on
 * a missing required dependency or a dependency cycle.
 */
package com.google.firebase.components;

import static org.junit.Assert.*;

import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;
import java.util.*;
import org.junit.Test;

public class ComponentRuntimeTest {
   @Test
   public void resolvesComponentsAndStartsEagerOnesBeforeHeldEvents() {
      // The counter is a one-element array so the factory lambda can increment it, and it counts
      // how many times the factory runs.
      int[] calls = {0};
      List<Integer> seen = new ArrayList<>();
      ComponentRegistrar registrar = () -> List.of(Component.of("hello", CharSequence.class),
            Component.intoSet(1L, Number.class));
      n runtime = new n(Runnable::run, List.of(registrar),
            Component.builder(Integer.class).add(Dependency.required(CharSequence.class))
                  .factory(c -> ++calls[0] + c.get(CharSequence.class).length()).eagerInDefaultApp().build(),
            Component.intoSet(2.5, Number.class));
      runtime.get(Subscriber.class).subscribe(String.class, ev -> seen.add(calls[0]));
      runtime.get(Publisher.class).publish(new Event<>(String.class, "x"));
      // Nothing has arrived yet, though the event was not dropped: it reaches the listener after
      // initializeEagerComponents.
      assertEquals(List.of(), seen);

      runtime.initializeEagerComponents(true);
      // The listener records calls[0] when the event reaches it, so 1 shows that the eager Integer
      // factory ran before the held event was delivered.
      assertEquals(List.of(1), seen);
      // 6 is ++calls[0], which is 1, plus 5, the length of "hello" from the registrar.
      assertEquals(6, (int) runtime.get(Integer.class));
      // This is still 1 after the get above, so the eager instance is reused and not built again.
      assertEquals(1, calls[0]);
      assertNull(runtime.getProvider(Runnable.class));
      // The registrar's 1L and the directly given 2.5 end up in one set; a type with no
      // contributions yields an empty set, not null.
      assertEquals(Set.of(1L, 2.5), runtime.setOf(Number.class));
      assertEquals(Set.of(), runtime.setOf(Runnable.class));
   }

   @Test
   public void refusesUnsatisfiedDependencyAndCycle() {
      assertThrows(MissingDependencyException.class, () -> new n(Runnable::run, List.of(),
            Component.builder(Integer.class).add(Dependency.required(Runnable.class)).factory(c -> 1).build()));
      // Integer and Long each require the other, so neither can be built first.
      assertThrows(DependencyCycleException.class, () -> new n(Runnable::run, List.of(),
            Component.builder(Integer.class).add(Dependency.required(Long.class)).factory(c -> 1).build(),
            Component.builder(Long.class).add(Dependency.required(Integer.class)).factory(c -> 1L).build()));
   }
}
