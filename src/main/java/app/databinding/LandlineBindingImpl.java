/*
 * Binds a LandlineViewModel to a landline layout. Four LiveData values from the model drive three
 * text views and the visibility of one content layout. Each change source sets one bit in
 * mDirtyFlags: setViewModel for the model itself, onFieldChange for one of the four LiveData
 * fields, or invalidateAll for a full refresh. requestRebind then schedules executeBindings, which
 * takes and clears the bits under the lock. It re-reads and re-registers only the LiveData whose
 * own bit, or a shared model or refresh bit, is set, and writes the fresh values to the matching
 * views.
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

public class LandlineBindingImpl extends LandlineBinding {

        /**
         * Maps the layout ids of views with no binding expression to their slots 5 to 8 in the
         * bindings array. Slots 0 to 4 are filled by mapBindings for the bound views, so the array
         * needs 9 slots to reach index 8.
         */
        @Nullable
        public static final SparseIntArray sViewsWithIds;
                static {
                sViewsWithIds = new SparseIntArray();
                sViewsWithIds.put(R.id.landline_desciption_text, 5);
                sViewsWithIds.put(R.id.landline_dropdownmenu, 6);
                sViewsWithIds.put(R.id.landline_description_main_tile, 7);
                sViewsWithIds.put(R.id.home_eesentials_message_icon, 8);
                }

                public LandlineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 9-slot bindings array from the inflated root before delegating, so the
        // private constructor can cast each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
        }
        private LandlineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 4 passed here is the count of observed local fields. It must match the four ids,
            // 0 to 3, used with updateLiveDataRegistration and onFieldChange.
            super(bindingComponent, root, 4
                        , (TextView) bindings[2]
                        , (ImageView) bindings[8]
                        , (TextView) bindings[4]
                        , (ConstraintLayout) bindings[3]
                        , null
                        , (TextView) bindings[5]
                        , (TextView) bindings[7]
                        , (CustomSpinner) bindings[6]
                        , (TextView) bindings[1]
                        , (ConstraintLayout) bindings[0]
                 );
                        // Clears the tags mapBindings used to find the bound views; setRootTag
                        // then ties the root view to this binding.
                        this.subtitleText.setTag(null);
                        this.headerText.setTag(null);
                        this.contentLayout.setTag(null);
                        this.footerText.setTag(null);
                        this.footerLayout.setTag(null);
                        setRootTag(root);
                            // Sets the full-refresh bit so that the first executeBindings fills
                            // every view.
                            invalidateAll();
        }

    @Override
    public void invalidateAll() {
                synchronized(this) {
                        // 0x20 is the full-refresh bit. Assigning it instead of OR-ing drops the
                        // other bits, because this bit alone already matches every mask in
                        // executeBindings.
                        mDirtyFlags = 0x20L;
                }
            requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                    // Any set bit counts as pending, including the all-ones start value.
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
    }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable)  {
                boolean variableSet = true;
                    // 27 is the variable id this binding accepts for the view model; any other id
                    // returns false, so the caller knows the variable was not applied.
                    if (27 == variableId) {
                            setViewModel((LandlineViewModel) variable);
                    }
                    else {
                            variableSet = false;
                            }
                    return variableSet;
        }

        @Override
        public void setViewModel(@Nullable LandlineViewModel ViewModel) {
                        this.mViewModel = ViewModel;
                        synchronized(this) {
                            // 0x10 is the model bit and is part of every field mask. Swapping the
                            // model therefore makes executeBindings re-register all four fields
                            // against the new model, or against null.
                            mDirtyFlags |= 0x10L;
                        }
                        // Notifies observers of this binding with the same id 27 before scheduling
                        // the rebind.
                        notifyPropertyChanged(27);
                        super.requestRebind();
        }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0
        // essential visibility, 1 title, 2 header text, 3 phone number. Unknown ids return false
        // and set no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEssentialVisibility((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelHeaderText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelPhoneNumber((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
        private boolean onChangeViewModelEssentialVisibility(LiveData<Integer> ViewModelEssentialVisibility, int fieldId) {
            // Only fieldId 0, the whole-value change a LiveData reports, sets bit 0x1. Returning
            // true asks for a rebind; false ignores the event.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

        private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
            // Same rule for the title, using bit 0x2; the value is later written to footerText.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }

        private boolean onChangeViewModelHeaderText(MutableLiveData<String> ViewModelHeaderText, int fieldId) {
            // Same rule for the header text, using bit 0x4; the value is written to headerText.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }

        private boolean onChangeViewModelPhoneNumber(MutableLiveData<String> ViewModelPhoneNumber, int fieldId) {
            // Same rule for the phone number, using bit 0x8; the value is written to subtitleText.
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }

        @Override
        public void executeBindings() {
                long dirtyFlags = 0;
                // Reading and clearing the bits together under the lock means a change arriving
                // while views are written sets a fresh bit and triggers another pass instead of
                // being lost.
                synchronized(this) {
                    dirtyFlags = mDirtyFlags;
                    mDirtyFlags = 0;
                }
                    LandlineViewModel viewModel = this.mViewModel;
                    LiveData<String> viewModelTitle = null;
                    String viewModelTitleGetValue = null;
                    String viewModelPhoneNumberGetValue = null;
                    LiveData<String> viewModelPhoneNumber = null;
                    LiveData<Integer> viewModelEssentialVisibility = null;
                    LiveData<String> viewModelHeaderText = null;
                    String viewModelHeaderTextGetValue = null;
                    Integer viewModelEssentialVisibilityGetValue = null;

            // 0x3f is the union of all six bits. Each mask below combines one field bit with the
            // model bit 0x10 and the refresh bit 0x20. For example, a title change alone leaves
            // 0x02, so only the 0x32 block runs and only footerText is rewritten.
            if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {

                            if (viewModel != null) {
                                        // read viewModel.essentialVisibility
                                        viewModelEssentialVisibility = viewModel.getEssentialVisibility();
                            }
                            // Runs even when the model is null, so a null source replaces the
                            // previous registration and the value stays null.
                            updateLiveDataRegistration(0, viewModelEssentialVisibility);


                            if (viewModelEssentialVisibility != null) {
                                        // read viewModel.essentialVisibility.getValue()
                                        viewModelEssentialVisibilityGetValue = viewModelEssentialVisibility.getValue();
                            }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                            if (viewModel != null) {
                                        // read viewModel.title
                                        viewModelTitle = viewModel.getTitle();
                            }
                            updateLiveDataRegistration(1, viewModelTitle);


                            if (viewModelTitle != null) {
                                        // read viewModel.title.getValue()
                                        viewModelTitleGetValue = viewModelTitle.getValue();
                            }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                            if (viewModel != null) {
                                        // read viewModel.headerText
                                        viewModelHeaderText = viewModel.getHeaderText();
                            }
                            updateLiveDataRegistration(2, viewModelHeaderText);


                            if (viewModelHeaderText != null) {
                                        // read viewModel.headerText.getValue()
                                        viewModelHeaderTextGetValue = viewModelHeaderText.getValue();
                            }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                            if (viewModel != null) {
                                        // read viewModel.phoneNumber
                                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                            }
                            updateLiveDataRegistration(3, viewModelPhoneNumber);


                            if (viewModelPhoneNumber != null) {
                                        // read viewModel.phoneNumber.getValue()
                                        viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                            }
                }
            }
            // Views are written only after all reads, with the same masks, so each view is touched
            // only when its own field, the model or a full refresh is dirty.
            if ((dirtyFlags & 0x34L) != 0) {

                TextViewBindingAdapter.setText(this.headerText, viewModelHeaderTextGetValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                TextViewBindingAdapter.setText(this.subtitleText, viewModelPhoneNumberGetValue);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                        // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so with no
                        // model or no value yet the content layout is shown.
                        this.contentLayout.setVisibility(ViewDataBinding.safeUnbox(viewModelEssentialVisibilityGetValue));
            }
            if ((dirtyFlags & 0x32L) != 0) {

                TextViewBindingAdapter.setText(this.footerText, viewModelTitleGetValue);
            }
        }

        /**
         * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x20.
         */
        public long mDirtyFlags = 0xffffffffffffffffL;
}
