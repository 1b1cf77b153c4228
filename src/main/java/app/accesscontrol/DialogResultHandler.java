/*
 * Handles a dialog button press. It first removes the network-check screen from the child back
 * stack, then, depending on the action, moves the startup flow to the Wi-Fi list instructions or
 * opens help and support.
 */
package app.accesscontrol;

import androidx.fragment.app.FragmentManager;

import app.log.DialogActionListener;
import app.routing.AbstractRouter;
import app.analytics2.FragmentNavigator;
import app.setup.connection.NetworkCheckFragment;

import com.bt.whw.shared.logging.MISEvent;

public class DialogResultHandler implements DialogActionListener {
    public final StartupFlowController host;
    public DialogResultHandler(StartupFlowController host) {
        this.host = host;
    }
    @Override
    public void onDialogAction(MISEvent.DialogAction action, String buttonTag) {
        // The inclusive pop removes the network-check entry itself. It runs for every action,
        // including those the switch ignores.
        FragmentNavigator.INSTANCE.getChildFragmentManager().popBackStack(AbstractRouter.fragmentTag(NetworkCheckFragment.class), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // branches on the ordinal of the dialog action
        switch(action.ordinal()){
            case 2:
                host.navigateTo(SetupStep.CONNECT_INSTRUCTION_WIFI_LIST);
                break;
            case 3:
                host.showHelpAndSupport();
                break;
        }
    }
}
