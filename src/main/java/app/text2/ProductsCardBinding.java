package app.text2;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Plain holder for the four resource ids of a card: icon, color, background and title.
 */
public class ProductsCardBinding {

	@DrawableRes public int iconRes;
	@ColorRes public int colorRes;
	@DrawableRes public int backgroundRes;
	@StringRes public int titleRes;
}
