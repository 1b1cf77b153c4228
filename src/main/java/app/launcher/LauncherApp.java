package app.launcher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One of the provider's other apps in the CMS list "more_apps": its package (guid), name and tracking tag. */
public class LauncherApp {
    @Expose
    @SerializedName("guid")
    public String guid;
    @Expose
    @SerializedName("item_name")
    public String name;
    @Expose
    @SerializedName("omniture_tag")
    public String trackingTag;

    public String getGuid() {
        return guid;
    }

    public String getTrackingTag() {
        return trackingTag;
    }
}
