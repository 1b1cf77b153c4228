/*
 * Declares an empty abstract base type with no members or constructor parameters.
 */
package app.model.product

abstract class PackageBase
