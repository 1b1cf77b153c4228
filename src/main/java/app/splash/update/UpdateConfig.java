/*
 * Gson model of the update settings: the update dialog, the fallback dialog, and a version number.
 */
package app.splash.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateConfig {

    @Expose
    @SerializedName("updateDialog")
    private UpdateDialogContent updateDialog;

    @Expose
    @SerializedName("updateNotPossibleDialog")
    private UpdateNotPossibleDialog updateNotPossibleDialog;

    /**
     * Stays at -1 when the JSON has no version field, because Gson keeps field initialisers when
     * it builds the object.
     */
    @Expose
    @SerializedName("version")
    private int version = -1;

    public UpdateDialogContent getUpdateDialog() {
        return updateDialog;
    }

    public UpdateNotPossibleDialog getUpdateNotPossibleDialog() {
        return updateNotPossibleDialog;
    }

    public int getVersion() {
        return version;
    }
}
