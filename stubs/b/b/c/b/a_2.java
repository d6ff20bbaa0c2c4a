// Replacement for n: a provider of an instance.
package b.b.c.b;

public interface a_2<T> {
   T get();
}
