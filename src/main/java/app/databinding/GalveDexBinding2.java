/*
 * Fills the early-life screen's two buttons and three titles from the EarlyLifeLabels held in the
 * view model's page-detail LiveData. A new view model sets bit 0x2, a new LiveData value sets 0x1
 * through the observer registered in executeBindings, and invalidateAll sets 0x4. Any of these
 * makes the next pass reread the LiveData and rewrite all five texts. Local field 0 is that
 * observer's slot, which matches the local field count of 1 passed to the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.product.EarlyLifeLabels;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

public class GalveDexBinding2 extends EarlyLifeScreenBinding {
  /**
   * Gives the two id-only views fixed slots in the eight-entry bindings array: 6 for the main
   * container and 7 for the image.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.main_conatiner, 6);
    sViewsWithIds.put(R.id.imageView3, 7);
  }
  @NonNull
  public final android.widget.ScrollView mboundView0;

  public GalveDexBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root ScrollView, 1 to 3 are the titles, and 4 and 5 are the buttons; all of
    // these are found by binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  // the bound views have to be mapped before the superclass constructor runs
  private GalveDexBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[4], (android.widget.Button) bindings[5]
        , (android.widget.ImageView) bindings[7], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.title.setTag(null);
    this.titleTwo.setTag(null);
    this.titleThree.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-ones value. Because 0x4 lies inside the 0x7 mask, the
        // constructor's call guarantees a first full pass.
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
        mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is filled by updateLiveDataRegistration in executeBindings, so the object
            // here is the page-detail LiveData.
            return onChangeViewModelPageDetailLiveData((androidx.lifecycle.MutableLiveData<EarlyLifeLabels>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelPageDetailLiveData(androidx.lifecycle.MutableLiveData<EarlyLifeLabels> ViewModelPageDetailLiveData, int fieldId) {
    // field id 0 stands for a change of the whole value
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // True asks for a rebind; other field ids leave the flags untouched.
            return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LiveData<EarlyLifeLabels> viewModelPageDetailLiveData = null;
    java.lang.String viewModelPageDetailLiveDataTitleThree = null;
    java.lang.String viewModelPageDetailLiveDataTrackBtnText = null;
    java.lang.String viewModelPageDetailLiveDataTitleOne = null;
    java.lang.String viewModelPageDetailLiveDataAboutBtnTxt = null;
    java.lang.String viewModelPageDetailLiveDataTitleTwo = null;
    EarlyLifeLabels viewModelPageDetailLiveDataValue = null;
    GalveDexViewModel viewModel = mViewModel;

    // Example: after a LiveData update the flags are 0x1, and 0x1 & 0x7 is 1, so the block runs.
    // One mask covers all three bits, so every change rereads the whole label set.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.pageDetailLiveData
                    viewModelPageDetailLiveData = viewModel.getPageDetailLiveData();
                }
                // Runs even when the LiveData is null, which drops any observer left on an earlier
                // one, for example after the view model is set to null.
                updateLiveDataRegistration(0, viewModelPageDetailLiveData);


                if (viewModelPageDetailLiveData != null) {
                    // read viewModel.pageDetailLiveData.getValue()
                    viewModelPageDetailLiveDataValue = viewModelPageDetailLiveData.getValue();
                }

                // With no view model, no LiveData or no value yet, all five strings stay null and
                // the views below are given null text.
                if (viewModelPageDetailLiveDataValue != null) {
                    // read viewModel.pageDetailLiveData.getValue().titleThree
                    viewModelPageDetailLiveDataTitleThree = viewModelPageDetailLiveDataValue.getEarlyLifeDescription();
                    // read viewModel.pageDetailLiveData.getValue().trackBtnText
                    viewModelPageDetailLiveDataTrackBtnText = viewModelPageDetailLiveDataValue.getTrackBtnText();
                    // read viewModel.pageDetailLiveData.getValue().titleOne
                    viewModelPageDetailLiveDataTitleOne = viewModelPageDetailLiveDataValue.getEarlyLifeHeader();
                    // read viewModel.pageDetailLiveData.getValue().aboutBtnTxt
                    viewModelPageDetailLiveDataAboutBtnTxt = viewModelPageDetailLiveDataValue.getAboutBtnTxt();
                    // read viewModel.pageDetailLiveData.getValue().titleTwo
                    viewModelPageDetailLiveDataTitleTwo = viewModelPageDetailLiveDataValue.getEarlyLifeSubHeader();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // The adapter skips the write when the new text equals the current one.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, viewModelPageDetailLiveDataTrackBtnText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, viewModelPageDetailLiveDataAboutBtnTxt);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelPageDetailLiveDataTitleOne);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTwo, viewModelPageDetailLiveDataTitleTwo);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleThree, viewModelPageDetailLiveDataTitleThree);
    }
  }
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
