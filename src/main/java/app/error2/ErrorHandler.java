package app.error2;

import app.analytics2.FragmentNavigator;
import app.log.DialogActionListener;
import app.log.MisEventLogger;

import com.bt.whw.shared.logging.MISEvent;
import com.bt.whw.shared.model.ErrorResponse;

/** Shows the My Home module's errors: the MIS event of an error code as a dialog, a bubble or an inline error. */
public class ErrorHandler extends MisEventLogger {
    private static final ErrorHandler INSTANCE = new ErrorHandler();

    public static ErrorHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void handleEvent(MISEvent event) {
        FragmentNavigator.INSTANCE.showInlineContainer(event.getDisplayMessage());
    }

    /** The event the hub library gave with the error, or else the one of that code. */
    public void handleError(ErrorResponse response, String misCode, DialogActionListener listener) {
        if (response != null && response.getMisEvent() != null) {
            dispatchEvent(response.getMisEvent(), listener);
        } else if (misCode != null) {
            logEvent(misCode, response == null ? "" : response.toString(), listener);
        }
    }
}
