/*
 * Holds the root detection settings read from JSON: an enabled flag plus the title and the three
 * messages shown on open, on PDF download and on appointment download. Values come from Gson
 * through the serialized names; there are no setters.
 */
package app.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model representing the structure of the configuration for root detection
 */
public class RootDetectionConfig {

    @Expose
    @SerializedName("enabled")
    private boolean enabled;
    @Expose
    @SerializedName("rootDetectedGeneralTitle")
    private String generalTitle;
    @Expose
    @SerializedName("rootDetectedOnOpenMessage")
    private String onOpenMessage;
    @Expose
    @SerializedName("rootDetectedPDFDownloadMessage")
    private String pdfDownloadMessage;
    @Expose
    @SerializedName("rootDetectedAppointmentDownloadMessage")
    private String appointmentDownloadMessage;

    /**
     * Gson uses this no-argument constructor when one exists, so any key missing from the JSON
     * keeps these defaults: detection off and empty strings rather than null.
     */
    public RootDetectionConfig() {
        enabled = false;
        generalTitle = "";
        onOpenMessage = "";
        pdfDownloadMessage = "";
        appointmentDownloadMessage = "";
    }

    public String getAppointmentDownloadMessage() {
        return appointmentDownloadMessage;
    }

    public String getGeneralTitle() {
        return generalTitle;
    }

    public String getOnOpenMessage() {
        return onOpenMessage;
    }

    public String getPdfDownloadMessage() {
        return pdfDownloadMessage;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
