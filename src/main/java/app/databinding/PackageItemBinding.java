/*
 * Abstract base for a binding whose bindable item is a ContactUsViewModel and which holds two
 * nested bindings, a summary text header and a contact details footer; subclasses implement
 * setPackage.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.help.contact.viewmodel.ContactUsViewModel;

public abstract class PackageItemBinding extends ViewDataBinding {

  @Bindable
  public ContactUsViewModel item;
  @NonNull
  public final SummaryTextBinding headerText;
  @NonNull
  public final ContactDetailsBinding footerView;

  /**
   * The plain View argument is not stored.
   */
  public PackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SummaryTextBinding headerText, View view, ContactDetailsBinding footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.footerView = footerView;
  }

  public abstract void setPackage(@Nullable ContactUsViewModel party);

}
