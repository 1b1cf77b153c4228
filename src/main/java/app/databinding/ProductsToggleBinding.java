/*
 * Binds a layout with two clickable layouts and a radio group to a GalveDexViewModel: clicks on
 * the two layouts call the model's expandPackages and collapsePackages, and an ImageView's
 * visibility follows the model's placeholder LiveData. Setting the model or a LiveData change only
 * marks a dirty bit and requests a rebind; executeBindings then attaches the cached click
 * listeners and applies the visibility. Bits: 0x1 the placeholder LiveData, 0x2 the model, 0x4 a
 * full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

public class ProductsToggleBinding extends FilterBinding {
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Views used only by id get slots 4 to 7 of the 8 mapped slots; slots 0 to 3 come from binding
    // tags.
    sViewsWithIds.put(R.id.your_products_toggle_btn, 4);
    sViewsWithIds.put(R.id.products_toggle_purple_line, 5);
    sViewsWithIds.put(R.id.your_offers_toggle_btn, 6);
    sViewsWithIds.put(R.id.offers_toggle_purple_line, 7);
  }
  @NonNull
  public final android.widget.ImageView mboundView3;
  /**
   * Stays null until the first pass that has a model; executeBindings creates it then.
   */
  @Nullable
  public ProductsClickListener viewModelFilterProdectsAndroidViewViewOnClickListener;
  @Nullable
  public OffersClickListener viewModelFilterOversAndroidViewViewOnClickListener;

  public ProductsToggleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // the bound views have to be mapped before the superclass constructor runs
  private ProductsToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the count of observed local fields: only id 0, the placeholder LiveData.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[7], (android.view.View) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.RadioGroup) bindings[0], (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mRightLayout.setTag(null);
    this.mLeftLayout.setTag(null);
    this.productsToggleRadioGrp.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is in both masks of executeBindings, so the next pass re-attaches the listeners and
        // re-reads the visibility.
        mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 23 is the viewModel variable id; any other id returns false.
    if (23 == variableId) {
        setViewModel((GalveDexViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable GalveDexViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x2 matches both masks, so a new model re-registers the LiveData and resets the click
        // listeners.
        mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelPlaceholderVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPlaceholderVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPlaceholderVisibility, int fieldId) {
    // field id 0 stands for a change of the whole value
    if (fieldId == 0) {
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
        // Copying then clearing under the lock keeps a concurrent setter's bit for the next pass.
        mDirtyFlags = 0;
    }
    LiveData<java.lang.Integer> viewModelPlaceholderVisibility = null;
    int viewModelPlaceholderVisibilityGetValueInt = 0;
    java.lang.Integer viewModelPlaceholderVisibilityGetValue = null;
    GalveDexViewModel viewModel = mViewModel;
    OffersClickListener viewModelFilterOversAndroidViewViewOnClickListener = null;
    ProductsClickListener viewModelFilterProdectsAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x7L) != 0) {

            // Listeners are filled only when the model bit or a full rebind is pending and a model
            // exists; with a null model the locals stay null and setOnClickListener below removes
            // both click handlers.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // the listeners are created once and pointed at the current view model
                if (this.viewModelFilterProdectsAndroidViewViewOnClickListener == null) {
                    this.viewModelFilterProdectsAndroidViewViewOnClickListener = new ProductsClickListener();
                }
                viewModelFilterProdectsAndroidViewViewOnClickListener = this.viewModelFilterProdectsAndroidViewViewOnClickListener;
                viewModelFilterProdectsAndroidViewViewOnClickListener.value = viewModel;
                if (this.viewModelFilterOversAndroidViewViewOnClickListener == null) {
                    this.viewModelFilterOversAndroidViewViewOnClickListener = new OffersClickListener();
                }
                viewModelFilterOversAndroidViewViewOnClickListener = this.viewModelFilterOversAndroidViewViewOnClickListener;
                viewModelFilterOversAndroidViewViewOnClickListener.value = viewModel;
            }

                // Runs on every pass with any bit set, including a pure LiveData change (0x1).
                if (viewModel != null) {
                    // read viewModel.pViewVisibility
                    viewModelPlaceholderVisibility = viewModel.getPlaceholderVisibility();
                }
                // Registers this binding on the LiveData as local field 0, or drops the
                // registration when it is null, so later value changes arrive through
                // onFieldChange.
                updateLiveDataRegistration(0, viewModelPlaceholderVisibility);


                if (viewModelPlaceholderVisibility != null) {
                    // read viewModel.pViewVisibility.getValue()
                    viewModelPlaceholderVisibilityGetValue = viewModelPlaceholderVisibility.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.pViewVisibility.getValue())
                viewModelPlaceholderVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlaceholderVisibilityGetValue);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        this.mboundView3.setVisibility(viewModelPlaceholderVisibilityGetValueInt);
    }
    // Worked case: a LiveData change sets only 0x1; 0x1 & 0x6 is 0, so the listeners are left as
    // they are and only the image visibility is updated.
    if ((dirtyFlags & 0x6L) != 0) {

        this.mRightLayout.setOnClickListener(viewModelFilterOversAndroidViewViewOnClickListener);
        this.mLeftLayout.setOnClickListener(viewModelFilterProdectsAndroidViewViewOnClickListener);
    }
  }
  /**
   * Reads value at click time, so it calls expandPackages with the clicked view on the model
   * stored by the last pass that had one.
   */
  public static class OffersClickListener implements android.view.View.OnClickListener{
        public GalveDexViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.expandPackages(arg0);
        }
    }
  /**
   * Counterpart for the other layout: calls collapsePackages on the stored model with the clicked
   * view.
   */
  public static class ProductsClickListener implements android.view.View.OnClickListener{
        public GalveDexViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.collapsePackages(arg0);
        }
    }
  /**
   * Replaced by 4 in the constructor, since Java runs this initializer before the constructor
   * body's invalidateAll.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
