/*
 * Callback that receives the previous and the new page index after each page change.
 */
package onboarding.gesture;

public interface OnPageChangeListener {
    public void onPageChanged(int previousPosition, int currentPosition);
}
