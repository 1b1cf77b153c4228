/*
 * Gson model for the text and link of the update prompt; fields left out of the JSON stay null.
 */
package app.splash.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateDialogContent {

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
    @SerializedName("updateNotPossibleButtonText")
    public String updateNotPossibleButtonText;

    @Expose
    @SerializedName("updateButtonText")
    public String updateButtonText;

    /**
     * OpenUpdateUrlListener reads this field and parses it as a URI when the button is clicked.
     */
    @Expose
    @SerializedName("updateButtonUrl")
    public String updateButtonUrl;

}
