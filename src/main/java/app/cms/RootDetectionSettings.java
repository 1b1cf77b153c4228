package app.cms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model representing the structure of the configuration for root detection
 */
public class RootDetectionSettings {

    /**
     * A missing "rootDetection" key keeps the default config built in the constructor.
     */
    @Expose
    @SerializedName("rootDetection")
    private RootDetectionConfig rootDetection;

    public RootDetectionSettings() {
        // This keeps getRootDetection non-null when the JSON omits the key.
        rootDetection = new RootDetectionConfig();
    }

    public RootDetectionConfig getRootDetection() {
        return rootDetection;
    }
}
