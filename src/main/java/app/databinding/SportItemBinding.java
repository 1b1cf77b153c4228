/*
 * Concrete binding for a list row that shows a BroadbandItem's title and passes a tap on its
 * container to a BroadBandViewModel. setStatus and setInfo, or setVariable with ids 28 and 4,
 * store a variable, set its dirty bit and request a rebind. executeBindings later clears the flags
 * and copies the current values into the views. The dirty-flag field is written by the setters,
 * invalidateAll and executeBindings only inside synchronized(this) blocks.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.broadband.landing.BroadbandItem;
import app.error.page.BroadBandViewModel;

public class SportItemBinding extends ContentBinding  {

    // dirty bits: 0x1L mStatus, 0x2L mInfo, 0x4L invalidate all
    public long mDirtyFlags = -1L;
    /**
     * The row's root view, taken from slot 0 of the mapped bindings array.
     */
    @NonNull
    public final ConstraintLayout mboundView0;

    public SportItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 5 slots. The private constructor casts slot 0 to the
        // root ConstraintLayout and slots 1 to 4 to the views handed to the superclass, in that
        // order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private SportItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tags the layout used to mark these views, now that they have been
        // found.
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the all-dirty bit and schedules the first binding pass, so the row is bound even if
        // no setter is ever called.
        invalidateAll();
    }

    @Override
    public void setStatus(@Nullable BroadBandViewModel Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 28 is the same id that setVariable maps to setStatus, so listeners of that bindable
        // property are told of the change.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setInfo(@Nullable BroadbandItem Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the variables are read. A setter that runs after this point
            // sets a new bit and requests another pass, so its change is not lost.
            mDirtyFlags = 0L;
        }
        BroadBandViewModel status = mStatus;
        BroadbandItem info = mInfo;
        this.titleText.setText(info != null ? info.getTitle() : null);
        // A listener is set only when both status and info are present, and the lambda captures
        // these local copies. A later setInfo therefore changes what a tap passes only after the
        // next binding pass; otherwise the listener is cleared with null.
        this.container.setOnClickListener(status == null || info == null ? null : view -> status.onItemClicked(view, info));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 replaces any other bits. executeBindings rebinds both views whichever
            // bit is set, so no pending change is dropped.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change is ever
        // reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 28 or 4 returns false, telling the caller this layout has no such
        // variable. A value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (28 == variableId) {
            setStatus((BroadBandViewModel) variable);
        }
        else if (4 == variableId) {
            setInfo((BroadbandItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
