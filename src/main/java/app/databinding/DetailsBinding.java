/*
 * Binds a static layout: a scroll view holding a container, an image and two header texts, with no
 * model value reaching any view. The dirty-flag field only tracks whether a rebind is pending.
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bt.btserviceapp.R;

import app.billing.overview.CardModel;

public class DetailsBinding extends ViewBindingBase {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final NestedScrollView rootScroll;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dm_main_container, 1);
        sViewsWithIds.put(R.id.dm_image, 2);
        sViewsWithIds.put(R.id.dm_main_header_txt, 3);
        sViewsWithIds.put(R.id.dm_sub_header_txt, 4);
    }

    public DetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the super constructor
    private DetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        // Starts with every bit set, and the invalidateAll call below at once replaces it with 2
        // and schedules the first rebind.
        this.mDirtyFlags = -1;
        this.rootScroll = (NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    // the layout binds no values from the model
    @Override
    public void setModel(@Nullable CardModel model) {
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted, and any other id returns false to tell the caller this
        // binding lacks it. A value that is not a CardModel throws ClassCastException at the cast.
        if (2 != variableId) {
            return false;
        }
        // the model is only type-checked, it is not stored
        CardModel model = (CardModel) variable;
        return true;
    }

}
