/*
 * Empty interface with no methods; implementing it adds a type but no behaviour.
 */
package app.marker;

public interface Marker {
}
