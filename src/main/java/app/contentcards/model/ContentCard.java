/*
 * Gson model for one CMS content card, holding display fields and the targeting rules that decide
 * whether the card is shown. Each match method combines the enabled flag, the iOS-only flag and
 * usually the start and end date window with one criterion: products, scodes or account roles. The
 * checks use the non-short-circuit & operator, so every operand is evaluated even after one is
 * false, including the date parsing and the product lookup.
 */
package app.contentcards.model;

import app.solranor.AppUtils;
import app.broadband.product.Product;
import app.broadband.status.AppSession;
import app.cms.model.CmsProductEntry;
import app.content.tokens.GroupListToken;

import com.bt.btserviceapp.content.ContentManager;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;

public class ContentCard implements Serializable {

    @SerializedName("account_role")
    @Expose
    private List<String> accountRoles = new ArrayList<>();
    @SerializedName("text_colour")
    @Expose
    private String textColour;
    @SerializedName("background_colour")
    @Expose
    private String backgroundColour;
    @SerializedName("cta_text")
    @Expose
    private String ctaText;
    @SerializedName("cta_target")
    @Expose
    private String ctaTarget;
    @SerializedName("web_url_action")
    @Expose
    private String webUrlAction;
    @SerializedName("tool_bar_title")
    @Expose
    private String toolBarTitle;
    @SerializedName("show_for_days_num")
    @Expose
    private Long showForDays;
    @SerializedName("dismissable")
    @Expose
    private String dismissable;
    @SerializedName("enabled")
    @Expose
    private boolean enabled;
    @SerializedName("uuid")
    @Expose
    private String uuid;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("header")
    @Expose
    private String header;
    @SerializedName("header_with_date")
    @Expose
    private String headerWithDate;
    @SerializedName("show_ios_only")
    @Expose
    private boolean showIosOnly = false;
    @SerializedName("priority")
    @Expose
    private int priority;
    @SerializedName("end_date")
    @Expose
    public String endDate;
    @SerializedName("start_date")
    @Expose
    public String startDate;

    @SerializedName("omniture_tags")
    @Expose
    private OmnitureTags omnitureTags;

    /**
     * Null when the JSON has no such key; matchesScodes treats null and empty the same, as no
     * scode restriction.
     */
    @SerializedName("show_for_scodes")
    @Expose
    private List<String> showForScodes = null;

    /**
     * Null when absent; isShown, matchesProducts and getShowForProducts all treat null the same as
     * an empty list.
     */
    @SerializedName("show_for_products")
    @Expose
    private List<String> showForProducts = null;

    public String getBackgroundColour() {
        return backgroundColour;
    }

    public String getCtaTarget() {
        return ctaTarget;
    }

    public String getCtaText() {
        return ctaText;
    }

    public Long getShowForDays() {
        return showForDays;
    }

    public String getDismissable() {
        return dismissable;
    }

    public String getHeader() {
        return header;
    }

    public String getHeaderWithDate() {
        return headerWithDate;
    }

    public String getIcon() {
        return icon;
    }

    public OmnitureTags getOmnitureTags() {
        return omnitureTags;
    }

    public int getPriority() {
        return priority;
    }

    public List<String> getAccountRoles() {
        return accountRoles;
    }

    public String getTextColour() {
        return textColour;
    }

    public String getToolBarTitle() {
        return toolBarTitle;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWebUrlAction() {
        return webUrlAction;
    }

    /**
     * Returns a new empty list when the field is unset, so callers can iterate without a null
     * check; adding to that returned list does not change the card.
     */
    public List<String> getShowForProducts() {
        return showForProducts == null ? new ArrayList<>() : showForProducts;
    }

    public boolean isShown() {
        // A card is considered only while one of these two ContentManager states is active, and is
        // false otherwise whatever its own fields say; the inner rule is the same as
        // matchesProducts.
        if (ContentManager.getInstance().isAccountManagerWalkthroughActive() || ContentManager.getInstance().isServiceManagerActive()) {
            if (null != showForProducts && showForProducts.size() > 0)
                return enabled & !showIosOnly & AppUtils.hasMatchingServiceItem(showForProducts) & isWithinDateRange();
            else
                return enabled & !showIosOnly & isWithinDateRange();
        }
        return false;
    }

    /**
     * Both bounds are exclusive, so a current time equal to the start or end is out of range. With
     * both dates null the card is always in range, and any exception while parsing either date
     * gives false.
     */
    public boolean isWithinDateRange() {
        long nowMilli = Calendar.getInstance().getTimeInMillis();
        if (startDate == null && endDate == null)
            return true;

        try {
            if (nowMilli > AppUtils.parseDate(startDate) && nowMilli < AppUtils.parseDate(endDate))
                return true;
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public boolean matchesScodes() {
        if (null != showForScodes && showForScodes.size() > 0) {
            boolean shown = enabled & !showIosOnly;
            // Matches when any of the account's products carries one of the listed scodes
            boolean hasScode = false;
            ArrayList<Product> products = AppSession.getInstance().getCurrentBroadband().products;
            if (products != null) {
                // Example: product codes [A, B] against scodes [C, B]; A matches neither, B
                // matches at j = 1, so hasScode becomes true and the labelled break exits both
                // loops.
                search:
                for (int i = 0; i < products.size(); i++) {
                    for (int j = 0; j < showForScodes.size(); j++) {
                        if (products.get(i).productCode.equals(showForScodes.get(j))) {
                            hasScode = true;
                            break search;
                        }
                    }
                }
            }
            // All three must hold; an enabled card that is in range but has no matching scode
            // still gives false.
            return shown & hasScode & isWithinDateRange();
        } else
            return enabled & !showIosOnly & isWithinDateRange();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Each listed role uuid is turned into a product name through the account role entries,
     * compared ignoring case; a uuid with no entry adds an empty name. The card matches when the
     * current broadband role's friendly name is among those names. Unlike the other matchers, no
     * date window is checked, and an empty role list gives false.
     */
    public boolean matchesAccountRoles() {
        if (accountRoles.size() > 0) {
            boolean shown = enabled & !showIosOnly;
            List<String> roleNames = new ArrayList<>();
            for (String role : accountRoles) {
                ContentManager manager = ContentManager.getInstance();
                List<CmsProductEntry> entries = manager.accountRoleEntries;
                // Entries are parsed into the shared ContentManager field from the app config's
                // "account_role" array; if parsing throws, the empty list set first remains, and
                // an empty list triggers another parse on the next role.
                if (entries == null || entries.isEmpty()) {
                    // Role entries are loaded lazily from the content JSON
                    Gson gson = new Gson();
                    manager.accountRoleEntries = new ArrayList<>();
                    try {
                        manager.accountRoleEntries = gson.fromJson(ContentManager.appConfig.getJSONArray("account_role").toString(),
                                new GroupListToken(manager).getType());
                    } catch (JSONException e) {
                    }
                    manager.accountRoleEntries.size();
                }
                List<CmsProductEntry> roleEntries = manager.accountRoleEntries;
                String roleName = "";
                if (!roleEntries.isEmpty()) {
                    for (CmsProductEntry entry : roleEntries) {
                        // Later matches overwrite earlier ones, so with duplicate uuids the name
                        // of the last matching entry wins.
                        if (entry.getUuid().equalsIgnoreCase(role)) {
                            roleName = entry.getProductName();
                        }
                    }
                }
                roleNames.add(roleName);
            }
            return shown & roleNames.contains(AppSession.getInstance().getCurrentBroadband().role.getFriendlyName());
        } else
            return false;
    }

    /**
     * Same rule as the inner check of isShown, without its ContentManager state gate.
     */
    public boolean matchesProducts() {
        if (null != showForProducts && showForProducts.size() > 0)
            return enabled & !showIosOnly & AppUtils.hasMatchingServiceItem(showForProducts) & isWithinDateRange();
        else
            return enabled & !showIosOnly & isWithinDateRange();
    }

    /** The analytics tag sent when the card is tapped. */
    public static class OmnitureTags implements Serializable {
        @SerializedName("tag")
        @Expose
        private String tag;

        public String getTag() {
            return tag;
        }
    }
}
