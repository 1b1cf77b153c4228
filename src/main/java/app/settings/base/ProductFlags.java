/*
 * Holder of product switches and the ConnectionFeatures navigator, with a toString that writes a
 * one-line summary of them.
 */
package app.settings.base;

import androidx.annotation.NonNull;

public class ProductFlags {
    public ConnectionFeatures connectionFeatures;

    public boolean smartHub2 = true;

    public boolean wholeHomeWifi = true;

    public boolean fttp = false;

    public boolean cho = false;

    public boolean broadbandLine = true;

    /**
     * Defaults to version 2 until something assigns another version.
     */
    public HybridConnectVersion hybridConnectVersion = HybridConnectVersion.HYBRID_CONNECT_VERSION_2;

    /** The main app's settings of the module's pages. */
    public boolean deviceSettingsShown = true;

    public boolean enableCrossButtonPopUp;

    public String orderMicroFilterURL;

    @Override
    @NonNull
    public String toString() {
        // The thirteen slots fill the thirteen %s placeholders in order. Only smartHub2,
        // wholeHomeWifi, fttp, cho, broadbandLine and connectionFeatures come from fields; the
        // other slots hold fixed false, null or -1 values.
        Object[] objArr = new Object[13];
        objArr[0] = Boolean.valueOf(this.smartHub2);
        objArr[1] = null;
        objArr[2] = Boolean.valueOf(this.wholeHomeWifi);
        objArr[3] = Boolean.valueOf(this.fttp);
        objArr[4] = Boolean.valueOf(this.cho);
        Boolean bool = Boolean.FALSE;
        objArr[5] = bool;
        objArr[6] = Boolean.valueOf(this.broadbandLine);
        objArr[7] = bool;
        objArr[8] = null;
        objArr[9] = this.connectionFeatures;
        objArr[10] = bool;
        objArr[11] = bool;
        objArr[12] = -1;
        return String.format("SH2=%s|%s WHW=%s FTTP=%s CHO=%s CHOP2=%s BB-Line=%s disc=%s Hub=(%s) cb=%sisFieldEngineer=%s isGuestWifiEnabled=%s BlackSpotDisc=%s ", objArr);
    }
}
