/*
 * Empty interface with no methods; implementing it only marks a class with this type.
 */
package app.marker;

public interface Tag {
}
