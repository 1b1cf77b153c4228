/*
 * Holds the included ProductDetailsBinding and the ChopFailOverViewModel variable for the
 * speed-test layout. Subclasses implement setViewModel to store the model and schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chop.viewmodel.ChopFailOverViewModel;

public abstract class SpeedTestBaseBinding extends ViewDataBinding {
    @NonNull
    public final ProductDetailsBinding includedBinding;
    @Bindable
    public ChopFailOverViewModel viewModel;
    /**
     * Of the views passed in, only includedBinding is stored as a field.
     */
    public SpeedTestBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProductDetailsBinding includedBinding, View speedTestError
        , View speedTestLanding, View speedTestPreRun
        , View speedTestTroubleshooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBinding = includedBinding;
    }
    public abstract void setViewModel(@Nullable app.chop.viewmodel.ChopFailOverViewModel viewModel);

}
