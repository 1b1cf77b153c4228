/*
 * Binds a LandlineViewModel to a landline error screen. Two buttons get click listeners, and two
 * text views follow LiveData strings from the view model. Bits in mDirtyFlags record what changed:
 * 0x1 is the maintenance message LiveData, 0x2 the details message LiveData, 0x4 a new view model
 * and 0x8 a full invalidation. LiveData changes reach the flags through onFieldChange, while
 * setViewModel and invalidateAll set their own bits. executeBindings takes all pending bits at
 * once and refreshes only the views whose mask matches. Clicks become PreloadErrorType values
 * posted to the view model's click event.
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

import app.landline.preload.PreloadErrorType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel;

public class LandlineErrorBinding extends LandlineBinding2 {

    /**
     * Only the container and the image are reached by id, in slots 5 and 6. The private
     * constructor casts the other slots of the seven-entry bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_conatiner, 5);
        sViewsWithIds.put(R.id.api_error_img, 6);
    }
    // variables
    public RetryClickListener mAppErrorPageLandlineViewModelOnViewAfterFailApiClicked;
    /**
     * Cached listener objects, created on the first bind that has a non-null view model and
     * afterwards only repointed at the current one.
     */
    public HelpClickListener mAppErrorPageLandlineViewModelOnHelpNowClicked;
    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ScrollView mboundView0;

    public LandlineErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LandlineErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons come from slots 3 and 4, and the header and subtitle texts from slots 1 and
        // 2. The 2 is the number of observed local fields, ids 0 and 1, which
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 2, (Button) bindings[3], (Button) bindings[4], (TextView) bindings[1],
                (ImageView) bindings[6], (TextView) bindings[2], (ConstraintLayout) bindings[5]);
        this.apiErrorNeedHelp.setTag(null);
        this.btnErrorPageTryAgin.setTag(null);
        this.errorPageMainHeader.setTag(null);
        this.errorPageSubTitle.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x4, which falls inside all three masks 0xc, 0xd and 0xe. A new model therefore
     * rewires both listeners and rereads both LiveData objects.
     */
    @Override
    public void setViewModel(@Nullable LandlineViewModel Item) {
        this.mViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes and zeroes the flags under the lock, so a change that arrives during this pass
        // sets bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidxDatabindingViewDataBindingSafeUnboxItemMaintenanceMessageGetValue = null;
        HelpClickListener ItemOnHelpNowClickedAppErrorPageLandlineViewModelOnHelpNowClickedAndroidViewViewOnClickListener = null;
        String androidxDatabindingViewDataBindingSafeUnboxItemDetailsErrorMessageGetValue = null;
        LiveData<String> ItemMaintenanceMessage = null;
        RetryClickListener ItemOnViewAfterFailApiClickedAppErrorPageLandlineViewModelOnViewAfterFailApiClickedAndroidViewViewOnClickListener = null;
        LandlineViewModel Item = mViewModel;
        LiveData<String> ItemDetailsErrorMessage = null;

        if (((dirtyFlags & 0xfL) != 0)) {


            // Mask 0xc is a new model (0x4) or a full invalidation (0x8). A LiveData value change
            // alone, 0x1 or 0x2, leaves the listeners untouched.
            if (((dirtyFlags & 0xcL) != 0)) {

                    if (Item != null) {
                        if (mAppErrorPageLandlineViewModelOnViewAfterFailApiClicked == null) {
                            mAppErrorPageLandlineViewModelOnViewAfterFailApiClicked = new RetryClickListener();
                        }
                        ItemOnViewAfterFailApiClickedAppErrorPageLandlineViewModelOnViewAfterFailApiClickedAndroidViewViewOnClickListener = mAppErrorPageLandlineViewModelOnViewAfterFailApiClicked;
                        ItemOnViewAfterFailApiClickedAppErrorPageLandlineViewModelOnViewAfterFailApiClickedAndroidViewViewOnClickListener.value = Item;
                        if (mAppErrorPageLandlineViewModelOnHelpNowClicked == null) {
                            mAppErrorPageLandlineViewModelOnHelpNowClicked = new HelpClickListener();
                        }
                        ItemOnHelpNowClickedAppErrorPageLandlineViewModelOnHelpNowClickedAndroidViewViewOnClickListener = mAppErrorPageLandlineViewModelOnHelpNowClicked;
                        ItemOnHelpNowClickedAppErrorPageLandlineViewModelOnHelpNowClickedAndroidViewViewOnClickListener.value = Item;
                    }
            }


            // Mask 0xd is the maintenance LiveData, a new model or an invalidation. Example: the
            // maintenance message emits and onFieldChange sets 0x1. Then 0x1 & 0xd is 1, so the
            // header is refreshed, while 0x1 & 0xe and 0x1 & 0xc are 0, so the subtitle and the
            // listeners are skipped.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (Item != null) {
                        ItemMaintenanceMessage = Item.getMaintenanceMessage();
                    }
                    // Called even when the LiveData is null, so observation moves to the current
                    // object, or to none when the model is null. Its change callbacks come back as
                    // onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, ItemMaintenanceMessage);


                    // With no LiveData, or a LiveData that holds no value yet, the string stays
                    // null and setText below receives null.
                    if (ItemMaintenanceMessage != null) {
                        androidxDatabindingViewDataBindingSafeUnboxItemMaintenanceMessageGetValue = ItemMaintenanceMessage.getValue();
                    }
            }
            // Mask 0xe is the details LiveData (0x2), a new model or an invalidation. The details
            // LiveData is registered at local id 1, which pairs with case 1 in onFieldChange.
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (Item != null) {
                        ItemDetailsErrorMessage = Item.getDetailsErrorMessage();
                    }
                    updateLiveDataRegistration(1, ItemDetailsErrorMessage);


                    if (ItemDetailsErrorMessage != null) {
                        androidxDatabindingViewDataBindingSafeUnboxItemDetailsErrorMessageGetValue = ItemDetailsErrorMessage.getValue();
                    }
            }
        }
        // With a null model both listeners are null here, which removes them from the buttons.
        if ((dirtyFlags & 0xcL) != 0) {

            this.apiErrorNeedHelp.setOnClickListener(ItemOnHelpNowClickedAppErrorPageLandlineViewModelOnHelpNowClickedAndroidViewViewOnClickListener);
            this.btnErrorPageTryAgin.setOnClickListener(ItemOnViewAfterFailApiClickedAppErrorPageLandlineViewModelOnViewAfterFailApiClickedAndroidViewViewOnClickListener);
        }
        // The maintenance message fills errorPageMainHeader, and the details error message fills
        // errorPageSubTitle below.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.errorPageMainHeader, androidxDatabindingViewDataBindingSafeUnboxItemMaintenanceMessageGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.errorPageSubTitle, androidxDatabindingViewDataBindingSafeUnboxItemDetailsErrorMessageGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any of the four bits is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x8, the one bit inside every mask, so all four views are rebound. It
                // replaces the pending bits rather than adding to them.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps an observer's local id to its handler: 0 is the maintenance message and 1 the
        // details message. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemMaintenanceMessage((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeItemDetailsErrorMessage((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the header dirty with 0x1. The true result is what leads to a rebind
     * request.
     */
    private boolean onChangeItemMaintenanceMessage(MutableLiveData<String> ItemMaintenanceMessage, int fieldId) {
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
    /**
     * Same as the maintenance handler, but sets 0x2 so that only the subtitle is refreshed.
     */
    private boolean onChangeItemDetailsErrorMessage(MutableLiveData<String> ItemDetailsErrorMessage, int fieldId) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, the same id setViewModel notifies with.
        if (9 == variableId) {
            setViewModel((LandlineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Listener Stub Implementations
    public static class HelpClickListener implements View.OnClickListener{
        public LandlineViewModel value;
        @Override
        public void onClick(View arg0) {
            // value is set only while this listener is attached, so from a click it points at the
            // current model. The click posts ERROR_HELP to that model's click event.
            this.value.getClickEvent().postValue(PreloadErrorType.ERROR_HELP);
        }
    }
    public static class RetryClickListener implements View.OnClickListener{
        public LandlineViewModel value;
        @Override
        public void onClick(View arg0) {
            // Posts ERROR_TRY_AGAIN to the same click event, so observers tell the two buttons
            // apart by the value.
            this.value.getClickEvent().postValue(PreloadErrorType.ERROR_TRY_AGAIN);
        }
    }
}
