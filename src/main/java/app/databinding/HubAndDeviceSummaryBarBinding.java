/*
 * Abstract binding base holding one ChopFailOverViewModel, mOffer, which a subclass's setOffer
 * stores before scheduling a rebind; it declares no view fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chop.viewmodel.ChopFailOverViewModel;

public abstract class HubAndDeviceSummaryBarBinding extends ViewDataBinding {
    @Bindable
    public ChopFailOverViewModel mOffer;

    public abstract void setOffer(@Nullable ChopFailOverViewModel offer);

    public HubAndDeviceSummaryBarBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
