/*
 * Lists the hybrid disc light states as enum constants, each holding a name string, a description
 * string and an icon drawable resource id, read through the LightStyle getters. Two static methods
 * group the constants into central lights and 4G signal bar lights, each returning a fresh array
 * in a fixed order. Several constants reuse the same name string, so a name id alone does not
 * identify a constant.
 */
package app.setup.lights;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.bt.btserviceapp.R;

public enum HybridLightType implements LightStyle {

    // Central lights
    DISC_HYBRID_NO_LIGHT(
            R.string.cw_lte_light_name_no_light,
            R.string.hybrid_connect_no_light,
            R.drawable.ic_icon_btb_hub_nolight
    ),
    DISC_HYBRID_SOLID_GREEN(
            R.string.cw_light_name_solid_green,
            R.string.hybrid_connect_solid_green,
            R.drawable.green_light_icon
    ),
    DISC_HYBRID_FLASHING_GREEN(
            R.string.cw_light_name_flashing_green,
            R.string.hybrid_connect_flashing_green,
            R.drawable.flashing_green_light_icon
    ),
    /**
     * Shares its name string with DISC_HYBRID_4G_FLASHING_BLUE; only the description and icon
     * differ.
     */
    DISC_HYBRID_FLASHING_BLUE(
            R.string.cw_light_name_flashing_blue,
            R.string.hybrid_connect_flashing_blue,
            R.drawable.ic_btb_disc_flashing_blue
    ),
    DISC_HYBRID_SOLID_BLUE(
            R.string.cw_light_name_solid_blue,
            R.string.hybrid_connect_solid_blue,
            R.drawable.blue_light_icon
    ),
    DISC_HYBRID_SOLID_ORANGE(
            R.string.cw_light_name_solid_orange,
            R.string.hybrid_connect_solid_orange,
            R.drawable.orange_light_icon
    ),
    /**
     * Same name string as DISC_HYBRID_4G_FLASHING_RED, just as DISC_HYBRID_SOLID_RED shares its
     * name with DISC_HYBRID_4G_SOLID_RED.
     */
    DISC_HYBRID_FLASHING_RED(
            R.string.cw_light_name_flashing_red,
            R.string.hybrid_connect_flashing_red,
            R.drawable.flashing_red_light_icon
    ),
    DISC_HYBRID_SOLID_RED(
            R.string.cw_light_name_solid_red,
            R.string.hybrid_connect_solid_red,
            R.drawable.red_light_icon
    ),
    DISC_HYBRID_SOLID_PURPLE(
            R.string.cw_light_hybrid_disc_name_solid_purple,
            R.string.hybrid_connect_solid_purple,
            R.drawable.ic_btb_disc_solid_purple
    ),
    // 7 4G signal bars
    DISC_HYBRID_4G_FLASHING_BLUE(
            R.string.cw_light_name_flashing_blue,
            R.string.hybrid_connect_4g_flashing_blue,
            R.drawable.ic_icon_btb_4g_signal_light_flashing_blue
    ),
    DISC_HYBRID_4G_SOLID_BLUE(
            R.string.cw_light_name_4g_solid_bars,
            R.string.hybrid_connect_4g_solid_blue,
            R.drawable.ic_icon_btb_4g_signal_light_blue
    ),
    DISC_HYBRID_4G_PARTIALLY_BLUE(
            R.string.cw_light_name_partially_blue,
            R.string.hybrid_connect_4g_partially_blue,
            R.drawable.ic_4g_signal_bar_partially_blue
    ),
    DISC_HYBRID_4G_SOLID_WHITE(
            R.string.cw_light_name_solid_white,
            R.string.hybrid_connect_4g_solid_white,
            R.drawable.ic_icon_btb_4g_signal_light_solid_white
    ),
    DISC_HYBRID_4G_PARTIALLY_WHITE(
            R.string.cw_light_name_partially_white,
            R.string.hybrid_connect_4g_partial_white,
            R.drawable.ic_icon_btb_4g_signal_light_partially_white
    ),
    DISC_HYBRID_4G_FLASHING_RED(
            R.string.cw_light_name_flashing_red,
            R.string.hybrid_connect_4g_flashing_red,
            R.drawable.ic_icon_btb_4g_signal_light_flashing_red
    ),
    DISC_HYBRID_4G_SOLID_RED(
            R.string.cw_light_name_solid_red,
            R.string.hybrid_connect_4g_solid_red,
            R.drawable.ic_icon_btb_4g_signal_light_red
    );

    /**
     * String resource id for the short light name; like description and icon it is final and fixed
     * per constant.
     */
    final private int name;
    final private int description;
    final private int icon;

    /**
     * Each argument is stored as given; the annotations let lint check that string and drawable
     * ids land in the right slots.
     */
    HybridLightType(
            @StringRes int name,
            @StringRes int description,
            @DrawableRes int icon
    ) {
        this.name = name;
        this.description = description;
        this.icon = icon;
    }

    /**
     * Builds a new array on every call, so a caller can reorder or change it without affecting
     * other callers; the nine entries follow declaration order from DISC_HYBRID_NO_LIGHT to
     * DISC_HYBRID_SOLID_PURPLE.
     */
    public static HybridLightType[] getHybridCentralLights(){
       return new HybridLightType[] {
                DISC_HYBRID_NO_LIGHT,
                DISC_HYBRID_SOLID_GREEN,
                DISC_HYBRID_FLASHING_GREEN,
                DISC_HYBRID_FLASHING_BLUE,
                DISC_HYBRID_SOLID_BLUE,
                DISC_HYBRID_SOLID_ORANGE,
                DISC_HYBRID_FLASHING_RED,
                DISC_HYBRID_SOLID_RED,
                DISC_HYBRID_SOLID_PURPLE
        };
    }

    /**
     * Returns the seven 4G constants in declaration order, again in a new array per call; together
     * with getHybridCentralLights it covers every constant exactly once.
     */
    public static HybridLightType[] get4GSignalBars(){
        return new HybridLightType[] {
                DISC_HYBRID_4G_FLASHING_BLUE,
                DISC_HYBRID_4G_SOLID_BLUE,
                DISC_HYBRID_4G_PARTIALLY_BLUE,
                DISC_HYBRID_4G_SOLID_WHITE,
                DISC_HYBRID_4G_PARTIALLY_WHITE,
                DISC_HYBRID_4G_FLASHING_RED,
                DISC_HYBRID_4G_SOLID_RED
        };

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

    @StringRes
    @Override
    public int getName() {
        return name;
    }

    /**
     * Returns 0 for every constant; it is not declared in LightStyle, so it is reachable only
     * through the HybridLightType type itself.
     */
    public int getMoreInfo() {
        return 0;
    }
}
