/*
 * Picks a disc drawable for an image view, either once from an XML enum attribute or later from a
 * DiscInfo via setDisc. Every path turns a DashboardIcon key into a drawable id through
 * getDiscImageResource, which asks the resources held by the HubManager singleton. That
 * singleton's deviceStatus must therefore be set before the view is inflated or updated.
 */
package com.bt.myhlib.widgets;

import com.bt.btserviceapp.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.settings.base.WifiUtils;
import app.analytics2.HubManager;
import app.hub.setup.DashboardIcon;
import app.hub.setup.SmartHubResources;
import app.disc.model.DiscInfo;

public class DiscImage extends AppCompatImageView {

    public enum DiscType {
        MASTER,
        CHILD,
        SETUP_WIFI,
        SETUP_LTE
    }


    public DiscImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // When the view is inflated from XML, the inflater adds it with params built from the tag,
        // replacing these.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.discImageStyleable);

        // The attribute's integer is used as a DiscType ordinal, so it must lie in 0 to 3. An
        // absent attribute gives 0, which is MASTER.
        int discTypeOrdinal = array.getInt(0, 0);
        array.recycle();

        DiscType discType = DiscType.values()[discTypeOrdinal];

        switch (discType) {
            case MASTER:
                @DrawableRes int imageRes = getDiscImageResource(DashboardIcon.HUB_ICON_DASHBOARD);
                setImageResource(imageRes);
                break;
            case CHILD:
                imageRes = getDiscImageResource(DashboardIcon.DISC_CONNECTION_EXCELLENT_DASHBOARD);
                setImageResource(imageRes);
                break;
            case SETUP_LTE:
                imageRes = getDiscImageResource(DashboardIcon.SETUP_LTE_DISC_DASHBOARD);
                setImageResource(imageRes);
                break;
            case SETUP_WIFI:
                imageRes = getDiscImageResource(DashboardIcon.SETUP_NEW_DISC_DASHBOARD);
                setImageResource(imageRes);
                break;
        }
    }

    private void setConnectionStatus(@NonNull DiscInfo disc) {
        setImageResource(getDiscImageResource(WifiUtils.getDiscStatusStyle(disc).image));
    }

    @DrawableRes
    public int getDiscImageResource(@NonNull DashboardIcon dashboardIcon) {
        // The cast requires deviceStatus to be a SmartHubResources instance. Any other type throws
        // ClassCastException.
        SmartHubResources resources = (SmartHubResources) HubManager.getInstance().deviceStatus;
        @DrawableRes int drawable = resources.getDashboardIcon(dashboardIcon);
        return drawable;
    }

    public void setDisc(DiscInfo disc) {
        if (disc == null) {
            return;
        }
        // Master discs always show the hub icon. Any other disc gets the icon named by its status
        // style from WifiUtils. Null input leaves the current image.
        if (disc.isMasterDisc()) {
            @DrawableRes int imageRes = getDiscImageResource(DashboardIcon.HUB_ICON_DASHBOARD);
            setImageResource(imageRes);
        } else {
            setConnectionStatus(disc);
        }
    }
}
