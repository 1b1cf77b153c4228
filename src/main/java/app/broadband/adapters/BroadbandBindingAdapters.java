/*
 * Sets images on ImageViews for data binding. URL images go through the image module's loader, and
 * icons are looked up by drawable name in the app's package. The item variants read the icon name
 * from the item, and the other entry points pass straight through to these two paths.
 */
package app.broadband.adapters;

import android.widget.ImageView;

import app.broadband.landing.BroadbandItem;
import app.image.ImageLoadingKtKt;

/** The static binding adapters that the data-binding classes call; images load through app/image. */
public final class BroadbandBindingAdapters {

    private BroadbandBindingAdapters() {
    }

    public static void loadImage(ImageView view, String url) {
        ImageLoadingKtKt.loadImage(view, url, view.getContext());
    }

    public static void setImageUrl(ImageView view, String url) {
        loadImage(view, url);
    }

    public static void setImageResource(ImageView view, int resource) {
        view.setImageResource(resource);
    }

    /** An icon named by a drawable resource name. */
    public static void setIcon(ImageView view, String name) {
        // A null name, like an unknown one for which getIdentifier returns 0, gives resource 0,
        // which leaves the view with no image.
        view.setImageResource(name == null ? 0
                : view.getResources().getIdentifier(name, "drawable", view.getContext().getPackageName()));
    }

    public static void loadIcon(ImageView view, BroadbandItem item) {
        // A null item counts as a null name, so the icon is cleared.
        setIcon(view, item == null ? null : item.getIconName());
    }

    public static void setItemIcon(ImageView view, BroadbandItem item) {
        loadIcon(view, item);
    }
}
