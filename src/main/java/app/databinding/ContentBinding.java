/*
 * Declares an abstract view binding for a broadband list item that exposes a container view and a
 * title text view, plus two bindable variables: a view model and an item. Instances come from
 * inflate, which asks DataBindingUtil to inflate the package_broadband_more_item layout and return
 * its binding typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.broadband.landing.BroadbandItem;
import app.error.page.BroadBandViewModel;

import com.bt.btserviceapp.R;

public abstract class ContentBinding extends ViewDataBinding {

    public static final int layoutId;

    static {
        layoutId = 0;
    }

    // views
    @NonNull
    public final LinearLayout container;
    // variables
    @Bindable
    public BroadBandViewModel mStatus;
    @Bindable
    public BroadbandItem mInfo;
    @NonNull
    public final TextView titleText;

    public ContentBinding(Object bindingComponent, View root, int localFieldCount
            , View placeholderLayout
            , ImageView iconView
            , LinearLayout container
            , TextView titleText
    ) {
        // Passes the binding component, root view and count of observed local fields to
        // ViewDataBinding; only the container and title views are kept as fields.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }

    public abstract void setStatus(@Nullable BroadBandViewModel Status);

    public abstract void setInfo(@Nullable BroadbandItem Info);

    /**
     * Returns the field as it stands, which is null until something assigns it.
     */
    @Nullable
    public BroadBandViewModel getStatus() {
        return mStatus;
    }

    @Nullable
    public BroadbandItem getInfo() {
        return mInfo;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root the view is inflated without a parent's layout parameters; attachToRoot
        // true adds it to root at once.
        return DataBindingUtil.inflate(inflater, R.layout.package_broadband_more_item, root, attachToRoot);
    }

}
