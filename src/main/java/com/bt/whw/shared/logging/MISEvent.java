/*
 * Holds one MIS event record: a code, a level, a log message, and the text and buttons used to
 * show it as a popup, an inline error or a bubble. Instances come from Gson, either through
 * fromJson or through the events MisLog looks up by code. Only placeHolderPopup changes a field
 * after parsing; everything else is read through getters. A missing button action reads as
 * DISMISS, so each button always has an action.
 */
package com.bt.whw.shared.logging;

import androidx.annotation.Keep;

import app.log.MisLog;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class MISEvent implements Serializable {

    @Keep
    public enum DialogAction {
        DISMISS,
        RETRY,
        SKIP,
        HELP,
        BACK
    }

    @Keep
    public enum EventType {
        MIS,
        INLINE_ERROR,
        POPUP,
        ERROR_BUBBLE
    }

    @Keep
    public enum MISLevel {
        ERROR,
        INFO,
        DEBUG
    }

    @SerializedName("MISCode")
    private String mMISCode;

    @SerializedName("Level")
    private MISLevel mLevel;

    @SerializedName("MISMessage")
    private String mMISMessage;

    @SerializedName("EventType")
    private EventType mEventType;

    @SerializedName("DisplayMessage")
    private String mDisplayMessage;

    @SerializedName("PopupDescription")
    private String mPopupDescription;

    @SerializedName("Button1Label")
    private String mButton1Label;

    @SerializedName("Button1Action")
    private DialogAction mButton1Action;

    @SerializedName("Button2Label")
    private String mButton2Label;

    @SerializedName("Button2Action")
    private DialogAction mButton2Action;

    /**
     * This field has no SerializedName, so Gson reads and writes it under the plain key
     * cancelable; it stays false when the key is absent.
     */
    private boolean cancelable;

    /**
     * Parses with Gson's adapter for this class. Any exception is logged together with the raw
     * input, and the event MisLog holds under INVALID_CLIB_RESPONSE is returned instead, so a
     * malformed string never throws to the caller.
     */
    public static MISEvent fromJson(final String jsonString) {
        MISEvent misEvent = null;
        final Gson gson = new Gson();
        try {
            misEvent = gson.getAdapter(MISEvent.class).fromJson(jsonString);
        } catch (Exception e) {
            MisLog.info("JsonParse error " + jsonString);
            e.printStackTrace();
            misEvent = MisLog.findEventByCode("INVALID_CLIB_RESPONSE");
        }
        return misEvent;
    }

    /**
     * Looks up the event MisLog holds for POPUP_ERROR_CODE_NOT_IMPLEMENTED and sets the display
     * message on that same object. For example, code "X12" gives "Code X12 not implemented". If
     * the lookup returns null, null is passed back unchanged.
     */
    public static MISEvent placeHolderPopup(final String notImplementedCode) {
        final MISEvent event = MisLog.findEventByCode("POPUP_ERROR_CODE_NOT_IMPLEMENTED");
        if (event != null) {
            event.mDisplayMessage = String.format("Code %s not implemented", notImplementedCode);
        }
        return event;
    }

    /**
     * A null action, as when the JSON omits Button1Action, reads as DISMISS; getButton2Action
     * applies the same default.
     */
    public DialogAction getButton1Action() {
        return (mButton1Action != null) ? mButton1Action : DialogAction.DISMISS;
    }

    public String getButton1Label() {
        return mButton1Label;
    }

    public DialogAction getButton2Action() {
        return (mButton2Action != null) ? mButton2Action : DialogAction.DISMISS;
    }

    public String getButton2Label() {
        return mButton2Label;
    }

    public String getDisplayMessage() {
        return mDisplayMessage;
    }

    public EventType getEventType() {
        return mEventType;
    }

    public String getMISCode() {
        return mMISCode;
    }

    public MISLevel getMISLevel() {
        return mLevel;
    }

    public String getMISMessage() {
        return mMISMessage;
    }

    public String getPopupDescription() {
        return mPopupDescription;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Returns a boxed Boolean that is never null, because the comparison yields a primitive; a
     * null level makes all three level checks false.
     */
    public Boolean isDebugMIS() {
        return (mLevel == MISLevel.DEBUG);
    }

    public Boolean isErrorMIS() {
        return (mLevel == MISLevel.ERROR);
    }

    public Boolean isInfoMIS() {
        return (mLevel == MISLevel.INFO);
    }

    @Override
    public String toString() {
        return String.format("MISEvent - {MISCode:%s, MISLevel:%s, MISMessage:%s, EventType:%s, DisplayMessage:%s, PopupDescription:%s, " +
                        "Button1Label:%s, Button1Action:%s, Button2Label:%s, Button2Action:%s}",
                mMISCode, mLevel, mMISMessage, mEventType, mDisplayMessage, mPopupDescription,
                mButton1Label, mButton1Action, mButton2Label, mButton2Action);
    }
}
