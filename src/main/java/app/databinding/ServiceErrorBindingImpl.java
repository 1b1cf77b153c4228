/*
 * Binds a BroadBandViewModel to a service error screen. The first button starts a new thread
 * running ErrorClearFlagRunnable and the second one running ErrorReloadRunnable, each built with
 * the current view model. The header and sub-header texts come from ContentManager's api-error
 * header and sub-header, not from the view model, yet they are read only while a view model is
 * set. setViewModel and invalidateAll set dirty bits and request a rebind. executeBindings takes
 * the bits, builds or reuses the two listeners, and writes the listeners and texts together.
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

import app.error.page.BroadBandViewModel;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public class ServiceErrorBindingImpl extends SportsDetailsBindingBase {

    /**
     * Container and image are found by id in slots 5 and 6; slots 0 to 4 come from binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_conatiner, 5);
        sViewsWithIds.put(R.id.api_error_img, 6);
    }

    @NonNull
    public final ScrollView mboundView0;
    /**
     * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2. Both start set, and the
     * constructor's invalidateAll replaces them with 2.
     */
    public long mDirtyFlags = -1L;
    // cached click listeners, re-pointed at the current view model on each rebind
    public RetryClickListener mModelRetryOnClickViewAndroidViewViewOnClickListener;
    public ContactClickListener mModelContactOnClickViewAndroidViewViewOnClickListener;

    public ServiceErrorBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ServiceErrorBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // Slots 3 and 4 are the two buttons and slots 1 and 2 the primary and secondary texts;
        // zero local fields are tracked.
        super(bindingComponent, root, 0, (Button) bindings[3]
                , (Button) bindings[4]
                , (TextView) bindings[1]
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[5]
        );

        this.firstButton.setTag(null);

        this.secondButton.setTag(null);

        // Both text views lose their binding tags because their text is bound below.
        this.primaryText.setTag(null);

        this.secondaryText.setTag(null);

        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BroadBandViewModel ViewModel) {
        // Stored before the dirty bit is set, so the scheduled rebind reads this view model. Null
        // detaches both listeners and nulls both texts on the next rebind.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock; bits set while binding is in progress are kept
            // for the next pass.
            mDirtyFlags = 0;
        }
        String viewModelBroadbandServiceTitle = null;
        RetryClickListener viewModelRetryOnClickViewAndroidViewViewOnClickListener = null;
        java.lang.String viewModelBroadbandServiceMessage = null;
        ContactClickListener viewModelContactOnClickViewAndroidViewViewOnClickListener = null;
        BroadBandViewModel VM = this.mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // ContentManager is queried only inside this null check. Without a view model both
            // texts are therefore written as null, even though the strings are not taken from the
            // view model.
            if (VM != null) {
                // read viewModel.broadbandService.content.message
                viewModelBroadbandServiceMessage = ContentManager.getInstance().getApiErrorSubHeader();
                // read viewModel.broadbandService.content.title
                viewModelBroadbandServiceTitle = ContentManager.getInstance().getApiErrorHeader();
                // read viewModel::retry

                viewModelRetryOnClickViewAndroidViewViewOnClickListener = (mModelRetryOnClickViewAndroidViewViewOnClickListener == null) ? (mModelRetryOnClickViewAndroidViewViewOnClickListener = new RetryClickListener()) : mModelRetryOnClickViewAndroidViewViewOnClickListener;


                // The cached listener is created once and re-pointed at the current view model on
                // each rebind.
                viewModelRetryOnClickViewAndroidViewViewOnClickListener.value = VM;


                // read viewModel::contact

                viewModelContactOnClickViewAndroidViewViewOnClickListener = (mModelContactOnClickViewAndroidViewViewOnClickListener == null) ? (mModelContactOnClickViewAndroidViewViewOnClickListener = new ContactClickListener()) : mModelContactOnClickViewAndroidViewViewOnClickListener;


                viewModelContactOnClickViewAndroidViewViewOnClickListener.value = VM;


            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Contact goes on the first button and retry on the second. primaryText receives the
            // header and secondaryText the sub-header.
            this.firstButton.setOnClickListener(viewModelContactOnClickViewAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(viewModelRetryOnClickViewAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.primaryText, viewModelBroadbandServiceTitle);
            TextViewBindingAdapter.setText(this.secondaryText, viewModelBroadbandServiceMessage);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((BroadBandViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each click starts a fresh Thread. Two quick clicks therefore run ErrorReloadRunnable twice
     * at once against the same view model.
     */
    public static class RetryClickListener implements View.OnClickListener {
        public BroadBandViewModel value;

        @Override
        public void onClick(View arg0) {
            BroadBandViewModel model = this.value;
            // Throws NullPointerException if no rebind has set value; a null view argument also
            // throws.
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(arg0, "view");
            new Thread(new BroadBandViewModel.ErrorReloadRunnable(model)).start();
        }
    }

    /**
     * The first button's handler; each click starts a new thread running ErrorClearFlagRunnable.
     */
    public static class ContactClickListener implements View.OnClickListener {
        public BroadBandViewModel value;

        @Override
        public void onClick(View arg0) {
            BroadBandViewModel model = this.value;
            Objects.requireNonNull(model);
            Intrinsics.checkNotNullParameter(arg0, "view");
            new Thread(new BroadBandViewModel.ErrorClearFlagRunnable(model)).start();
        }
    }
}
