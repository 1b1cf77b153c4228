/*
 * Binds a marketing preferences view model to a screen of text views and one image. The
 * constructor maps the inflated layout into an 11-slot array, clears binding tags and forces a
 * first full pass. After that, setViewModel or invalidateAll mark mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those flags under the object lock and pushes every
 * value into the views. No observable fields are registered, so changes inside the view model only
 * show after setViewModel or invalidateAll runs again.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btserviceapp.R;

import app.marketing.preferences.ConfigureSettingPage;
import app.marketing.prefs.MarketingPreferencesService;
import app.marketing.prefs.MarketingPreferencesViewModel;
import app.broadband.adapters.BroadbandBindingAdapters;

public class PrivacyPolicyBindingImpl2 extends PrivacyPolicyBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views known only by resource id take fixed slots in the bindings array, the scroll view
        // at 9 and the list at 10; slots 0 to 8 are filled from the layout's own binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mobile_scrollview, 9);
        sViewsWithIds.put(R.id.privacy_policy_list, 10);
    }

    // 0x1 marks the view model as changed, 0x2 requests a full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mainContainer;

    public PrivacyPolicyBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private PrivacyPolicyBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[4], (ImageView) bindings[1], (NestedScrollView) bindings[9], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[2], (RecyclerView) bindings[10]);
        this.headingText.setTag(null);
        this.linkText.setTag(null);
        this.descriptionText.setTag(null);
        this.noteText.setTag(null);
        this.iconImage.setTag(null);
        this.mainContainer = (ConstraintLayout) bindings[0];
        this.mainContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2, so the first executeBindings pass writes every
        // view even when no view model has been set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and resetting the flags under the lock means a setViewModel that lands
            // during this pass sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MarketingPreferencesViewModel viewModel = this.mViewModel;
        java.lang.String viewModelSecondaryHeading = null;
        java.lang.String viewModelSecondaryLinkText = null;
        java.lang.String viewModelSecondaryDescription = null;
        java.lang.String viewModelSecondaryNote = null;
        java.lang.String viewModelSecondarySummary = null;
        ConfigureSettingPage viewModelSecondarySection = null;
        MarketingPreferencesService viewModelMarketingPreferencesSummary = null;
        Spanned viewModelPreferencesStatusSubtitle = null;
        Spanned viewModelPreferencesStatusTitle = null;
        java.lang.String viewModelIconUrl = null;

        // 0x3 covers both a new view model (0x1) and a full rebind (0x2); with either bit set,
        // every value is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null view model every local stays null, so the texts and the image below are
            // cleared rather than left with old values.
            if (viewModel != null) {
                viewModelPreferencesStatusSubtitle = viewModel.getFooterHtml();
                viewModelPreferencesStatusTitle = viewModel.getPreferencesHtml();
                viewModelIconUrl = viewModel.getSummaryText();
                viewModelMarketingPreferencesSummary = viewModel.getMarketingPreferencesService();
            }
            // Each link of the chain from view model to preferences service to secondary section
            // is null-checked; a null anywhere leaves the five secondary strings null and their
            // views empty.
            if (viewModelMarketingPreferencesSummary != null) {
                viewModelSecondarySection = viewModelMarketingPreferencesSummary.getSecondarySection();
            }


            if (viewModelSecondarySection != null) {
                viewModelSecondarySummary = viewModelSecondarySection.getTitle();
                viewModelSecondaryDescription = viewModelSecondarySection.getCtaTextSubmitMyPreferences();
                viewModelSecondaryNote = viewModelSecondarySection.getCtaTextHyperlink();
                viewModelSecondaryLinkText = viewModelSecondarySection.getCtaTextMaybeLater();
                viewModelSecondaryHeading = viewModelSecondarySection.getCtaTextEnableAll();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headingText, viewModelSecondaryHeading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkText, viewModelSecondaryLinkText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelSecondaryDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, viewModelSecondaryNote);
            // The value from getSummaryText is the one passed to the image URL adapter for
            // iconImage.
            BroadbandBindingAdapters.setImageUrl(this.iconImage, viewModelIconUrl);
            // Title and subtitle take Spanned values from the HTML getters, so any styling they
            // carry reaches the text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelPreferencesStatusTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelPreferencesStatusSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelSecondarySummary);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags count, as the layout has no included bindings to ask.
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
            // Assigned rather than OR-ed, since 0x2 already selects every binding and an earlier
            // 0x1 adds nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is handled; any other id returns false so the caller can tell the
        // variable is not part of this layout.
        if (19 == variableId) {
            setViewModel((MarketingPreferencesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MarketingPreferencesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Setting 0x1 and requesting a rebind defers the view updates to the next
            // executeBindings; notifyPropertyChanged(19) uses the same id setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
