/*
 * Binds a LandlineViewModel to a landline screen made of lists, a loading animation, an image and
 * two included layouts. setViewModel stores the model and sets bit 0x20. Three Integer visibility
 * LiveData are observed in slots 0, 2 and 3, and the two includes report changes through slots 1
 * and 4. executeBindings snapshots and clears the flags and re-reads only the visibilities whose
 * own bit, the view-model bit or the full-invalidate bit 0x40 is set. It applies them to views,
 * hands the view model to both includes, loads an image URL and finally runs the includes' own
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.broadband.adapters.BroadbandBindingAdapters;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel;

public class LandlineFragmentBinding extends LandlineBinding3 {

    /**
     * Sized to the 13 slots mapBindings fills for this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root (index 0) holds the include whose LandlineBinding2 lands in slot 10.
        sIncludes.setIncludes(0, new String[]{"landline_error_scenario_native_package"}, new int[]{10}, new int[]{R.layout.landline_error_scenario_native_package});
        // The view at index 1 holds the include whose LandlineBinding lands in slot 9.
        sIncludes.setIncludes(1, new String[]{"landline_account_info_tile_view"}, new int[]{9}, new int[]{R.layout.landline_account_info_tile_view});
        sViewsWithIds = new SparseIntArray();
        // The refresh layout and scroll view have no binding expressions and are found by id at
        // slots 11 and 12.
        sViewsWithIds.put(R.id.landlineswiperefresh, 11);
        sViewsWithIds.put(R.id.mobile_scrollview, 12);
    }

    /**
     * -1L has every bit set, so hasPendingBindings is true until the first pass clears it.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public LandlineFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is indexed by the slot numbers above; the private constructor casts each slot
        // to its view or binding type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LandlineFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 5 is the number of observed local fields, matching cases 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
                , (RecyclerView) bindings[7]
                , (LandlineBinding2) bindings[10]
                , (LottieAnimationView) bindings[8]
                , (RecyclerView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (SwipeRefreshLayout) bindings[11]
                , (ImageView) bindings[2]
                , (NestedScrollView) bindings[12]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (View) bindings[6]
                , (LandlineBinding) bindings[9]
        );
        this.listView.setTag(null);
        this.loadingAnimation.setTag(null);
        this.contentLayout.setTag(null);
        // The root sits in slot 0 and is kept here because the superclass receives only the other
        // views.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.dividerView.setTag(null);
        this.secondaryListView.setTag(null);
        this.refreshIcon.setTag(null);
        this.titleView.setTag(null);
        // Registers both includes as children; executeBindings drives them through
        // executeBindingsOn at the end of each pass.
        setContainedBinding(this.contactUsInclude);
        setContainedBinding(this.supportInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change arriving during the pass sets a new bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        int viewModelContentVisibility = 0;
        // These ints default to 0 and stay 0 when their block does not run; the write phase uses
        // the same masks, so the defaults are never written.
        int viewModelProgressVisibility = 0;
        int viewModelErrorVisibility = 0;
        java.lang.String viewModelDataServiceImageUrl = null;

        // localize variables for thread safety
        // viewModel.contentVisibility.getValue()
        java.lang.Integer viewModelContentVisibilityGetValue = null;
        // viewModel
        LandlineViewModel viewModel = this.mViewModel;
        // viewModel.progressVisibility
        MutableLiveData<java.lang.Integer> viewModelProgressVisibility1 = null;
        // viewModel.progressVisibility.getValue()
        java.lang.Integer viewModelProgressVisibilityGetValue = null;
        // viewModel.errorVisibility
        MutableLiveData<java.lang.Integer> viewModelErrorVisibility1 = null;
        // viewModel.errorVisibility.getValue()
        java.lang.Integer viewModelErrorVisibilityGetValue = null;
        // viewModel.contentVisibility
        MutableLiveData<java.lang.Integer> viewModelContentVisibility1 = null;


        // 0x61 is contentVisibility's bit 0x1 plus the view-model bit 0x20 and the full bit 0x40.
        // For example, a new contentVisibility value sets 0x1; then 0x1 & 0x61 is non-zero while
        // 0x1 & 0x68 is zero, so only this block reruns.
        if ((dirtyFlags & 0x61L) != 0) {

            if (viewModel != null) {
                // read viewModel.contentVisibility
                viewModelContentVisibility1 = viewModel.getContentVisibility();
            }
            // Keeps the slot 0 observer on the view model's current LiveData, so its updates
            // return through onFieldChange case 0.
            updateLiveDataRegistration(0, viewModelContentVisibility1);


            // If the view model, the LiveData or its value is null, safeUnbox yields 0, which
            // setVisibility treats as View.VISIBLE.
            if (viewModelContentVisibility1 != null) {
                // read viewModel.contentVisibility.getValue()
                viewModelContentVisibilityGetValue = viewModelContentVisibility1.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.contentVisibility.getValue())
            viewModelContentVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelContentVisibilityGetValue);
        }
        // 0x68 is progressVisibility's bit 0x8 plus the view-model and full bits; this block
        // registers slot 3.
        if ((dirtyFlags & 0x68L) != 0) {

            if (viewModel != null) {
                // read viewModel.progressVisibility
                viewModelProgressVisibility1 = viewModel.getProgressVisibility();
            }
            updateLiveDataRegistration(3, viewModelProgressVisibility1);


            if (viewModelProgressVisibility1 != null) {
                // read viewModel.progressVisibility.getValue()
                viewModelProgressVisibilityGetValue = viewModelProgressVisibility1.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressVisibility.getValue())
            viewModelProgressVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibilityGetValue);
        }
        // 0x64 is errorVisibility's bit 0x4 plus the view-model and full bits; this block
        // registers slot 2.
        if ((dirtyFlags & 0x64L) != 0) {

            if (viewModel != null) {
                // read viewModel.errorVisibility
                viewModelErrorVisibility1 = viewModel.getErrorVisibility();
            }
            updateLiveDataRegistration(2, viewModelErrorVisibility1);


            if (viewModelErrorVisibility1 != null) {
                // read viewModel.errorVisibility.getValue()
                viewModelErrorVisibilityGetValue = viewModelErrorVisibility1.getValue();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.errorVisibility.getValue())
            viewModelErrorVisibility = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisibilityGetValue);
        }
        // The image URL is read without any observer. It is refreshed only when bit 0x20 or 0x40
        // is set, that is, on setViewModel or invalidateAll.
        if ((dirtyFlags & 0x60L) != 0) {

            if (viewModel != null) {
                // read viewModel.dataService.imageUrl
                viewModelDataServiceImageUrl = viewModel.getDataService().getImageUrl();
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The loading animation takes its visibility from the contentVisibility value.
            this.loadingAnimation.setVisibility(viewModelContentVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // One progressVisibility value drives seven views, including the root of the
            // LandlineBinding include.
            this.listView.setVisibility(viewModelProgressVisibility);
            this.dividerView.setVisibility(viewModelProgressVisibility);
            this.secondaryListView.setVisibility(viewModelProgressVisibility);
            this.titleView.setVisibility(viewModelProgressVisibility);
            this.refreshIcon.setVisibility(viewModelProgressVisibility);
            this.subtitleView.setVisibility(viewModelProgressVisibility);
            this.supportInclude.getRoot().setVisibility(viewModelProgressVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The errorVisibility value drives the root of the LandlineBinding2 include.
            this.contactUsInclude.getRoot().setVisibility(viewModelErrorVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Both includes receive the same view model, only on a view-model change or full
            // invalidate.
            this.contactUsInclude.setViewModel(viewModel);
            BroadbandBindingAdapters.loadImage(this.refreshIcon, viewModelDataServiceImageUrl);
            this.supportInclude.setViewModel(viewModel);
        }
        // The includes run their own bindings after receiving the view model, so they show it in
        // this same pass.
        executeBindingsOn(this.supportInclude);
        executeBindingsOn(this.contactUsInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or either include still has unbound changes.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (supportInclude.hasPendingBindings()) {
            return true;
        }
        if (contactUsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 is inside every mask in executeBindings (0x61, 0x68, 0x64, 0x60), so it
            // forces every read and write.
            mDirtyFlags = 0x40L;
        }
        supportInclude.invalidateAll();
        contactUsInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets bit 1 << slot; e.g. slot 3 (progressVisibility) sets 0x8. Include bits
        // 0x2 and 0x10 are in no mask, so they only cause a pass that runs the includes.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelContentVisibility((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeSupportInclude((LandlineBinding) object, fieldId);
            case 2:
                return onChangeViewModelErrorVisibility((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelProgressVisibility((MutableLiveData<Integer>) object, fieldId);
            case 4:
                return onChangeContactUsInclude((LandlineBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelContentVisibility(MutableLiveData<Integer> ViewModelContentVisibility, int fieldId) {
        // fieldId 0 is the whole-object change a LiveData update reports; any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSupportInclude(LandlineBinding SupportInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorVisibility(MutableLiveData<Integer> ViewModelErrorVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProgressVisibility(MutableLiveData<Integer> ViewModelProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactUsInclude(LandlineBinding2 ContactUsInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the includes' LiveData observers share this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        supportInclude.setLifecycleOwner(lifecycleOwner);
        contactUsInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 28 is handled; any other id returns false.
        if (28 == variableId) {
            setViewModel((LandlineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // getters and setters
    @Override
    public void setViewModel(@Nullable LandlineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in all four masks, so a new or null view model re-reads every visibility
            // and re-registers its observers.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

}
