/*
 * Picks which ViewDataBinding class to build for an inflated layout under Android data binding. A
 * layout resource id is first turned into a local number from 1 to 50 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag names the resource folder variant and file the
 * view came from, and a switch uses it to select the concrete binding class. TagLayoutIds maps
 * those tags back to layout ids, and InnerBrLookup maps binding variable ids to names. The lookup
 * table, the tag table and both switches must agree: a known layout whose tag has no branch ends
 * in an IllegalArgumentException.
 */
package com.bt.btserviceapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActionButtonsBinding;
import app.databinding.BroadbandBinding;
import app.databinding.BroadbandBinding2;
import app.databinding.BroadbandHaloBinding;
import app.databinding.BroadbandModalBinding;
import app.databinding.BroadbandModalBinding2;
import app.databinding.BtTvTopCardTabletBinding;
import app.databinding.ClickableDetailBinding;
import app.databinding.ClickableTextBindingImpl;
import app.databinding.ContactUsBindingImpl;
import app.databinding.DetailMainBinding;
import app.databinding.DetailsBinding;
import app.databinding.BrariRaBindingImpl;
import app.databinding.BrariRaScreenBindingImpl;
import app.databinding.ErrorBindingImpl;
import app.databinding.ErrorDetailsBindingImpl;
import app.databinding.ErrorStateBinding;
import app.databinding.ErrorViewBindingImpl;
import app.databinding.FragmentMarketingPreferencesConfigureSettingsTabletBinding;
import app.databinding.GamingCarouselBinding;
import app.databinding.GamingCarouselLayoutBinding;
import app.databinding.HomeBroadbandBinding;
import app.databinding.InfoBannerBinding;
import app.databinding.InfoBannerBinding2;
import app.databinding.InfoBannerBindingImpl;
import app.databinding.InfoCardBinding;
import app.databinding.ItemBinding;
import app.databinding.ItemTextBinding;
import app.databinding.LandlineBindingImpl;
import app.databinding.LandlineErrorBinding;
import app.databinding.LandlineErrorHeaderBinding;
import app.databinding.LandlineFormBinding;
import app.databinding.LandlineFragmentBinding;
import app.databinding.LandlineTextBinding;
import app.databinding.MobileAccountAddOnsBinding;
import app.databinding.MobileAccountBinding;
import app.databinding.MobileDetailsBinding;
import app.databinding.MobileDetailsBinding2;
import app.databinding.NormalSpeedBinding;
import app.databinding.NormalSpeedBinding2;
import app.databinding.OffersBinding;
import app.databinding.OffersCardBinding;
import app.databinding.OffersListBindingImpl;
import app.databinding.PackageBroadbandSecuritySettingsItemBinding;
import app.databinding.PageVisibilityBinding;
import app.databinding.PrivacyPolicyBinding2;
import app.databinding.PrivacyPolicyBindingImpl;
import app.databinding.PrivacyPolicyBindingImpl2;
import app.databinding.GalveDexBinding;
import app.databinding.GalveDexBinding2;
import app.databinding.GalveDexBinding3;
import app.databinding.GalveDexBinding4;
import app.databinding.GalveDexBindingImpl;
import app.databinding.GalveDexBindingImpl2;
import app.databinding.ProductsToggleBinding;
import app.databinding.ServiceErrorBindingImpl;
import app.databinding.SpeedTestBinding;
import app.databinding.SpeedTestResultsBindingImpl;
import app.databinding.SportItemBinding;
import app.databinding.SportsApiErrorAltBindingImpl;
import app.databinding.SportsApiErrorBindingImpl;
import app.databinding.SportsBindingImpl;
import app.databinding.SportsFragmentBinding;
import app.databinding.SportsFragmentBinding2;
import app.databinding.StepsBinding;
import app.databinding.StepsBinding2;
import app.databinding.SubscriptionBinding;
import app.databinding.SubscriptionBindingImpl;
import app.databinding.SubscriptionCardBinding;
import app.databinding.SubscriptionModalAltBindingImpl;
import app.databinding.SubscriptionModalBindingImpl;
import app.databinding.TextListItemBinding;
import app.databinding.ToggleBinding;
import app.databinding.AltaBexBinding;
import app.databinding.AltaBexFragmentPortraitBinding;
import app.databinding.AltaBexLayoutBindingImpl;
import app.databinding.TvSportFragmentBinding;
import app.databinding.VisibilityBinding;
import app.databinding.VisibilityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers three questions the data binding framework asks of a module: which binding to create,
 * which layout a tag belongs to, and what a variable id is called. All state is static and filled
 * once in class initializers, so an instance carries nothing of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 50 with no gaps or repeats. They start at 1 because the
   * lookup below reports an unregistered layout as 0. Each switch case needs its number to be
   * distinct.
   */
  private static final int LAYOUT_BILLINGDELEGATEVIEW = 1;

  private static final int LAYOUT_BRITBOXCARDLAYOUT = 2;

  private static final int LAYOUT_BROADBANDERRORSCENARIONATIVEPACKAGE = 3;

  private static final int LAYOUT_BROADBANDFRAGMENT = 4;

  private static final int LAYOUT_BROADBANDSECURITYMODALLAYOUT = 5;

  private static final int LAYOUT_BROADBANDYOURPACKAGELAYOUT = 6;

  private static final int LAYOUT_BTBROADBANDOFCOM = 7;

  private static final int LAYOUT_BTTVTOPCARD = 8;

  private static final int LAYOUT_CHOP4GBANNER = 9;

  private static final int LAYOUT_CHOP4GBANNERSPEEDTEST = 10;

  private static final int LAYOUT_CONTACTUSCALLUSCARD = 11;

  private static final int LAYOUT_DEFAULTHUBSPEEDTESTSUMMARYBAR = 12;

  private static final int LAYOUT_DIGITALVOICEERRORSCENARIONATIVEPACKAGE = 13;

  private static final int LAYOUT_DIGITALVOICEFRAG = 14;

  private static final int LAYOUT_FRAGMENTGAMINGSCREEN = 15;

  private static final int LAYOUT_FRAGMENTGETINTOUCH = 16;

  private static final int LAYOUT_FRAGMENTLANDLINESCREEN = 17;

  private static final int LAYOUT_FRAGMENTMARKETINGPREFERENCESCONFIGURESETTINGS = 18;

  private static final int LAYOUT_FRAGMENTMOBILESCREEN = 19;

  private static final int LAYOUT_FRAGMENTPACKAGEEARLYLIFESCREEN = 20;

  private static final int LAYOUT_FRAGMENTPACKAGESPORTSSCREEN = 21;

  private static final int LAYOUT_FRAGMENTPRODUCTSOVERVIEW = 22;

  private static final int LAYOUT_FRAGMENTPRODUCTSOVERVIEWMAINCONTENT = 23;

  private static final int LAYOUT_FRAGMENTPRODUCTSOVERVIEWOFFERS = 24;

  private static final int LAYOUT_FRAGMENTSPEEDTESTCOMPLETE = 25;

  private static final int LAYOUT_FRAGMENTSPEEDTESTCONSTRAINT = 26;

  private static final int LAYOUT_GAMINGDIALOGSUBSCRIPTIONLAYOUT = 27;

  private static final int LAYOUT_HELPSUPPORTLIVECHATVIEW = 28;

  private static final int LAYOUT_HOMEBROADBANDPRODUCTSOVERVIEWSIMCARD = 29;

  private static final int LAYOUT_HUBANDDEVICESPEEDTESTSUMMARYBAR = 30;

  private static final int LAYOUT_HYBRIDCONNECTHUBSPEEDTESTSUMMARYBAR = 31;

  private static final int LAYOUT_HYBRIDCONNECTNOTATHOMEHUBSPEEDTESTSUMMARYBAR = 32;

  private static final int LAYOUT_INACTIVEBTIDLAYOUT = 33;

  private static final int LAYOUT_LANDLINEACCOUNTINFOTILEVIEW = 34;

  private static final int LAYOUT_LANDLINEERRORSCENARIONATIVEPACKAGE = 35;

  private static final int LAYOUT_MARKETINGPREFERENCESCONFIGURESETTINGS = 36;

  private static final int LAYOUT_MARKETINGPREFERENCESLANDING = 37;

  private static final int LAYOUT_OFFERSCARD = 38;

  private static final int LAYOUT_PACKAGEBROADBANDMOREITEM = 39;

  private static final int LAYOUT_PACKAGEBROADBANDSECURITYSETTINGSITEM = 40;

  private static final int LAYOUT_PACKAGEBROADBANDSETTINGSITEM = 41;

  private static final int LAYOUT_PRODUCTOVERVIEWTOGGLEBUTTONS = 42;

  private static final int LAYOUT_SPEEDTESTRESULTSPAGECALLTOACTIONSECTION = 43;

  private static final int LAYOUT_SPORTSERRORSCENARIONATIVEPACKAGE = 44;

  private static final int LAYOUT_SUBSCRIPTIONAPIFAILMODALLAYOUT = 45;

  private static final int LAYOUT_SUBSCRIPTIONCONFIRMATIONMODALLAYOUT = 46;

  private static final int LAYOUT_SUBSCRIPTIONUPDATEMODALLAYOUT = 47;

  private static final int LAYOUT_TRYBEFOREYOUBUYBANNER = 48;

  private static final int LAYOUT_TVANDSPORTFRAGMENT = 49;

  private static final int LAYOUT_TVERRORSCENARIONATIVEPACKAGE = 50;

  // Maps R.layout ids to the local layout numbers used by the switches below.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(50);

  static {
    // Every layout this mapper can bind has exactly one entry here. A layout missing from this
    // table is never bound by this class, because the lookup then yields 0 and getDataBinder
    // returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.billing_delegate_view, LAYOUT_BILLINGDELEGATEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welsavo_card_layout, LAYOUT_BRITBOXCARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.broadband_error_scenario_native_package, LAYOUT_BROADBANDERRORSCENARIONATIVEPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.broadband_fragment, LAYOUT_BROADBANDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.broadband_security_modal_layout, LAYOUT_BROADBANDSECURITYMODALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.broadband_your_package_layout, LAYOUT_BROADBANDYOURPACKAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bt_broadband_ofcom, LAYOUT_BTBROADBANDOFCOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bt_tv_top_card, LAYOUT_BTTVTOPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chop_4g_banner, LAYOUT_CHOP4GBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chop_4g_banner_speed_test, LAYOUT_CHOP4GBANNERSPEEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_us_call_us_card, LAYOUT_CONTACTUSCALLUSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_hub_speed_test_summary_bar, LAYOUT_DEFAULTHUBSPEEDTESTSUMMARYBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.digital_voice_error_scenario_native_package, LAYOUT_DIGITALVOICEERRORSCENARIONATIVEPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.digital_voice_frag, LAYOUT_DIGITALVOICEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gaming_screen, LAYOUT_FRAGMENTGAMINGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_in_touch, LAYOUT_FRAGMENTGETINTOUCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landline_screen, LAYOUT_FRAGMENTLANDLINESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_marketing_preferences_configure_settings, LAYOUT_FRAGMENTMARKETINGPREFERENCESCONFIGURESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_screen, LAYOUT_FRAGMENTMOBILESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_earlylife_screen, LAYOUT_FRAGMENTPACKAGEEARLYLIFESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_sports_screen, LAYOUT_FRAGMENTPACKAGESPORTSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products_overview, LAYOUT_FRAGMENTPRODUCTSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products_overview_main_content, LAYOUT_FRAGMENTPRODUCTSOVERVIEWMAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products_overview_offers, LAYOUT_FRAGMENTPRODUCTSOVERVIEWOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speed_test_complete, LAYOUT_FRAGMENTSPEEDTESTCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speed_test_constraint, LAYOUT_FRAGMENTSPEEDTESTCONSTRAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gaming_dialog_subscription_layout, LAYOUT_GAMINGDIALOGSUBSCRIPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_support_live_chat_view, LAYOUT_HELPSUPPORTLIVECHATVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_broadband_products_overview_sim_card, LAYOUT_HOMEBROADBANDPRODUCTSOVERVIEWSIMCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hub_and_device_speed_test_summary_bar, LAYOUT_HUBANDDEVICESPEEDTESTSUMMARYBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hybrid_connect_hub_speed_test_summary_bar, LAYOUT_HYBRIDCONNECTHUBSPEEDTESTSUMMARYBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hybrid_connect_not_at_home_hub_speed_test_summary_bar, LAYOUT_HYBRIDCONNECTNOTATHOMEHUBSPEEDTESTSUMMARYBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inactive_bt_id_layout, LAYOUT_INACTIVEBTIDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landline_account_info_tile_view, LAYOUT_LANDLINEACCOUNTINFOTILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landline_error_scenario_native_package, LAYOUT_LANDLINEERRORSCENARIONATIVEPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_preferences_configure_settings, LAYOUT_MARKETINGPREFERENCESCONFIGURESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_preferences_landing, LAYOUT_MARKETINGPREFERENCESLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offers_card, LAYOUT_OFFERSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_broadband_more_item, LAYOUT_PACKAGEBROADBANDMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_broadband_security_settings_item, LAYOUT_PACKAGEBROADBANDSECURITYSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.package_broadband_settings_item, LAYOUT_PACKAGEBROADBANDSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_overview_toggle_buttons, LAYOUT_PRODUCTOVERVIEWTOGGLEBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.speed_test_results_page_call_to_action_section, LAYOUT_SPEEDTESTRESULTSPAGECALLTOACTIONSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sports_error_scenario_native_package, LAYOUT_SPORTSERRORSCENARIONATIVEPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_api_fail_modal_layout, LAYOUT_SUBSCRIPTIONAPIFAILMODALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_confirmation_modal_layout, LAYOUT_SUBSCRIPTIONCONFIRMATIONMODALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_update_modal_layout, LAYOUT_SUBSCRIPTIONUPDATEMODALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.try_before_you_buy_banner, LAYOUT_TRYBEFOREYOUBUYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tv_and_sport_fragment, LAYOUT_TVANDSPORTFRAGMENT);
    // Fifty entries fill the table to the capacity it was created with, one for each local number
    // declared above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tv_error_scenario_native_package, LAYOUT_TVERRORSCENARIONATIVEPACKAGE);
  }

  /**
   * Lists the other mappers the framework can consult alongside this one. Here there is a single
   * mapper from the data binding library's baseAdapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the one dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for one inflated root view. The layout id picks a case, and the root view's
   * tag picks the variant class within it. For example, R.layout.broadband_fragment gives local
   * number 4, and a tag of "layout-sw600dp/broadband_fragment_0" then yields a BroadbandBinding2.
   * A layout this table does not know gives null rather than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an id not registered in the static block
    // arrives here as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every real local number is at least 1, so this one comparison separates known layouts from
    // unknown ones. Unknown ids skip straight to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be this mapper's. An untagged view of a
      // foreign layout therefore still returns null instead of throwing.
      final Object tag = view.getTag();
      // A known layout must carry its tag, because without it no variant class can be chosen. The
      // method throws instead of guessing a class.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag names the resource folder variant the view was inflated from.
      switch(localizedLayoutId) {
        // billing_delegate_view exists in a default folder and an sw600dp folder (smallest screen
        // width at least 600dp), and each variant gets its own binding class. The tag is compared
        // by calling equals on the string literal, so a non-String tag also falls through to the
        // exception.
        case  LAYOUT_BILLINGDELEGATEVIEW: {
          if ("layout/billing_delegate_view_0".equals(tag)) {
            return new DetailsBinding(component, view);
          }
          if ("layout-sw600dp/billing_delegate_view_0".equals(tag)) {
            return new DetailMainBinding(component, view);
          }
          // Reached when the tag names neither known variant, for instance a tag from a different
          // layout paired with this layout id. The message includes the received tag so the
          // mismatch can be traced.
          throw new IllegalArgumentException("The tag for billing_delegate_view is invalid. Received: " + tag);
        }
        // Local number 2 binds welsavo_card_layout. The sw600dp variant is tested first, but order
        // does not matter, because each tag string can match at most one branch.
        case  LAYOUT_BRITBOXCARDLAYOUT: {
          if ("layout-sw600dp/welsavo_card_layout_0".equals(tag)) {
            return new GalveDexBinding4(component, view);
          }
          if ("layout/welsavo_card_layout_0".equals(tag)) {
            return new GalveDexBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for welsavo_card_layout is invalid. Received: " + tag);
        }
        // An error screen with default and sw600dp variants, each mapped to a different class.
        // Every case returns the common ViewDataBinding type, so a caller needing the concrete
        // class gets a different one depending on the folder the view came from.
        case  LAYOUT_BROADBANDERRORSCENARIONATIVEPACKAGE: {
          if ("layout/broadband_error_scenario_native_package_0".equals(tag)) {
            return new ServiceErrorBindingImpl(component, view);
          }
          if ("layout-sw600dp/broadband_error_scenario_native_package_0".equals(tag)) {
            return new ErrorStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for broadband_error_scenario_native_package is invalid. Received: " + tag);
        }
        // Trace: a view inflated from the default broadband_fragment file carries
        // "layout/broadband_fragment_0" and produces BroadbandBinding. The sw600dp copy carries
        // the prefixed tag and produces BroadbandBinding2.
        case  LAYOUT_BROADBANDFRAGMENT: {
          if ("layout/broadband_fragment_0".equals(tag)) {
            return new BroadbandBinding(component, view);
          }
          if ("layout-sw600dp/broadband_fragment_0".equals(tag)) {
            return new BroadbandBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for broadband_fragment is invalid. Received: " + tag);
        }
        // Only these two tags are accepted. Adding another resource folder for this modal requires
        // a new branch here and a matching entry in TagLayoutIds.
        case  LAYOUT_BROADBANDSECURITYMODALLAYOUT: {
          if ("layout/broadband_security_modal_layout_0".equals(tag)) {
            return new BroadbandModalBinding(component, view);
          }
          if ("layout-sw600dp/broadband_security_modal_layout_0".equals(tag)) {
            return new BroadbandModalBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for broadband_security_modal_layout is invalid. Received: " + tag);
        }
        // Only the default folder variant of broadband_your_package_layout is known. A view tagged
        // from any qualified folder throws below.
        case  LAYOUT_BROADBANDYOURPACKAGELAYOUT: {
          if ("layout/broadband_your_package_layout_0".equals(tag)) {
            return new BroadbandHaloBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for broadband_your_package_layout is invalid. Received: " + tag);
        }
        // Both folder variants of local number 7 map to NormalSpeedBinding classes, with the
        // sw600dp variant going to the class numbered 2.
        case  LAYOUT_BTBROADBANDOFCOM: {
          if ("layout-sw600dp/bt_broadband_ofcom_0".equals(tag)) {
            return new NormalSpeedBinding2(component, view);
          }
          if ("layout/bt_broadband_ofcom_0".equals(tag)) {
            return new NormalSpeedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bt_broadband_ofcom is invalid. Received: " + tag);
        }
        // Two variants with unrelated class names. The result is still typed as ViewDataBinding,
        // so code that casts it must know which folder the view was inflated from.
        case  LAYOUT_BTTVTOPCARD: {
          if ("layout-sw600dp/bt_tv_top_card_0".equals(tag)) {
            return new BtTvTopCardTabletBinding(component, view);
          }
          if ("layout/bt_tv_top_card_0".equals(tag)) {
            return new OffersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bt_tv_top_card is invalid. Received: " + tag);
        }
        // Local numbers 9 and 10 each have a single default variant. A tag is compared in full, so
        // the shared name prefix of the two layouts has no effect on matching.
        case  LAYOUT_CHOP4GBANNER: {
          if ("layout/chop_4g_banner_0".equals(tag)) {
            return new InfoCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chop_4g_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_CHOP4GBANNERSPEEDTEST: {
          if ("layout/chop_4g_banner_speed_test_0".equals(tag)) {
            return new InfoBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chop_4g_banner_speed_test is invalid. Received: " + tag);
        }
        // contact_us_call_us_card checks the default tag first and then sw600dp. Any tag outside
        // these two throws.
        case  LAYOUT_CONTACTUSCALLUSCARD: {
          if ("layout/contact_us_call_us_card_0".equals(tag)) {
            return new ItemTextBinding(component, view);
          }
          if ("layout-sw600dp/contact_us_call_us_card_0".equals(tag)) {
            return new TextListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_us_call_us_card is invalid. Received: " + tag);
        }
        // This is one of five layouts whose binding constructor takes a View array, the form used
        // when a layout has several root views. The single root is wrapped in a one-element array
        // so the same constructor serves both getDataBinder overloads.
        case  LAYOUT_DEFAULTHUBSPEEDTESTSUMMARYBAR: {
          if ("layout/default_hub_speed_test_summary_bar_0".equals(tag)) {
            return new VisibilityBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for default_hub_speed_test_summary_bar is invalid. Received: " + tag);
        }
        // The two variants share the file name and index suffix, so only the folder prefix of the
        // tag decides the class.
        case  LAYOUT_DIGITALVOICEERRORSCENARIONATIVEPACKAGE: {
          if ("layout-sw600dp/digital_voice_error_scenario_native_package_0".equals(tag)) {
            return new ErrorBindingImpl(component, view);
          }
          if ("layout/digital_voice_error_scenario_native_package_0".equals(tag)) {
            return new ErrorDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for digital_voice_error_scenario_native_package is invalid. Received: " + tag);
        }
        // Unlike most cases, the qualified variant here is sw480dp, meaning smallest width at
        // least 480dp. An sw600dp-prefixed tag for this layout is therefore rejected.
        case  LAYOUT_DIGITALVOICEFRAG: {
          if ("layout-sw480dp/digital_voice_frag_0".equals(tag)) {
            return new BrariRaScreenBindingImpl(component, view);
          }
          if ("layout/digital_voice_frag_0".equals(tag)) {
            return new BrariRaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for digital_voice_frag is invalid. Received: " + tag);
        }
        // The trailing _0 in each tag is part of the exact match. A tag that differs only in that
        // suffix is treated as unknown and throws.
        case  LAYOUT_FRAGMENTGAMINGSCREEN: {
          if ("layout-sw600dp/fragment_gaming_screen_0".equals(tag)) {
            return new GamingCarouselLayoutBinding(component, view);
          }
          if ("layout/fragment_gaming_screen_0".equals(tag)) {
            return new GamingCarouselBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gaming_screen is invalid. Received: " + tag);
        }
        // Single-variant layout: only the default folder tag is recognised.
        case  LAYOUT_FRAGMENTGETINTOUCH: {
          if ("layout/fragment_get_in_touch_0".equals(tag)) {
            return new ContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_get_in_touch is invalid. Received: " + tag);
        }
        // Same single-variant shape as fragment_get_in_touch above, at local number 17.
        case  LAYOUT_FRAGMENTLANDLINESCREEN: {
          if ("layout/fragment_landline_screen_0".equals(tag)) {
            return new LandlineFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landline_screen is invalid. Received: " + tag);
        }
        // This fragment_ layout is a separate resource from
        // marketing_preferences_configure_settings at local number 36. That layout has its own
        // case and its own pair of classes.
        case  LAYOUT_FRAGMENTMARKETINGPREFERENCESCONFIGURESETTINGS: {
          if ("layout-sw600dp/fragment_marketing_preferences_configure_settings_0".equals(tag)) {
            return new FragmentMarketingPreferencesConfigureSettingsTabletBinding(component, view);
          }
          if ("layout/fragment_marketing_preferences_configure_settings_0".equals(tag)) {
            return new PrivacyPolicyBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_marketing_preferences_configure_settings is invalid. Received: " + tag);
        }
        // fragment_mobile_screen has default and sw600dp variants only. A landscape or portrait
        // folder would need its own tag branch, as the sports error and TV cases below have.
        case  LAYOUT_FRAGMENTMOBILESCREEN: {
          if ("layout/fragment_mobile_screen_0".equals(tag)) {
            return new MobileAccountBinding(component, view);
          }
          if ("layout-sw600dp/fragment_mobile_screen_0".equals(tag)) {
            return new MobileAccountAddOnsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mobile_screen is invalid. Received: " + tag);
        }
        // Four of the six GalveDex binding classes imported here are split between this layout and
        // welsavo_card_layout. The two Impl classes serve the products overview layouts.
        case  LAYOUT_FRAGMENTPACKAGEEARLYLIFESCREEN: {
          if ("layout-sw600dp/fragment_package_earlylife_screen_0".equals(tag)) {
            return new GalveDexBinding2(component, view);
          }
          if ("layout/fragment_package_earlylife_screen_0".equals(tag)) {
            return new GalveDexBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_earlylife_screen is invalid. Received: " + tag);
        }
        // This sports screen distinguishes only by width. sports_error_scenario_native_package
        // further down also distinguishes by orientation.
        case  LAYOUT_FRAGMENTPACKAGESPORTSSCREEN: {
          if ("layout-sw600dp/fragment_package_sports_screen_0".equals(tag)) {
            return new SportsFragmentBinding2(component, view);
          }
          if ("layout/fragment_package_sports_screen_0".equals(tag)) {
            return new SportsFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_package_sports_screen is invalid. Received: " + tag);
        }
        // The three products overview layouts, numbers 22 to 24, each accept only a default-folder
        // tag.
        case  LAYOUT_FRAGMENTPRODUCTSOVERVIEW: {
          if ("layout/fragment_products_overview_0".equals(tag)) {
            return new GalveDexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_products_overview is invalid. Received: " + tag);
        }
        // The main content layout binds through its own class, separate from the overview at
        // number 22.
        case  LAYOUT_FRAGMENTPRODUCTSOVERVIEWMAINCONTENT: {
          if ("layout/fragment_products_overview_main_content_0".equals(tag)) {
            return new GalveDexBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_products_overview_main_content is invalid. Received: " + tag);
        }
        // The offers list layout accepts only its default tag.
        case  LAYOUT_FRAGMENTPRODUCTSOVERVIEWOFFERS: {
          if ("layout/fragment_products_overview_offers_0".equals(tag)) {
            return new OffersListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_products_overview_offers is invalid. Received: " + tag);
        }
        // Speed test layouts 25 and 26 are bound from a single root view. Unlike the summary bars
        // further down, they have no branch in the View-array overload.
        case  LAYOUT_FRAGMENTSPEEDTESTCOMPLETE: {
          if ("layout/fragment_speed_test_complete_0".equals(tag)) {
            return new SpeedTestResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed_test_complete is invalid. Received: " + tag);
        }
        // Default-only layout; any other tag throws.
        case  LAYOUT_FRAGMENTSPEEDTESTCONSTRAINT: {
          if ("layout/fragment_speed_test_constraint_0".equals(tag)) {
            return new SpeedTestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_speed_test_constraint is invalid. Received: " + tag);
        }
        // Default-only layout. Its SubscriptionBindingImpl is a different class from the
        // SubscriptionBinding used for subscription_update_modal_layout.
        case  LAYOUT_GAMINGDIALOGSUBSCRIPTIONLAYOUT: {
          if ("layout/gaming_dialog_subscription_layout_0".equals(tag)) {
            return new SubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gaming_dialog_subscription_layout is invalid. Received: " + tag);
        }
        // Default-only layout, local number 28.
        case  LAYOUT_HELPSUPPORTLIVECHATVIEW: {
          if ("layout/help_support_live_chat_view_0".equals(tag)) {
            return new LandlineTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for help_support_live_chat_view is invalid. Received: " + tag);
        }
        // Default-only layout, local number 29.
        case  LAYOUT_HOMEBROADBANDPRODUCTSOVERVIEWSIMCARD: {
          if ("layout/home_broadband_products_overview_sim_card_0".equals(tag)) {
            return new HomeBroadbandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_broadband_products_overview_sim_card is invalid. Received: " + tag);
        }
        // Second of the View-array bindings. Here the constructor sees one element, whereas the
        // array overload passes every root view it receives.
        case  LAYOUT_HUBANDDEVICESPEEDTESTSUMMARYBAR: {
          if ("layout/hub_and_device_speed_test_summary_bar_0".equals(tag)) {
            return new PageVisibilityBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for hub_and_device_speed_test_summary_bar is invalid. Received: " + tag);
        }
        // Same wrapping as above. VisibilityBindingImpl is a separate class from the
        // VisibilityBinding used for default_hub_speed_test_summary_bar.
        case  LAYOUT_HYBRIDCONNECTHUBSPEEDTESTSUMMARYBAR: {
          if ("layout/hybrid_connect_hub_speed_test_summary_bar_0".equals(tag)) {
            return new VisibilityBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for hybrid_connect_hub_speed_test_summary_bar is invalid. Received: " + tag);
        }
        // Fourth View-array binding. Local number 32 also appears in the array overload's switch,
        // with the same tag string.
        case  LAYOUT_HYBRIDCONNECTNOTATHOMEHUBSPEEDTESTSUMMARYBAR: {
          if ("layout/hybrid_connect_not_at_home_hub_speed_test_summary_bar_0".equals(tag)) {
            return new ItemBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for hybrid_connect_not_at_home_hub_speed_test_summary_bar is invalid. Received: " + tag);
        }
        // inactive_bt_id_layout checks the sw600dp tag first and the default second. An
        // unrecognised tag throws.
        case  LAYOUT_INACTIVEBTIDLAYOUT: {
          if ("layout-sw600dp/inactive_bt_id_layout_0".equals(tag)) {
            return new StepsBinding2(component, view);
          }
          if ("layout/inactive_bt_id_layout_0".equals(tag)) {
            return new StepsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for inactive_bt_id_layout is invalid. Received: " + tag);
        }
        // The sw600dp variant of this tile binds through LandlineBindingImpl and the default
        // through LandlineFormBinding.
        case  LAYOUT_LANDLINEACCOUNTINFOTILEVIEW: {
          if ("layout-sw600dp/landline_account_info_tile_view_0".equals(tag)) {
            return new LandlineBindingImpl(component, view);
          }
          if ("layout/landline_account_info_tile_view_0".equals(tag)) {
            return new LandlineFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for landline_account_info_tile_view is invalid. Received: " + tag);
        }
        // Landline error screen with default and sw600dp variants. As with the other error
        // scenario layouts, the folder prefix picks the class.
        case  LAYOUT_LANDLINEERRORSCENARIONATIVEPACKAGE: {
          if ("layout/landline_error_scenario_native_package_0".equals(tag)) {
            return new LandlineErrorBinding(component, view);
          }
          if ("layout-sw600dp/landline_error_scenario_native_package_0".equals(tag)) {
            return new LandlineErrorHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for landline_error_scenario_native_package is invalid. Received: " + tag);
        }
        // Local number 36, with two variants matched by exact tag equality.
        case  LAYOUT_MARKETINGPREFERENCESCONFIGURESETTINGS: {
          if ("layout-sw600dp/marketing_preferences_configure_settings_0".equals(tag)) {
            return new PrivacyPolicyBindingImpl2(component, view);
          }
          if ("layout/marketing_preferences_configure_settings_0".equals(tag)) {
            return new PrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for marketing_preferences_configure_settings is invalid. Received: " + tag);
        }
        // The marketing landing page has default and sw600dp variants, bound by the two
        // MobileDetails classes.
        case  LAYOUT_MARKETINGPREFERENCESLANDING: {
          if ("layout/marketing_preferences_landing_0".equals(tag)) {
            return new MobileDetailsBinding(component, view);
          }
          if ("layout-sw600dp/marketing_preferences_landing_0".equals(tag)) {
            return new MobileDetailsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for marketing_preferences_landing is invalid. Received: " + tag);
        }
        // Trace: getLayoutId("layout/offers_card_0") returns R.layout.offers_card. This lookup
        // turns that id into 38, and this branch then returns OffersCardBinding.
        case  LAYOUT_OFFERSCARD: {
          if ("layout/offers_card_0".equals(tag)) {
            return new OffersCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offers_card is invalid. Received: " + tag);
        }
        // Default-only layout, local number 39.
        case  LAYOUT_PACKAGEBROADBANDMOREITEM: {
          if ("layout/package_broadband_more_item_0".equals(tag)) {
            return new SportItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for package_broadband_more_item is invalid. Received: " + tag);
        }
        // Default-only layout, local number 40.
        case  LAYOUT_PACKAGEBROADBANDSECURITYSETTINGSITEM: {
          if ("layout/package_broadband_security_settings_item_0".equals(tag)) {
            return new PackageBroadbandSecuritySettingsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for package_broadband_security_settings_item is invalid. Received: " + tag);
        }
        // Two variants. A tag from another folder, such as one with a -land qualifier, matches
        // neither branch and throws.
        case  LAYOUT_PACKAGEBROADBANDSETTINGSITEM: {
          if ("layout-sw600dp/package_broadband_settings_item_0".equals(tag)) {
            return new ClickableTextBindingImpl(component, view);
          }
          if ("layout/package_broadband_settings_item_0".equals(tag)) {
            return new ClickableDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for package_broadband_settings_item is invalid. Received: " + tag);
        }
        // product_overview_toggle_buttons has default and sw600dp variants.
        case  LAYOUT_PRODUCTOVERVIEWTOGGLEBUTTONS: {
          if ("layout/product_overview_toggle_buttons_0".equals(tag)) {
            return new ToggleBinding(component, view);
          }
          if ("layout-sw600dp/product_overview_toggle_buttons_0".equals(tag)) {
            return new ProductsToggleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for product_overview_toggle_buttons is invalid. Received: " + tag);
        }
        // Fifth and last of the View-array bindings. In this overload it is built from the one
        // root view only.
        case  LAYOUT_SPEEDTESTRESULTSPAGECALLTOACTIONSECTION: {
          if ("layout/speed_test_results_page_call_to_action_section_0".equals(tag)) {
            return new ActionButtonsBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for speed_test_results_page_call_to_action_section is invalid. Received: " + tag);
        }
        // Three variants: default, sw600dp-land (landscape) and sw600dp-port (portrait). There is
        // no plain sw600dp branch, so the tag
        // "layout-sw600dp/sports_error_scenario_native_package_0" matches nothing and throws.
        case  LAYOUT_SPORTSERRORSCENARIONATIVEPACKAGE: {
          if ("layout/sports_error_scenario_native_package_0".equals(tag)) {
            return new SportsApiErrorBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/sports_error_scenario_native_package_0".equals(tag)) {
            return new SportsApiErrorAltBindingImpl(component, view);
          }
          if ("layout-sw600dp-port/sports_error_scenario_native_package_0".equals(tag)) {
            return new SportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sports_error_scenario_native_package is invalid. Received: " + tag);
        }
        // Single default variant for this modal.
        case  LAYOUT_SUBSCRIPTIONAPIFAILMODALLAYOUT: {
          if ("layout/subscription_api_fail_modal_layout_0".equals(tag)) {
            return new SubscriptionCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_api_fail_modal_layout is invalid. Received: " + tag);
        }
        // Confirmation modal: the sw600dp variant maps to the Alt implementation and the default
        // to the plain one.
        case  LAYOUT_SUBSCRIPTIONCONFIRMATIONMODALLAYOUT: {
          if ("layout-sw600dp/subscription_confirmation_modal_layout_0".equals(tag)) {
            return new SubscriptionModalAltBindingImpl(component, view);
          }
          if ("layout/subscription_confirmation_modal_layout_0".equals(tag)) {
            return new SubscriptionModalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_confirmation_modal_layout is invalid. Received: " + tag);
        }
        // Default-only layout, local number 47.
        case  LAYOUT_SUBSCRIPTIONUPDATEMODALLAYOUT: {
          if ("layout/subscription_update_modal_layout_0".equals(tag)) {
            return new SubscriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_update_modal_layout is invalid. Received: " + tag);
        }
        // Default and sw600dp variants. The default yields InfoBannerBindingImpl, a third class
        // alongside the InfoBannerBinding used for chop_4g_banner_speed_test.
        case  LAYOUT_TRYBEFOREYOUBUYBANNER: {
          if ("layout/try_before_you_buy_banner_0".equals(tag)) {
            return new InfoBannerBindingImpl(component, view);
          }
          if ("layout-sw600dp/try_before_you_buy_banner_0".equals(tag)) {
            return new InfoBannerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for try_before_you_buy_banner is invalid. Received: " + tag);
        }
        // Like the sports error layout, tv_and_sport_fragment splits its sw600dp variant by
        // orientation, into portrait and landscape, plus a default. That gives three tags and
        // three classes.
        case  LAYOUT_TVANDSPORTFRAGMENT: {
          if ("layout-sw600dp-port/tv_and_sport_fragment_0".equals(tag)) {
            return new AltaBexFragmentPortraitBinding(component, view);
          }
          if ("layout/tv_and_sport_fragment_0".equals(tag)) {
            return new AltaBexLayoutBindingImpl(component, view);
          }
          if ("layout-sw600dp-land/tv_and_sport_fragment_0".equals(tag)) {
            return new AltaBexBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tv_and_sport_fragment is invalid. Received: " + tag);
        }
        // TV error screen with sw600dp and default variants.
        case  LAYOUT_TVERRORSCENARIONATIVEPACKAGE: {
          if ("layout-sw600dp/tv_error_scenario_native_package_0".equals(tag)) {
            return new ErrorViewBindingImpl(component, view);
          }
          if ("layout/tv_error_scenario_native_package_0".equals(tag)) {
            return new TvSportFragmentBinding(component, view);
          }
          // Last of the fifty single-view cases. Every local number from 1 to 50 has a case in
          // this switch.
          throw new IllegalArgumentException("The tag for tv_error_scenario_native_package is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown to INTERNAL_LAYOUT_ID_LOOKUP. Every known layout
    // either returns a binding or throws inside its case, so null here means the layout is not
    // this mapper's.
    return null;
  }

  /**
   * Turns a root view tag back into its layout resource id, returning 0 when the tag is null or
   * not registered. 0 is the not-found value, matching how getDataBinder treats unknown ids.
   * Example: "layout-sw600dp/broadband_fragment_0" and "layout/broadband_fragment_0" both give
   * R.layout.broadband_fragment.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 without consulting the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutIds.tagToLayoutId.get(tag);
    // The Integer is unboxed only after the null check, which avoids a NullPointerException for an
    // unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id; for example, 27 gives "viewModel". SparseArray.get
   * yields null for any id outside 0 to 29, and that null is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a binding from several root views. Only the five summary bar and call-to-action layouts
   * have branches. Any other known layout falls out of the switch and returns null, and so does an
   * unknown id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array has no first view to read a tag from, so null is returned before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so an unregistered id again gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The remaining views are passed to the binding
      // constructor without being checked.
      final Object tag = views[0].getTag();
      // A known layout whose first root view is untagged cannot pick a variant, so the method
      // throws here too.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only merge-rooted layouts can be bound from several root views.
      switch(localizedLayoutId) {
        // Same tag and class as the single-view case, but the binding now receives the whole array
        // instead of a one-element wrapper.
        case  LAYOUT_DEFAULTHUBSPEEDTESTSUMMARYBAR: {
          if ("layout/default_hub_speed_test_summary_bar_0".equals(tag)) {
            return new VisibilityBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for default_hub_speed_test_summary_bar is invalid. Received: " + tag);
        }
        // Same tag as the matching single-view branch, so both overloads agree on the class for
        // this layout.
        case  LAYOUT_HUBANDDEVICESPEEDTESTSUMMARYBAR: {
          if ("layout/hub_and_device_speed_test_summary_bar_0".equals(tag)) {
            return new PageVisibilityBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for hub_and_device_speed_test_summary_bar is invalid. Received: " + tag);
        }
        // Each of these five branches accepts only a default-folder tag, because the layouts have
        // no qualified variants in TagLayoutIds.
        case  LAYOUT_HYBRIDCONNECTHUBSPEEDTESTSUMMARYBAR: {
          if ("layout/hybrid_connect_hub_speed_test_summary_bar_0".equals(tag)) {
            return new VisibilityBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for hybrid_connect_hub_speed_test_summary_bar is invalid. Received: " + tag);
        }
        // Local number 32, built from all the supplied root views.
        case  LAYOUT_HYBRIDCONNECTNOTATHOMEHUBSPEEDTESTSUMMARYBAR: {
          if ("layout/hybrid_connect_not_at_home_hub_speed_test_summary_bar_0".equals(tag)) {
            return new ItemBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for hybrid_connect_not_at_home_hub_speed_test_summary_bar is invalid. Received: " + tag);
        }
        // The call-to-action section, local number 43, is the last layout with an array branch.
        case  LAYOUT_SPEEDTESTRESULTSPAGECALLTOACTIONSECTION: {
          if ("layout/speed_test_results_page_call_to_action_section_0".equals(tag)) {
            return new ActionButtonsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for speed_test_results_page_call_to_action_section is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for known layouts without an array branch. An example is
    // broadband_fragment, local number 4, whose case exists only in the single-view overload.
    return null;
  }

  // Names of the binding variable ids, indexed by BR id.
  public static class InnerBrLookup {
    /**
     * Maps BR ids 0 through 29 to names. It is created with capacity 30, one slot per entry.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Id 0 holds "_all", the name the data binding library uses for a change that covers every
      // property of an object at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "billingDelegateViewModel");
      sKeys.put(3, "body");
      sKeys.put(4, "broadbanditem");
      sKeys.put(5, "chopBannerViewModel");
      sKeys.put(6, "contactUsOverviewViewModel");
      sKeys.put(7, "ctaText");
      sKeys.put(8, "description");
      sKeys.put(9, "errorViewModel");
      sKeys.put(10, "fromMobileCta");
      sKeys.put(11, "fromMobileLabel");
      sKeys.put(12, "fromOutsideUKCta");
      sKeys.put(13, "fromOutsideUKLabel");
      sKeys.put(14, "fromUKCta");
      sKeys.put(15, "fromUKLabel");
      sKeys.put(16, "gamingSubscriptionDialog");
      sKeys.put(17, "gamingViewModel");
      sKeys.put(18, "inactiveBTID");
      sKeys.put(19, "mpConfigureSettingsPageViewModel");
      sKeys.put(20, "mpLandingPageViewModel");
      sKeys.put(21, "offer");
      sKeys.put(22, "offerClickListener");
      sKeys.put(23, "galveDexViewModel");
      sKeys.put(24, "subscriptionCard");
      sKeys.put(25, "tbybNotification");
      sKeys.put(26, "title");
      // "viewModel" and "viewmodel" differ only in case and are separate ids, 27 and 28. Layouts
      // that spell the variable differently bind through different ids.
      sKeys.put(27, "viewModel");
      sKeys.put(28, "viewmodel");
      // Id 29 is the highest key. convertBrIdToString returns null for any id above it.
      sKeys.put(29, "yourMobileViewModel");
    }
  }

  // Maps each layout variant tag to its R.layout id.
  public static class TagLayoutIds {
    /**
     * Holds 79 tag strings. HashMap rounds the requested capacity of 79 up to 128, which under the
     * default load factor of 0.75 allows 96 entries, so the 79 tags fit without a resize.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(79);

    static {
      // Each layout contributes one entry per folder variant, and every variant of a layout maps
      // to the same R.layout id. The keys must equal the literals compared in getDataBinder, or
      // getLayoutId and getDataBinder will disagree about a tag.
      tagToLayoutId.put("layout/billing_delegate_view_0", R.layout.billing_delegate_view);
      tagToLayoutId.put("layout-sw600dp/billing_delegate_view_0", R.layout.billing_delegate_view);
      tagToLayoutId.put("layout-sw600dp/welsavo_card_layout_0", R.layout.welsavo_card_layout);
      tagToLayoutId.put("layout/welsavo_card_layout_0", R.layout.welsavo_card_layout);
      tagToLayoutId.put("layout/broadband_error_scenario_native_package_0", R.layout.broadband_error_scenario_native_package);
      tagToLayoutId.put("layout-sw600dp/broadband_error_scenario_native_package_0", R.layout.broadband_error_scenario_native_package);
      tagToLayoutId.put("layout/broadband_fragment_0", R.layout.broadband_fragment);
      tagToLayoutId.put("layout-sw600dp/broadband_fragment_0", R.layout.broadband_fragment);
      tagToLayoutId.put("layout/broadband_security_modal_layout_0", R.layout.broadband_security_modal_layout);
      tagToLayoutId.put("layout-sw600dp/broadband_security_modal_layout_0", R.layout.broadband_security_modal_layout);
      tagToLayoutId.put("layout/broadband_your_package_layout_0", R.layout.broadband_your_package_layout);
      tagToLayoutId.put("layout-sw600dp/bt_broadband_ofcom_0", R.layout.bt_broadband_ofcom);
      tagToLayoutId.put("layout/bt_broadband_ofcom_0", R.layout.bt_broadband_ofcom);
      tagToLayoutId.put("layout-sw600dp/bt_tv_top_card_0", R.layout.bt_tv_top_card);
      tagToLayoutId.put("layout/bt_tv_top_card_0", R.layout.bt_tv_top_card);
      tagToLayoutId.put("layout/chop_4g_banner_0", R.layout.chop_4g_banner);
      tagToLayoutId.put("layout/chop_4g_banner_speed_test_0", R.layout.chop_4g_banner_speed_test);
      tagToLayoutId.put("layout/contact_us_call_us_card_0", R.layout.contact_us_call_us_card);
      tagToLayoutId.put("layout-sw600dp/contact_us_call_us_card_0", R.layout.contact_us_call_us_card);
      tagToLayoutId.put("layout/default_hub_speed_test_summary_bar_0", R.layout.default_hub_speed_test_summary_bar);
      tagToLayoutId.put("layout-sw600dp/digital_voice_error_scenario_native_package_0", R.layout.digital_voice_error_scenario_native_package);
      tagToLayoutId.put("layout/digital_voice_error_scenario_native_package_0", R.layout.digital_voice_error_scenario_native_package);
      // The sw480dp tag is the only width qualifier here other than sw600dp, matching the
      // digital_voice_frag case.
      tagToLayoutId.put("layout-sw480dp/digital_voice_frag_0", R.layout.digital_voice_frag);
      tagToLayoutId.put("layout/digital_voice_frag_0", R.layout.digital_voice_frag);
      tagToLayoutId.put("layout-sw600dp/fragment_gaming_screen_0", R.layout.fragment_gaming_screen);
      tagToLayoutId.put("layout/fragment_gaming_screen_0", R.layout.fragment_gaming_screen);
      tagToLayoutId.put("layout/fragment_get_in_touch_0", R.layout.fragment_get_in_touch);
      tagToLayoutId.put("layout/fragment_landline_screen_0", R.layout.fragment_landline_screen);
      tagToLayoutId.put("layout-sw600dp/fragment_marketing_preferences_configure_settings_0", R.layout.fragment_marketing_preferences_configure_settings);
      tagToLayoutId.put("layout/fragment_marketing_preferences_configure_settings_0", R.layout.fragment_marketing_preferences_configure_settings);
      tagToLayoutId.put("layout/fragment_mobile_screen_0", R.layout.fragment_mobile_screen);
      tagToLayoutId.put("layout-sw600dp/fragment_mobile_screen_0", R.layout.fragment_mobile_screen);
      tagToLayoutId.put("layout-sw600dp/fragment_package_earlylife_screen_0", R.layout.fragment_package_earlylife_screen);
      tagToLayoutId.put("layout/fragment_package_earlylife_screen_0", R.layout.fragment_package_earlylife_screen);
      tagToLayoutId.put("layout-sw600dp/fragment_package_sports_screen_0", R.layout.fragment_package_sports_screen);
      tagToLayoutId.put("layout/fragment_package_sports_screen_0", R.layout.fragment_package_sports_screen);
      tagToLayoutId.put("layout/fragment_products_overview_0", R.layout.fragment_products_overview);
      tagToLayoutId.put("layout/fragment_products_overview_main_content_0", R.layout.fragment_products_overview_main_content);
      tagToLayoutId.put("layout/fragment_products_overview_offers_0", R.layout.fragment_products_overview_offers);
      tagToLayoutId.put("layout/fragment_speed_test_complete_0", R.layout.fragment_speed_test_complete);
      tagToLayoutId.put("layout/fragment_speed_test_constraint_0", R.layout.fragment_speed_test_constraint);
      tagToLayoutId.put("layout/gaming_dialog_subscription_layout_0", R.layout.gaming_dialog_subscription_layout);
      tagToLayoutId.put("layout/help_support_live_chat_view_0", R.layout.help_support_live_chat_view);
      tagToLayoutId.put("layout/home_broadband_products_overview_sim_card_0", R.layout.home_broadband_products_overview_sim_card);
      tagToLayoutId.put("layout/hub_and_device_speed_test_summary_bar_0", R.layout.hub_and_device_speed_test_summary_bar);
      tagToLayoutId.put("layout/hybrid_connect_hub_speed_test_summary_bar_0", R.layout.hybrid_connect_hub_speed_test_summary_bar);
      tagToLayoutId.put("layout/hybrid_connect_not_at_home_hub_speed_test_summary_bar_0", R.layout.hybrid_connect_not_at_home_hub_speed_test_summary_bar);
      tagToLayoutId.put("layout-sw600dp/inactive_bt_id_layout_0", R.layout.inactive_bt_id_layout);
      tagToLayoutId.put("layout/inactive_bt_id_layout_0", R.layout.inactive_bt_id_layout);
      tagToLayoutId.put("layout-sw600dp/landline_account_info_tile_view_0", R.layout.landline_account_info_tile_view);
      tagToLayoutId.put("layout/landline_account_info_tile_view_0", R.layout.landline_account_info_tile_view);
      tagToLayoutId.put("layout/landline_error_scenario_native_package_0", R.layout.landline_error_scenario_native_package);
      tagToLayoutId.put("layout-sw600dp/landline_error_scenario_native_package_0", R.layout.landline_error_scenario_native_package);
      tagToLayoutId.put("layout-sw600dp/marketing_preferences_configure_settings_0", R.layout.marketing_preferences_configure_settings);
      tagToLayoutId.put("layout/marketing_preferences_configure_settings_0", R.layout.marketing_preferences_configure_settings);
      tagToLayoutId.put("layout/marketing_preferences_landing_0", R.layout.marketing_preferences_landing);
      tagToLayoutId.put("layout-sw600dp/marketing_preferences_landing_0", R.layout.marketing_preferences_landing);
      tagToLayoutId.put("layout/offers_card_0", R.layout.offers_card);
      tagToLayoutId.put("layout/package_broadband_more_item_0", R.layout.package_broadband_more_item);
      tagToLayoutId.put("layout/package_broadband_security_settings_item_0", R.layout.package_broadband_security_settings_item);
      tagToLayoutId.put("layout-sw600dp/package_broadband_settings_item_0", R.layout.package_broadband_settings_item);
      tagToLayoutId.put("layout/package_broadband_settings_item_0", R.layout.package_broadband_settings_item);
      tagToLayoutId.put("layout/product_overview_toggle_buttons_0", R.layout.product_overview_toggle_buttons);
      tagToLayoutId.put("layout-sw600dp/product_overview_toggle_buttons_0", R.layout.product_overview_toggle_buttons);
      tagToLayoutId.put("layout/speed_test_results_page_call_to_action_section_0", R.layout.speed_test_results_page_call_to_action_section);
      // Three tags, covering the default and the landscape and portrait sw600dp folders, collapse
      // to one layout id for the sports error screen.
      tagToLayoutId.put("layout/sports_error_scenario_native_package_0", R.layout.sports_error_scenario_native_package);
      tagToLayoutId.put("layout-sw600dp-land/sports_error_scenario_native_package_0", R.layout.sports_error_scenario_native_package);
      tagToLayoutId.put("layout-sw600dp-port/sports_error_scenario_native_package_0", R.layout.sports_error_scenario_native_package);
      tagToLayoutId.put("layout/subscription_api_fail_modal_layout_0", R.layout.subscription_api_fail_modal_layout);
      tagToLayoutId.put("layout-sw600dp/subscription_confirmation_modal_layout_0", R.layout.subscription_confirmation_modal_layout);
      tagToLayoutId.put("layout/subscription_confirmation_modal_layout_0", R.layout.subscription_confirmation_modal_layout);
      tagToLayoutId.put("layout/subscription_update_modal_layout_0", R.layout.subscription_update_modal_layout);
      tagToLayoutId.put("layout/try_before_you_buy_banner_0", R.layout.try_before_you_buy_banner);
      tagToLayoutId.put("layout-sw600dp/try_before_you_buy_banner_0", R.layout.try_before_you_buy_banner);
      // The three tv_and_sport_fragment tags likewise all resolve to one layout id. The switch,
      // not this table, tells them apart.
      tagToLayoutId.put("layout-sw600dp-port/tv_and_sport_fragment_0", R.layout.tv_and_sport_fragment);
      tagToLayoutId.put("layout/tv_and_sport_fragment_0", R.layout.tv_and_sport_fragment);
      tagToLayoutId.put("layout-sw600dp-land/tv_and_sport_fragment_0", R.layout.tv_and_sport_fragment);
      tagToLayoutId.put("layout-sw600dp/tv_error_scenario_native_package_0", R.layout.tv_error_scenario_native_package);
      // Last of the 79 entries. Each of the 50 layouts in INTERNAL_LAYOUT_ID_LOOKUP has between
      // one and three tags here.
      tagToLayoutId.put("layout/tv_error_scenario_native_package_0", R.layout.tv_error_scenario_native_package);
    }
  }
}
