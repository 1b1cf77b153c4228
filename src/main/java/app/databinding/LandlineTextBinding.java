/*
 * Binds three strings to three text views, each with its own dirty bit, so a pass rewrites only
 * the views whose string changed. Each setter stores its string, sets its bit, notifies its
 * property id and requests a rebind. executeBindings snapshots and clears the bits under the lock,
 * then tests one mask per view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LandlineTextBinding extends ContactDetailsBinding {

    /**
     * Bits: 0x1 first text, 0x2 second, 0x4 third, 0x8 full invalidate.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout rootLayout;

    public LandlineTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped, and no id-only views are listed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private LandlineTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.callCardRootLayout.setTag(null);
        this.chatCardRootLayout.setTag(null);
        this.textView5.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the starting -1 with 0x8 so the first pass writes all three views.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // firstString
        java.lang.String firstString = this.mFirstText;
        // secondString
        java.lang.String secondString = this.mSecondText;
        // thirdString
        java.lang.String thirdString = this.mThirdText;

        // Each mask pairs one string's bit with the invalidate bit: 0xc is 0x4|0x8, 0xa is 0x2|0x8
        // and 0x9 is 0x1|0x8. For example, after only setSecondText the flags are 0x2, so 0x2 &
        // 0xa passes while the other two tests give zero, and only chatCardRootLayout is
        // rewritten.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.callCardRootLayout, thirdString);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.chatCardRootLayout, secondString);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.textView5, firstString);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 26, 8 and 7 select the first, second and third text; an unknown id leaves every
        // field untouched and returns false.
        if (26 == variableId) {
            setFirstText((java.lang.String) variable);
        } else if (8 == variableId) {
            setSecondText((java.lang.String) variable);
        } else if (7 == variableId) {
            setThirdText((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // getters and setters
    @Override
    public void setFirstText(@Nullable java.lang.String FirstText) {
        this.mFirstText = FirstText;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Each setter notifies with the same id that setVariable maps to that text.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setSecondText(@Nullable java.lang.String SecondText) {
        this.mSecondText = SecondText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setThirdText(@Nullable java.lang.String ThirdText) {
        this.mThirdText = ThirdText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this reports no change.
        return false;
    }

}
