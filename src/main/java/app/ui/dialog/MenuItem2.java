/*
 * Holds one menu row's data: label, optional value, icon resource, enabled flag, and a layout
 * style that MenuListAdapter uses to choose how the value is shown.
 */
package app.ui.dialog;

public class MenuItem2 {
    public String label;
    public String value;
    public int iconResId;
    public boolean enabled;
    public enum Orientation {HORIZONTAL, VERTICAL};
    /**
     * 0 joins the label and value on one line; any other number shows the value in its own view.
     * Only the int-style constructor changes it.
     */
    public int layoutStyle  = 0;

    public MenuItem2(String label, int resId) {
        this(label, null, resId, true);
    }

    public MenuItem2(String label, String value, int resId, int layoutStyle) {
        Orientation orientation = Orientation.HORIZONTAL;
        this.label = label;
        this.value = value;
        this.iconResId = resId;
        this.enabled = true;
        this.layoutStyle = layoutStyle;
    }

    public MenuItem2(String label, String value, int resId, boolean enabled) {
        Orientation orientation = Orientation.HORIZONTAL;
        this.label = label;
        this.value = value;
        this.iconResId = resId;
        this.enabled = enabled;
    }
}
