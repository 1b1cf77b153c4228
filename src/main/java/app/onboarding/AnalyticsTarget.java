/*
 * Empty type with no methods; callers cast instances to AnalyticsReporter to report events.
 */
package app.onboarding;

public interface AnalyticsTarget {
}
