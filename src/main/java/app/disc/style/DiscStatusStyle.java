package app.disc.style;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.hub.setup.DashboardIcon;

/** How a disc's connection is shown: its status text, colour, status icon and picture. */
public class DiscStatusStyle {
    @StringRes
    public int text;
    @ColorRes
    public int color;
    @DrawableRes
    public int icon;
    public DashboardIcon image;

    public DiscStatusStyle(@StringRes int text, @ColorRes int color, @DrawableRes int icon, DashboardIcon image) {
        this.text = text;
        this.color = color;
        this.icon = icon;
        this.image = image;
    }
}
