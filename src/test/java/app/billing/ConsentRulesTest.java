package app.billing;

import static org.junit.Assert.assertEquals;

import app.broadband.status.AppSession;
import app.privacy.AnalyticsVendor;

import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.MobilePrivacyStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Consents are kept for each user, from the choices given by tool, and Adobe follows the Adobe Analytics one. */
@RunWith(RobolectricTestRunner.class)
public class ConsentRulesTest {
    private static MobilePrivacyStatus adobeStatus() {
        MobilePrivacyStatus[] status = new MobilePrivacyStatus[1];
        // This relies on the callback running before getPrivacyStatus returns. Otherwise status[0]
        // is still null.
        MobileCore.getPrivacyStatus(value -> status[0] = value);
        return status[0];
    }

    @Test
    public void eachUserHasTheirOwnConsents() {
        // Consents are kept per session id, so switching it must come before initialize.
        AppSession.getInstance().sessionId = "OID-1";
        AnalyticsVendor.initialize();
        assertEquals(MobilePrivacyStatus.OPT_IN, adobeStatus());
        Map<String, Object> choices = new HashMap<>();
        // The string "true" and the boolean false are both accepted as choices.
        choices.put("Adobe Target", "true");
        choices.put("Adobe Analytics", false);
        AnalyticsVendor.saveConsents(choices);
        assertEquals(true, AnalyticsVendor.getConsents().get("Adobe Target"));
        // Turning off Adobe Analytics switches Adobe to OPT_OUT.
        assertEquals(MobilePrivacyStatus.OPT_OUT, adobeStatus());

        AppSession.getInstance().sessionId = "OID-2";
        AnalyticsVendor.initialize();
        // A new user starts from the defaults, with Adobe Target off and Adobe opted in.
        assertEquals(false, AnalyticsVendor.getConsents().get("Adobe Target"));
        assertEquals(MobilePrivacyStatus.OPT_IN, adobeStatus());
    }
}
