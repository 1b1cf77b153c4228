/*
 * Holds the simple name of ClassTag itself, read from its class when each instance is built.
 */
package app.tracking

class ClassTag {
    val className: String = ClassTag::class.java.simpleName
}
