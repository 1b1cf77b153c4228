/*
 * Fills a fixed page for plugging in the hub's power with one setPageContent call. The content is
 * the same for every connection type and the route is always "ConnectPower".
 */
package app.setup.connection;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;


/**
 * Asking the customer to connect the power supply to their hub.
 */
public class ConnectPowerFragment extends ContentPageFragment {

  public ConnectPowerFragment() {
    retainView = true;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Returning early when viewCreated is set keeps the retained view from being filled twice.
    super.onCreateView(inflater, container, savedInstanceState);
    if (viewCreated) {
      return rootView;
    }

    setPageContent(R.string.myh_unbox_title_plugin_hub, R.string.myh_unbox_message_plugin_hub,
        R.drawable.unbox_plugin_hub, R.string.myh_next, 0);
    return rootView;
  }

  @NonNull
  @Override
  public String getRouteName() {
    return "ConnectPower";
  }
}
