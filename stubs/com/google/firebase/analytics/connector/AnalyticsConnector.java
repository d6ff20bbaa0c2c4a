// Replacement for AnalyticsConnectorImpl: the analytics connector it implements.
package com.google.firebase.analytics.connector;

/**
 * It declares none of the SDK's methods, such as logEvent.
 */
public interface AnalyticsConnector {
}
