/*
 * Drives a swipeable onboarding screen held in an already inflated layout. The constructor fills
 * the title, message and main image from one OnboardingScreen, adds one indicator dot per screen,
 * and installs a SwipeListener on the root view. Each swipe calls navigateToPage, which moves
 * currentPosition one step, then updates the texts, the dots and the image, and finally notifies
 * the optional pageListener. currentPosition and the child order of pagerIconsContainer must stay
 * aligned, since the dot for page n is the container's child n.
 */
package app.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bt.btserviceapp.R;

import java.util.ArrayList;

import onboarding.gesture.OnPageChangeListener;
import onboarding.gesture.SwipeListener;

public class OnboardingPagerView {
    public final ConstraintLayout root;
    public final ImageView mainImageView;
    public final LinearLayout pagerIconsContainer;
    /**
     * Holds a copy of the screens passed in, filled once by the constructor; its size sets both
     * the page count and the number of dots.
     */
    public ArrayList<OnboardingScreen> contentElements = new ArrayList<OnboardingScreen>();
    public final Context appContext;
    public TextView titleView;
    public TextView messageView;
    /**
     * Index of the page now shown. navigateToPage only ever moves it within 0 to
     * contentElements.size() - 1.
     */
    public int currentPosition = 0;
    /**
     * Stays null unless assigned from outside. It is notified only when a swipe actually changes
     * the page, never for the starting page.
     */
    public OnPageChangeListener pageListener;

    @SuppressLint("ClickableViewAccessibility")
    public OnboardingPagerView(View customView, ArrayList<OnboardingScreen> list, Context context, Integer launchPage) {
        // A null or empty list is rejected at once, before any view is touched.
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException("No content elements provided");
        }
        contentElements.addAll(list);
        // Keeps the application context rather than the one passed in, so no activity context is
        // retained here.
        appContext = context.getApplicationContext();
        root = (ConstraintLayout) customView;

        titleView = root.findViewById(R.id.onboarding_screen_title);
        messageView = (TextView) root.findViewById(R.id.onboarding_screen_message);

        mainImageView = (ImageView) customView.findViewById(R.id.onboarding_screen_main_image);

        this.pagerIconsContainer = (LinearLayout) customView.findViewById(R.id.onboarding_pager_icons_container);
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        float density = displayMetrics.density;

        // Without launchPage the pager starts on page 0.
        if (launchPage != null) {
            currentPosition = launchPage;
        }
        OnboardingScreen content = contentElements.size() > currentPosition ? contentElements.get(currentPosition) : null;
        titleView.setText(content.getTitle());
        messageView.setText(content.getDescription());
        mainImageView.setImageResource(content.getContentIconRes());

        // One dot is inflated per screen in list order, so child i of pagerIconsContainer belongs
        // to page i; only the starting page gets the active drawable.
        for (int i = 0; i < contentElements.size(); i++) {
            boolean active = i == currentPosition;
            LayoutInflater inflater = LayoutInflater.from(appContext);
            // Inflated against the container to get its layout parameters, but not attached,
            // because addView below does the attaching.
            FrameLayout pagerFrame = (FrameLayout) inflater.inflate(R.layout.onboarding_pager_layout, pagerIconsContainer, false);
            // Child 1 of each inflated frame is the dot image, and navigateToPage relies on the
            // same index.
            ImageView pagerIcon = (ImageView) pagerFrame.getChildAt(1);
            if (active) {
                pagerIcon.setImageResource(R.drawable.onboarding_pager_round_icon_active);
            } else {
                pagerIcon.setImageResource(R.drawable.onboarding_pager_round_icon_inactive);
            }
            pagerIconsContainer.addView(pagerFrame);
        }

        // A right swipe passes back=true and a left swipe back=false, so dragging the content
        // rightward shows the previous page.
        root.setOnTouchListener(new SwipeListener(appContext) {
            @Override
            public void onSwipeRight() {
                navigateToPage(true);
            }

            @Override
            public void onSwipeLeft() {
                navigateToPage(false);
            }
        });

    }

    public Integer getContentCount() {
        return contentElements.size();
    }

    public void navigateToPage(boolean back) {
        int oldPosition = currentPosition;
        int newPosition = oldPosition;
        OnboardingScreen newContent = null;
        if (back) {
            // Going back from page 0 gives -1, so newContent stays null and nothing changes.
            if ((newPosition = oldPosition - 1) >= 0) {
                currentPosition = newPosition;
                newContent = contentElements.size() > currentPosition ? contentElements.get(currentPosition) : null;
            }
        } else {
            // For example, with 3 screens on page 2, moving forward gives 3, which is not below 3,
            // so the last page stays shown.
            if ((newPosition = oldPosition + 1) < contentElements.size()) {
                currentPosition = newPosition;
                newContent = contentElements.size() > currentPosition ? contentElements.get(currentPosition) : null;
            }
        }
        // Reached only at either end of the list; no view changes and the listener is not called.
        if (newContent == null) {
            return;
        }
        titleView.setText(newContent.getTitle());
        messageView.setText(newContent.getDescription());

        // Both positions are used as child indexes, relying on the one-dot-per-page order built by
        // the constructor.
        ViewGroup oldView = (ViewGroup) pagerIconsContainer.getChildAt(oldPosition);
        ViewGroup newView = (ViewGroup) pagerIconsContainer.getChildAt(newPosition);
        ImageView oldImageView = (ImageView) oldView.getChildAt(1);
        ImageView newImageView = (ImageView) newView.getChildAt(1);

        oldImageView.setImageResource(R.drawable.onboarding_pager_round_icon_inactive);
        newImageView.setImageResource(R.drawable.onboarding_pager_round_icon_active);

        // A resource id of 0 leaves the previous image in place instead of clearing it.
        if (newContent.getContentIconRes() != 0) {
            mainImageView.setImageResource(newContent.getContentIconRes());
        }

        // Called last, after every view shows the new page, with the previous and the current
        // index.
        if (pageListener != null) {
            pageListener.onPageChanged(oldPosition, currentPosition);
        }
    }


}
