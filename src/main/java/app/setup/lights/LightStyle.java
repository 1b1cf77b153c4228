/*
 * Supplies name, description and icon resource ids for a displayable light.
 */
package app.setup.lights;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface LightStyle {

    @StringRes
    int getName();

    @StringRes
    int getDescription();

    @DrawableRes
    int getIcon();
}
