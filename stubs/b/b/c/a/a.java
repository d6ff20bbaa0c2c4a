// Replacement for n/b_2: an event, a payload with its type.
package b.b.c.a;

public class a<T> {
   private final Class<T> type;
   private final T payload;

   public a(Class<T> type, T payload) {
      this.type = type;
      this.payload = payload;
   }

   public T a() { return payload; }
   public Class<T> b() { return type; }
}
