/*
 * Empty type with no methods, held by AnalyticsReporter.
 */
package app.onboarding;

public interface OnboardingHost {
}
