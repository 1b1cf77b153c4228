/*
 * Builds the find-your-socket setup page and handles taps on the links inside its message.
 * onCreateView picks the title, image and message from the ordinal of HubManager's fibre
 * connection type. For every ordinal except 4 and 5 the message is set with popupListener, whose
 * callback reads the same ordinal again, together with the tapped link's index, to choose which
 * dialog FragmentNavigator shows. The View-based onLinkClick override and getRouteName both decide
 * by isFibreToPremises instead of the ordinal.
 */
package app.setup.connection;

import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.disc.setup2.BroadbandInactiveDialogFragment;
import app.disc.setup2.MasterSocketDialog;
import app.disc.setup2.ModemDialog;

import com.bt.btserviceapp.R;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.text.LinkTagHandler;

public class CheckPhoneSocketFragment extends ContentPageFragment {

  /**
   * Receives taps on links in the messages set through setMessageWithLinks. "MoreInfoPopup" is
   * recorded before any dialog is chosen, so it is logged even for ordinals that open nothing.
   */
  public LinkTagHandler.ClickListener popupListener = new LinkTagHandler.ClickListener() {
    @Override
    public void onLinkClick(String s, int index) {
      HubManager hubManager = HubManager.getInstance();
      hubManager.recordScreen("MoreInfoPopup");
      // The branch is picked from the ordinal at tap time, not from the case used when the view
      // was built; both read the same HubManager singleton.
      switch (hubManager.getFibreConnectionType().ordinal()) {
        case 2:
        case 3:
          // Only link indexes 1 and 2 open a dialog here; for example, index 3 with ordinal 2 only
          // records the screen.
          if (index == 1) {
            FragmentNavigator.INSTANCE.showDialog(new MasterSocketDialog());
          } else if (index == 2) {
            // The dialog takes its body text through the "link_text" argument, so the string is
            // resolved from resources here before the dialog is created.
            String linkText = getResources().getString(R.string.myh_mastersocket_bb_inactive_dialog_details);
            Bundle args = new Bundle();
            args.putString("link_text", linkText);
            BroadbandInactiveDialogFragment dialog = new BroadbandInactiveDialogFragment();
            dialog.setArguments(args);
            FragmentNavigator.INSTANCE.showDialog(dialog);
          }
          break;
        case 6:
        // For these ordinals the link index is ignored: every link opens the inactive dialog, with
        // the modem wording instead of the master-socket wording.
        case 7: {
          String linkText = getResources().getString(R.string.myh_modem_inactive_dialog);
          Bundle args = new Bundle();
          args.putString("link_text", linkText);
          BroadbandInactiveDialogFragment dialog = new BroadbandInactiveDialogFragment();
          dialog.setArguments(args);
          FragmentNavigator.INSTANCE.showDialog(dialog);
          break;
        }
        // Any link opens the master socket dialog, whatever its index.
        case 0:
        case 1:
          FragmentNavigator.INSTANCE.showDialog(new MasterSocketDialog());
          break;
        // Ordinals 4 and 5 land here and show nothing; their page passes its message to
        // setPageContent without popupListener.
        default:
          break;
      }
    }
  };

  public CheckPhoneSocketFragment() {
    retainView = true;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // The base call runs first; if viewCreated is then true, the stored rootView is returned
    // unchanged, so the content below is applied only once.
    super.onCreateView(inflater, container, savedInstanceState);
    if (viewCreated) {
      return rootView;
    }

    HubManager hubManager = HubManager.getInstance();
    // Ordinals come in pairs. 0–1 and 2–3 share the socket title and image but use different
    // linked messages; 6–7 uses the modem title and image with a linked message. Message id 0 is
    // passed wherever setMessageWithLinks supplies the text instead.
    switch (hubManager.getFibreConnectionType().ordinal()) {
      case 0:
      case 1:
        setPageContent(R.string.myh_unbox_title_find_socket, 0, R.drawable.unbox_phone_sockets,
            R.string.myh_next, 0);
        setMessageWithLinks(getString(R.string.myh_unbox_message_find_socket), popupListener);
        setImageLayout(Gravity.CENTER, getResources().getDimensionPixelSize(R.dimen.image_large_margin_14),
            getResources().getDimensionPixelSize(R.dimen.image_large_margin_14),
            getResources().getDimensionPixelSize(R.dimen.image_large_margin_14),
            getResources().getDimensionPixelSize(R.dimen.image_large_margin_14));
        break;
      case 2:
      case 3:
        setPageContent(R.string.myh_unbox_title_find_socket, 0, R.drawable.unbox_phone_sockets, R.string.myh_next, 0);
        setMessageWithLinks(getString(R.string.myh_unbox_fttc_bb_inactive), popupListener);
        setImageLayout(Gravity.CENTER, getResources().getDimensionPixelSize(R.dimen.image_large_margin_14),
            getResources().getDimensionPixelSize(R.dimen.image_large_margin_14),
            getResources().getDimensionPixelSize(R.dimen.image_large_margin_14),
            getResources().getDimensionPixelSize(R.dimen.image_large_margin_14));
        break;
      case 4:
      case 5:
        // Here the message id goes straight into setPageContent, so the text carries no links and
        // popupListener is never attached.
        setPageContent(R.string.myh_unbox_title_find_socket_fttp, R.string.myh_unbox_message_find_socket_fttp,
            R.drawable.unbox_modem_fttp, R.string.myh_next, 0);
        break;
      case 6:
      case 7:
        setPageContent(R.string.myh_unbox_title_find_socket_fttp, 0, R.drawable.unbox_modem_fttp,
            R.string.myh_next, 0);
        setMessageWithLinks(getString(R.string.myh_unbox_message_find_socket_fttp_bb_inactive), popupListener);
        break;
      default:
        break;
    }
    return rootView;
  }

  /**
   * Unlike popupListener, this override looks only at isFibreToPremises: true opens ModemDialog
   * and false opens MasterSocketDialog. Both paths record "MoreInfoPopup" first.
   */
  @Override
  public void onLinkClick(View v) {
    HubManager hubManager = HubManager.getInstance();
    hubManager.recordScreen("MoreInfoPopup");
    if (hubManager.isFibreToPremises()) {
      FragmentNavigator.INSTANCE.showDialog(new ModemDialog());
    } else {
      FragmentNavigator.INSTANCE.showDialog(new MasterSocketDialog());
    }
  }

  @NonNull
  @Override
  public String getRouteName() {
    // The "_fttp" suffix is added only when isFibreToPremises is true.
    if(HubManager.getInstance().isFibreToPremises()) {
      return "CheckPhoneSocket_fttp";
    } else {
      return "CheckPhoneSocket";
    }
  }
}
