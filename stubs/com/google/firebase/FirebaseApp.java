// Replacement for AnalyticsConnectorImpl: the app, its name and data collection default.
package com.google.firebase;

public class FirebaseApp {
   private final String name;
   private final boolean dataCollectionDefaultEnabled;

   public FirebaseApp(String name, boolean dataCollectionDefaultEnabled) {
      this.name = name;
      this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
   }

   /**
    * The value is fixed at construction, unlike Firebase's, which can be changed at runtime.
    */
   public boolean isDataCollectionDefaultEnabled() { return dataCollectionDefaultEnabled; }
   public boolean isDefaultApp() { return "[DEFAULT]".equals(name); }
}
