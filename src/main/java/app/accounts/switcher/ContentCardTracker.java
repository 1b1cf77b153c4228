package app.accounts.switcher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The analytics tags of a content card: sent when it is shown, scrolled to and tapped. */
public class ContentCardTracker implements Serializable {
    /**
     * Gson matches these fields to the JSON names given. Expose only matters to a Gson built to
     * read exposed fields alone.
     */
    @SerializedName("tag")
    @Expose
    public String tag;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("state_name")
    @Expose
    public String stateName;

    public String getTag() {
        return tag;
    }

    public String getStateName() {
        return stateName;
    }
}
