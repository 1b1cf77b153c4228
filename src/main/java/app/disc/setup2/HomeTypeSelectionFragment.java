/*
 * Lets the user pick a home type from a list. Each home type carries strings and three drawables
 * for later setup screens. The list rows are built from the enum, and each row is labelled with
 * the localized title and identified by the constant's ordinal. Item clicks go to a
 * HomeTypeClickListener that is given this fragment.
 */
package app.disc.setup2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.ui.BaseFragment;
import app.ui.dialog.MenuItem2;
import app.ui.dialog.MenuListAdapter;

import com.bt.btserviceapp.R;

import java.util.ArrayList;

public class HomeTypeSelectionFragment extends BaseFragment {

    /**
     * The suffix is appended with no separator, giving
     * "app.disc.setup2.HomeTypeSelectionFragmentHomeType".
     */
    public static final String HOME_TYPE_KEY = HomeTypeSelectionFragment.class.getCanonicalName() + "HomeType";

    public enum HomeType {

        FLAT_OR_BUNGALOW(R.string.myh_home_type_flat, R.string.myh_home_type_text_flat, R.drawable.home_type_flat_bungalow, R.drawable.spot_image_bungalow, R.drawable.location_test_bungalow),
        TERRACED(R.string.myh_home_type_terraced, R.string.myh_home_type_text_terraced, R.drawable.home_type_terraced, R.drawable.spot_image_terraced, R.drawable.location_test_terraced),
        LARGE_HOUSE(R.string.myh_home_type_largehouse, R.string.myh_home_type_text_large_house, R.drawable.home_type_large_house, R.drawable.spot_image_large_house, R.drawable.location_test_large_house);

        @StringRes
        public int title;
        @StringRes
        public int description;
        @DrawableRes
        public int houseTypeImage;
        @DrawableRes
        public int spotImage;
        @DrawableRes
        public int locationImage;

        HomeType(@StringRes int title,
                 @StringRes int description,
                 @DrawableRes int houseTypeImage,
                 @DrawableRes int spotImage,
                 @DrawableRes int locationImage) {
            this.title = title;
            this.houseTypeImage = houseTypeImage;
            this.spotImage = spotImage;
            this.locationImage = locationImage;
            this.description = description;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inherited view is inflated and wired only once, so returning to this fragment reuses
        // the same hierarchy, adapter and listener.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_disc_setup_home_type_selection, container, false);

            ListView homeTypeList = view.findViewById(R.id.home_type_list);

            ArrayList<MenuItem2> items = new ArrayList<>();
            // The fixed count must match the number of constants: an extra constant would be left
            // out of the list, and a removed one would make values[i] throw
            // ArrayIndexOutOfBoundsException.
            final int NUMBER_OF_HOME_TYPES = 3;
            HomeType[] values = HomeType.values();
            for (int i = 0; i < NUMBER_OF_HOME_TYPES; i++) {
                HomeType type = values[i];
                // The ordinal is the row's identifier, so reordering the constants changes which
                // id each home type gets.
                items.add(new MenuItem2(getString(type.title), type.ordinal()));
            }
            MenuListAdapter adapter = new MenuListAdapter(getContext(), items);
            homeTypeList.setAdapter(adapter);
            homeTypeList.setOnItemClickListener(new HomeTypeClickListener(this));
        }
        return view;
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "HomeTypeSelection";
    }
}
