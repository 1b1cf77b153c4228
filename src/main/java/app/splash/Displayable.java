/*
 * Empty marker interface used as the first member of ContentPair.
 */
package app.splash;

public interface Displayable {
}
