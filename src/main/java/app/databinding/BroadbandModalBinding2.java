/*
 * Binds a BroadbandItem model onto a service card's views. The constructors resolve the views into
 * an eight-slot array and pass them to ServiceCardBinding. setModel and invalidateAll set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits, then writes
 * the model's title, subtitle and ctaText into three text views and sets an icon. Every access to
 * dirtyFlags is synchronized.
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

import com.bt.btserviceapp.R;

import app.broadband.adapters.BroadbandBindingAdapters;
import app.broadband.landing.BroadbandItem;

public class BroadbandModalBinding2 extends ServiceCardBinding {

  /**
   * Maps view ids to binding-array slots 5, 6 and 7, which the constructor casts to the two
   * ConstraintLayouts and the close ImageView.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.broadband_your_package_layout, 5);
    sViewsWithIds.put(R.id.broadband_modal_purple_rectangle, 6);
    sViewsWithIds.put(R.id.modal_close, 7);
  }

  @NonNull public final CardView cardView;
  /**
   * The constructor's invalidateAll call replaces this -1 with 2 before any binding pass runs.
   */
  public long dirtyFlags = -1;

  public BroadbandModalBinding2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private BroadbandModalBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (TextView) bindings[4], (TextView) bindings[2], (ConstraintLayout) bindings[6],
        (TextView) bindings[3], (ImageView) bindings[1], (ConstraintLayout) bindings[5],
        (ImageView) bindings[7]);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.detailView.setTag(null);
    this.iconView.setTag(null);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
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
      // Bit 2 alone still passes the 0x3 mask in executeBindings, so a full invalidation refreshes
      // every view even without a model change.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 4 is accepted; any other id returns false.
    if (4 == variableId) {
      setModel((BroadbandItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable BroadbandItem model) {
    this.mModel = model;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so every field change returns false and triggers no
    // rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed in one locked step, so a setModel arriving during the pass
    // sets a fresh bit and gets its own rebind.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BroadbandItem model = this.mModel;
    String detailViewLevelModel = null;
    String detailViewUtilsVarTitle = null;
    String TextViewBindingAdapterTextTitleView = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null model all three strings stay null, so the text views are cleared, and
        // setItemIcon still receives the null model.
        if (model != null) {
          // read model.subtitle
          detailViewLevelModel = model.getSubtitle();
          // read model.title
          detailViewUtilsVarTitle = model.getTitle();
          // read model.ctaText
          TextViewBindingAdapterTextTitleView = model.getCtaText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, detailViewUtilsVarTitle);
      TextViewBindingAdapter.setText(this.subtitleView, detailViewLevelModel);
      // detailView shows the model's ctaText, not its subtitle.
      TextViewBindingAdapter.setText(this.detailView, TextViewBindingAdapterTextTitleView);
      BroadbandBindingAdapters.setItemIcon(this.iconView, model);
    }
  }
}
