/*
 * Gson model for the dialog shown when an update cannot be done; its URL feeds
 * UpdateBrowserListener.
 */
package app.splash.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateNotPossibleDialog {

    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("dismissButtonText")
    public String dismissButtonText;

    @Expose
    @SerializedName("openBrowserButtonText")
    public String openBrowserButtonText;

    @Expose
    @SerializedName("openBrowserButtonUrl")
    public String openBrowserButtonUrl;

}
