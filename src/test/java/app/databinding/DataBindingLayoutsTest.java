package app.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bt.btserviceapp.R;

import app.broadband.landing.BroadbandItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Every layout the data-binding mapper maps inflates, through DataBindingUtil, to the binding class of its variant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutsTest {

    /** Layout, the smallest-width qualifiers of its variant, binding class (as the mapper names it). */
    private static final Object[][] VARIANTS = {
        {R.layout.billing_delegate_view, "", "DetailsBinding"},
        {R.layout.billing_delegate_view, "sw600dp", "DetailMainBinding"},
        {R.layout.broadband_error_scenario_native_package, "", "ServiceErrorBindingImpl"},
        {R.layout.broadband_error_scenario_native_package, "sw600dp", "ErrorStateBinding"},
        {R.layout.broadband_fragment, "", "BroadbandBinding"},
        {R.layout.broadband_fragment, "sw600dp", "BroadbandBinding2"},
        {R.layout.broadband_security_modal_layout, "", "BroadbandModalBinding"},
        {R.layout.broadband_security_modal_layout, "sw600dp", "BroadbandModalBinding2"},
        {R.layout.broadband_your_package_layout, "", "BroadbandHaloBinding"},
        {R.layout.bt_broadband_ofcom, "", "NormalSpeedBinding"},
        {R.layout.bt_broadband_ofcom, "sw600dp", "NormalSpeedBinding2"},
        {R.layout.bt_tv_top_card, "", "OffersBinding"},
        {R.layout.bt_tv_top_card, "sw600dp", "BtTvTopCardTabletBinding"},
        {R.layout.chop_4g_banner, "", "InfoCardBinding"},
        {R.layout.chop_4g_banner_speed_test, "", "InfoBannerBinding"},
        {R.layout.contact_us_call_us_card, "", "ItemTextBinding"},
        {R.layout.contact_us_call_us_card, "sw600dp", "TextListItemBinding"},
        {R.layout.default_hub_speed_test_summary_bar, "", "VisibilityBinding"},
        {R.layout.digital_voice_error_scenario_native_package, "", "ErrorDetailsBindingImpl"},
        {R.layout.digital_voice_error_scenario_native_package, "sw600dp", "ErrorBindingImpl"},
        {R.layout.digital_voice_frag, "", "BrariRaBindingImpl"},
        {R.layout.digital_voice_frag, "sw480dp", "BrariRaScreenBindingImpl"},
        {R.layout.fragment_gaming_screen, "", "GamingCarouselBinding"},
        {R.layout.fragment_gaming_screen, "sw600dp", "GamingCarouselLayoutBinding"},
        {R.layout.fragment_get_in_touch, "", "ContactUsBindingImpl"},
        {R.layout.fragment_landline_screen, "", "LandlineFragmentBinding"},
        {R.layout.fragment_marketing_preferences_configure_settings, "", "PrivacyPolicyBinding2"},
        {R.layout.fragment_marketing_preferences_configure_settings, "sw600dp", "FragmentMarketingPreferencesConfigureSettingsTabletBinding"},
        {R.layout.fragment_mobile_screen, "", "MobileAccountBinding"},
        {R.layout.fragment_mobile_screen, "sw600dp", "MobileAccountAddOnsBinding"},
        {R.layout.fragment_package_earlylife_screen, "", "GalveDexBinding"},
        {R.layout.fragment_package_earlylife_screen, "sw600dp", "GalveDexBinding2"},
        {R.layout.fragment_package_sports_screen, "", "SportsFragmentBinding"},
        {R.layout.fragment_package_sports_screen, "sw600dp", "SportsFragmentBinding2"},
        {R.layout.fragment_products_overview, "", "GalveDexBindingImpl"},
        {R.layout.fragment_products_overview_main_content, "", "GalveDexBindingImpl2"},
        {R.layout.fragment_products_overview_offers, "", "OffersListBindingImpl"},
        {R.layout.fragment_speed_test_complete, "", "SpeedTestResultsBindingImpl"},
        {R.layout.fragment_speed_test_constraint, "", "SpeedTestBinding"},
        {R.layout.gaming_dialog_subscription_layout, "", "SubscriptionBindingImpl"},
        {R.layout.help_support_live_chat_view, "", "LandlineTextBinding"},
        {R.layout.home_broadband_products_overview_sim_card, "", "HomeBroadbandBinding"},
        {R.layout.hub_and_device_speed_test_summary_bar, "", "PageVisibilityBinding"},
        {R.layout.hybrid_connect_hub_speed_test_summary_bar, "", "VisibilityBindingImpl"},
        {R.layout.hybrid_connect_not_at_home_hub_speed_test_summary_bar, "", "ItemBinding"},
        {R.layout.inactive_bt_id_layout, "", "StepsBinding"},
        {R.layout.inactive_bt_id_layout, "sw600dp", "StepsBinding2"},
        {R.layout.landline_account_info_tile_view, "", "LandlineFormBinding"},
        {R.layout.landline_account_info_tile_view, "sw600dp", "LandlineBindingImpl"},
        {R.layout.landline_error_scenario_native_package, "", "LandlineErrorBinding"},
        {R.layout.landline_error_scenario_native_package, "sw600dp", "LandlineErrorHeaderBinding"},
        {R.layout.marketing_preferences_configure_settings, "", "PrivacyPolicyBindingImpl"},
        {R.layout.marketing_preferences_configure_settings, "sw600dp", "PrivacyPolicyBindingImpl2"},
        {R.layout.marketing_preferences_landing, "", "MobileDetailsBinding"},
        {R.layout.marketing_preferences_landing, "sw600dp", "MobileDetailsBinding2"},
        {R.layout.offers_card, "", "OffersCardBinding"},
        {R.layout.package_broadband_more_item, "", "SportItemBinding"},
        {R.layout.package_broadband_security_settings_item, "", "PackageBroadbandSecuritySettingsItemBinding"},
        {R.layout.package_broadband_settings_item, "", "ClickableDetailBinding"},
        {R.layout.package_broadband_settings_item, "sw600dp", "ClickableTextBindingImpl"},
        {R.layout.product_overview_toggle_buttons, "", "ToggleBinding"},
        {R.layout.product_overview_toggle_buttons, "sw600dp", "ProductsToggleBinding"},
        {R.layout.speed_test_results_page_call_to_action_section, "", "ActionButtonsBinding"},
        {R.layout.sports_error_scenario_native_package, "", "SportsApiErrorBindingImpl"},
        {R.layout.sports_error_scenario_native_package, "sw600dp-land", "SportsApiErrorAltBindingImpl"},
        {R.layout.sports_error_scenario_native_package, "sw600dp-port", "SportsBindingImpl"},
        {R.layout.subscription_api_fail_modal_layout, "", "SubscriptionCardBinding"},
        {R.layout.subscription_confirmation_modal_layout, "", "SubscriptionModalBindingImpl"},
        {R.layout.subscription_confirmation_modal_layout, "sw600dp", "SubscriptionModalAltBindingImpl"},
        {R.layout.subscription_update_modal_layout, "", "SubscriptionBinding"},
        {R.layout.try_before_you_buy_banner, "", "InfoBannerBindingImpl"},
        {R.layout.try_before_you_buy_banner, "sw600dp", "InfoBannerBinding2"},
        {R.layout.tv_and_sport_fragment, "", "AltaBexLayoutBindingImpl"},
        {R.layout.tv_and_sport_fragment, "sw600dp-land", "AltaBexBinding"},
        {R.layout.tv_and_sport_fragment, "sw600dp-port", "AltaBexFragmentPortraitBinding"},
        {R.layout.tv_error_scenario_native_package, "", "TvSportFragmentBinding"},
        {R.layout.tv_error_scenario_native_package, "sw600dp", "ErrorViewBindingImpl"},
        {R.layout.welsavo_card_layout, "", "GalveDexBinding3"},
        {R.layout.welsavo_card_layout, "sw600dp", "GalveDexBinding4"},
    };

    private static final List<Integer> MERGE_ROOTED = Arrays.asList(
            R.layout.default_hub_speed_test_summary_bar,
            R.layout.hub_and_device_speed_test_summary_bar,
            R.layout.hybrid_connect_hub_speed_test_summary_bar,
            R.layout.hybrid_connect_not_at_home_hub_speed_test_summary_bar,
            R.layout.speed_test_results_page_call_to_action_section);

    @Test
    public void eachMappedLayoutInflatesToTheBindingOfItsVariant() {
        for (Object[] variant : VARIANTS) {
            String bindingClass = "app.databinding." + variant[2];
            RuntimeEnvironment.setQualifiers(((String) variant[1]).isEmpty() ? "sw320dp" : (String) variant[1]);
            Application context = RuntimeEnvironment.getApplication();
            int layout = (Integer) variant[0];
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout,
                    new FrameLayout(context), MERGE_ROOTED.contains(layout));
            assertEquals(context.getResources().getResourceEntryName(layout) + " " + variant[1],
                    bindingClass, binding.getClass().getName());
        }
    }

    @Test
    public void theSecurityModalShowsTheItemsTitleSubtitleAndCallToActionInTheirPlaces() {
        BroadbandItem item = new BroadbandItem("", "Web protect", "", "Blocks harmful sites", "", "", "", "", "Turn on", "",
                "", "", -1, "", true, 0);
        for (String qualifiers : new String[]{"sw320dp", "sw600dp"}) {
            RuntimeEnvironment.setQualifiers(qualifiers);
            Application context = RuntimeEnvironment.getApplication();
            ServiceCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.broadband_security_modal_layout, new FrameLayout(context), false);
            binding.setModel(item);
            binding.executePendingBindings();
            View root = binding.getRoot();
            assertEquals(qualifiers, "Web protect", ((TextView) root.findViewById(R.id.broadband_modal_title_text)).getText().toString());
            assertEquals(qualifiers, "Blocks harmful sites", ((TextView) root.findViewById(R.id.broadband_modal_subtitle_text)).getText().toString());
            assertEquals(qualifiers, "Turn on", ((TextView) root.findViewById(R.id.broadband_modal_btn)).getText().toString());
        }
    }
}
