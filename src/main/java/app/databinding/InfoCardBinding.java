/*
 * Binds a card's body text and call-to-action text from two String variables onto the bodyText and
 * ctaText views declared in ProductsToolbarBinding. Each setter stores its string, sets its own
 * dirty bit and requests a rebind. executeBindings then rewrites only the views whose bit, or the
 * invalidate-all bit, is set.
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

public class InfoCardBinding extends ProductsToolbarBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 for the body, 0x2 for the CTA text, and 0x4 for invalidate all.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the close icon is located by id, at slot 3; slots 0 to 2 are found by binding tag.
        sViewsWithIds.put(R.id.close_icon, 3);
    }

    public InfoCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private InfoCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The close icon was found by id, so only the two text views and the root have tags to
        // clear.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
        this.bodyText.setTag(null);
        this.ctaText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setBody(@Nullable String body) {
        this.mBody = body;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setCtaText(@Nullable String ctaText) {
        this.mCtaText = ctaText;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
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
        String body = this.mBody;
        String ctaText = this.mCtaText;
        // Example: after setCtaText alone the flags are 0x2. Since 0x2 & 0x5 is 0, the body is
        // left as it is, while 0x2 & 0x6 is 2, so the CTA text is rewritten. After invalidateAll
        // (0x4), both masks match.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, body);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.ctaText, ctaText);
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
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 3 sets the body and id 7 the CTA text; any other id returns false without touching
        // the flags.
        if (3 == variableId) {
            setBody((String) variable);
        } else if (7 != variableId) {
            return false;
        } else {
            setCtaText((String) variable);
        }
        return true;
    }
}
