/*
 * Binds a clickable row: a ConstraintLayout root with one TextView showing an item's title, where
 * a tap on the root passes the view and the item to the detail view model's onItemClicked. Each
 * setter stores its variable, sets its dirty bit, fires a property-change notification and
 * requests a rebind. executeBindings then clears all bits and rewrites both the text and the click
 * listener from the current fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.broadband.landing.BroadbandItem;
import app.error.page.BroadBandViewModel;

public class ClickableDetailBinding extends BaseDetailBinding  {

    // dirty bits: 0x1L mDetail, 0x2L mItem, 0x4L invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ClickableDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots are mapped: index 0 is the root layout and index 1 the title text
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ClickableDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags the mapping step relied on are cleared, and invalidateAll then sets the
        // whole-layout bit so a first binding pass is pending.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDetail(@Nullable BroadBandViewModel Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 28 is the property id that setVariable routes to setDetail.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable BroadbandItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because both views are rewritten on every
            // pass whichever bit was set.
            mDirtyFlags = 0L;
        }
        BroadBandViewModel detail = mDetail;
        BroadbandItem item = mItem;
        mboundView1.setText(item != null ? item.getTitle() : null);
        // A listener is installed only when both values are present; otherwise null removes any
        // earlier one. The lambda captures the local copies, so it keeps using the detail and item
        // read here until the next rebind.
        mboundView0.setOnClickListener(detail == null || item == null ? null : view -> detail.onItemClicked(view, item));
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 28 goes to setDetail and id 4 to setItem, and a value of another type throws
        // ClassCastException at the cast; any other id returns false.
        boolean variableSet = true;
        if (28 == variableId) {
            setDetail((BroadBandViewModel) variable);
        }
        else if (4 == variableId) {
            setItem((BroadbandItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
