/*
 * Binds a MarketingTextViewModel into a scrolling details screen, spreading its title, its html
 * texts and the primary section of its marketing preferences service across seven views.
 * setDetails stores the model and sets dirty bit 1, invalidateAll sets bit 2, and executeBindings
 * takes and clears both bits before reading the model. Values come through the chain details,
 * service, primarySection. A null link leaves every value below it null, so those views are
 * cleared rather than skipped.
 */
package app.databinding;

import android.text.Spanned;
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bt.btserviceapp.R;

import app.broadband.adapters.BroadbandBindingAdapters;
import app.marketing.preferences.LandingPage;
import app.marketing.prefs.MarketingPreferencesService;
import app.marketing.prefs.MarketingTextViewModel;

public class MobileDetailsBinding2 extends DetailsBaseBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The scroll view is found by id rather than by binding tag and takes slot 8 of the nine slots
    // mapped below.
    sViewsWithIds.put(R.id.mobile_scrollview, 8);
  }

  @NonNull public final ConstraintLayout rootLayout;
  public long dirtyFlags = -1;

  public MobileDetailsBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private MobileDetailsBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7],
        (ImageView) bindings[1], (NestedScrollView) bindings[8], (TextView) bindings[3],
        (TextView) bindings[6], (TextView) bindings[2]);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    this.iconView.setTag(null);
    // Slot 0, the root layout, is held here instead of in the base class.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.descriptionText.setTag(null);
    this.noteText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 means a full rebind; it replaces the initial -1 before the first pass.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (20 == variableId) {
      setDetails((MarketingTextViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDetails(@Nullable MarketingTextViewModel details) {
    this.mDetails = details;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing happen under the lock, so a setDetails call during this pass sets bit 1
    // again and is bound in the next pass.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MarketingTextViewModel details = this.mDetails;
    String iconEnableAll = null;
    String detailsTitle = null;
    Spanned detailsHtml = null;

    MarketingPreferencesService service = null;

    String primaryEnableAll = null;

    String iconMaybeLater = null;
    Spanned detailsFooterHtml = null;
    String primaryCtaTextConfigureSettings = null;
    LandingPage primarySection = null;

    // Mask 0x3 matches setDetails (1) or invalidateAll (2). Example: details whose service is null
    // still bind the title and both html texts, but the three call-to-action texts and the section
    // title are set to null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (details != null) {
          // read details.service
          service = details.getMarketingPreferencesService();
          // read details.footerHtml
          detailsFooterHtml = details.getFooterHtml();
          // read details.title
          detailsTitle = details.getTitle();
          // read details.detailHtml
          detailsHtml = details.getDetailHtml();
        }
        if (service != null) {
          // read details.service.primarySection
          primarySection = service.getPrimarySection();
        }
        if (primarySection != null) {
          // read details.service.primarySection.ctaTextMaybeLater
          iconMaybeLater = primarySection.getCtaTextMaybeLater();
          // read details.service.primarySection.ctaTextEnableAll
          iconEnableAll = primarySection.getCtaTextEnableAll();
          // read details.service.primarySection.ctaTextConfigureSettings
          primaryCtaTextConfigureSettings = primarySection.getCtaTextConfigureSettings();
          // read details.service.primarySection.title
          primaryEnableAll = primarySection.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Section call-to-action texts go to the primary, secondary and tertiary text views in the
      // order configure settings, enable all, maybe later.
      TextViewBindingAdapter.setText(this.primaryText, primaryCtaTextConfigureSettings);
      TextViewBindingAdapter.setText(this.secondaryText, iconEnableAll);
      TextViewBindingAdapter.setText(this.tertiaryText, iconMaybeLater);
      // The details title is passed to loadImage as the image source for iconView; the footer html
      // goes to descriptionText and the detail html to noteText.
      BroadbandBindingAdapters.loadImage(this.iconView, detailsTitle);
      TextViewBindingAdapter.setText(this.descriptionText, detailsFooterHtml);
      TextViewBindingAdapter.setText(this.noteText, detailsHtml);
      // footerText shows the primary section title, not the footer html.
      TextViewBindingAdapter.setText(this.footerText, primaryEnableAll);
    }
  }
}
