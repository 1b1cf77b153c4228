/*
 * Empty marker interface; implementers carry no methods of their own.
 */
package app.splash;

public interface ContentMarker {
}
