/*
 * Holds one shared static InstanceHolder reference and has no other state or behaviour.
 */
package app.solranor;

public class InstanceHolder {
    public static InstanceHolder instance;
}
