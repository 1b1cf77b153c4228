/*
 * Binds four LiveData values of a LandlineViewModel to the landline layout: three strings into
 * text views and an Integer visibility onto contentLayout. Each source has its own dirty bit and
 * observer slot (0 visibility, 1 title, 2 header text, 3 phone number), while bit 0x10 marks a new
 * view model and 0x20 a full invalidation. onFieldChange sets a source's bit when its LiveData
 * changes and schedules a rebind. executeBindings then reads only the sources whose own bit, or
 * 0x10 or 0x20, is set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.customwidgets.CustomSpinner;
import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel;

public class LandlineFormBinding extends LandlineBinding  {

    /**
     * Four views found by id go to slots 5 to 8 of the mapBindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // dirty bits: 0x1 essentialVisibility, 0x2 title, 0x4 headerText, 0x8 phoneNumber, 0x10 viewModel, 0x20 invalidate all
    public long mDirtyFlags = -1L;
    static{
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.landline_desciption_text, 5);
        sViewsWithIds.put(R.id.landline_dropdownmenu, 6);
        sViewsWithIds.put(R.id.landline_description_main_tile, 7);
        sViewsWithIds.put(R.id.home_eesentials_message_icon, 8);
    }

    /**
     * Collects 9 views from the inflated tree into an array indexed by binding slot and passes it
     * on.
     */
    public LandlineFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LandlineFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Four observer slots, one per LiveData; slot 0 of the array, the root ConstraintLayout,
        // becomes optionalLayout, and footerLayout is null.
        super(bindingComponent, root, 4
                , (TextView) bindings[2], (ImageView) bindings[8], (TextView) bindings[4], (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[7], (CustomSpinner) bindings[6]
                , (TextView) bindings[1], null);
        // Clears the binding tags mapBindings used to locate each view before tagging the root and
        // forcing a full first bind.
        this.headerText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.optionalLayout.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x10, which every section mask (0x31, 0x32, 0x34, 0x38) includes, so all four
     * LiveData sources are fetched and registered again on the next pass.
     */
    @Override
    public void setViewModel(@Nullable LandlineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock; bits set while this method runs are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LandlineViewModel viewModel = mViewModel;
        int essentialVisibilityGetValue = 0;
        String phoneNumberGetValue = null;
        String headerTextGetValue = null;
        String titleGetValue = null;

        if ((dirtyFlags & 0x3fL) != 0) {
                // Example: the title LiveData changes and onChangeViewModelTitle sets 0x2; 0x2 &
                // 0x32 is nonzero while 0x2 & 0x31, 0x34 and 0x38 are zero, so only the title is
                // read and only footerText is updated.
                if ((dirtyFlags & 0x31L) != 0) {
                    LiveData<Integer> viewModelEssentialVisibility = null;
                    if (viewModel != null) {
                        viewModelEssentialVisibility = viewModel.getEssentialVisibility();
                    }
                    updateLiveDataRegistration(0, viewModelEssentialVisibility);

                    // safeUnbox turns a missing LiveData or a null value into 0, which is
                    // View.VISIBLE, so contentLayout is shown until a value arrives.
                    essentialVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelEssentialVisibility != null ? viewModelEssentialVisibility.getValue() : null);
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    LiveData<String> viewModelTitle = null;
                    if (viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(1, viewModelTitle);

                    if (viewModelTitle != null) {
                        titleGetValue = viewModelTitle.getValue();
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    LiveData<String> viewModelHeaderText = null;
                    if (viewModel != null) {
                        viewModelHeaderText = viewModel.getHeaderText();
                    }
                    updateLiveDataRegistration(2, viewModelHeaderText);

                    if (viewModelHeaderText != null) {
                        headerTextGetValue = viewModelHeaderText.getValue();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    LiveData<String> viewModelPhoneNumber = null;
                    if (viewModel != null) {
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
                    updateLiveDataRegistration(3, viewModelPhoneNumber);

                    if (viewModelPhoneNumber != null) {
                        phoneNumberGetValue = viewModelPhoneNumber.getValue();
                    }
                }
        }
        // Views and values do not match by name: headerText shows the phone number, subtitleText
        // the header text and footerText the title.
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, phoneNumberGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, headerTextGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.contentLayout.setVisibility(essentialVisibilityGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, titleGetValue);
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

    /**
     * Replaces the flags with 0x20, which all four masks include, so every view is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Slot numbers match the updateLiveDataRegistration calls; a true result schedules a rebind,
     * and unknown slots are ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEssentialVisibility((LiveData<?>) object, fieldId);
            case 1:
                return onChangeViewModelTitle((MutableLiveData<?>) object, fieldId);
            case 2:
                return onChangeViewModelHeaderText((MutableLiveData<?>) object, fieldId);
            case 3:
                return onChangeViewModelPhoneNumber((MutableLiveData<?>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the LiveData's value, marks the source's bit; the three handlers
     * below follow the same rule with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelEssentialVisibility(LiveData<?> viewModelEssentialVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<?> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeaderText(MutableLiveData<?> viewModelHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneNumber(MutableLiveData<?> viewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 27, the same id setViewModel notifies; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((LandlineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
