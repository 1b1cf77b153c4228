/*
 * Page-change handler that shows a label only while the last page is current.
 */
package app.onboarding;

import android.widget.TextView;

import com.bt.btserviceapp.onboarding.OnboardingActivity;

import java.util.ArrayList;

import onboarding.gesture.OnPageChangeListener;

public final class TextPageListener implements OnPageChangeListener {
    public final ArrayList pages;
    public final TextView label;

    public TextPageListener(ArrayList arrayList, TextView textView) {
        this.pages = arrayList;this.label = textView;
    }

    @Override
    public final void onPageChanged(int i, int i2) {
        ArrayList pages = this.pages;
        TextView label = this.label;
        String tag = OnboardingActivity.TAG;
        // Other pages use invisible rather than gone, so the label keeps its space and the layout
        // does not shift. An empty list treats every index as last.
        if (i2 >= pages.size() - 1) {
            label.setVisibility(0);
        } else {
            label.setVisibility(4);
        }
    }
}
