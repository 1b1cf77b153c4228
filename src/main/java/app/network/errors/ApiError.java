/*
 * Gson maps the JSON keys code, message and errors onto the three fields. Because errors holds
 * further ApiError objects, a response can describe a tree of errors of any depth.
 */
package app.network.errors;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Error body with a code, a message and a list of nested errors.
 */

public class ApiError {
    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("errors")
    private ArrayList<ApiError> errors;


    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the parsed list itself, not a copy; it is null when the JSON had no errors key,
     * since Gson leaves absent fields unset.
     */
    public ArrayList<ApiError> getErrors() {
        return errors;
    }

    public void setCode(@NonNull String code) {
        this.code = code;
    }

    public void setMessage(@NonNull String message) {
        this.message = message;
    }
}
