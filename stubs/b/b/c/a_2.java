// Replacement for b_2: the event that the data collection default changed.
package b.b.c;

public class a_2 {
   public final boolean a;

   public a_2(boolean enabled) {
      a = enabled;
   }
}
