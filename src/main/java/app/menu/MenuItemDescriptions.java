/*
 * Static helpers that set a support menu item's accessibility content description or tooltip text
 * and return whatever the item's setter returns, so calls can be chained.
 */
package app.menu;

import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemDescriptions {
    public static MenuItem setItemContentDescription(SupportMenuItem item,
            CharSequence contentDescription) {
        return item.setContentDescription(contentDescription);
    }
    public static MenuItem setItemTooltipText(SupportMenuItem item,
            CharSequence tooltipText) {
        return item.setTooltipText(tooltipText);
    }
}
