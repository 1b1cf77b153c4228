/*
 * Fills the privacy-policy layout from a MarketingPreferencesViewModel in one pass. setViewModel
 * stores the model, sets dirty bit 0x1 and requests a rebind. executeBindings then reads the
 * model's HTML and summary values, plus the secondary section's title and four button texts
 * through the marketing preferences service, and writes them all to the views. Nothing is observed
 * (the local field count is 0 and onFieldChange returns false), so later changes inside the model
 * show only after setViewModel or invalidateAll is called again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.broadband.adapters.BroadbandBindingAdapters;

public class PrivacyPolicyBindingImpl extends PrivacyPolicyBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the scroll view and the list are found by id, in slots 9 and 10. Slots 1 to 8 are
        // the tagged views that receive values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bt.btserviceapp.R.id.mobile_scrollview, 9);
        sViewsWithIds.put(com.bt.btserviceapp.R.id.privacy_policy_list, 10);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PrivacyPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array, slots 0 to 10, without any included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private PrivacyPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here has to match the PrivacyPolicyBinding constructor's parameters. A
        // view of the wrong type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // Clears the binding tags of the eight bound views and the root once fields hold their
        // references.
        this.headingText.setTag(null);
        this.linkText.setTag(null);
        this.descriptionText.setTag(null);
        this.noteText.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.summaryText.setTag(null);
        this.titleText.setTag(null);
        // Registers this binding on the root. The following invalidateAll schedules a first pass
        // that, with no model yet, writes null into every text view and the image loader.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; the 0x3 mask in executeBindings matches it as well as
                // the model bit.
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
        // Only id 19 is accepted, and other ids return false. A non-null object of another type
        // throws ClassCastException.
        if (19 == variableId) {
            setViewModel((app.marketing.prefs.MarketingPreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.marketing.prefs.MarketingPreferencesViewModel ViewModel) {
        // Null is allowed and makes the next pass write null everywhere.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property 19 is announced to this binding's listeners before the pass is scheduled.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Always false, because no LiveData or observable field is ever registered here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setViewModel call during the
            // pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.marketing.prefs.MarketingPreferencesViewModel viewModel = mViewModel;
        java.lang.String mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageCtaTextEnableAll = null;
        java.lang.String mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageCtaTextSubmitMyPreferences = null;
        java.lang.String mobilePrivacyPolicyViewModelGetSummaryText = null;
        app.marketing.prefs.MarketingPreferencesService mobilePrivacyPolicyViewModelGetService = null;
        app.marketing.preferences.ConfigureSettingPage mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPage = null;
        java.lang.String mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageTitle = null;
        java.lang.String mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageCtaTextMaybeLater1 = null;
        android.text.Spanned mobilePrivacyPolicyViewModelGetFooterHtml = null;
        java.lang.String mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageCtaTextHyperlink = null;
        android.text.Spanned mobilePrivacyPolicyViewModelGetPreferencesHtml = null;

        // The read block and the write block share mask 0x3, so either a new model or
        // invalidateAll refreshes every view together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local stays null, and the service and section reads that
                // follow are skipped.
                if (viewModel != null) {
                    // read viewModel.footerHtml
                    mobilePrivacyPolicyViewModelGetFooterHtml = viewModel.getFooterHtml();
                    // read viewModel.preferencesHtml
                    mobilePrivacyPolicyViewModelGetPreferencesHtml = viewModel.getPreferencesHtml();
                    // read viewModel.summaryText
                    mobilePrivacyPolicyViewModelGetSummaryText = viewModel.getSummaryText();
                    // read viewModel.getService()
                    mobilePrivacyPolicyViewModelGetService = viewModel.getMarketingPreferencesService();
                }


                // Example: a model whose service is null still yields its footer, preferences and
                // summary values, while the five section strings remain null.
                if (mobilePrivacyPolicyViewModelGetService != null) {
                    // read viewModel.getService().secondarySection
                    mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPage = mobilePrivacyPolicyViewModelGetService.getSecondarySection();
                }


                // The section supplies the title and the four button texts; a null section leaves
                // all five null.
                if (mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPage != null) {
                    // read viewModel.getService().secondarySection.getTitle()
                    mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageTitle = mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPage.getTitle();
                    // read viewModel.getService().secondarySection.getCtaTextSubmitMyPreferences()
                    mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageCtaTextSubmitMyPreferences = mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPage.getCtaTextSubmitMyPreferences();
                    // read viewModel.getService().secondarySection.getCtaTextHyperlink()
                    mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageCtaTextHyperlink = mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPage.getCtaTextHyperlink();
                    // read viewModel.getService().secondarySection.getCtaTextMaybeLater()
                    mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageCtaTextMaybeLater1 = mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPage.getCtaTextMaybeLater();
                    // read viewModel.getService().secondarySection.getCtaTextEnableAll()
                    mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageCtaTextEnableAll = mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPage.getCtaTextEnableAll();
                }
        }
        // Spanned HTML and plain strings both go through TextViewBindingAdapter.setText, which
        // accepts any CharSequence, null included.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headingText, mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageCtaTextEnableAll);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkText, mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageCtaTextMaybeLater1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageCtaTextSubmitMyPreferences);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageCtaTextHyperlink);
            BroadbandBindingAdapters.loadImage(this.iconImage, mobilePrivacyPolicyViewModelGetSummaryText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, mobilePrivacyPolicyViewModelGetPreferencesHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, mobilePrivacyPolicyViewModelGetFooterHtml);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, mobilePrivacyPolicyViewModelGetPrivacyPolicySharedValuesInitPageTitle);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
