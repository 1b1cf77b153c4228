/*
 * Puts active package cards first, because compareValues ranks false before true on the negated
 * isActive.
 */
package app.landline.preload

import app.model.product.PackageCard

class CardOrderComparator<T> : Comparator<PackageCard> {
    override fun compare(a: PackageCard, b: PackageCard): Int = compareValues(!a.isActive, !b.isActive)
}
