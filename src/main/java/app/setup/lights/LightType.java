/*
 * Lists hub and disc light states as enum constants, each holding a name string, a description
 * string and an icon drawable resource id, read through the LightStyle getters. Static methods
 * pick subsets for a given screen: hub lights, and disc lights for pairing and start-up, with
 * several choosing between two sets by whether hubType is HubType.SMART_HUB_3. Every method builds
 * a new array per call, and the array order is the order callers receive. Constants often share
 * name strings or icons and differ only in description, so a resource id does not map back to one
 * constant.
 */
package app.setup.lights;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.bt.btserviceapp.R;
import com.bt.myhlib.HubType;

public enum LightType implements LightStyle {

    /**
     * Appears in both hub lists: first for HubType.SMART_HUB_3 and near the end for any other hub
     * type.
     */
    HUB_NO_LIGHT(
            R.string.cw_light_name_no_light,
            R.string.cw_hub_light_no_light_text,
            R.drawable.ic_icon_btb_hub_nolight
    ),
    HUB_SOLID_GREEN(
            R.string.cw_light_name_green,
            R.string.cw_hub_light_green_text,
            R.drawable.ic_icon_btb_hub_green
    ),
    HUB_SOLID_BLUE(
            R.string.cw_light_name_blue,
            R.string.cw_hub_light_blue_text,
            R.drawable.ic_icon_btb_hub_blue
    ),
    /**
     * Counterpart of HUB_FLASHING_ORANGE_SH3 for hub types other than HubType.SMART_HUB_3: same
     * name string and icon, different description.
     */
    HUB_FLASHING_ORANGE(
            R.string.cw_light_name_flashing_orange,
            R.string.cw_hub_light_flashing_orange_text,
            R.drawable.ic_icon_sh3_hub_flashing_orange
    ),
    /**
     * Shares description and icon with HUB_SOLID_ORANGE_SH3; only the name string differs.
     */
    HUB_SOLID_ORANGE(
            R.string.cw_light_name_orange,
            R.string.cw_hub_light_orange_text,
            R.drawable.ic_icon_btb_hub_orange
    ),
    HUB_FLASHING_PURPLE(
            R.string.cw_light_name_flashing_purple,
            R.string.cw_hub_light_flashing_purple_text,
            R.drawable.ic_icon_btb_hub_flashing_purple
    ),
    HUB_SOLID_RED(
            R.string.cw_light_name_red,
            R.string.cw_hub_light_red_text,
            R.drawable.ic_icon_btb_hub_red
    ),
    /**
     * Uses the same icon as both solid purple disc constants and both solid indigo constants, so
     * the icon alone cannot tell these states apart.
     */
    HUB_SOLID_PURPLE(
            R.string.cw_light_name_solid_purple,
            R.string.cw_hub_light_solid_purple_text_desc,
            R.drawable.ic_btb_disc_solid_purple
    ),
    /**
     * Returned only in the hub lists for hub types other than HubType.SMART_HUB_3.
     */
    HUB_WPS_BUTTON_FLASHING(
            R.string.cw_light_hub_wps_button_flashing,
            R.string.cw_light_hub_wps_button_flashing_text_desc,
            R.drawable.ic_wps_button_flashing
    ),
    // sh3 hub light
    HUB_FLASHING_ORANGE_SH3(
            R.string.cw_light_name_flashing_orange,
            R.string.cw_hub_light_flashing_orange_text_sh3,
            R.drawable.ic_icon_sh3_hub_flashing_orange
    ),
    HUB_SOLID_ORANGE_SH3(
            R.string.cw_light_name_solid_orange_sh3,
            R.string.cw_hub_light_orange_text,
            R.drawable.ic_icon_btb_hub_orange
    ),
    HUB_FLASHING_INDIGO(
            R.string.cw_light_name_flashing_indigo_sh3,
            R.string.cw_hub_light_flashing_indigo_text_sh3,
            R.drawable.ic_icon_sh3_hub_flashing_indigo
    ),
    HUB_SOLID_INDIGO(
            R.string.cw_light_name_solid_indigo_sh3,
            R.string.cw_hub_light_name_solid_indigo_text_sh3,
            R.drawable.ic_btb_disc_solid_purple
    ),
    HUB_WHITE(
            R.string.cw_light_name_white_sh3,
            R.string.cw_hub_light_name_white_text_sh3,
            R.drawable.ic_icon_sh3_hub_white
    ),

    // sh2 disc light
    DISC_NO_LIGHT_SH2(
            R.string.cw_light_name_no_light,
            R.string.cw_disc_light_no_light_description,
            R.drawable.ic_icon_btb_hub_nolight
    ),
    DISC_FLASHING_BLUE_SH2(
            R.string.cw_light_name_flashing_blue,
            R.string.cw_disc_light_flashing_blue_description,
            R.drawable.ic_btb_disc_flashing_blue
    ),
    DISC_SOLID_BLUE_SH2(
            R.string.cw_light_name_blue,
            R.string.cw_disc_light_solid_blue_description,
            R.drawable.ic_icon_btb_hub_blue
    ),
    DISC_SOLID_ORANGE_SH2(
            R.string.cw_light_name_orange,
            R.string.cw_disc_light_solid_yellow_description,
            R.drawable.ic_icon_btb_hub_orange
    ),
    DISC_SOLID_PURPLE_SH2(
            R.string.cw_light_name_purple,
            R.string.cw_disc_light_solid_purple_description,
            R.drawable.ic_btb_disc_solid_purple
    ),
    /**
     * Listed only in the ethernetPairingDiscLights set for hub types other than
     * HubType.SMART_HUB_3.
     */
    DISC_FLASHING_RED(
            R.string.cw_light_name_flashing_red,
            R.string.cw_disc_light_flashing_red_description,
            R.drawable.ic_bt_disc_flashing_red
    ),
    DISC_SOLID_RED_SH2(
            R.string.cw_light_name_red,
            R.string.cw_disc_light_solid_red_description,
            R.drawable.ic_icon_btb_hub_red
    ),
    // sh3 disc light
    DISC_NO_LIGHT(
            R.string.cw_light_name_no_light,
            R.string.cw_disc_light_no_light_description_sh3,
            R.drawable.ic_icon_btb_hub_nolight
    ),
    DISC_FLASHING_BLUE(
            R.string.cw_light_name_flashing_blue,
            R.string.cw_disc_light_flashing_blue_description_sh3,
            R.drawable.ic_btb_disc_flashing_blue
    ),
    DISC_SOLID_BLUE(
            R.string.cw_light_name_blue,
            R.string.cw_disc_light_solid_blue_description_sh3,
            R.drawable.ic_icon_btb_hub_blue
    ),
    DISC_SOLID_PURPLE(
            R.string.cw_light_name_purple_sh3,
            R.string.cw_disc_light_solid_purple_description_sh3,
            R.drawable.ic_btb_disc_solid_purple
    ),
    DISC_GREEN_LIGHT(
            R.string.cw_light_name_green,
            R.string.cw_hub_light_green_text_sh3,
            R.drawable.ic_icon_btb_hub_green
    ),
    DISC_FLASHING_INDIGO(
            R.string.cw_light_name_flashing_indigo_sh3,
            R.string.cw_disc_light_flashing_indigo_text_sh3,
            R.drawable.ic_icon_btb_hub_flashing_purple
    ),

    DISC_SOLID_INDIGO(
            R.string.cw_light_name_solid_indigo_sh3,
            R.string.cw_disc_light_name_solid_indigo_text_sh3,
            R.drawable.ic_btb_disc_solid_purple
    ),
    DISC_FLASHING_ORANGE(
            R.string.cw_light_name_flashing_orange,
            R.string.cw_disc_light_flashing_orange_text_sh3,
            R.drawable.ic_icon_btb_hub_flashing_orange
    ),
    DISC_SOLID_ORANGE(
            R.string.cw_light_name_orange,
            R.string.cw_disc_light_solid_orange_description_sh3,
            R.drawable.ic_icon_btb_hub_orange
    ),
    DISC_SOLID_RED(
            R.string.cw_light_name_red,
            R.string.cw_disc_light_red_description_sh3,
            R.drawable.ic_icon_btb_hub_red
    );

    /**
     * String resource id for the short light name; the three fields are final and set once by the
     * constructor.
     */
    final private int name;
    final private int description;
    final private int icon;

    /**
     * Each argument is stored as given; the annotations let lint catch a drawable id passed where
     * a string id belongs.
     */
    LightType(
            @StringRes int name,
            @StringRes int description,
            @DrawableRes int icon
    ) {
        this.name = name;
        this.description = description;
        this.icon = icon;
    }

    /**
     * Returns eight lights when hubType is HubType.SMART_HUB_3 and nine otherwise; a null hubType
     * fails the == check and gets the nine-entry list rather than throwing.
     */
    public static LightType[] bbHubLights(HubType hubType) {
        if (hubType == HubType.SMART_HUB_3) {
            // Runs from no light to solid red; callers receive exactly this order.
            return new LightType[] {
                    HUB_NO_LIGHT,
                    HUB_SOLID_GREEN,
                    HUB_SOLID_ORANGE_SH3,
                    HUB_FLASHING_ORANGE_SH3,
                    HUB_FLASHING_INDIGO,
                    HUB_SOLID_INDIGO,
                    HUB_WHITE,
                    HUB_SOLID_RED
            };
        } else {
            return new LightType[] {
                    HUB_SOLID_GREEN,
                    HUB_FLASHING_ORANGE,
                    HUB_SOLID_ORANGE,
                    HUB_SOLID_BLUE,
                    HUB_SOLID_RED,
                    HUB_SOLID_PURPLE,
                    HUB_FLASHING_PURPLE,
                    HUB_NO_LIGHT,
                    HUB_WPS_BUTTON_FLASHING
            };
        }
    }

    /**
     * Returns the same two lists as bbHubLights for each hub type, but as separate arrays, so
     * editing one method leaves the other unchanged.
     */
    public static LightType[] fttpHubLights(HubType hubType) {
        if (hubType == HubType.SMART_HUB_3) {
            return new LightType[] {
                    HUB_NO_LIGHT,
                    HUB_SOLID_GREEN,
                    HUB_SOLID_ORANGE_SH3,
                    HUB_FLASHING_ORANGE_SH3,
                    HUB_FLASHING_INDIGO,
                    HUB_SOLID_INDIGO,
                    HUB_WHITE,
                    HUB_SOLID_RED
            };
        } else {
            return new LightType[] {
                    HUB_SOLID_GREEN,
                    HUB_FLASHING_ORANGE,
                    HUB_SOLID_ORANGE,
                    HUB_SOLID_BLUE,
                    HUB_SOLID_RED,
                    HUB_SOLID_PURPLE,
                    HUB_FLASHING_PURPLE,
                    HUB_NO_LIGHT,
                    HUB_WPS_BUTTON_FLASHING
            };
        }
    }

    /**
     * Has no hub type parameter, so every caller gets the same four disc lights regardless of hub.
     */
    public static LightType[] wpsPairingDiscLights() {
        return new LightType[] {
                DISC_FLASHING_INDIGO,
                DISC_SOLID_INDIGO,
                DISC_SOLID_ORANGE,
                DISC_SOLID_RED
        };
    }

    /**
     * Returns three lights, a subset of the HubType.SMART_HUB_3 ethernet pairing list that leaves
     * out its no light, green, flashing indigo and solid orange entries.
     */
    public static LightType[] startUpDiscLights() {
        return new LightType[] {
                DISC_SOLID_INDIGO,
                DISC_FLASHING_ORANGE,
                DISC_SOLID_RED
        };
    }

    /**
     * Chooses between two seven-entry lists; for example HubType.SMART_HUB_3 gets DISC_NO_LIGHT
     * first, while any other value, including null, gets DISC_NO_LIGHT_SH2 first.
     */
    public static LightType[] ethernetPairingDiscLights(HubType hubType) {
        if (hubType == HubType.SMART_HUB_3) {
            return new LightType[] {
                    DISC_NO_LIGHT,
                    DISC_GREEN_LIGHT,
                    DISC_FLASHING_INDIGO,
                    DISC_SOLID_INDIGO,
                    DISC_FLASHING_ORANGE,
                    DISC_SOLID_ORANGE,
                    DISC_SOLID_RED
            };
        } else {
            // Entries are the constants declared under the sh2 disc light heading, but solid blue
            // comes before flashing blue, unlike their declaration order.
            return new LightType[] {
                    DISC_NO_LIGHT_SH2,
                    DISC_SOLID_BLUE_SH2,
                    DISC_FLASHING_BLUE_SH2,
                    DISC_SOLID_ORANGE_SH2,
                    DISC_SOLID_PURPLE_SH2,
                    DISC_FLASHING_RED,
                    DISC_SOLID_RED_SH2
            };
        }
    }

    @StringRes
    @Override
    public int getName() {
        return name;
    }

    @StringRes
    @Override
    public int getDescription() {
        return description;
    }

    @DrawableRes
    @Override
    public int getIcon() {
        return icon;
    }

    /**
     * Returns 0 for every constant; it is not declared in LightStyle, so it is reachable only
     * through the LightType type itself.
     */
    public int getMoreInfo() {
        return 0;
    }
}
