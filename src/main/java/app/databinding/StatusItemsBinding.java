/*
 * Abstract data-binding base for a layout whose one bindable variable, offer, is a
 * ChopFailOverViewModel set through the subclass's setOffer; the constructor forwards its
 * arguments to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chop.viewmodel.ChopFailOverViewModel;

public abstract class StatusItemsBinding extends ViewDataBinding {
    @Bindable
    public ChopFailOverViewModel mOffer;

    public abstract void setOffer(@Nullable ChopFailOverViewModel offer);

    public StatusItemsBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
