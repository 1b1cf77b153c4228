package unnamed;

import app.model.card.Card;

import java.util.Comparator;

public final class StateComparator<T> implements Comparator {
    public final int kind;

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return k.a.d0.a.I(((Card) obj).getState(), ((Card) obj2).getState());

            case 1:
                return k.a.d0.a.I(((Card) obj).getState(), ((Card) obj2).getState());

            case 2:
                return k.a.d0.a.I(! ((Card) obj).active, ! ((Card) obj2).active);

            default:
                throw null;
        }

    }

    public StateComparator(int i) {
        this.kind = i;
    }
}
