/*
 * Lists the ordered screens of the setup introduction, each pairing a title and description string
 * resource with an illustration drawable.
 */
package app.disc.setup2;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.bt.btserviceapp.R;

public enum DiscSetupStep {
    WELCOME(R.string.myh_disc_landing_title, R.string.myh_disc_landing_description, R.drawable.disc_blue_light),
    PLACEMENT(R.string.myh_disc_setup_tips_placement_title, R.string.myh_disc_setup_tips_placement_description, R.drawable.disc_setup_tips_placement),
    START(R.string.cw_start_location_test, R.string.myh_location_test_description, R.drawable.disc_setup_location_test_walk);

    @StringRes
    public int title;
    @StringRes
    public int description;
    @DrawableRes
    public int image;

    /**
     * The values are plain resource ids, resolved by whatever screen displays the step.
     */
    DiscSetupStep(@StringRes int title, @StringRes int description, @DrawableRes int image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }
}
