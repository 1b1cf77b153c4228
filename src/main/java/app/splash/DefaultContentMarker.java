/*
 * ContentMarker implementation with no state or behaviour of its own.
 */
package app.splash;

public class DefaultContentMarker implements ContentMarker {
}
