/*
 * Orders Card objects depending on kind. Kinds 0 and 1 both sort by getState in ascending order
 * with nulls first, and kind 2 sorts active cards before inactive ones.
 */
package unnamed;

import app.brarira.common.Card;

import java.util.Comparator;

public final class StateComparator<T> implements Comparator<T> {
    public final int kind;

    @Override
    public final int compare(T obj, T obj2) {
        switch (this.kind) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Card) obj).getState(), ((Card) obj2).getState());

            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Card) obj).getState(), ((Card) obj2).getState());

            case 2:
                // Negation flips the order: an active card's true becomes false, which sorts
                // before true.
                return kotlin.comparisons.ComparisonsKt.compareValues(! ((Card) obj).getActive(), ! ((Card) obj2).getActive());

            default:
                throw null;
        }

    }

    public StateComparator(int i) {
        this.kind = i;
    }
}
