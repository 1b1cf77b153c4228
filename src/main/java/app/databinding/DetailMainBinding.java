/*
 * Binds a layout whose root is a NestedScrollView and exposes four child views, found by resource
 * id, through the ViewBindingBase superclass. The public constructor maps the view tree into an
 * array once and hands it to the private one, which passes the typed views up and then schedules a
 * full rebind. Dirty state is one long: invalidateAll sets it to 2, and executeBindings writes no
 * views; it only clears the flags so hasPendingBindings turns false.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.billing.overview.CardModel;

import com.bt.btserviceapp.R;

public class DetailMainBinding extends ViewBindingBase {
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.dm_main_container, 1);
    sViewsWithIds.put(R.id.dm_image, 2);
    sViewsWithIds.put(R.id.dm_main_header_txt, 3);
    sViewsWithIds.put(R.id.dm_sub_header_txt, 4);
  }
  @NonNull
  public final androidx.core.widget.NestedScrollView mboundView0;

  public DetailMainBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 5 slots: slot 0 is the root, and slots 1 to 4 come from the ids listed in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  // the bound views have to be mapped before the superclass constructor runs
  private DetailMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
        setModel((CardModel) variable);
    }
    else {
        variableSet = false;
    }
      return variableSet;
  }

@Override
      public void setModel(@Nullable CardModel model) {

      }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * Java runs this initializer after the superclass constructor returns, so invalidateAll in the
   * constructor body then replaces the all-ones value with 2.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
