/*
 * Binds eight independent String variables, a title, a subtitle and six numbered lines, each to
 * its own text view. Every setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then rewrites only the views whose bit, or the full-invalidation bit 0x100, is
 * set. Per-variable bits run from 0x1 to 0x80 in the order the setters appear.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextListItemBinding extends SummaryTextBinding  {

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x100.
     */
    public long mDirtyFlags = -1L;

    public TextListItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Nine slots: 0 is the root LinearLayout and 1 to 8 are the eight text views; no view is
        // found by ID alone.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private TextListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed slots, because the values are plain Strings, not LiveData.
        super(bindingComponent, root, 0
              , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[6]
              , (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[3]
              , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.thirdLineView.setTag(null);
        this.fourthLineView.setTag(null);
        this.fifthLineView.setTag(null);
        this.sixthLineView.setTag(null);
        this.firstLineView.setTag(null);
        this.secondLineView.setTag(null);
        this.subtitleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 sits above all eight per-variable bits, so it matches every view's mask
                // and the next pass rewrites every text view.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Each accepted id maps to one setter: ids 8, 10 to 15 and 26. Any other id returns false
        // and stores nothing.
        boolean variableSet = true;
        if (15 == variableId) {
            setFirstLine((String) variable);
        }
        else if (10 == variableId) {
            setFourthLine((String) variable);
        }
        else if (11 == variableId) {
            setThirdLine((String) variable);
        }
        else if (14 == variableId) {
            setSecondLine((String) variable);
        }
        else if (12 == variableId) {
            setSixthLine((String) variable);
        }
        else if (26 == variableId) {
            setSubtitle((String) variable);
        }
        else if (13 == variableId) {
            setFifthLine((String) variable);
        }
        else if (8 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is observed, so field changes never apply here.
        switch (localFieldId) {
            default :
                return false;
        }
    }
    @Override
    public void setFirstLine(@androidx.annotation.Nullable String FirstLine) {
        // Setters do not compare with the previous value, so setting the same string again still
        // rewrites firstLineView on the next pass.
        this.mFirstLine = FirstLine;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setFourthLine(@androidx.annotation.Nullable String FourthLine) {
        this.mFourthLine = FourthLine;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setThirdLine(@androidx.annotation.Nullable String ThirdLine) {
        this.mThirdLine = ThirdLine;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setSecondLine(@androidx.annotation.Nullable String SecondLine) {
        this.mSecondLine = SecondLine;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSixthLine(@androidx.annotation.Nullable String SixthLine) {
        this.mSixthLine = SixthLine;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@androidx.annotation.Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setFifthLine(@androidx.annotation.Nullable String FifthLine) {
        this.mFifthLine = FifthLine;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setTitle(@androidx.annotation.Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, and the fields are read afterwards; a setter
        // that runs after the snapshot leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFirstLine = mFirstLine;
        java.lang.String viewModelSecondLine = mSecondLine;
        java.lang.String viewModelThirdLine = mThirdLine;
        java.lang.String viewModelFourthLine = mFourthLine;
        java.lang.String viewModelSixthLine = mSixthLine;
        java.lang.String viewModelSubtitle = mSubtitle;
        java.lang.String viewModelFifthLine = mFifthLine;
        java.lang.String viewModelTitle = mTitle;
        // Each mask is one variable's bit plus 0x100. For example, after only setThirdLine the
        // flags are 0x4, so 0x104 matches and thirdLineView is rewritten, while 0x180 & 0x4 = 0
        // leaves titleView untouched.
        if ((dirtyFlags & 0x180L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLineView, viewModelThirdLine);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthLineView, viewModelFourthLine);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthLineView, viewModelFifthLine);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sixthLineView, viewModelSixthLine);
        }
        // firstLineView uses 0x1, the first setter's bit, even though it is checked after the
        // lines that follow it.
        if ((dirtyFlags & 0x101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLineView, viewModelFirstLine);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLineView, viewModelSecondLine);
        }
        // subtitleView uses the subtitle bit 0x20 plus 0x100; a null subtitle clears the view.
        if ((dirtyFlags & 0x120L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
        }
    }
}
