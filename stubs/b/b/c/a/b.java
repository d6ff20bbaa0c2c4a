// Replacement for n/b_2: an event handler.
package b.b.c.a;

public interface b<T> {
   void a(a<T> event);
}
