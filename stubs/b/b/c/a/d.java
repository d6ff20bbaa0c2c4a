// Replacement for n/b_2: the subscriber side of the event bus.
package b.b.c.a;

import java.util.concurrent.Executor;

public interface d {
   <T> void a(Class<T> type, Executor executor, b<? super T> handler);
}
