/*
 * Declares the seven views and the MarketingTextViewModel variable that detail layouts share. A
 * subclass supplies the views through the constructor and implements setDetails to store the model
 * and schedule a rebind. getDetails returns whatever value was stored last.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.marketing.prefs.MarketingTextViewModel;

public abstract class DetailsBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView tertiaryText;
    @Bindable
    public MarketingTextViewModel mDetails;
    /**
     * The parameters are positional, and their order differs from the field order. A subclass must
     * pass each view in exactly this sequence, because views of the same type would otherwise land
     * in the wrong field without any error.
     */
    public DetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descriptionText, TextView footerText, TextView primaryText
        , ImageView iconView, androidx.core.widget.NestedScrollView mobileScrollview, TextView noteText
        , TextView secondaryText, TextView tertiaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.footerText = footerText;
        this.noteText = noteText;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.iconView = iconView;
    }
    public abstract void setDetails(@Nullable app.marketing.prefs.MarketingTextViewModel details);

    @Nullable
    public MarketingTextViewModel getDetails() {
        return mDetails;
    }

}
