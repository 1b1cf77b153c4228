/*
 * Base fragment for the hub and disc setup screens that turns a setup step or dashboard icon into
 * drawable and string resource ids. Icon and button lookups go straight to the hub manager's
 * device status, which must be a SmartHubResources. Description, title, secondary button and
 * tooltip texts are chosen here by step ordinal, from a Smart Hub 3 table and a table for other
 * hubs. It also sets the toolbar title from the arguments or the current route, shows confirm
 * dialogs, and merges argument bundles.
 */
package app.settings.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.accesscontrol.AddDiscRoute;
import app.accesscontrol.RepositionDiscFlow;
import app.analytics2.HubManager;
import app.hub.setup.DashboardIcon;
import app.hub.setup.SetupStep;
import app.hub.setup.SmartHubResources;
import app.log.MisLog;
import app.routing.RouteHandler;
import app.ui.BaseFragment;
import app.ui.dialog.ConfirmDialog;

import com.bt.btserviceapp.R;
import com.bt.myhlib.HubType;

import java.util.Objects;

public abstract class HubAwareFragment extends BaseFragment {
    /**
     * Delegates to the device status; the cast throws ClassCastException if the hub manager holds
     * another kind of status.
     */
    @DrawableRes
    public int getIconRes(@NonNull SetupStep setupStep) {
        return ((SmartHubResources) HubManager.getInstance().deviceStatus).getDrawableForScreen(setupStep);
    }

    @StringRes
    public int getDescriptionRes(@NonNull SetupStep setupStep) {
        // Assigned by exactly one switch branch; every unmatched ordinal throws before the return,
        // so the method never returns an unset value.
        int i;
        // Smart Hub 3 uses its own variants of the texts; a disc's pairing-result pages have one set for every hub
        if (((SmartHubResources) HubManager.getInstance().deviceStatus).getHubType() == HubType.SMART_HUB_3 || setupStep.compareTo(SetupStep.CW_DISC_PAIRING_SUCCESS) >= 0 && setupStep.compareTo(SetupStep.CW_FIND_NEW_LOCATION_POP_UP) <= 0) {
            // The first table is used when the hub is a Smart Hub 3, or when the step lies between
            // CW_DISC_PAIRING_SUCCESS and CW_FIND_NEW_LOCATION_POP_UP inclusive; enum compareTo
            // compares ordinals, so the range follows declaration order.
            switch (setupStep.ordinal()) {
                case 0:
                    i = R.string.myh_welcome_text_sh3;
                    break;
                case 1:
                    i = R.string.myh_remove_hub_desc_sh3;
                    break;
                case 2:
                    // The step at ordinal 2 has no description text; getTooltipRes is the only
                    // method here that maps it.
                    throw new IllegalArgumentException("ResourceTypeNotSupported " + setupStep);
                case 3:
                    i = R.string.myh_hold_ethernet_cable_description_sh3;
                    break;
                case 9:
                    i = R.string.myh_startup_complete_text_sh3;
                    break;
                case 10:
                    i = R.string.myh_disc_pairing_ethernet1_text_sh3;
                    break;
                case 11:
                    i = R.string.myh_disc_pairing_ethernet3_text_sh3;
                    break;
                case 15:
                    i = R.string.myh_unbox_wait_for_light_description_sh3;
                    break;
                case 16:
                    i = R.string.myh_unbox_wait_for_light_change_description_sh3;
                    break;
                case 32:
                    i = R.string.myh_disc_pairing_ethernet2_text_sh3;
                    break;
                case 33:
                    i = R.string.myh_disc_pairing_ethernet4_text_sh3;
                    break;
                case 45:
                    i = R.string.myh_location_test_description_sh3;
                    break;
                default:
                    // The nested switches only continue the lookup on the same ordinal; an ordinal
                    // matched by none of them ends at the innermost default and throws.
                    switch (setupStep.ordinal()) {
                        case 29:
                            i = R.string.myh_pair_using_cable_desc_sh3;
                            break;
                        case 30:
                            i = R.string.myh_disc_landing_description_sh3;
                            break;
                        case 31:
                            i = R.string.myh_disc_setup_tips_placement_description_sh3;
                            break;
                        default:
                            switch (setupStep.ordinal()) {
                                case 35:
                                    i = R.string.cw_wait_for_light_desc_sh3;
                                    break;
                                case 36:
                                    i = R.string.cw_disc_setup_success_excellent_desc;
                                    break;
                                case 37:
                                    i = R.string.cw_disc_setup_success_good_far_desc;
                                    break;
                                case 38:
                                    i = R.string.cw_disc_setup_success_good_close_desc;
                                    break;
                                case 39:
                                    i = R.string.cw_disc_setup_success_poor_desc;
                                    break;
                                case 40:
                                    i = R.string.cw_disc_setup_not_connected_desc;
                                    break;
                                case 41:
                                    i = R.string.device_not_compatible_body_sh3;
                                    break;
                                case 42:
                                    i = R.string.cw_find_a_new_location_desc;
                                    break;
                                default:
                                    // For example, a step of ordinal 17 on a Smart Hub 3 falls
                                    // through all three switches and throws here, while the same
                                    // step on another hub returns
                                    // myh_turn_off_mobile_data_description, provided it lies
                                    // outside the pairing-result range.
                                    throw new IllegalArgumentException("ResourceTypeNotSupported " + setupStep);
                            }
                    }
            }
        } else {
            // Table for hubs other than Smart Hub 3, used for steps outside the pairing-result
            // range; it has no entries for ordinals 37 to 42, so those throw here.
            switch (setupStep.ordinal()) {
                case 0:
                    i = R.string.myh_welcome_text;
                    break;
                case 1:
                    i = R.string.myh_remove_hub_desc;
                    break;
                case 2:
                    throw new IllegalArgumentException("ResourceTypeNotSupported " + setupStep);
                case 3:
                    i = R.string.myh_hold_ethernet_cable_description;
                    break;
                case 9:
                    i = R.string.myh_startup_complete_text;
                    break;
                case 10:
                    i = R.string.myh_disc_pairing_ethernet1_text;
                    break;
                case 11:
                    i = R.string.myh_disc_pairing_ethernet3_text;
                    break;
                case 15:
                    i = R.string.myh_unbox_wait_for_light_description;
                    break;
                case 16:
                    i = R.string.myh_unbox_wait_for_light_change_description;
                    break;
                case 17:
                    i = R.string.myh_turn_off_mobile_data_description;
                    break;
                case 32:
                    i = R.string.myh_disc_pairing_ethernet2_text;
                    break;
                case 33:
                    i = R.string.myh_disc_pairing_ethernet4_text;
                    break;
                case 36:
                    i = R.string.myh_disc_pairing_ethernet_success_text;
                    break;
                case 45:
                    i = R.string.myh_location_test_description;
                    break;
                default:
                    switch (setupStep.ordinal()) {
                        case 29:
                            i = R.string.myh_pair_using_cable_desc;
                            break;
                        case 30:
                            i = R.string.myh_disc_landing_description;
                            break;
                        case 31:
                            i = R.string.myh_disc_setup_tips_placement_description;
                            break;
                        case 35:
                            i = R.string.cw_wait_for_light_desc;
                            break;
                        default:
                            // Any ordinal not listed in this table, such as 41, throws
                            // IllegalArgumentException naming the step.
                            throw new IllegalArgumentException("ResourceTypeNotSupported " + setupStep);
                    }
            }
        }
        return i;
    }

    @StringRes
    public int getButtonTextRes(@NonNull SetupStep setupStep) {
        // Button titles are looked up by the device status itself; no table in this class is
        // consulted.
        return ((SmartHubResources) HubManager.getInstance().deviceStatus).getButtonTitleRes(setupStep);
    }

    @StringRes
    public int getSecondaryButtonRes(@NonNull SetupStep setupStep) {
        int i;
        // The table choice is the same as in getDescriptionRes. Only three ordinals have a
        // secondary button in the first table and only one in the second. For example, ordinal 40
        // on a Smart Hub 3 gives cw_disc_setup_not_connected_primary_button, while ordinal 40 on
        // another hub throws unless it lies in the pairing-result range.
        if (((SmartHubResources) HubManager.getInstance().deviceStatus).getHubType() == HubType.SMART_HUB_3 || setupStep.compareTo(SetupStep.CW_DISC_PAIRING_SUCCESS) >= 0 && setupStep.compareTo(SetupStep.CW_FIND_NEW_LOCATION_POP_UP) <= 0) {
            int ordinal = setupStep.ordinal();
            if (ordinal == 0) {
                i = R.string.cw_welcome_page_second_button_sh3;
            } else if (ordinal == 40) {
                i = R.string.cw_disc_setup_not_connected_primary_button;
            } else if (ordinal != 42) {
                throw new IllegalArgumentException("ResourceTypeNotSupported " + setupStep);
            } else {
                i = R.string.cw_test_again;
            }
        } else if (setupStep.ordinal() == 0) {
            i = R.string.cw_welcome_page_second_button;
        } else {
            throw new IllegalArgumentException("ResourceTypeNotSupported " + setupStep);
        }
        return i;
    }

    @StringRes
    public int getTitleRes(@NonNull SetupStep setupStep) {
        int i;
        // The table choice is the same as in getDescriptionRes. Titles exist for fewer steps than
        // descriptions do, so a step that has a description can still throw here; ordinal 3 is one
        // example.
        if (((SmartHubResources) HubManager.getInstance().deviceStatus).getHubType() == HubType.SMART_HUB_3 || setupStep.compareTo(SetupStep.CW_DISC_PAIRING_SUCCESS) >= 0 && setupStep.compareTo(SetupStep.CW_FIND_NEW_LOCATION_POP_UP) <= 0) {
            switch (setupStep.ordinal()) {
                case 0:
                    i = R.string.myh_welcome_title_sh3;
                    break;
                case 1:
                    i = R.string.myh_remove_hub_title_sh3;
                    break;
                case 2:
                    throw new IllegalArgumentException("ResourceTypeNotSupported " + setupStep);
                case 15:
                    i = R.string.myh_unbox_wait_for_light_title_sh3;
                    break;
                case 16:
                    i = R.string.myh_unbox_wait_for_light_change_title_sh3;
                    break;
                case 31:
                    i = R.string.myh_disc_setup_tips_placement_title_sh3;
                    break;
                case 35:
                    i = R.string.cw_wait_for_light_title_sh3;
                    break;
                case 40:
                    i = R.string.cw_disc_setup_not_connected_title;
                    break;
                case 41:
                    i = R.string.device_not_compatible_title_sh3;
                    break;
                case 42:
                    i = R.string.cw_find_a_new_location_title;
                    break;
                case 45:
                    i = R.string.cw_start_location_test_sh3;
                    break;
                default:
                    throw new IllegalArgumentException("ResourceTypeNotSupported " + setupStep);
            }
        } else {
            // Other hubs have no titles for ordinals 40 to 42; in this method those steps get
            // titles only through the first table.
            switch (setupStep.ordinal()) {
                case 0:
                    i = R.string.myh_welcome_title;
                    break;
                case 1:
                    i = R.string.myh_remove_hub_title;
                    break;
                case 2:
                    throw new IllegalArgumentException("ResourceTypeNotSupported " + setupStep);
                case 15:
                    i = R.string.myh_unbox_wait_for_light_title;
                    break;
                case 16:
                    i = R.string.myh_unbox_wait_for_light_change_title;
                    break;
                case 31:
                    i = R.string.myh_disc_setup_tips_placement_title;
                    break;
                case 35:
                    i = R.string.cw_wait_for_light_title;
                    break;
                case 45:
                    i = R.string.cw_start_location_test;
                    break;
                default:
                    throw new IllegalArgumentException("ResourceTypeNotSupported " + setupStep);
            }
        }
        return i;
    }

    @StringRes
    public int getTooltipRes(@NonNull SetupStep setupStep) {
        // Only the hub type decides the table here; the pairing-result range is not checked.
        // Ordinal 2 is the only step with a tooltip, and every other step throws.
        if (((SmartHubResources) HubManager.getInstance().deviceStatus).getHubType() == HubType.SMART_HUB_3) {
            if (setupStep.ordinal() == 2) {
                return R.string.myh_unbox_tooltip_message_connect_hub_sh3;
            }
            throw new IllegalArgumentException("ResourceTypeNotSupported " + setupStep);
        } else if (setupStep.ordinal() == 2) {
            return R.string.myh_unbox_tooltip_message_connect_hub;
        } else {
            throw new IllegalArgumentException("ResourceTypeNotSupported " + setupStep);
        }
    }

    @DrawableRes
    public int getFlagIconRes(@NonNull DashboardIcon dashboardIcon) {
        // Dashboard icons come straight from the device status, with the same SmartHubResources
        // cast as the other lookups.
        return ((SmartHubResources) HubManager.getInstance().deviceStatus).getDashboardIcon(dashboardIcon);
    }

    public void setToolbarTitle(@StringRes int i) {
        // getString resolves the id through this fragment's resources, so the fragment must be
        // attached when this runs; the hub manager then receives the resolved text.
        HubManager.getInstance().setActivityTitle(getString(i));
    }

    public void showConfirmDialog(@StringRes int i, @StringRes int i2, @StringRes int i3, @StringRes int i4, boolean z, boolean z2, @NonNull String str, int i5) {
        String str2;
        // A missing context or parent fragment logs an error and shows nothing; the caller gets no
        // signal that the dialog was skipped.
        Context context = getContext();
        if (context == null) {
            MisLog.error("ShowDialog.ContextNull");
            return;
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            MisLog.error("ShowDialog.ParentNull");
            return;
        }
        // The first three ids are resolved without a zero check, so each must name a real string
        // resource.
        String string = context.getString(i);
        String string2 = context.getString(i2);
        String string3 = context.getString(i3);
        // 0 means the dialog has no negative button text
        if (i4 == 0) {
            str2 = null;
        } else {
            str2 = context.getString(i4);
        }
        ConfirmDialog newInstanceWithHtml = ConfirmDialog.newInstanceWithHtml(string, string2, string3, str2, z, z2);
        // This fragment becomes the dialog's target with request code i5, so the dialog can reach
        // it through its target. The dialog itself is added to the parent's child fragment manager
        // under tag str.
        newInstanceWithHtml.setTargetFragment(this, i5);
        newInstanceWithHtml.show(parentFragment.getChildFragmentManager(), str);
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A positive title id in the arguments wins; zero or a missing key falls through to
            // the route-based title.
            int i = arguments.getInt("ARG_TOOLBAR_TITLE_RES", 0);
            if (i > 0) {
                setToolbarTitle(i);
                return;
            }
            // Throws NullPointerException if the hub manager has no instance, before any route
            // title is set.
            Objects.requireNonNull(HubManager.getInstance());
            RouteHandler routeHandler = this.router;
            // Only the add-disc and reposition routes set a title here. Any other router, or none,
            // leaves the toolbar title unchanged, as does a null argument bundle.
            if (routeHandler instanceof AddDiscRoute) {
                setToolbarTitle(R.string.cw_disc_setup_toolbar);
            } else if (routeHandler instanceof RepositionDiscFlow) {
                setToolbarTitle(R.string.cw_disc_reposition_toolbar);
            }
        }
    }

    @Override
    public void setArguments(@Nullable Bundle bundle) {
        // Null clears the arguments outright instead of merging.
        if (bundle == null) {
            MisLog.info(new StringBuilder("SET_ARGUMENT_NULL ").append(getClass().getSimpleName()).toString());
            super.setArguments(null);
            return;
        }
        Bundle arguments = getArguments();
        // Passing the current bundle again does nothing; otherwise the old keys are copied into
        // the new bundle, which is modified in place.
        if (arguments != bundle) {
            // merge the existing arguments into the new bundle
            if (arguments != null) {
                // putAll overwrites, so on a duplicate key the old value wins. With an old
                // ARG_TOOLBAR_TITLE_RES of 5 and a new one of 7, the merged bundle holds 5.
                bundle.putAll(arguments);
            }
            super.setArguments(bundle);
        }
    }
}
