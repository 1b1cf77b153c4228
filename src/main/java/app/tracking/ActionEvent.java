/*
 * Builds the tag and metadata of an analytics action event. The Builder sets the base tag, and the
 * event constructor appends a button or link segment for the builder's type and then a
 * colon-joined suffix. BaseTracker.trackAction later reads tag and metaData.
 */
package app.tracking;

import androidx.annotation.NonNull;

import app.common.ButtonType;
import common.util.BillingUtils;

import java.util.HashMap;

public class ActionEvent extends BaseTracker {
    public String tag;
    /**
     * Empty unless the two-argument constructor stores the caller's map in its place.
     */
    public HashMap<String, String> metaData = new HashMap<String, String>();

    public static class Builder {
        public String tag;
        public ButtonType type;
        public String suffix;

        public Builder(String tag) {
            if (tag != null) {
                this.tag = BillingUtils.concat("Con:demoapp:", tag);
            } else {
                // A null tag gives the prefix minus its trailing colon: the first 11 of its 12
                // characters, Con:demoapp.
                this.tag = "Con:demoapp:".substring(0, 11);
            }
        }

        public Builder(@NonNull String tag, boolean prependPrefix) {
            if (prependPrefix) {
                this.tag = BillingUtils.concat("Con:demoapp:", tag);
            } else {
                this.tag = tag;
            }
        }
    }

    public ActionEvent(Builder builder, HashMap<String, String> metaData) {
        this.tag = builder.tag;
        this.metaData = metaData;
        applyBuilder(builder);
    }

    public ActionEvent(Builder builder) {
        this.tag = builder.tag;
        applyBuilder(builder);
    }

    public void applyBuilder(Builder builder) {
        if (builder.type == ButtonType.BUTTON) {
            tag = BillingUtils.buildString(new StringBuilder(), tag, ":button");
        } else if (builder.type == ButtonType.LINK) {
            tag = BillingUtils.buildString(new StringBuilder(), tag, ":link");
        }

        if (builder.suffix != null) {
            // A null type adds no segment; a tag X with suffix top ends as X:top.
            tag = tag + ":" + builder.suffix;
        }
    }
}
