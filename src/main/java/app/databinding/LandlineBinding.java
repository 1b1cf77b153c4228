/*
 * Declares the view references and the bound LandlineViewModel shared by landline layout bindings,
 * leaving setViewModel to a subclass that also tracks dirty state and rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bt.btserviceapp.customwidgets.CustomSpinner;
import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel;

public abstract class LandlineBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and read at the start of each executeBindings there.
     */
    @Bindable
    public LandlineViewModel mViewModel;

    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * A subclass may pass null here and for footerLayout; LandlineFormBinding passes null for
     * footerLayout.
     */
    @Nullable
    public final ConstraintLayout optionalLayout;
    @NonNull
    public final TextView footerText;
    @Nullable
    public final ConstraintLayout footerLayout;

    /**
     * Ten views come in but six are stored; contentLayout receives landlineErrorLayout and
     * optionalLayout receives landlineLayout, so field and parameter names differ.
     */
    public LandlineBinding(Object _bindingComponent, View _root, int _localFieldCount
          , TextView headerText, ImageView homeEesentialsMessageIcon, TextView subtitleText, ConstraintLayout landlineErrorLayout, ConstraintLayout landlineLayout, TextView landlineDesciptionText, TextView landlineDescriptionMainTile, CustomSpinner landlineDropdownmenu, TextView landlineFooterText, ConstraintLayout landlineFooterTextLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.contentLayout = landlineErrorLayout;
        this.optionalLayout = landlineLayout;
        this.footerText = landlineFooterText;
        this.footerLayout = landlineFooterTextLayout;
    }


    public abstract void setViewModel(@Nullable LandlineViewModel LandlineViewModel);

}
