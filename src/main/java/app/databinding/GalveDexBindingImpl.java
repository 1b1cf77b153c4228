/*
 * Keeps a layout in step with a GalveDexViewModel and a ChopFailOverViewModel item. Setters and
 * LiveData callbacks mark bits in mDirtyFlags under a lock and request a rebind; executeBindings
 * takes and clears the bits, re-reads just the LiveData whose bits are set, and writes
 * visibilities on lottieView, errorScreen, container and the roots of three included child
 * bindings. The children get the models and are invalidated, checked, given the lifecycle owner
 * and executed along with this binding. Bits 0x1 to 0x80 mirror local field ids 0 to 7; 0x100 is
 * the model, 0x200 the item, 0x400 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import app.chop.viewmodel.ChopFailOverViewModel;

public class GalveDexBindingImpl extends ProductsLayoutBinding {

        @Nullable
        public static final IncludedLayouts sIncludes;
        @Nullable
        public static final SparseIntArray sViewsWithIds;
        static {
                // Index 1, the LinearLayout, holds three included layouts whose bindings land in
                // slots 4, 5 and 6 of the mapped array; the 8 is the total slot count and must
                // match the count passed to mapBindings.
                sIncludes = new IncludedLayouts(8);
                sIncludes.setIncludes(1,
                new String[] {"product_overview_toggle_buttons", "fragment_products_overview_main_content", "fragment_products_overview_offers"},
                new int[] {4, 5, 6},
                new int[] {R.layout.product_overview_toggle_buttons, R.layout.fragment_products_overview_main_content, R.layout.fragment_products_overview_offers});
                // Views referenced only by id get slots 3 (error screen) and 7 (swipe refresh);
                // mapBindings fills the other slots of the 8 from the layout's binding tags and
                // the includes.
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.error_screen, 3);
                sViewsWithIds.put(R.id.pkgswiperefresh, 7);
        }

        // views
        @NonNull
        public final ConstraintLayout rootLayout;
        /**
         * Binding of the included toggle layout in slot 4; slots 5 and 6 go to the superclass as
         * mainContentBinding and offersBinding.
         */
        @Nullable
        public final FilterBinding toggleButtonsBinding;

        public GalveDexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // mapBindings fills one array of 8 slots, expanding the includes into child bindings;
            // the private constructor then casts each slot to its type.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
        }
        private GalveDexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 8 here is the number of observed local fields, ids 0 to 7, that onFieldChange
            // dispatches on.
            super(bindingComponent, root, 8
                , (LottieAnimationView) bindings[2]
                , (View) bindings[3]
                , (SwipeRefreshLayout) bindings[7]
                , (ProductsScrollBinding) bindings[6]
                , (GalveDexBinding5) bindings[5]
                , (LinearLayout) bindings[1]
                 );
                        this.lottieView.setTag(null);
                        this.rootLayout = (ConstraintLayout) bindings[0];
                        this.rootLayout.setTag(null);
                        this.toggleButtonsBinding = (FilterBinding) bindings[4];
                        // Linking each included binding to this one makes a child's rebind
                        // requests go through this binding, so they run in the same pass.
                        setContainedBinding(this.toggleButtonsBinding);
                        setContainedBinding(this.offersBinding);
                        setContainedBinding(this.mainContentBinding);
                        this.container.setTag(null);
                        setRootTag(root);
                        // Runs last, after every view and child is assigned, because it touches
                        // the children and schedules the first full bind.
                        invalidateAll();
        }

    @Override
    public void invalidateAll() {
                synchronized(this) {
                        // 0x400 is part of every mask tested in executeBindings, so the next pass
                        // rereads all LiveData and rewrites every view; assigning instead of
                        // OR-ing drops narrower bits, which 0x400 covers anyway.
                        mDirtyFlags = 0x400L;
                }
                // Children are invalidated too, so their own next pass is full as well.
                toggleButtonsBinding.invalidateAll();
                offersBinding.invalidateAll();
                mainContentBinding.invalidateAll();
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            // Own bits are checked first under the lock, then each child in turn; any one with
            // pending work makes the answer true.
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            if (toggleButtonsBinding.hasPendingBindings()) {
                        return true;
                    }
            if (offersBinding.hasPendingBindings()) {
                        return true;
                    }
            if (mainContentBinding.hasPendingBindings()) {
                        return true;
                    }
            return false;
    }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
                boolean variableSet = true;
                    // 23 and 5 are the variable ids for viewModel and chopFailOverViewModel; any
                    // other id returns false so the caller knows the variable does not belong to
                    // this layout.
                    if (23 == variableId) {
                            setViewModel((GalveDexViewModel) variable);
                    }
                    else if (5 == variableId) {
                            setChopFailOverViewModel((ChopFailOverViewModel) variable);
                    }
                    else {
                            variableSet = false;
                            }
                    return variableSet;
        }

        @Override
        public void setViewModel(@Nullable GalveDexViewModel ViewModel) {
                        // Stores the model, then sets 0x100; on the next pass this bit matches
                        // every LiveData block, so all six visibility sources are re-read and
                        // re-registered against the new model, and the three children receive it.
                        this.mViewModel = ViewModel;
                        synchronized(this) {
                            mDirtyFlags |= 0x100L;
                        }
                        notifyPropertyChanged(23);
                        super.requestRebind();
        }
        @Override
        public void setChopFailOverViewModel(@Nullable ChopFailOverViewModel Item) {
                        // 0x200 matches only the 0x600 block, so changing the item just passes it
                        // to the offers and main content children as their overview.
                        this.mItem = Item;
                        synchronized(this) {
                            mDirtyFlags |= 0x200L;
                        }
                        notifyPropertyChanged(5);
                        super.requestRebind();
        }

            @Override
            public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
                // Children get the same owner so the LiveData they observe follows the same
                // lifecycle; LiveData registrations only start observing once an owner is set.
                super.setLifecycleOwner(lifecycleOwner);
                toggleButtonsBinding.setLifecycleOwner(lifecycleOwner);
                offersBinding.setLifecycleOwner(lifecycleOwner);
                mainContentBinding.setLifecycleOwner(lifecycleOwner);
            }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration or to an included binding;
        // each case turns it into the dirty bit 1 << id, e.g. id 6 (retry visibility) sets 0x40.
        // Unknown ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSecondaryButtonVisibility((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyStateVisibility((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelHomeEssentialsVisibility((MutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeMainContentBinding((GalveDexBinding5) object, fieldId);
            case 4 :
                return onChangeViewModelLoaderVisibility((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeOffersBinding((ProductsScrollBinding) object, fieldId);
            case 6 :
                return onChangeViewModelRetryVisibility((MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelPrimaryButtonVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
        /**
         * Only fieldId 0 marks the bit; returning true tells the caller a rebind is needed, false
         * that the change is ignored.
         */
        private boolean onChangeViewModelSecondaryButtonVisibility(MutableLiveData<Integer> ViewModelSecondaryButtonVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

        private boolean onChangeViewModelEmptyStateVisibility(MutableLiveData<Integer> ViewModelEmptyStateVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }

        private boolean onChangeViewModelHomeEssentialsVisibility(MutableLiveData<Integer> ViewModelHomeEssentialsVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }

        /**
         * Marks 0x8 when the main content child reports a whole-object change (fieldId 0).
         */
        private boolean onChangeMainContentBinding(GalveDexBinding5 MainContentBinding, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }

        private boolean onChangeViewModelLoaderVisibility(MutableLiveData<Integer> ViewModelLoaderVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
        }

        private boolean onChangeOffersBinding(ProductsScrollBinding OffersBinding, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
        }

        private boolean onChangeViewModelRetryVisibility(MutableLiveData<Integer> ViewModelRetryVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            return false;
        }

        private boolean onChangeViewModelPrimaryButtonVisibility(MutableLiveData<Integer> ViewModelPrimaryButtonVisibility, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            return false;
        }

        @Override
        public void executeBindings() {
                // Flags are copied and cleared in one locked step, so a setter that runs during
                // the pass sets fresh bits for the next pass instead of being lost.
                long dirtyFlags = 0;
                synchronized(this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
                }
                    LiveData<Integer> viewModelRetryVisibility = null;
                    Integer viewModelSecondaryButtonVisibilityGetValue = null;
                    // Both models are read once into locals so the whole pass works with one pair
                    // even if the fields are replaced meanwhile.
                    GalveDexViewModel viewModel = this.mViewModel;
                    LiveData<Integer> viewModelPrimaryButtonVisibility = null;
                    LiveData<Integer> viewModelSecondaryButtonVisibility = null;
                    LiveData<Integer> viewModelEmptyStateVisibility = null;
                    Integer viewModelRetryVisibilityGetValue = null;
                    Integer viewModelEmptyStateVisibilityGetValue = null;
                    LiveData<Integer> viewModelLoaderVisibility = null;
                    Integer viewModelPrimaryButtonVisibilityGetValue = null;
                    Integer viewModelLoaderVisibilityGetValue = null;
                    LiveData<Integer> viewModelHomeEssentialsVisibility = null;
                    ChopFailOverViewModel item = this.mItem;
                    Integer viewModelHomeEssentialsVisibilityGetValue = null;

            // 0x5d7 is the union of the full rebind, model and six LiveData bits; it leaves out
            // 0x8, 0x20 and the item bit 0x200, none of which needs a LiveData read.
            if ((dirtyFlags & 0x5d7L) != 0) {


                // Each block follows one pattern: take the LiveData from the model if there is
                // one, re-register it under its local field id (null drops the registration, e.g.
                // after the model becomes null), then read its current value; with no model the
                // value stays null.
                if ((dirtyFlags & 0x501L) != 0) {

                            if (viewModel != null) {
                                        // read viewModel.secondaryButtonVisibility
                                        viewModelSecondaryButtonVisibility = viewModel.getSecondaryButtonVisibility();
                            }
                            updateLiveDataRegistration(0, viewModelSecondaryButtonVisibility);


                            if (viewModelSecondaryButtonVisibility != null) {
                                        // read viewModel.secondaryButtonVisibility.getValue()
                                        viewModelSecondaryButtonVisibilityGetValue = viewModelSecondaryButtonVisibility.getValue();
                            }
                }
                if ((dirtyFlags & 0x502L) != 0) {

                            if (viewModel != null) {
                                        // read viewModel.emptyStateVisibility
                                        viewModelEmptyStateVisibility = viewModel.getEmptyStateVisibility();
                            }
                            updateLiveDataRegistration(1, viewModelEmptyStateVisibility);


                            if (viewModelEmptyStateVisibility != null) {
                                        // read viewModel.emptyStateVisibility.getValue()
                                        viewModelEmptyStateVisibilityGetValue = viewModelEmptyStateVisibility.getValue();
                            }
                }
                if ((dirtyFlags & 0x504L) != 0) {

                            if (viewModel != null) {
                                        // read viewModel.homeEssentialsVisibility
                                        viewModelHomeEssentialsVisibility = viewModel.getHomeEssentialsVisibility();
                            }
                            updateLiveDataRegistration(2, viewModelHomeEssentialsVisibility);


                            if (viewModelHomeEssentialsVisibility != null) {
                                        // read viewModel.homeEssentialsVisibility.getValue()
                                        viewModelHomeEssentialsVisibilityGetValue = viewModelHomeEssentialsVisibility.getValue();
                            }
                }
                if ((dirtyFlags & 0x510L) != 0) {

                            if (viewModel != null) {
                                        // read viewModel.loaderVisibility
                                        viewModelLoaderVisibility = viewModel.getLoaderVisibility();
                            }
                            updateLiveDataRegistration(4, viewModelLoaderVisibility);


                            if (viewModelLoaderVisibility != null) {
                                        // read viewModel.loaderVisibility.getValue()
                                        viewModelLoaderVisibilityGetValue = viewModelLoaderVisibility.getValue();
                            }
                }
                if ((dirtyFlags & 0x540L) != 0) {

                            if (viewModel != null) {
                                        // read viewModel.retryVisibility
                                        viewModelRetryVisibility = viewModel.getRetryVisibility();
                            }
                            updateLiveDataRegistration(6, viewModelRetryVisibility);


                            if (viewModelRetryVisibility != null) {
                                        // read viewModel.retryVisibility.getValue()
                                        viewModelRetryVisibilityGetValue = viewModelRetryVisibility.getValue();
                            }
                }
                if ((dirtyFlags & 0x580L) != 0) {

                            if (viewModel != null) {
                                        // read viewModel.primaryButtonVisibility
                                        viewModelPrimaryButtonVisibility = viewModel.getPrimaryButtonVisibility();
                            }
                            updateLiveDataRegistration(7, viewModelPrimaryButtonVisibility);


                            if (viewModelPrimaryButtonVisibility != null) {
                                        // read viewModel.primaryButtonVisibility.getValue()
                                        viewModelPrimaryButtonVisibilityGetValue = viewModelPrimaryButtonVisibility.getValue();
                            }
                }
            }



            // 0x600 is a full rebind or an item change; both children get the item, which may be
            // null.
            if ((dirtyFlags & 0x600L) != 0) {

                        this.offersBinding.setOverview(item);
                        this.mainContentBinding.setOverview(item);
            }
            if ((dirtyFlags & 0x510L) != 0) {

                        // safeUnbox turns a null value into 0, which is View.VISIBLE, so a missing
                        // model or unset LiveData shows the loader; a value of 8 (View.GONE) hides
                        // it.
                        this.lottieView.setVisibility(ViewDataBinding.safeUnbox(viewModelLoaderVisibilityGetValue));
            }
            if ((dirtyFlags & 0x540L) != 0) {

                        this.errorScreen.setVisibility(ViewDataBinding.safeUnbox(viewModelRetryVisibilityGetValue));
            }
            if ((dirtyFlags & 0x504L) != 0) {

                        // The toggle child's root follows homeEssentialsVisibility, on bit 0x4 or
                        // a model or full change.
                        this.toggleButtonsBinding.getRoot().setVisibility(ViewDataBinding.safeUnbox(viewModelHomeEssentialsVisibilityGetValue));
            }
            // 0x500 is a model change or full rebind: each child gets the current model and so
            // rebuilds its own bindings against it.
            if ((dirtyFlags & 0x500L) != 0) {

                        this.toggleButtonsBinding.setViewModel(viewModel);
                        this.offersBinding.setViewModel(viewModel);
                        this.mainContentBinding.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0x501L) != 0) {

                        // Worked case: a change in secondaryButtonVisibility sets only 0x1; of the
                        // write blocks only this one matches 0x501, so only the offers root's
                        // visibility changes.
                        this.offersBinding.getRoot().setVisibility(ViewDataBinding.safeUnbox(viewModelSecondaryButtonVisibilityGetValue));
            }
            if ((dirtyFlags & 0x580L) != 0) {

                        // The main content child's root follows primaryButtonVisibility, bit 0x80.
                        this.mainContentBinding.getRoot().setVisibility(ViewDataBinding.safeUnbox(viewModelPrimaryButtonVisibilityGetValue));
            }
            if ((dirtyFlags & 0x502L) != 0) {

                        // container follows emptyStateVisibility, bit 0x2.
                        this.container.setVisibility(ViewDataBinding.safeUnbox(viewModelEmptyStateVisibilityGetValue));
            }
                // Children run their pending bindings after this binding's writes, so they see the
                // model and item just passed to them; a child with nothing pending does nothing.
                executeBindingsOn(toggleButtonsBinding);
                executeBindingsOn(mainContentBinding);
                executeBindingsOn(offersBinding);
        }

        /**
         * Java runs this initializer after the superclass constructor, so invalidateAll in the
         * constructor then replaces the all-ones start value with 0x400.
         */
        public long mDirtyFlags = 0xffffffffffffffffL;
}
