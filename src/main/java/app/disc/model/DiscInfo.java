/*
 * Common read-only view of a disc, implemented here by LteDisc. DiscType tells the kinds apart,
 * and each implementation decides its own unique id and online state.
 */
package app.disc.model;

import com.bt.whw.shared.model.ConnectionType;
import com.bt.whw.shared.model.LightInfo;
import com.bt.whw.shared.model.SignalStrength;

import java.io.Serializable;

public interface DiscInfo extends Serializable {
    String getName();
    String getMacAddress();
    String getUniqueId();
    LightInfo getLightInfo();
    ConnectionType getConnection();
    SignalStrength getWifiSignalStrength();
    DiscType getDiscType();
    boolean isOnline();
    boolean isMasterDisc();

    enum DiscType {
        WIFI_DISC,
        LTE_DISC
    }
}
