/*
 * Gathers stateless helpers for the hub screens. They clean Wi-Fi names, check location services
 * and flatten the disc tree breadth first. They also pick icons and status styles from signal
 * strength and build styled text with spans. Each method works only on its arguments and the
 * system service it is given, with nothing shared between calls, so they can be called in any
 * order.
 */
package app.settings.base;

import android.content.Context;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.annotation.DrawableRes;
import androidx.core.location.LocationManagerCompat;

import app.disc.model.DiscInfo;
import app.disc.style.DiscStatusStyle;
import app.hub.setup.DashboardIcon;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ConnectionType;
import com.bt.whw.shared.model.Device;
import com.bt.whw.shared.model.Disc;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;

/** The hub screens' helpers: Wi-Fi names, the disc tree, device icons, disc status styles and text styles. */
public final class WifiUtils {
    private WifiUtils() {
    }

    /**
     * The context is not used; every call returns the normal sans-serif face.
     */
    public static Typeface getTypeface(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    /** A Wi-Fi name as the system gives it, without its quotes. */
    public static String normalizeSsid(String ssid) {
        // Quotes are stripped only when the name both starts and ends with one and is at least two
        // characters long. "\"Home\"" becomes "Home", and "\"\"" becomes empty. A lone "\"" and
        // null come back unchanged.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static boolean isLocationEnabled(Context context) {
        return LocationManagerCompat.isLocationEnabled((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
    }

    /** The discs of the tree, each after its parent, into the list. */
    public static void flattenDiscs(ArrayDeque<Disc> toVisit, ArrayList<Disc> discs) {
        // The walk is breadth first: discs are taken from the front and children are added at the
        // back. A queue holding the hub, whose children are A and B, where A has a child C, gives
        // hub, A, B, C.
        while (!toVisit.isEmpty()) {
            Disc disc = toVisit.poll();
            if (disc == null) {
                continue;
            }
            discs.add(disc);
            // A disc with no children has either null or an empty array here; both add nothing to
            // the queue.
            if (disc.getChildren() != null) {
                toVisit.addAll(Arrays.asList(disc.getChildren()));
            }
        }
    }

    @DrawableRes
    public static int getDeviceIcon(Device device) {
        // Being offline is checked before the wired case, so only online Wi-Fi devices ever get
        // bars.
        if (!device.isOnline()) {
            return R.drawable.wifi_icon_nosignal;
        }
        if (device.getConnection() == ConnectionType.ETHERNET) {
            return R.drawable.ethernet_icon;
        }
        // EXCELLENT and VERY_GOOD share four bars. Any strength not listed falls through to one
        // bar.
        switch (device.getSignalStrength()) {
            case EXCELLENT:
            case VERY_GOOD:
                return R.drawable.wifi_icon_4bars;
            case GOOD:
                return R.drawable.wifi_icon_3bars;
            case POOR:
                return R.drawable.wifi_icon_2bars;
            default:
                return R.drawable.wifi_icon_1bar;
        }
    }

    public static DiscStatusStyle getDiscStatusStyle(DiscInfo disc) {
        // Here VERY_GOOD is grouped with GOOD, unlike the device icons, and any strength not
        // listed gets the not-connected style.
        switch (disc.getWifiSignalStrength()) {
            case EXCELLENT:
                return new DiscStatusStyle(R.string.cw_connection_status_excellent, R.color.cw_connection_status_excellent_color,
                        R.drawable.ic_btb_connection_excellent_tick_blue_dashboard, DashboardIcon.DISC_CONNECTION_EXCELLENT_DASHBOARD);
            case GOOD:
            case VERY_GOOD:
                return new DiscStatusStyle(R.string.cw_connection_status_good, R.color.cw_connection_status_good_color,
                        R.drawable.ic_btb_connection_good_tick_green_dashboard, DashboardIcon.DISC_CONNECTION_GOOD_DASHBOARD);
            case POOR:
                return new DiscStatusStyle(R.string.cw_connection_status_weak, R.color.cw_connection_status_weak_color,
                        R.drawable.ic_cw_connection_weak_info_white, DashboardIcon.DISC_CONNECTION_POOR_DASHBOARD);
            default:
                return new DiscStatusStyle(R.string.cw_connection_status_error_notconnected, R.color.cw_connection_status_errornotconnected_color,
                        R.drawable.ic_btb_connection_error_info_red_dashboard, DashboardIcon.DISC_DISCONNECTION_DASHBOARD);
        }
    }

    /** The text with the part shown in that colour and bold. */
    public static SpannableStringBuilder highlight(int color, String text, String part) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only the first match is styled, and text without the part comes back plain. For "Join
        // Home now" with the part "Home", start is 5 and the spans cover 5 to 9.
        int start = text.indexOf(part);
        if (start >= 0) {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge later stays outside the
            // span.
            builder.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** A text styled as a link: in that colour and size, underlined and bold when asked. */
    public static CharSequence styleLink(String text, boolean underline, boolean bold, int color, float size) {
        // Every span covers the whole text. The size is a factor on the current text size, so 1.2f
        // makes the text 20% larger.
        SpannableString link = new SpannableString(text);
        link.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        link.setSpan(new RelativeSizeSpan(size), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (underline) {
            link.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            link.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return link;
    }

    /** A bulleted text without the line breaks its last item leaves at the end. */
    public static CharSequence formatSpannable(SpannableString text, int margin) {
        // Only trailing newlines are trimmed: "a\nb\n\n" becomes "a\nb", and a text made only of
        // newlines becomes empty. The margin is not used, and subSequence keeps the spans inside
        // the kept range.
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == '\n') {
            end--;
        }
        return text.subSequence(0, end);
    }
}
