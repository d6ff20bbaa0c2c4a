// Replacement for b_2: the app, its name and data collection default.
package b.b.c;

public class c_2 {
   private final String a;
   private final boolean b;

   public c_2(String name, boolean dataCollectionDefaultEnabled) {
      a = name;
      b = dataCollectionDefaultEnabled;
   }

   public boolean f() { return b; }
   public boolean g() { return "[DEFAULT]".equals(a); }
}
