/*
 * Binds one broadband item card (an icon, a title, spanned subtitle text and a call-to-action
 * text) and turns taps on that call-to-action into navigation. Setters store the item or view
 * model and set a bit in dirtyFlags. executeBindings later takes and clears those bits and pushes
 * the item's values into the views. The view model is read only when the call-to-action is tapped,
 * so changing it alone updates no view. A tap logs an analytics action and opens the item's URL in
 * a web view screen, using the fragment shown in the main container.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.util.Objects;

import app.solranor.ScreenType;
import app.broadband.adapters.BroadbandBindingAdapters;
import app.broadband.landing.BroadbandItem;
import app.broadband.ui.YourPackageAdapter;
import app.generated.callback.OnClickListener;
import app.tracking.AnalyticsTracker;

public class BroadbandHaloBinding extends BroadbandItemBinding implements OnClickListener.Listener {

  /**
   * Views reached by id rather than by binding tag; the package layout lands in slot 5 of the
   * six-slot array the constructor maps.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.broadband_your_package_layout, 5);
  }

  @Nullable
  public final View.OnClickListener clickListener;

  /**
   * Bit 1 marks a new item, bit 2 a new view model and bit 4 a full rebind. It starts at -1 (all
   * bits set) until the constructor's invalidateAll sets it to 4.
   */
  public long dirtyFlags = -1;

  public BroadbandHaloBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot order used by the constructor below: 0 card, 1 icon, 2 title, 3 subtitle, 4 price text,
    // 5 package layout.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private BroadbandHaloBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (ImageView) bindings[1], (ConstraintLayout) bindings[5],
        (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
        (CardView) bindings[0]);
    // Clears the binding tags from the bound views, which are now held as fields.
    this.iconImage.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.priceText.setTag(null);
    this.card.setTag(null);
    setRootTag(root);
    // Created once with this binding as its listener and id 1; taps reach
    // _internalCallbackOnClick, which ignores the id.
    clickListener = new OnClickListener(this, 1);
    // Marks everything dirty, so the first pass fills every view and attaches the click listener.
    invalidateAll();
  }

  @Override
  public final void _internalCallbackOnClick(int i, View view) {
    BroadbandItem broadBandItem = this.mBroadBandItem;
    YourPackageAdapter viewModel = this.mViewModel;
    // Without a view model there is no parent activity to navigate with, so a tap does nothing.
    if (viewModel != null) {
      String productType = broadBandItem.getProductName();
      String lowerProductType;
      if (productType == null) {
        lowerProductType = null;
      } else {
        lowerProductType = productType.toLowerCase();
      }
      // The match ignores case, so a product name of "Halo" or "HALO" also changes the toolbar
      // title; a null name never matches.
      if ("halo".equals(lowerProductType)) {
        ((NavigationActivity) viewModel.getParentActivity()).setToolbarTitle("Your Acme halo benefits");
      }
      String analyticsName = broadBandItem.getOmniture();
      // A null analytics name or URL becomes an empty string rather than being passed on.
      String eventName = analyticsName == null ? "" : analyticsName;
      AnalyticsTracker.Tracker.trackAction(eventName);
      String url = broadBandItem.getActiveUrl();
      String link = url == null ? "" : url;
      NavigationActivity activity = (NavigationActivity) viewModel.getParentActivity();
      Fragment fragment = activity.getSupportFragmentManager()
          .findFragmentById(R.id.main_view_container);
      // Throws if no fragment is in the main view container, before any page is opened.
      Objects.requireNonNull(fragment);
      activity.openUrlPage(link, null, fragment, ScreenType.WEBVIEW, true, null, null);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // The same lock guards the setters, invalidateAll and executeBindings, so the flags are read
    // consistently.
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids other than 4 (item) and 1 (view model) return false, telling the caller this layout has
    // no such variable.
    if (4 == variableId) {
      setBroadBandItem((BroadbandItem) variable);
    } else if (1 == variableId) {
      setViewModel((YourPackageAdapter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable YourPackageAdapter viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setBroadBandItem(@Nullable BroadbandItem broadBandItem) {
    this.mBroadBandItem = broadBandItem;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * No observable fields are tracked (the local field count passed up is 0), so every change is
   * reported as unhandled.
   */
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
    synchronized (this) {
      // Copying and clearing happen in one locked step: a setter that runs during this pass sets a
      // fresh bit and is bound in the next pass rather than lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BroadbandItem broadBandItem = this.mBroadBandItem;
    String titlePriceText = null;

    String subtitlePriceText = null;
    Spanned subtitlePriceTextIsEmpty = null;
    String priceText = null;

    boolean priceTextIsEmpty1 = false;
    int priceTextVisibility = 0;
    String priceTextIsEmpty = null;

    // Mask 0x5 covers a new item (1) or a full rebind (4); a view-model-only change (2) skips all
    // reads. With a null item every value stays null and the price text stays visible.
    if ((dirtyFlags & 0x5L) != 0) {
        if (broadBandItem != null) {
          // read broadBandItem.iconName
          priceText = broadBandItem.getIconName();
          // read broadBandItem.ctaText
          priceTextIsEmpty = broadBandItem.getCtaText();
          // read broadBandItem.title
          titlePriceText = broadBandItem.getTitle();
          // read broadBandItem.spannedText
          subtitlePriceTextIsEmpty = broadBandItem.getSpannedText();
        }

        // A null call-to-action text counts as not empty, so the view stays visible with no text.
        if (priceTextIsEmpty != null) {
          // read broadBandItem.ctaText.isEmpty()
          priceTextIsEmpty1 = priceTextIsEmpty.isEmpty();
        }
        if((dirtyFlags & 0x5L) != 0) {
          if(priceTextIsEmpty1) {
                  dirtyFlags |= 0x10L;
          }
          else {
                  dirtyFlags |= 0x8L;
          }
        }

        // hide the call-to-action text when it is empty
        if (priceTextIsEmpty1) {
          // Example: ctaText "" gives GONE, while ctaText "Upgrade" leaves 0, which is
          // View.VISIBLE.
          priceTextVisibility = View.GONE;
        }
        subtitlePriceText = priceTextIsEmpty;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      BroadbandBindingAdapters.setIcon(this.iconImage, priceText);
      TextViewBindingAdapter.setText(this.titleText, titlePriceText);
      TextViewBindingAdapter.setText(this.subtitleText, subtitlePriceTextIsEmpty);
      TextViewBindingAdapter.setText(this.priceText, subtitlePriceText);
      this.priceText.setVisibility(priceTextVisibility);
    }
    // Only a full rebind (bit 4) attaches the listener; setting the item (flags 1) updates the
    // texts but leaves the listener as it was.
    if ((dirtyFlags & 0x4L) != 0) {
      this.priceText.setOnClickListener(clickListener);
    }
  }
}
