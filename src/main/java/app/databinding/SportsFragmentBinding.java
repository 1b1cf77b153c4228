/*
 * Binds a sports screen to a view model and forwards that view model to an included child binding,
 * contentBinding. The parent keeps the child in step: invalidateAll, hasPendingBindings and
 * setLifecycleOwner all reach it, and executeBindings ends by running the child's own pending
 * bindings. The parent's own work is loading emptyImage from the view model's title LiveData. Bit
 * 0x1 is the title, 0x2 a change reported for the child, 0x4 the view model and 0x8 a full
 * invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel;

public class SportsFragmentBinding extends SportsBinding  {

    @androidx.annotation.Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    public long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[] {"sports_error_scenario_native_package"}, new int[] {4},
                new int[] {R.layout.sports_error_scenario_native_package});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sport_main_account_tile, 3);
        sViewsWithIds.put(R.id.sportsswiperefresh, 5);
        sViewsWithIds.put(R.id.sports_carousel_list, 6);
        sViewsWithIds.put(R.id.text_your_essentials, 7);
        sViewsWithIds.put(R.id.sport_viewpager_divider_line, 8);
        sViewsWithIds.put(R.id.sports_more_list, 9);
        sViewsWithIds.put(R.id.sports_progress, 10);
    }

    public SportsFragmentBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 11 slots in all: 0 to 2 hold bound views, 4 holds the include and the rest hold ID-only
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SportsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
              , (android.view.View) bindings[3], (android.view.View) bindings[8]
              , (androidx.recyclerview.widget.RecyclerView) bindings[6], (SportsButtonsBinding) bindings[4]
              , (android.widget.ImageView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[9]
              , (com.airbnb.lottie.LottieAnimationView) bindings[10], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
              , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the child's container, so rebind requests from the child are handled
        // through this binding.
        setContainedBinding(this.contentBinding);
        this.emptyImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so a full refresh also redraws the included layout.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work here, even when this binding's own
        // flags are clear.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted; any other id returns false.
        if (27 == variableId) {
            setSportsViewModel((SportsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSportsViewModel(@androidx.annotation.Nullable SportsViewModel SportsViewModel) {
        this.mSportsViewModel = SportsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its LiveData observers follow the same lifecycle as
        // this screen.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData and slot 1 the child binding.
        switch (localFieldId) {
            case 0 :
                return onChangeSportsViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeContentBinding((SportsButtonsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentBinding(SportsButtonsBinding ContentBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSportsViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> SportsViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String sportsViewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> sportsViewModelTitleGet = null;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes made during this pass set
            // new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SportsViewModel sportsViewModel = this.mSportsViewModel;

        // 0xd is 0x1|0x4|0x8. A change reported only for the child (0x2) matches neither this mask
        // nor 0xc, so it reaches the child only through executeBindingsOn below.
        if ((dirtyFlags & 0xdL) != 0) {
                if (sportsViewModel != null) {
                    // read sportsViewModel.title
                    sportsViewModelTitleGet = sportsViewModel.getTitle();
                }
                // Registration runs even for null, so slot 0 drops the old title LiveData when the
                // view model changes.
                updateLiveDataRegistration(0, sportsViewModelTitleGet);

                if (sportsViewModelTitleGet != null) {
                    // read sportsViewModel.title.getValue()
                    sportsViewModelTitle = sportsViewModelTitleGet.getValue();
                }
        }
        // 0xc is 0x4|0x8: the child receives the view model, possibly null, only when it is
        // replaced or everything is invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
            this.contentBinding.setViewModel(sportsViewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // emptyImage is loaded from the title LiveData's current value; a null view model
            // passes null.
            app.broadband.adapters.BroadbandBindingAdapters.loadImage(this.emptyImage, sportsViewModelTitle);
        }
        // Runs after the child's view model is set, so the child binds with the new model in this
        // same pass.
        executeBindingsOn(contentBinding);
    }
}
