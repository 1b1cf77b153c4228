/*
 * Orders InfoCard objects by ascending score. It holds no state, so the single shared INSTANCE can
 * serve every sort.
 */
package app.accounts.switcher;

import java.util.Comparator;

public final class DisplayOrderComparator implements Comparator {
    public static final DisplayOrderComparator INSTANCE = new DisplayOrderComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        InfoCard s1 = (InfoCard) o1;
        InfoCard s2 = (InfoCard) o2;
        String tag = HomeFragment.TAG;
        double score1 = s1.score;
        double score2 = s2.score;
        // For example, scores 2.5 and 1.0 give 1, so the higher-scored card sorts later.
        return score1 < score2 ? -1 : score1 > score2 ? 1 : 0;
    }
}
