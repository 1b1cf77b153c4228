/*
 * Models one light list row: a header with a title string, or a light entry wrapping a LightStyle
 * with an expanded flag, initially collapsed.
 */
package app.setup.lights;

import androidx.annotation.StringRes;

public class LightListItem {

    public enum ItemType {
        HEADER,
        LIGHT_INFO
    }

    final public ItemType type;

    @StringRes
    final public int titleRes;

    public LightStyle light;
    public boolean expanded = false;

    public LightListItem(@StringRes int titleRes) {
        this.type = ItemType.HEADER;
        this.titleRes = titleRes;
    }

    public LightListItem(LightStyle light) {
        this.type = ItemType.LIGHT_INFO;
        this.light = light;
        this.titleRes = 0;
    }
}
