package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.broadband.landing.BroadbandItem;
import app.error.page.BroadBandViewModel;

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
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
    }

    public abstract void setStatus(@Nullable BroadBandViewModel Status);

    public abstract void setInfo(@Nullable BroadbandItem Info);

}
