/*
 * Orders items depending on kind, which is fixed at construction. Kind 0 casts both items to
 * YourPackage and sorts by getActive in descending order. Kind 1 casts them to Offer and sorts by
 * product priority in ascending order, and other kinds throw NullPointerException.
 */
package unnamed;

import app.products.overview.Offer;
import app.model.product.YourPackage;

import java.util.Comparator;

public final class RankComparator<T> implements Comparator<T> {
    public final int kind;

    @Override
    public final int compare(T obj, T obj2) {
        switch (this.kind) {
            case 0:
                // Reversed order: the second package is compared first.
                Comparable otherPackagePriority = ((YourPackage) obj2).getActive();
                Comparable packagePriority = ((YourPackage) obj).getActive();
                // compareValues puts null before any value, so with the swapped arguments packages
                // whose active value is null sort last.
                return kotlin.comparisons.ComparisonsKt.compareValues(otherPackagePriority, packagePriority);

            case 1:
                Offer offer = (Offer) obj;
                Offer offer2 = (Offer) obj2;

                Comparable offerPriority = offer.getProductPriority();
                Comparable secondOfferPriority = offer2.getProductPriority();
                return kotlin.comparisons.ComparisonsKt.compareValues(offerPriority, secondOfferPriority);
            default:
                throw null;
        }

    }

    public RankComparator(int i) {
        this.kind = i;
    }
}
