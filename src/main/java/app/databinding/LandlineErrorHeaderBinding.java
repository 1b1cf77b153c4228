/*
 * Binds a LandlineViewModel to an error screen whose header, sub-header, image and container are
 * only looked up by id, so the two buttons are all that is bound. setViewModel and invalidateAll
 * mark bits 0x1 and 0x2 in mDirtyFlags and request a rebind. When either bit is set,
 * executeBindings repoints two cached listeners at the current model and attaches them. A click
 * posts ERROR_HELP or ERROR_TRY_AGAIN to the model's click event instead of acting itself.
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

import app.landline.preload.PreloadErrorType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel;

public class LandlineErrorHeaderBinding extends LandlineBinding2 {

    /**
     * The container, image, header and sub-header sit in slots 3 to 6, reached by id. Slots 0 to 2
     * are cast in the private constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.main_conatiner, 3);
        sViewsWithIds.put(R.id.api_error_img, 4);
        sViewsWithIds.put(R.id.api_error_header, 5);
        sViewsWithIds.put(R.id.api_error_sub_header, 6);
    }
    // variables
    public RetryClickListener mAppErrorPageLandlineHeaderViewModelOnViewAfterFailApiClicked;
    /**
     * Cached help listener; it and the retry listener above are created once and then only
     * repointed.
     */
    public HelpClickListener mAppErrorPageLandlineHeaderViewModelOnHelpNowClicked;
    // bit flags of the bindings that still have to be executed
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ScrollView mboundView0;

    public LandlineErrorHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LandlineErrorHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are the help and retry buttons. The 0 matches onFieldChange, which never
        // reports a change.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (TextView) bindings[5],
                (ImageView) bindings[4], (TextView) bindings[6], (ConstraintLayout) bindings[3]);
        // Clears the tags on the two buttons and the root now that they are mapped.
        this.apiErrorNeedHelp.setTag(null);
        this.btnErrorPageTryAgin.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a new model, and id 9 is the id setVariable routes here.
     */
    @Override
    public void setViewModel(@Nullable LandlineViewModel Item) {
        this.mViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes and clears the pending bits in one locked step.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RetryClickListener ItemOnViewAfterFailApiClickedAppErrorPageLandlineHeaderViewModelOnViewAfterFailApiClickedAndroidViewViewOnClickListener = null;
        HelpClickListener ItemOnHelpNowClickedAppErrorPageLandlineHeaderViewModelOnHelpNowClickedAndroidViewViewOnClickListener = null;
        LandlineViewModel Item = mViewModel;

        // Mask 0x3 means a new model or a full invalidation; with no bit set nothing is rewired.
        if (((dirtyFlags & 0x3L) != 0)) {



                // With a null model both locals stay null, and the buttons lose their listeners
                // below.
                if (Item != null) {
                    if (mAppErrorPageLandlineHeaderViewModelOnViewAfterFailApiClicked == null) {
                        mAppErrorPageLandlineHeaderViewModelOnViewAfterFailApiClicked = new RetryClickListener();
                    }
                    ItemOnViewAfterFailApiClickedAppErrorPageLandlineHeaderViewModelOnViewAfterFailApiClickedAndroidViewViewOnClickListener = mAppErrorPageLandlineHeaderViewModelOnViewAfterFailApiClicked;
                    // Reuses the cached listener and only swaps its model, so an attached listener
                    // follows the new model immediately.
                    ItemOnViewAfterFailApiClickedAppErrorPageLandlineHeaderViewModelOnViewAfterFailApiClickedAndroidViewViewOnClickListener.value = Item;
                    if (mAppErrorPageLandlineHeaderViewModelOnHelpNowClicked == null) {
                        mAppErrorPageLandlineHeaderViewModelOnHelpNowClicked = new HelpClickListener();
                    }
                    ItemOnHelpNowClickedAppErrorPageLandlineHeaderViewModelOnHelpNowClickedAndroidViewViewOnClickListener = mAppErrorPageLandlineHeaderViewModelOnHelpNowClicked;
                    ItemOnHelpNowClickedAppErrorPageLandlineHeaderViewModelOnHelpNowClickedAndroidViewViewOnClickListener.value = Item;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The help listener goes on apiErrorNeedHelp and the retry listener on
            // btnErrorPageTryAgin.
            this.apiErrorNeedHelp.setOnClickListener(ItemOnHelpNowClickedAppErrorPageLandlineHeaderViewModelOnHelpNowClickedAndroidViewViewOnClickListener);
            this.btnErrorPageTryAgin.setOnClickListener(ItemOnViewAfterFailApiClickedAppErrorPageLandlineHeaderViewModelOnViewAfterFailApiClickedAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while either bit is set, including the 0x2 left by the constructor.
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
                // Assigning 0x2 drops a pending 0x1, but both bits trigger the same work under
                // 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 9 returns false and leaves the model unchanged.
        if (9 == variableId) {
            setViewModel((LandlineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class HelpClickListener implements View.OnClickListener{
        public LandlineViewModel value;
        @Override
        public void onClick(View arg0) {
            // Posts ERROR_HELP to the click event of the model this listener was last pointed at.
            this.value.getClickEvent().postValue(PreloadErrorType.ERROR_HELP);
        }
    }
    public static class RetryClickListener implements View.OnClickListener{
        public LandlineViewModel value;
        @Override
        public void onClick(View arg0) {
            // Posts ERROR_TRY_AGAIN to the same click event.
            this.value.getClickEvent().postValue(PreloadErrorType.ERROR_TRY_AGAIN);
        }
    }
}
