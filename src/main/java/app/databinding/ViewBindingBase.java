/*
 * Base for the card-details binding. It passes the binding component, root and local field count
 * to ViewDataBinding and declares the model setter that subclasses must supply. The view arguments
 * are accepted but not kept here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.billing.overview.CardModel;

public abstract class ViewBindingBase extends ViewDataBinding {

    public ViewBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView dmImage, ConstraintLayout dmMainContainer, TextView dmMainHeaderTxt, TextView dmSubHeaderTxt) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setModel(@Nullable CardModel model);
}
