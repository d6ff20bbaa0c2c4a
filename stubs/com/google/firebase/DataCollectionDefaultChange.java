// Replacement for AnalyticsConnectorImpl: the event that the data collection default changed.
package com.google.firebase;

public class DataCollectionDefaultChange {
   public final boolean enabled;

   public DataCollectionDefaultChange(boolean enabled) {
      this.enabled = enabled;
   }
}
