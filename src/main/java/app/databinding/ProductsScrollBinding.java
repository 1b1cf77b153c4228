/*
 * Abstract base for a scrolling results binding. It keeps only the NestedScrollView as a field and
 * leaves both variable setters, for a GalveDexViewModel and a ChopFailOverViewModel, to the
 * concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chop.viewmodel.ChopFailOverViewModel;

import com.bt.btserviceapp.teldelin.galvedex.GalveDexViewModel;

public abstract class ProductsScrollBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * The text and RecyclerView arguments are accepted but not stored; only scrollContainer is kept.
   */
  public ProductsScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView couldntFindText, NestedScrollView scrollContainer,
      RecyclerView searchRec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollContainer = scrollContainer;
  }

  public abstract void setViewModel(@Nullable GalveDexViewModel viewModel);

  public abstract void setOverview(@Nullable ChopFailOverViewModel overview);
}
