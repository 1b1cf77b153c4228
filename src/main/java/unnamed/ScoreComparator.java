/*
 * Sorts PackageCard objects by getPriority in ascending order. Kinds 0 and 1 give the same result,
 * with null priorities sorting first via compareValues, and any other kind throws
 * NullPointerException.
 */
package unnamed;

import app.model.product.PackageCard;

import java.util.Comparator;

public final class ScoreComparator<T> implements Comparator {
    public final int kind;

    @Override
    public final int compare(Object obj, Object obj2) {
        // Items are cast to PackageCard without a check, so comparing objects of any other type
        // fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((PackageCard) obj).getPriority(), ((PackageCard) obj2).getPriority());
            case 1:
                PackageCard packageCard = (PackageCard) obj;
                PackageCard packageCard2 = (PackageCard) obj2;

                Comparable firstPriority = packageCard.getPriority();
                Comparable secondPriority = packageCard2.getPriority();

                return kotlin.comparisons.ComparisonsKt.compareValues(firstPriority, secondPriority);
            default:
                throw null;
        }

    }

    public ScoreComparator(int i) {
        this.kind = i;
    }
}
