/*
 * Binds an early-life screen in which five text views take their strings from the labels held in
 * the view model's page-detail LiveData. Setting a view model, a change in that LiveData, or
 * invalidateAll each raise one bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears the flags under the lock. If any of the three bits is set, it re-reads the labels and
 * rewrites all five texts. The LiveData observer sits in local field 0, which onFieldChange routes
 * back into the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

import app.model.product.EarlyLifeLabels;

public class GalveDexBinding extends EarlyLifeScreenBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final ScrollView rootScrollView;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the container and image are found by id. The root at slot 0 and slots 1 to 5 come
        // from tagged views, which is why those tags are cleared after mapping.
        sViewsWithIds.put(R.id.main_conatiner, 6);
        sViewsWithIds.put(R.id.imageView3, 7);
    }

    public GalveDexBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the super constructor
    private GalveDexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[4], (Button) bindings[5], (ImageView) bindings[7], (ConstraintLayout) bindings[6], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.title.setTag(null);
        this.titleTwo.setTag(null);
        this.titleThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setViewModel(@Nullable GalveDexViewModel viewModel) {
        // Bit 2 marks a new view model; property id 23 is the same id that setVariable accepts.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        String aboutItem;
        String trackItemName;
        String nameTxt;
        String priceTxt;
        String detailTxt;
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change arriving during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        GalveDexViewModel viewModel = this.mViewModel;
        // Mask 7 covers LiveData bit 1, view-model bit 2 and invalidate bit 4. For example, flags
        // 1 after a label update give 1 & 7 = 1, so the texts are refreshed.
        long dirtyFlags2 = dirtyFlags & 7;
        if (dirtyFlags2 != 0) {
            LiveData<?> viewModelBtnTxt = viewModel != null ? viewModel.getPageDetailLiveData() : null;
            // Registering in local field 0 moves observation to the current view model's LiveData,
            // so later label changes reach onFieldChange.
            updateLiveDataRegistration(0, viewModelBtnTxt);
            EarlyLifeLabels labels = viewModelBtnTxt != null ? (EarlyLifeLabels) viewModelBtnTxt.getValue() : null;
            // With no view model, no LiveData or no value yet, all five texts are set to null,
            // which clears them.
            if (labels != null) {
                // The primary button shows the track button text and the secondary the about text.
                // title shows the header, titleTwo the description and titleThree the sub-header.
                String btnTxt = labels.getTrackBtnText();
                String header = labels.getEarlyLifeHeader();
                String subHeader = labels.getEarlyLifeSubHeader();
                String description = labels.getEarlyLifeDescription();
                String aboutItem3 = labels.getAboutBtnTxt();
                aboutItem = btnTxt;
                priceTxt = description;
                detailTxt = subHeader;
                trackItemName = aboutItem3;
                nameTxt = header;
            } else {
                priceTxt = null;
                detailTxt = null;
                trackItemName = null;
                aboutItem = null;
                nameTxt = null;
            }
        } else {
            priceTxt = null;
            detailTxt = null;
            aboutItem = null;
            nameTxt = null;
            trackItemName = null;
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, aboutItem);
            TextViewBindingAdapter.setText(this.secondaryButton, trackItemName);
            TextViewBindingAdapter.setText(this.title, nameTxt);
            TextViewBindingAdapter.setText(this.titleTwo, priceTxt);
            TextViewBindingAdapter.setText(this.titleThree, detailTxt);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangePageDetailLiveData((MutableLiveData<EarlyLifeLabels>) object, fieldId);
    }

    private boolean onChangePageDetailLiveData(MutableLiveData<EarlyLifeLabels> MutableLiveData, int fieldId) {
        // Field id 0 is the LiveData value itself changing; it sets bit 1, and returning true asks
        // the framework to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the constructor's all-ones start value becomes just bit
            // 4.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (23 != variableId) {
            return false;
        }
        setViewModel((GalveDexViewModel) variable);
        return true;
    }

}
