/*
 * Binds a notification object to a banner layout by copying its call-to-action, formatted body and
 * header into three text views. Setting the summary records a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock. It writes the views
 * only when the summary bit or the full-invalidate bit is set.
 */
package app.databinding;

import android.text.Spanned;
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

import app.info.model.TryBeforeYouBuyNotification;

import com.bt.btserviceapp.R;

public class InfoBannerBinding2 extends SummaryBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // These views have ids but no bound values: mapBindings puts the info icon in slot 4 and
        // the close icon in slot 5 of its result array, so the super constructor can take them by
        // index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_icon, 4);
        sViewsWithIds.put(R.id.close_icon, 5);
    }

    /**
     * Bit 0x1 marks a new summary and 0x2 a full invalidate; the constructor's invalidateAll
     * replaces the starting -1 with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    public InfoBannerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private InfoBannerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
        );
        // Clearing these tags removes the markers mapBindings used to locate the views.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a setter running during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String summaryCta = null;
        Spanned summaryFormattedBody = null;
        java.lang.String summaryHeader = null;

        // localize variables for thread safety
        // summary
        TryBeforeYouBuyNotification summary = this.mSummary;


        // Mask 0x3 covers both bits; with a null summary all three strings stay null, so the three
        // text views are cleared.
        if ((dirtyFlags & 0x3L) != 0) {

            if (summary != null) {
                // read summary.cta
                summaryCta = summary.getCta();
                // read summary.formattedBody
                summaryFormattedBody = summary.getFormattedBody();
                // read summary.header
                summaryHeader = summary.getHeader();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, summaryCta);
            TextViewBindingAdapter.setText(this.subtitleText, summaryFormattedBody);
            TextViewBindingAdapter.setText(this.valueText, summaryHeader);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 0x2 makes the next pass refresh every view whatever the summary bit
            // holds.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 25 is the only one accepted; any other id returns false so the caller knows
        // this binding lacks that variable.
        if (25 == variableId) {
            setSummary((TryBeforeYouBuyNotification) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // getters and setters
    @Override
    public void setSummary(@Nullable TryBeforeYouBuyNotification Summary) {
        this.mSummary = Summary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 25 are notified before the rebind is scheduled.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind here.
        return false;
    }

}
