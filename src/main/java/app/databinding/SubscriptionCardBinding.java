/*
 * Binds a SubscriptionCard to a card layout, filling four text views and one image from the card's
 * getters. setItem and invalidateAll set bits 0x1 and 0x2 in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits and, if either is set, reads all five values and
 * pushes them to the views. No observable fields are involved, so the views change only when the
 * item is set again or everything is invalidated.
 */
package app.databinding;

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

import app.broadband.adapters.BroadbandBindingAdapters;
import app.subscription.SubscriptionCard;

import com.bt.btserviceapp.R;

public class SubscriptionCardBinding extends SubscriptionItemBinding {
  /**
   * The layout container and the close icon are reached by id in slots 6 and 7 of the eight-entry
   * bindings array. Slots 0 to 5 are cast in the private constructor.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.subscription_layout_container, 6);
    sViewsWithIds.put(R.id.modal_close_icon, 7);
  }

  // bit flags of the bindings that still have to be executed
  public long mDirtyFlags = -1L;

  public SubscriptionCardBinding(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private SubscriptionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the CardView root, slot 1 the icon image and slots 2 to 5 the four texts. The
    // close icon and the layout container go to the base, which keeps no field for them.
    super(bindingComponent, root, 0, (TextView) bindings[5], (ImageView) bindings[7], (CardView) bindings[0],
        (TextView) bindings[4], (TextView) bindings[2], (ConstraintLayout) bindings[6], (TextView) bindings[3],
        (ImageView) bindings[1]);
    // Clears the tags on the six mapped views before setRootTag ties this binding to root.
    this.actionText.setTag(null);
    this.cardView.setTag(null);
    this.priceText.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    this.iconImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bit 0x1 marks a new item, and property id 24 is the id setVariable accepts.
   */
  @Override
  public void setItem(@Nullable SubscriptionCard Item) {
    this.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Takes and zeroes the flags in one locked step, so an item set during the bind waits for the
    // next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SubscriptionCard Item = mItem;
    String ItemModalFailBtnTxt = null;
    String androidxDatabindingViewDataBindingSafeUnboxItemApiFailHeader = null;
    String ItemApiFailContactUsTxt = null;
    String ItemModalImageUrl = null;
    String ItemApiFailDescription = null;

    // With a null item all five locals stay null, so every text and the image URL are passed as
    // null below.
    if ((dirtyFlags & 0x3L) != 0) {
      if (Item != null) {
        ItemModalFailBtnTxt = Item.getModalFailBtnTxt();
        androidxDatabindingViewDataBindingSafeUnboxItemApiFailHeader = Item.getApiFailHeader();
        ItemApiFailContactUsTxt = Item.getApiFailContactUsTxt();
        ItemModalImageUrl = Item.getModalImageUrl();
        ItemApiFailDescription = Item.getApiFailDescription();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Getters pair with views as follows: the description goes to actionText, the button text to
      // priceText, the header to subtitleText, the contact-us text to titleText, and the image URL
      // to iconImage through BroadbandBindingAdapters.setImageUrl.
      TextViewBindingAdapter.setText(this.actionText, ItemApiFailDescription);
      TextViewBindingAdapter.setText(this.priceText, ItemModalFailBtnTxt);
      TextViewBindingAdapter.setText(this.subtitleText, androidxDatabindingViewDataBindingSafeUnboxItemApiFailHeader);
      TextViewBindingAdapter.setText(this.titleText, ItemApiFailContactUsTxt);
      BroadbandBindingAdapters.setImageUrl(this.iconImage, ItemModalImageUrl);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true while either bit is pending, including the 2 the constructor sets.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The assignment drops a pending 0x1, which the 0x3 mask covers anyway.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 24 is accepted; any other id returns false.
    if (24 == variableId) {
      setItem((SubscriptionCard) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
