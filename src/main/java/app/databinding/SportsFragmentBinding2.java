/*
 * Binds a SportsViewModel to a sports screen that contains an included SportsButtonsBinding. The
 * title LiveData, in observer slot 0, feeds an image load into emptyImage, and the view model is
 * handed down to the included binding, which is watched in slot 1. executeBindings,
 * hasPendingBindings, invalidateAll and setLifecycleOwner all forward to the included binding, so
 * the two act as one unit for rebinds and lifecycle.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel;
import app.broadband.adapters.BroadbandBindingAdapters;

public class SportsFragmentBinding2 extends SportsBinding  {

    /**
     * Declares that the view in slot 1 includes the sports_error_scenario_native_package layout,
     * whose binding lands in slot 4.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // dirty bits: 0x1 viewModel.title, 0x2 sports buttons binding, 0x4 viewModel, 0x8 invalidate all
    public long mDirtyFlags = -1L;
    /**
     * The ConstraintLayout in slot 1 that hosts the included layout; only this subclass keeps a
     * reference to it.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    static{
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"sports_error_scenario_native_package"},
                new int[]{4},
                new int[]{R.layout.sports_error_scenario_native_package});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sport_main_account_tile, 3);
        sViewsWithIds.put(R.id.sports_carousel_list, 5);
        sViewsWithIds.put(R.id.text_your_essentials, 6);
        sViewsWithIds.put(R.id.sport_viewpager_divider_line, 7);
        sViewsWithIds.put(R.id.sports_more_list, 8);
        sViewsWithIds.put(R.id.sports_progress, 9);
    }

    public SportsFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SportsFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Two observer slots, 0 for the title LiveData and 1 for the included SportsButtonsBinding
        // taken from slot 4.
        super(bindingComponent, root, 2
                , (View) bindings[3], (View) bindings[7], (RecyclerView) bindings[5]
                , (SportsButtonsBinding) bindings[4], (ImageView) bindings[2], (RecyclerView) bindings[8]
                , (LottieAnimationView) bindings[9], (SwipeRefreshLayout) bindings[0], (TextView) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Makes this binding the container of contentBinding, so the child's rebind requests are
        // handled through this binding.
        setContainedBinding(this.contentBinding);
        this.emptyImage.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x4, which masks 0xc and 0xd both contain, so the title source is registered again
     * and the child receives the new view model.
     */
    @Override
    public void setSportsViewModel(@Nullable SportsViewModel ViewModel) {
        this.mSportsViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SportsViewModel viewModel = mSportsViewModel;
        String viewModelTitleGetValue = null;

        // Mask 0xd is title, view model or invalidate all; the title string is what loadImage
        // receives as its image source.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<String> viewModelTitle = null;
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            updateLiveDataRegistration(0, viewModelTitle);

            if (viewModelTitle != null) {
                viewModelTitleGetValue = viewModelTitle.getValue();
            }
        }
        // Bit 0x2 from the included binding is in neither mask, so such a change reaches only
        // executeBindingsOn below.
        if ((dirtyFlags & 0xcL) != 0) {
            this.contentBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BroadbandBindingAdapters.loadImage(this.emptyImage, viewModelTitleGetValue);
        }
        // Runs the child's pending bindings on every pass, after its view model has been set.
        executeBindingsOn(contentBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, because executeBindings runs it.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // Invalidates the child as well, so a full refresh covers both bindings.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((MutableLiveData<?>) object, fieldId);
            case 1:
                return onChangeMsportsButtons((SportsButtonsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<?> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMsportsButtons(SportsButtonsBinding msportsButtons, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding's LiveData observers follow the same
        // lifecycle.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setSportsViewModel((SportsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
