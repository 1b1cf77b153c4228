package app.disc.setup2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.ui.dialog.MenuItem2;

/**
 * Sends the clicked home type back as the fragment's result.
 */
public class HomeTypeClickListener implements AdapterView.OnItemClickListener {
    public final HomeTypeSelectionFragment fragment;

    public HomeTypeClickListener(HomeTypeSelectionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Listens to home types being clicked
     *
     * @param parent the list holding the home types
     * @param view the clicked row
     * @param position the position of the clicked item
     * @param id the row id of the clicked item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final MenuItem2 item = (MenuItem2) parent.getItemAtPosition(position);
        // iconResId is used as the HomeType ordinal here, not as a drawable. It must fall inside
        // values() or indexing throws.
        final HomeTypeSelectionFragment.HomeType type = HomeTypeSelectionFragment.HomeType.values()[item.iconResId];
        Bundle data = new Bundle();
        data.putSerializable(HomeTypeSelectionFragment.HOME_TYPE_KEY, type);
        // The chosen type goes back through the fragment's router under HOME_TYPE_KEY.
        fragment.router.navigateWithBundle(fragment, data);
    }
}
