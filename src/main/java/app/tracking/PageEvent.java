package app.tracking;

import common.util.BillingUtils;

import java.util.HashMap;

/** A screen the user was shown, tracked as a page (Adobe state) under the app's tag prefix. */
public class PageEvent {
    public String tag;
    public HashMap<String, String> metaData = new HashMap<String, String>();

    public static class Builder {
        public String tag;

        public Builder(String tag) {
            this.tag = BillingUtils.concat("Con:demoapp:", tag);
        }
    }

    public PageEvent(Builder builder) {
        this.tag = builder.tag;
    }
}
