/*
 * Click handler for one tile in a walkthrough tile list. It reports the tap through the view
 * model, labelled service for service roles and account for others, then opens NavigationActivity
 * with the tile's tab, URL and deep link as extras. The tile list and index are fixed at
 * construction.
 */
package app.onboarding;

import android.content.Intent;
import android.view.View;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.util.ArrayList;

import app.broadband.status.AccountRole;

public final class TileClickListener implements View.OnClickListener {
    public final WalkThroughViewModel host;
    public final ArrayList tiles;
    public final int position;
    public final AccountRole serviceType;

    /**
     * position indexes into tiles, so an index outside the list throws IndexOutOfBoundsException
     * when clicked.
     */
    public TileClickListener(AccountRole serviceType, WalkThroughViewModel host, ArrayList tiles, int position) {
        this.serviceType=serviceType;this.host = host;this.tiles = tiles;this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AccountRole role = this.serviceType;
        WalkThroughViewModel viewModel = this.host;
        ArrayList list = this.tiles;
        int index = this.position;
        // SERVICE_MANAGER and SERVICE_USER share the service label. Any other role, including
        // null, takes the account branch.
        if (role == AccountRole.SERVICE_MANAGER || role == AccountRole.SERVICE_USER) {
            String string = viewModel.application.getString(R.string.service);
            Tile tabTile = (Tile) list.get(index);
            String tab = tabTile.getTab();
            Tile urlTile = (Tile) list.get(index);
            String url = urlTile.getUrl();
            Tile linkTile = (Tile) list.get(index);
            viewModel.sendTileTapEvents(string, tab, url, linkTile.getDeep_link());
        } else {
            String string2 = viewModel.application.getString(R.string.account);
            Tile tabTile = (Tile) list.get(index);
            String tab2 = tabTile.getTab();
            Tile urlTile = (Tile) list.get(index);
            String url2 = urlTile.getUrl();
            Tile linkTile = (Tile) list.get(index);
            viewModel.sendTileTapEvents(string2, tab2, url2, linkTile.getDeep_link());
        }
        // The same tile is read again here to build the navigation intent after the tap event is
        // sent.
        Tile tabTile = (Tile) this.tiles.get(this.position);
        String tab = tabTile.getTab();
        Tile urlTile = (Tile) this.tiles.get(this.position);
        String url = urlTile.getUrl();
        Tile linkTile = (Tile) this.tiles.get(this.position);
        String deepLink = linkTile.getDeep_link();
        // The extras use the keys "tab", "url" and "deepLink", and null tile fields are put as
        // null values.
        Intent intent = new Intent();
        intent.putExtra("tab", tab);
        intent.putExtra("url", url);
        intent.putExtra("deepLink", deepLink);
        // The target component is resolved against the view model's application, the same context
        // that starts it below.
        intent.setClass(this.host.application, NavigationActivity.class);
        // started from a non-activity context, so it needs a new task
        intent.addFlags(268435456);
        this.host.application.startActivity(intent);
    }
}
