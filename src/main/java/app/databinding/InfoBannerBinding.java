/*
 * Binds a banner of two text views from plain title and subtitle string variables, with the icon
 * views passed to the base class untouched. Each setter stores its string, raises its own dirty
 * bit, notifies its property id and requests a rebind. executeBindings then writes only the text
 * whose bits are set. No observables are tracked, so onFieldChange never marks anything dirty.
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

import com.bt.btserviceapp.R;

public class InfoBannerBinding extends TitleSubtitleBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_icon, 3);
        sViewsWithIds.put(R.id.close_icon, 4);
    }

    public InfoBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the super constructor
    private InfoBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (ImageView) bindings[3]);
        this.mDirtyFlags = -1;
        this.mTitleTxt.setTag(null);
        this.mSubtitleTxt.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bit 1 marks the title; property id 3 matches the id setVariable routes here.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            // Bit 2 marks the subtitle; property id 7 matches the id setVariable routes here.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.mTitle;
        String subtitle = this.mSubtitle;
        // Mask 5 means title bit 1 or invalidate bit 4, and mask 6 means subtitle bit 2 or
        // invalidate bit 4. After setSubtitle alone, flags 2 pass only the mask-6 test, so just
        // one text view is rewritten.
        long dirtyFlags2 = dirtyFlags & 5;
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.mTitleTxt, subtitle);
        }
        if (dirtyFlags2 != 0) {
            TextViewBindingAdapter.setText(this.mSubtitleTxt, title);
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
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls inside both masks, so a full invalidate rewrites both texts.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 3 and 7 go to the setters, and any other id returns false. A value that is not a
        // String throws ClassCastException.
        if (3 == variableId) {
            setTitle((String) variable);
        } else if (7 != variableId) {
            return false;
        } else {
            setSubtitle((String) variable);
        }
        return true;
    }


}
