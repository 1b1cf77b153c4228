/*
 * A Gson model for one More menu entry, whose exposed fields map to the JSON keys named in their
 * annotations. The screen, lastInGroup and groupHeader fields are not read from JSON;
 * MoreMenuLoader fills them in. Header rows are built through the constructor with only a group
 * header set.
 */
package app.more.menu;

import app.solranor.ScreenType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MoreItem implements Serializable {

    /**
     * Resolved by MoreMenuLoader through AppUtils.pageForId(guid); MoreItemClickListener
     * dispatches on it.
     */
    public ScreenType screen;
    @Expose
    @SerializedName("display_options")
    public DisplayOptions displayOptions;
    @Expose
    @SerializedName("guid")
    public String guid = "";
    @Expose
    @SerializedName("item_name")
    public String itemName = "";
    @Expose
    @SerializedName("item_action")
    public String itemAction = "";
    @Expose
    @SerializedName("omniture_tag")
    public String omnitureTag = "";
    /**
     * The loader skips items with requiresIos entirely, and it applies guid-specific checks to
     * items with requiresKey.
     */
    @Expose
    @SerializedName("feature_requires_dn")
    public boolean requiresDn = false;
    @Expose
    @SerializedName("feature_requires_pos_speed")
    public boolean requiresPosSpeed = false;
    /**
     * Enables the "new" badge, whose state is kept in the default shared preferences under this
     * item's guid.
     */
    @Expose
    @SerializedName("new_service")
    public boolean newService = false;
    @Expose
    @SerializedName("feature_requires_ios")
    public boolean requiresIos = false;
    @Expose
    @SerializedName("feature_smart_app_name")
    public boolean smartAppName = false;
    @Expose
    @SerializedName("feature_requires_key")
    public boolean requiresKey = false;
    /**
     * Consulted only for items that no guid-specific rule in MoreMenuLoader handles.
     */
    @Expose
    @SerializedName("show_menu_item")
    public boolean showMenuItem = true;
    /**
     * Set on the last entry of each group; the adapter then hides that row's separator line.
     */
    public boolean lastInGroup = false;
    public String groupHeader = "";


    /**
     * Header rows built here keep itemAction as "", which MoreListAdapter treats as the header row
     * type.
     */
    public MoreItem(String groupHeader) {
        this.groupHeader = groupHeader;
    }

    /**
     * Non-static inner class; MoreMenuLoader reads showOnMainMenu for a few specific guids.
     */
    public class DisplayOptions {
        @Expose
        @SerializedName("show_on_main_menu")
        public boolean showOnMainMenu;
        @Expose
        @SerializedName("show_on_home_screen")
        public boolean showOnHomeScreen;
        @Expose
        @SerializedName("show_on_help_screen")
        public boolean showOnHelpScreen;
        @Expose
        @SerializedName("show_for_scodes")
        public ArrayList<String> showForScodes;
        @Expose
        @SerializedName("show_whw_for_scodes")
        public ArrayList<String> showWhwForScodes;
        @Expose
        @SerializedName("show_sh2_FTTP_for_scodes")
        public ArrayList<String> showSh2FttpForScodes;
        @Expose
        @SerializedName("show_sh2_FTTC_for_scodes")
        public ArrayList<String> showSh2FttcForScodes;
    }
}
