/*
 * Binds a TryBeforeYouBuyNotification to a banner layout, writing its cta, formatted body and
 * header into three text views. setSummary stores the model and sets bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings snapshots and clears the bits; whenever either bit is set, it
 * reads all three getters and sets all three texts. With a null summary, null goes to each text.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

public class InfoBannerBindingImpl extends SummaryBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two icons are found by id at slots 4 and 5 and are only handed to the superclass
        // constructor.
        sViewsWithIds.put(R.id.info_icon, 4);
        sViewsWithIds.put(R.id.close_icon, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public InfoBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots and no included layouts, hence the null include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private InfoBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 replaces any earlier flags, and mask 0x3 covers it, so the next pass
                // rewrites all three texts.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 25 is handled; any other id returns false.
        if (25 == variableId) {
            setSummary((app.info.model.TryBeforeYouBuyNotification) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSummary(@Nullable app.info.model.TryBeforeYouBuyNotification Summary) {
        // Any new summary, including null, sets bit 0x1 and queues a rebind.
        this.mSummary = Summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned summaryFormattedBody = null;
        java.lang.String summaryCta = null;
        java.lang.String summaryHeader = null;
        app.info.model.TryBeforeYouBuyNotification summary = mSummary;

        // 0x3 is the summary bit plus the full-invalidate bit. Either one triggers the single
        // read-and-write path below.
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
            // cta goes to titleText, formattedBody (a Spanned) to subtitleText, and header to
            // valueText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, summaryCta);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, summaryFormattedBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, summaryHeader);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): summary
        flag 1 (0x2L): null
    flag mapping end*/
}
