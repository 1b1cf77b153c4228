/*
 * Abstract binding base for a screen with two buttons and three title text views, all bound to a
 * GalveDexViewModel. The constructor keeps those five views in public final fields for subclasses
 * and callers. The subclass implements setViewModel, which must store the model in mViewModel for
 * getViewModel to return it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

public abstract class EarlyLifeScreenBinding extends ViewDataBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleTwo;
    @NonNull
    public final TextView titleThree;
    /**
     * Null until a subclass's setViewModel runs; GalveDexBinding2 reads it at the start of each
     * executeBindings pass.
     */
    @Bindable
    public GalveDexViewModel mViewModel;

    public EarlyLifeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button primaryButton, Button secondaryButton, ImageView imageView3,
            ConstraintLayout mainConatiner, TextView title, TextView titleTwo, TextView titleThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.title = title;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
    }

    public abstract void setViewModel(@Nullable GalveDexViewModel viewModel);

    @Nullable
    public GalveDexViewModel getViewModel() {
        return mViewModel;
    }
}
