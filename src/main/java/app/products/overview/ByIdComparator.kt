/*
 * Orders Offer elements by ascending productPriority; any other element type makes the cast throw.
 */
package app.products.overview

class ByIdComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int =
            compareValues((o1 as Offer).productPriority, (o2 as Offer).productPriority)
    }
