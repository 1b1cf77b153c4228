/*
 * Toggles the notifications dropdown on the home fragment. The list height animation and the
 * chevron animation (0 to 180 or back) play together for 250 ms. The fragment's notificationsOpen
 * flag is flipped and the open or close tap is tracked. The new state is saved to preferences.
 */
package app.accounts.switcher;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bt.btserviceapp.R;

public final class DropdownToggleListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public DropdownToggleListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ValueAnimator animatorHeight;
        ValueAnimator animatorChevron;
        HomeFragment fragment = this.fragment;
        if (fragment.notificationsOpen) {
            // Collapsing runs from the list's last measured height down to 0.
            animatorHeight =
                    fragment.createExpandAnimator(fragment.notificationsRecycler.getMeasuredHeight(), 0);
            animatorChevron = fragment.createCollapseAnimator(180, 0);

            fragment.notificationsOpen = false;
            fragment.presenter.trackNewHomeClick(fragment.getString(R.string.omni_tag_user_notification_dropdown_close));
        } else {
            // The list is measured before expanding, and the resulting height becomes the target
            // of the animation from 0.
            fragment.notificationsRecycler.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            animatorHeight = fragment.createExpandAnimator(0, fragment.notificationsRecycler.getMeasuredHeight());
            animatorChevron = fragment.createCollapseAnimator(0, 180);

            fragment.notificationsOpen = true;
            fragment.presenter.trackNewHomeClick(fragment.getString(R.string.omni_tag_user_notification_dropdown_open));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(250);
        animSet.play(animatorHeight).with(animatorChevron);
        animSet.start();

        // Saved after the flag flip, so the stored value is always the new state.
        fragment.prefs.edit().putBoolean(fragment.getString(R.string.notification_open_flag), fragment.notificationsOpen).apply();
    }
}
