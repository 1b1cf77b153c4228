/*
 * Binds a carousel layout to an AddOnsViewModel, using the header, section title and subtitle from
 * the model's state and the model's image URL. setModel sets bit 0x1 and invalidateAll assigns
 * 0x2, and both request a rebind. When either bit is present, executeBindings snapshots and clears
 * the flags under the lock. It then walks from the model to its state and from there to the
 * section and the landing page, with a null check at each step, before writing three text views
 * and loading the image.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

public class GamingCarouselBinding extends CallToActionBinding  {

    /**
     * Slots 5 to 8 are reached by id. Slots 1 to 4 come from tagged views, and slot 0 is the root
     * layout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mobile_scrollview, 5);
        sViewsWithIds.put(R.id.divider_line, 6);
        sViewsWithIds.put(R.id.gaming_carousel_list, 7);
        sViewsWithIds.put(R.id.mobile_progress, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public GamingCarouselBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private GamingCarouselBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional and must follow CallToActionBinding's constructor order. A
        // mismatched slot either fails its cast or silently binds the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled from a null model before any setModel
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 clears the all-ones starting value, and 0x2 is enough to pass the
                // 0x3 mask.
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
        // Only id 17 maps to the model. Returning false for any other id tells the caller the
        // variable was not consumed.
        if (17 == variableId) {
            setModel((app.gaming.viewmodel.AddOnsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.gaming.viewmodel.AddOnsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property change is reported immediately, but the views update only in
        // executeBindings.
        notifyPropertyChanged(17);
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
            // The flags are copied and cleared under the lock, so a setModel during this pass sets
            // 0x1 again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String str1 = null;
        app.homepage.landing.PackageSection model1Section = null;
        // The model is captured once, so one pass never mixes values from two models.
        app.gaming.viewmodel.AddOnsViewModel model = mModel;
        java.lang.String modelImageUrl = null;
        java.lang.String str2 = null;
        java.lang.String str3 = null;
        app.homepage.landing.PackagePageLandingPage modelStateLandingPage = null;
        app.gaming.viewmodel.AddOnsState modelState = null;

        // Example: if the model is non-null but getState returns null, the image URL is still
        // read, the section and landing page become null, and all three strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read model
                    if (model != null) {
                        // read model.state
                        modelState = model.getState();
                        // read model.imageUrl
                        modelImageUrl = model.getImageUrl();
                    }
                    // read model.state.section
                    model1Section = (modelState != null) ? modelState.getSection() : null;
                    // read model.state.landingPage
                    modelStateLandingPage = (modelState != null) ? modelState.getLandingPage() : null;


                    // read model.state.section.title
                    str3 = (model1Section != null) ? model1Section.getTitle() : null;
                    // read model.state.section.subtitle
                    str2 = (model1Section != null) ? model1Section.getSubtitle() : null;
                    // read model.state.landingPage.header
                    str1 = (modelStateLandingPage != null) ? modelStateLandingPage.getHeader() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The landing page header goes to titleView, the section subtitle to subtitleView, and
            // the section title to detailView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, str1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, str2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, str3);
            // The URL string passed here is null whenever the model is null.
            app.broadband.adapters.BroadbandBindingAdapters.loadImage(this.iconView, modelImageUrl);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.null
    flag mapping end*/
}
