// Replacement for n: the publisher side of the event bus.
package b.b.c.a;

public interface c {
   void a(a<?> event);
}
