/*
 * Binds a card layout to a BroadbandItem. The public constructor locates the card's views, passes
 * them by position to ServiceCardBinding and schedules a first bind. setModel and invalidateAll
 * each mark a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object's lock, then copies title, subtitle and call-to-action text from the
 * item into three text views and hands the whole item to loadIcon for the image view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

public class BroadbandModalBinding extends ServiceCardBinding  {

    /**
     * Maps layout ids to slots of the bindings array. Slots 5 to 7 hold views found by id, slots 1
     * to 4 are left to views tagged in the layout, and slot 0 is the root card.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.broadband_your_package_layout, 5);
        sViewsWithIds.put(R.id.broadband_modal_purple_rectangle, 6);
        sViewsWithIds.put(R.id.modal_close, 7);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;

    public BroadbandModalBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 must cover the highest slot used, which is 7, because mapBindings
        // fills the array before the private constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private BroadbandModalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position, so the order of these casts must follow the parameter
        // order of the superclass constructor. A slot out of place either fails its cast or binds
        // the wrong view. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the tags that were used to locate these views during mapping.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after every field is assigned, so the first executeBindings sees flags 0x2 and
        // writes all views even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in, which also replaces the all-ones
                // starting value of the field. 0x2 alone passes the 0x3 mask in executeBindings.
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
        // Only variable id 4 is accepted. Any other id returns false so the caller knows the
        // variable was not taken here, and a value of the wrong type fails the cast.
        if (4 == variableId) {
            setModel((app.broadband.landing.BroadbandItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.broadband.landing.BroadbandItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of property 4 right away, but the views change only when executeBindings
        // runs.
        notifyPropertyChanged(4);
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
            // Reading and clearing the flags together under the lock means a setModel that arrives
            // during this pass sets a fresh bit and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every view in this pass reflects the same item.
        app.broadband.landing.BroadbandItem model = this.mModel;
        java.lang.String str1 = null;
        java.lang.String str2 = null;
        java.lang.String str3 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the three strings stay null and are still written to the text
                // views.
                if (model != null) {
                    // read model.cta
                    str1 = model.getCtaText();
                    // read model.subtitle
                    str2 = model.getSubtitle();
                    // read model.title
                    str3 = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, str2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, str1);
            // loadIcon receives the model itself, null included, rather than an extracted URL.
            app.broadband.adapters.BroadbandBindingAdapters.loadIcon(this.iconView, model);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.null
    flag mapping end*/
}
