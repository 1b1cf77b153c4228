/*
 * Binds the speed-test screen and forwards its ChopFailOverViewModel to an included
 * ProductDetailsBinding as the offer. The included binding is registered as local field 0, so its
 * changes set bit 0x1 through onFieldChange. setViewModel sets 0x2 and invalidateAll assigns 0x4.
 * executeBindings passes the model down only for 0x2 or 0x4, then always runs the included
 * binding's own pending work. Invalidation, pending checks and the lifecycle owner are all passed
 * on to the included binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

public class SpeedTestBinding extends SpeedTestBaseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 5 of a six-slot array receives the included fragment_speed_test_complete layout
        // found inside the root at slot 0. A binding object is stored there, not a view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"fragment_speed_test_complete"}
            , new int[] {5}
            , new int[] {R.layout.fragment_speed_test_complete});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.speed_test_landing, 1);
        sViewsWithIds.put(R.id.speed_test_pre_run, 2);
        sViewsWithIds.put(R.id.speed_test_error, 3);
        sViewsWithIds.put(R.id.speed_test_troubleshooter, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SpeedTestBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 matches the IncludedLayouts size and covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SpeedTestBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing the included binding.
        super(bindingComponent, root, 1
            , (app.databinding.ProductDetailsBinding) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers includedBinding so that its property changes reach onFieldChange with local
        // field id 0.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The invalidation reaches the included layout too, so its views are rebound in the next
        // pass.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding also counts as pending for this screen.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable this binding accepts.
        if (5 == variableId) {
            setViewModel((app.chop.viewmodel.ChopFailOverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.chop.viewmodel.ChopFailOverViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included binding can observe lifecycle-aware data with the
        // same owner.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedBinding((app.databinding.ProductDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedBinding(app.databinding.ProductDetailsBinding IncludedBinding, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            // Only field id 0, meaning all properties, marks bit 0x1. Any other id returns false
            // and sets nothing.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.chop.viewmodel.ChopFailOverViewModel viewModel = this.viewModel;

        // Mask 0x6 covers a new viewModel and invalidation. Example: if the flags are 0x1 from the
        // included binding alone, 0x1 & 0x6 is 0, so setOffer is skipped and only
        // executeBindingsOn runs.
        if ((dirtyFlags & 0x6L) != 0) {

            this.includedBinding.setOffer(viewModel);
        }
        // Runs on every pass, so the included binding applies its own dirty state in the same pass
        // as this one.
        executeBindingsOn(includedBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedBinding
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
