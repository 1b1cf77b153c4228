/*
 * Holds the AccessOwner whose schedule its subclasses edit. onAttach reads the owner from the
 * "access.owner" argument, and setOwner replaces it after a server result and mirrors it into
 * DataCache. Network errors are passed to ErrorHandler.
 */
package app.schedule;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.disc.model.AccessOwner;
import app.disc.model.DataCache;
import app.error2.ErrorHandler;
import app.log.MisLog;
import app.ui.BaseFragment;

import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.Group;

public abstract class OwnerCriteriaFragment extends BaseFragment {
  /**
   * The Owner of the schedule that we are dealing with.
   */
  public AccessOwner owner;

  public void showNetworkError(ErrorResponse msg) {
    ErrorHandler.getInstance().handleError(msg, "ERROR_NO_NETWORK_ERROR_2", null);
  }

  public void setOwner(AccessOwner owner) {
    // Only Group or Device instances are mirrored into DataCache; any other owner type only
    // updates the field.
    this.owner = owner;
    DataCache cache = DataCache.INSTANCE;
    if (owner instanceof Group) {
      cache.group = (Group) owner;
    } else if (owner instanceof Device) {
      cache.device = (Device) owner;
    }
  }

  @Override public void onAttach(@NonNull Context ctxt) {
    super.onAttach(ctxt);
    Bundle args = getArguments();
    if (args != null) {
      this.owner = (AccessOwner) args.getSerializable("access.owner");
    } else {
      // Without arguments, owner stays null; the route name in the report identifies which screen
      // was affected.
      MisLog.reportError("args null in " + getRouteName());
    }
  }
}
