/*
 * Gson model of one standard content card: text, images, call-to-action, tracking tags, landing
 * page, display options and ordering numbers. CardsResponse sorts these cards by getPriority. The
 * has-methods report whether optional keys were present by testing for null.
 */
package app.halo.targeting;

import app.accounts.switcher.ContentCardTracker;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StandardCard implements Serializable{

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("image_phone")
    @Expose
    private String phoneImage;
    @SerializedName("image_tablet")
    @Expose
    private String tabletImage;
    @SerializedName("omniture_tags")
    @Expose
    private ContentCardTracker omnitureTags;
    @SerializedName("cta_text")
    @Expose
    private String ctaText;
    @SerializedName("cta_url")
    @Expose
    private String ctaUrl;
    @SerializedName("landing_page")
    @Expose
    private LandingPage landingPage;
    @SerializedName("image_phone_android")
    @Expose
    private String phoneAndroidImage;
    /**
     * The empty-string default survives a missing key because Gson builds the object through the
     * no-argument constructor, which runs field initializers.
     */
    @SerializedName("android_image")
    @Expose
    private String androidImage = "";
    @SerializedName("device_visibility")
    @Expose
    private String deviceVisibility;
    /**
     * Absent priority and order read as 0, so such cards sort ahead of any card with a positive
     * priority.
     */
    @SerializedName("priority")
    @Expose
    private int priority;
    @SerializedName("order")
    @Expose
    private int order;
    /**
     * Reads false when absent.
     */
    @SerializedName("open_in_webview")
    @Expose
    private boolean openInWebview;
    @SerializedName("display_options")
    @Expose
    private HaloContentCardsDisplayOptions displayOptions;
    @SerializedName("uuid")
    @Expose
    private String uuid;


    /**
     * Carries no SerializedName or Expose annotation. It starts empty, and the constructor assigns
     * a fresh empty list again.
     */
    public List<List<String>> stringLists = new ArrayList<>();

    public StandardCard() {
        stringLists = new ArrayList<>();
    }


    public String getAndroidImage() {
        return androidImage;
    }

    public String getBody() {
        return body;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getCtaUrl() {
        return ctaUrl;
    }

    public String getDeviceVisibility() {
        return deviceVisibility;
    }

    public HaloContentCardsDisplayOptions getDisplayOptions() {
        return displayOptions;
    }

    public LandingPage getLandingPage() {
        return landingPage;
    }

    public ContentCardTracker getOmnitureTags() {
        return omnitureTags;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean hasCtaUrl() {
        // True whenever cta_url carried a value; an empty string still counts as present.
        return ctaUrl != null;
    }

    public boolean hasDeviceVisibility() {
        return deviceVisibility != null;
    }

    public boolean hasDisplayOptions() {
        return displayOptions != null;
    }

    public boolean isOpenInWebview() {
        return openInWebview;
    }

}
