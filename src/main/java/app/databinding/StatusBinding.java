/*
 * Abstract data-binding base for a status card layout with a container, three icons, a title and a
 * subtitle, bound to a ChopFailOverViewModel through setViewModel, which a concrete subclass
 * supplies.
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

public abstract class StatusBinding extends ViewDataBinding {
    @NonNull
    public final View mContainer;
    @NonNull
    public final ImageView mLeftIcon;
    @NonNull
    public final ImageView mMiddleIcon;
    @NonNull
    public final ImageView mRightIcon;
    @NonNull
    public final TextView mSubtitleText;
    @NonNull
    public final TextView mTitleText;
    @Bindable
    public ChopFailOverViewModel mViewModel;

    public abstract void setViewModel(@Nullable ChopFailOverViewModel viewModel);

    /**
     * The view arguments come in a different order from the fields (right icon before title, left
     * icon last). Each is assigned by name, so callers must pass views in this parameter order,
     * not field order.
     */
    public StatusBinding(Object obj, View view, int i, View container, ImageView rightIcon, TextView titleText, ImageView middleIcon, TextView subtitleText, ImageView leftIcon) {
        super(obj, view, i);
        this.mContainer = container;
        this.mLeftIcon = leftIcon;
        this.mMiddleIcon = middleIcon;
        this.mRightIcon = rightIcon;
        this.mSubtitleText = subtitleText;
        this.mTitleText = titleText;
    }
}
