/*
 * Empty interface implemented by VersionComparator.
 */
package app.splash.update;

public interface VersionRule {
}
