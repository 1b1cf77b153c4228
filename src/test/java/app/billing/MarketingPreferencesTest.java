package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.account.MarketingPreferencesLauncher;
import app.privacy.AnalyticsVendor;

import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.MobilePrivacyStatus;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.marketingPreferences.MPConfigureSettingsPageActivity;
import com.bt.btserviceapp.marketingPreferences.MPLandingPageActivity;
import com.bt.btserviceapp.navigation.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.AppRun;

/** Marketing preferences: accept all, choose each tool and save, or decide later; the choices reach Adobe and Firebase. */
@RunWith(RobolectricTestRunner.class)
public class MarketingPreferencesTest {
    private AppRun run;

    @Before
    public void landing() throws Exception {
        // Every test starts on the landing page, which is reached from the main screen after
        // sign-in.
        run = BillRuns.servers();
        NavigationActivity activity = BillRuns.signIn(run);
        new MarketingPreferencesLauncher(activity).run();
        run.settle();
        assertTrue(run.activity() instanceof MPLandingPageActivity);
    }

    @After
    public void stop() {
        run.server.stop();
    }

    private static MobilePrivacyStatus adobeStatus() {
        MobilePrivacyStatus[] status = new MobilePrivacyStatus[1];
        MobileCore.getPrivacyStatus(value -> status[0] = value);
        return status[0];
    }

    @Test
    public void acceptAllConsentsToEveryTool() {
        Map<String, Object> before = AnalyticsVendor.getConsents();
        // The defaults are Google Analytics off and Adobe Analytics on.
        assertEquals(false, before.get("Google Analytics"));
        assertEquals(true, before.get("Adobe Analytics"));

        run.tap("btn_enable_all");
        // the page closes: the main screen under it is back
        assertTrue(run.activity() instanceof NavigationActivity);
        // Boolean.TRUE::equals only counts a Boolean true. A stored "true" string wouldn't pass.
        assertTrue(AnalyticsVendor.getConsents().values().stream().allMatch(Boolean.TRUE::equals));
        assertEquals(MobilePrivacyStatus.OPT_IN, adobeStatus());
    }

    @Test
    public void theChosenToolsAreSavedAndApplied() {
        run.tap("btn_configure_settings");
        assertTrue(run.activity() instanceof MPConfigureSettingsPageActivity);
        RecyclerView policies = run.activity().findViewById(R.id.privacy_policy_list);
        policies.measure(0, 0);
        // Under Robolectric the list is measured and laid out by hand so its switch rows exist.
        policies.layout(0, 0, 1000, 2000);
        // the first policy of the content is Google Analytics
        ((SwitchCompat) policies.getChildAt(0).findViewById(R.id.toggleSwitch)).setChecked(true);
        run.tap("btn_submit_my_preferences");

        Map<String, Object> consents = AnalyticsVendor.getConsents();
        assertEquals(true, consents.get("Google Analytics"));
        assertEquals(false, consents.get("Adobe Target"));
        assertEquals(true, consents.get("Adobe Analytics"));
    }

    @Test
    public void maybeLaterKeepsTheDefaultsAndIsRemembered() {
        run.tap("btn_maybe_later");
        assertTrue(run.activity() instanceof NavigationActivity);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(run.activity())
                .getBoolean(run.activity().getString(R.string.privacyPreferencesMaybeLater), false));
        assertEquals(false, AnalyticsVendor.getConsents().get("Adobe Target"));
        // The vendor's own flag, under the vendor key plus "_mpKey", records the choice as well as
        // the app preference.
        assertTrue(AnalyticsVendor.getPreferences().getBoolean(AnalyticsVendor.getVendorKey() + "_mpKey", false));
    }
}
