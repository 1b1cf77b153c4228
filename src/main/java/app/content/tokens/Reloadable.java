/*
 * Single-method contract for objects that can be asked to reload.
 */
package app.content.tokens;

public interface Reloadable {
    void reload();
}
