/*
 * Abstract binding for the privacy-policy layout. It holds the eight views that receive values and
 * the current MarketingPreferencesViewModel, and leaves setViewModel, which stores the model and
 * refreshes the views, to the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.marketing.prefs.MarketingPreferencesViewModel;

public abstract class PrivacyPolicyBinding extends ViewDataBinding {

    @NonNull
    public final TextView headingText;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView summaryText;
    @Bindable
    public MarketingPreferencesViewModel mViewModel;

    /**
     * The parameter order must match the order in which the concrete binding passes views from its
     * slots array. The local field count goes on to ViewDataBinding.
     */
    public PrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView headingText, TextView linkText, TextView descriptionText, TextView noteText
        , ImageView iconImage, NestedScrollView mobileScrollview, TextView titleText, TextView subtitleText, TextView summaryText
        , RecyclerView privacyPolicyList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headingText = headingText;
        this.linkText = linkText;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
    }

    /**
     * Abstract: the subclass stores the model and schedules the rebind that fills the views.
     */
    public abstract void setViewModel(@Nullable MarketingPreferencesViewModel ViewModel);

    @Nullable
    public MarketingPreferencesViewModel getViewModel() {
        return mViewModel;
    }

}
