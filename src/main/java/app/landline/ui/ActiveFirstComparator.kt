/*
 * Orders package cards active-first, because compareValues ranks false before true on the negated
 * isActive.
 */
package app.landline.ui

import app.model.product.PackageCard

class ActiveFirstComparator<T> : Comparator<PackageCard> {
    override fun compare(a: PackageCard, b: PackageCard): Int = compareValues(!a.isActive, !b.isActive)
}
