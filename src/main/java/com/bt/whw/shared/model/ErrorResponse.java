/*
 * Carries a server error's code, description, debug info and optional logging event. fromJson
 * always returns an object: unparseable input becomes a local J001 error holding the raw text.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import app.log.MisLog;

import com.bt.whw.shared.logging.MISEvent;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model to hold error response from the server side.
 */
@Keep
public class ErrorResponse implements Serializable {

    private String code;

    private String description;

    @SerializedName("debug_info")
    private String debug_info;

    @SerializedName("mis_event")
    private MISEvent misEvent;

    public ErrorResponse(String code, String description, String debugInfo) {
        this.code = code;
        this.description = description;
        this.debug_info = debugInfo;
    }

    /**
     * Builds a client-side J001 error whose debug info carries the reason, here the text that
     * failed to parse.
     */
    public static ErrorResponse createJsonParseError(String reason) {
        return new ErrorResponse("J001", "Invalid json response", reason);
    }

    /**
     * Catches every parsing exception, logs it and falls back to createJsonParseError, so callers
     * never see an exception from here.
     */
    public static ErrorResponse fromJson(String json) {
        Gson gson = new Gson();
        try {
            TypeAdapter<ErrorResponse> adapter = gson.getAdapter(ErrorResponse.class);
            return adapter.fromJson(json);
        } catch (Exception e) {
            MisLog.info("Error parsing " + json);
            e.printStackTrace();
        }
        return createJsonParseError(json);
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Two lines: "code: description", then the debug info.
     */
    public String getDisplayString() {
        return String.format("%s: %s\n%s", code, description, debug_info);
    }

    public MISEvent getMisEvent() {
        return misEvent;
    }

    @Override
    public String toString() {
        return String.format("Error: %s, %s, %s", code, description, debug_info);
    }
}
