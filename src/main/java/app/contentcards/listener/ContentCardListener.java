/*
 * Empty marker interface; it declares no methods.
 */
package app.contentcards.listener;

public interface ContentCardListener {
}
