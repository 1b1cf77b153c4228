/*
 * Builds an analytics error event. The Builder carries a prefixed tag and optional error fields,
 * and the event constructor copies each non-null field into metaData under a bracketed key.
 * BaseTracker.trackState later sends the tag and map as an Adobe state.
 */
package app.tracking;

import common.util.BillingUtils;

import java.util.HashMap;

public class ErrorEvent extends BaseTracker {
    public String tag;
    /**
     * Replaced by the caller's map in the two-argument constructor, so the error fields are then
     * written into that caller's map.
     */
    public HashMap<String, String> metaData = new HashMap<String, String>();

    public static class Builder {
        public String tag;
        public String errorDetail;
        public String errorDescription;
        public String errorCode;
        public String errorMessage;
        public String responseMessage;
        public String debug;
        public String deviceType;
        public String lastContactTime;
        public String operationalMode;
        public String url;
        public String scode;
        public String timestamp;

        public Builder(String tag) {
            this.tag = BillingUtils.concat("Con:demoapp:", tag);
        }

        public Builder setErrorDetail(String errorDetail) {
            // Only errorDetail gets the prefix; the other fields are stored as assigned.
            this.errorDetail = BillingUtils.concat("Con:demoapp:", errorDetail);
            return this;
        }
    }

    public ErrorEvent(Builder builder, HashMap<String, String> metaData) {
        this.tag = builder.tag;
        // If the passed map is null, addErrorFields throws as soon as any field is set.
        this.metaData = metaData;
        addErrorFields(builder);
    }

    public ErrorEvent(Builder builder) {
        this.tag = builder.tag;
        addErrorFields(builder);
    }

    public void addErrorFields(Builder builder) {
        // Null fields are skipped, so a key appears only for fields that were set; for errorCode
        // 500 and nothing else the map gains just [errorcode] mapped to 500.
        if (builder.errorDetail != null) {
            metaData.put("[errordetail]", builder.errorDetail);
        }

        if (builder.errorCode != null) {
            metaData.put("[errorcode]", builder.errorCode);
        }

        if (builder.errorMessage != null) {
            metaData.put("[errormessage]", builder.errorMessage);
        }

        if (builder.errorDescription != null) {
            metaData.put("[errordescription]", builder.errorDescription);
        }
        if (builder.responseMessage != null) {
            // [responseMessage], [deviceType], [lastContactTime] and [operationalMode] use mixed
            // case, unlike the other keys, so consumers must match them exactly.
            metaData.put("[responseMessage]", builder.responseMessage);
        }

        if (builder.debug != null) {
            metaData.put("[debug]", builder.debug);
        }

        if (builder.deviceType != null) {
            metaData.put("[deviceType]", builder.deviceType);
        }

        if (builder.lastContactTime != null) {
            metaData.put("[lastContactTime]", builder.lastContactTime);
        }
        if (builder.operationalMode != null) {
            metaData.put("[operationalMode]", builder.operationalMode);
        }

        if (builder.url != null) {
            metaData.put("[url]", builder.url);
        }

        if (builder.scode != null) {
            metaData.put("[scode]", builder.scode);
        }

        if (builder.timestamp != null) {
            metaData.put("[timestamp]", builder.timestamp);
        }
    }
}
