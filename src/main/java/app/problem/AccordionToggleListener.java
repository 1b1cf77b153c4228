/*
 * Toggles one accordion section on the service checker screen. The toggle icon's tag holds its
 * current state name, one of collapsed or expanded in white or dark grey; each click passes
 * ServiceCheckerFragment.toggleAccordion the opposite tag, the matching arrow drawable, an
 * accessibility label with the section title, and true for the expanded tags or false for the
 * collapsed ones, so the tag records state between clicks.
 */
package app.problem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bt.btserviceapp.R;

public class AccordionToggleListener implements View.OnClickListener {
    public final ServiceCheckerFragment fragment;
    /**
     * Section title filled into the expand and collapse accessibility labels.
     */
    public final String title;
    /**
     * Icon whose tag holds the current state and whose image is swapped on each toggle.
     */
    public final ImageView toggleView;
    public final LinearLayout contentLayout;

    public AccordionToggleListener(ServiceCheckerFragment fragment, ImageView toggleView, LinearLayout contentLayout, String title) {
        this.fragment = fragment;
        this.toggleView = toggleView;
        this.contentLayout = contentLayout;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        // The tag is compared against string resources, so it must be set from those same
        // resources; no other value matches.
        if (toggleView.getTag().equals(fragment.getString(R.string.collapsed_white))) {
            // From collapsed white: up arrow, tag set to expanded white, label offering collapse,
            // flag true.
            ServiceCheckerFragment.toggleAccordion(fragment, toggleView, contentLayout,
                    fragment.getString(R.string.accessibility_service_check_collapse,
                            title),
                    fragment.getString( R.string.expanded_white),
                    R.drawable.cmp_global_accordion_up_white,
                    true);

        } else if (toggleView.getTag().equals(fragment.getString( R.string.expanded_white))) {
            // From expanded white: down arrow, tag back to collapsed white, label offering expand,
            // flag false.
            ServiceCheckerFragment.toggleAccordion(fragment, toggleView, contentLayout,
                    fragment.getString( R.string.accessibility_service_check_expand, title),
                    fragment.getString( R.string.collapsed_white),
                    R.drawable.cmp_global_accordion_down_white,
                    false);

        } else if (toggleView.getTag().equals(fragment.getString(R.string.collapsed_dark_grey))) {
            // Dark grey mirrors the white pair, keeping the colour while switching state.
            ServiceCheckerFragment.toggleAccordion(fragment, toggleView, contentLayout,
                    fragment.getString(R.string.accessibility_service_check_collapse,
                            title),
                    fragment.getString( R.string.expanded_dark_grey),
                    R.drawable.cmp_global_accordion_up_dark_grey,
                    true);

        } else if (toggleView.getTag().equals(fragment.getString(R.string.expanded_dark_grey))) {
            // From expanded dark grey back to collapsed dark grey with the down arrow.
            ServiceCheckerFragment.toggleAccordion(fragment, toggleView, contentLayout,
                    fragment.getString(R.string.accessibility_service_check_expand, title),
                    fragment.getString( R.string.collapsed_dark_grey),
                    R.drawable.cmp_global_accordion_down_dark_grey,
                    false);

        }
        else if (toggleView.getTag().equals("")) {
            // An empty tag is treated like collapsed white, so a fresh icon with an empty tag
            // opens on its first click and joins the white cycle; any other tag makes the click do
            // nothing.
            ServiceCheckerFragment.toggleAccordion(fragment, toggleView, contentLayout,
                    fragment.getString(R.string.accessibility_service_check_collapse,
                            title),
                    fragment.getString( R.string.expanded_white),
                    R.drawable.cmp_global_accordion_up_white,
                    true);

        }
    }

}
