/*
 * Declares an empty, non-final class with no fields or methods.
 */
package app.marker2;

public class EmptyMarker {
}
