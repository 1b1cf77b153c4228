/*
 * Resolves MIS codes through MisLog and routes each event by its type. POPUP events go to
 * FragmentNavigator with the caller's DialogActionListener. INLINE_ERROR events go to the
 * subclass's handleEvent. Any other type is only logged as info. logInlineError and
 * showErrorBubble bypass that routing and act on one expected type each. Subclasses must implement
 * handleEvent, which receives only inline errors.
 */
package app.log;

import android.view.View;

import app.analytics2.FragmentNavigator;
import com.bt.myhlib.widgets.ErrorBubble;

import com.bt.whw.shared.logging.MISEvent;

/**
 * Looks up MIS events by code and, depending on the event type, either:
 *  - displays an error bubble
 *  - passes the event to {@link #handleEvent(MISEvent)}
 *  - shows a dialog
 */
public abstract class MisEventLogger {

    /**
     * Hook to post event back
     */
    public abstract void handleEvent(MISEvent event);

    /**
     * Looks up the event and dispatches it.
     */
    public void logEvent(String misCode, String eventObject, DialogActionListener dialogActionListener) {
        MISEvent misEvent = lookupEvent(misCode, eventObject);
        dispatchEvent(misEvent, dialogActionListener);
    }

    /**
     * Returns null only when MisLog finds nothing, including when MisLog.instance is unset. A
     * wrong level or a null type is reported, but the event is still returned. In debug mode
     * reportError throws, so those checks abort the caller instead.
     */
    public static MISEvent lookupEvent(String misCode, String eventObject) {
        // find mis event
        MISEvent event = MisLog.findEvent(misCode, eventObject);
        if (null == event) {
            MisLog.reportError("MIS Code Not Implemented: " + misCode);
            return null;
        }

        if (event.getMISLevel() != MISEvent.MISLevel.ERROR)
            MisLog.reportError("Not an error: Update MIS level for " + event.getMISCode());

        if (event.getEventType() == null)
            MisLog.reportError("Event type null for " + event.getMISCode());

        return event;
    }

    /**
     * A null event or a null type is dropped silently. The listener is used only for POPUP.
     */
    public void dispatchEvent(MISEvent misEvent, DialogActionListener dialogActionListener) {
        if (misEvent == null || misEvent.getEventType() == null)
            return;

        switch (misEvent.getEventType()) {
            case POPUP:
                FragmentNavigator.INSTANCE.showMISErrorDialog(misEvent, dialogActionListener);
                break;

            case INLINE_ERROR:
                handleEvent(misEvent);
                break;

            // Reached by ERROR_BUBBLE among others; those need showErrorBubble, because this path
            // has no view to show them in.
            default:
                MisLog.info(String.format("Event %s has type %s", misEvent, misEvent.getEventType()));
        }

    }

    /**
     * The item is empty, so the lookup carries only the code. Anything missing or of another type
     * is reported, not handled.
     */
    public void logInlineError(String misCode) {
        MISEvent event = lookupEvent(misCode, "");
        if (event != null && event.getEventType() == MISEvent.EventType.INLINE_ERROR)
            handleEvent(event);
        else
            MisLog.reportError("NOT_INLINE:" + misCode);
    }

    public void showErrorBubble(String misCode, String item, ErrorBubble bubble) {
        MISEvent event = lookupEvent(misCode, item);
        // A non-bubble event is reported but, outside debug mode, still shown in the bubble. Only
        // a missing event stops here.
        if (event == null || event.getEventType() != MISEvent.EventType.ERROR_BUBBLE) {
            MisLog.reportError(String.format("Error type is not bubble: %s", misCode));
            if (event == null)
                return;
        }
        if (bubble != null) {
            bubble.setErrorDisplayMessage(event.getDisplayMessage());
            bubble.setVisibility(View.VISIBLE);
        } else {
            // Thrown in release as well as debug mode, unlike the reportError checks above.
            throw new RuntimeException("Fragment logging a MIS ERROR of eventType ERROR_BUBBLE must pass a valid instance of ErrorBubble");
        }
    }
}
