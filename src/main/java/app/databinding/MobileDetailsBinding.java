/*
 * Binds a scrolling details layout to a MarketingTextViewModel. setDetails stores the model and
 * sets bit 0x1, and invalidateAll assigns 0x2. When either bit is set, executeBindings reads the
 * title and two HTML fragments from the model. It then reads four call-to-action strings from the
 * primary section of the model's MarketingPreferencesService. Finally it writes these values into
 * the seven views held by DetailsBaseBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;

public class MobileDetailsBinding extends DetailsBaseBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the scroll view is found by id, at slot 8. Slots 1 to 7 are tagged views and slot 0
        // is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mobile_scrollview, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MobileDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 spans slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private MobileDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These arguments are positional. Slot 5 becomes descriptionText, 4 footerText, 7
        // primaryText, 1 iconView, 8 the scroll view, 3 noteText, 6 secondaryText and 2
        // tertiaryText, following DetailsBaseBinding's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.descriptionText.setTag(null);
        this.noteText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Leaves flags at 0x2, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 20 is the only variable this binding accepts, and it is cast to
        // MarketingTextViewModel.
        if (20 == variableId) {
            setDetails((app.marketing.prefs.MarketingTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetails(@Nullable app.marketing.prefs.MarketingTextViewModel Details) {
        this.mDetails = Details;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
            // Copying and clearing the flags under the lock keeps a setDetails during binding from
            // being lost, since it sets 0x1 again.
            mDirtyFlags = 0;
        }
        // The details reference is captured once, so all seven views come from one model.
        app.marketing.prefs.MarketingTextViewModel details = this.mDetails;
        java.lang.String secondCallToActionTitle = null;
        java.lang.String planName = null;
        android.text.Spanned detailHtml = null;
        java.lang.String primaryCallToActionTitle = null;
        app.marketing.preferences.LandingPage section = null;
        java.lang.String tertiaryCallToActionTitle = null;
        java.lang.String settingsCallToActionTitle = null;
        android.text.Spanned footerHtml = null;
        app.marketing.prefs.MarketingPreferencesService service = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null details, the service stays null, so the section and all four
                // call-to-action strings also stay null, and every view receives null.
                if (details != null) {
                    // read details.service
                    service = details.getMarketingPreferencesService();
                    // read details.footerHtml
                    footerHtml = details.getFooterHtml();
                    // read details.title
                    planName = details.getTitle();
                    // read details.detailHtml
                    detailHtml = details.getDetailHtml();
                }
                // read details.service.primarySection
                section = (service != null) ? service.getPrimarySection() : null;

                // Details without a service, or a service with no primary section, still yield the
                // title and both HTML fragments. Only the four section strings stay null.
                if (section != null) {
                    // read details.service.primarySection.title
                    secondCallToActionTitle = section.getTitle();
                    // read details.service.primarySection.ctaTextEnableAll
                    primaryCallToActionTitle = section.getCtaTextEnableAll();
                    // read details.service.primarySection.ctaTextMaybeLater
                    tertiaryCallToActionTitle = section.getCtaTextMaybeLater();
                    // read details.service.primarySection.ctaTextConfigureSettings
                    settingsCallToActionTitle = section.getCtaTextConfigureSettings();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // As written, descriptionText gets the maybe-later text, footerText the enable-all
            // text, primaryText the section title, and tertiaryText the configure-settings text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, tertiaryCallToActionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, primaryCallToActionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, secondCallToActionTitle);
            app.broadband.adapters.BroadbandBindingAdapters.loadImage(this.iconView, planName);
            // The two Spanned values go to setText as CharSequence, so their formatting spans stay
            // attached.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, footerHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, detailHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tertiaryText, settingsCallToActionTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): details
        flag 1 (0x2L): details.null
    flag mapping end*/
}
