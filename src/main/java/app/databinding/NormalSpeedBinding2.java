/*
 * Binds a plan-details card: a CardView root with eleven tagged views and three id-only views,
 * holding one BroadBandViewModel variable. The constructor maps fifteen slots and passes them in a
 * fixed order to PlanDetailsBinding's constructor. setPlanDetails stores the model, sets bit 0x1,
 * notifies property 28 and requests a rebind. executeBindings only clears the flags, so none of
 * the views is written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.error.page.BroadBandViewModel;

import com.bt.btserviceapp.R;

public class NormalSpeedBinding2 extends PlanDetailsBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 14 are located by id (the header container and the two divider lines); slots
        // 0 to 11 are found by binding tag.
        sViewsWithIds.put(R.id.normal_speed_header_conatiner, 12);
        sViewsWithIds.put(R.id.divider_line1, 13);
        sViewsWithIds.put(R.id.divider_line2, 14);
    }
    // dirty bits: 0x1L mPlanDetails, 0x2L invalidate all
    public long mDirtyFlags = -1L;
    @NonNull
    public final CardView mboundView0;

    public NormalSpeedBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private NormalSpeedBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The argument order must match PlanDetailsBinding's constructor parameters exactly,
        // because moving an index here puts a view in the wrong field or fails the cast. Root slot
        // 0 is passed both to the superclass and to mboundView0.
        super(bindingComponent, root, 0
                , (TextView) bindings[5], (TextView) bindings[4], (CardView) bindings[0], (TextView) bindings[11]
                , (View) bindings[13], (View) bindings[14], (TextView) bindings[7], (TextView) bindings[10]
                , (LinearLayout) bindings[8], (TextView) bindings[6], (ImageView) bindings[9], (TextView) bindings[2]
                , (TextView) bindings[1], (ConstraintLayout) bindings[12], (TextView) bindings[3]);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.extraView.setTag(null);
        this.labelView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.detailsLayout.setTag(null);
        this.footerView.setTag(null);
        this.iconView.setTag(null);
        this.actionView.setTag(null);
        this.noteView.setTag(null);
        this.linkView.setTag(null);
        // Every bound view's tag is cleared before setRootTag, and invalidateAll then sets bit 0x2
        // so a pass is pending.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPlanDetails(@Nullable BroadBandViewModel PlanDetails) {
        this.mPlanDetails = PlanDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 28 maps to setPlanDetails, the same id ClickableDetailBinding uses for its
        // BroadBandViewModel detail; any other id returns false.
        if (28 == variableId) {
            setPlanDetails((BroadBandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
