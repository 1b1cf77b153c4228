/*
 * Abstract binding base that holds six view references and a bindable view model field, leaving
 * setViewModel to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chop.viewmodel.ChopFailOverViewModel;

public abstract class ItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @Bindable
    public ChopFailOverViewModel mViewModel;

    public abstract void setViewModel(@Nullable ChopFailOverViewModel viewModel);

    /**
     * Arguments arrive in a different order from the field list, so each is matched to its field
     * by the assignments below. For example, the first ImageView becomes imageView and the second
     * becomes arrowImage; i is passed to the base class unchanged.
     */
    public ItemBaseBinding(Object obj, View view, int i, ImageView imageView2, View view2, ImageView imageView3, TextView textView, ImageView imageView4, TextView textView2) {
        super(obj, view, i);
        this.imageView = imageView2;
        this.divider = view2;
        this.arrowImage = imageView3;
        this.titleText = textView;
        this.iconImage = imageView4;
        this.subtitleText = textView2;
    }
}
