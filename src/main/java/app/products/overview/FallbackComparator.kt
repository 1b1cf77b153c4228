/*
 * Wraps a comparator and breaks its ties by YourPackage priority, so every element must be a
 * YourPackage.
 */
package app.products.overview

import app.model.product.YourPackage

class FallbackComparator<T>(private val delegate: Comparator<T>) : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            val comp = delegate.compare(a, b)
            return if (comp == 0) compareValues((a as YourPackage).priority, (b as YourPackage).priority) else comp
        }
    }
