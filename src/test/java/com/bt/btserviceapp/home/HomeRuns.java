package com.bt.btserviceapp.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.switcher.HomeFragment;
import app.analytics2.FragmentNavigator;
import app.settings.HomePageFragment;
import app.setup.SetupCompleteFragment;
import app.setup.admin.AdminPasswordFragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.login.SignInRuns;
import com.bt.btserviceapp.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.AppRun;
import stubs.HubStandIn;

/** The way into the main screen for the home and More menu runs, and what they read of it. */
public final class HomeRuns {
    /**
     * The same PIN is chosen at sign-in and entered at launch.
     */
    public static final String PIN = "1357";

    private HomeRuns() {
    }

    /** A new start of the app's process (SignInRuns.newProcess), on the home network as the stand-in starts. */
    public static void newProcess() throws Exception {
        SignInRuns.newProcess();
        HubStandIn.reset();
    }

    /** A signed-in user who chose a PIN starts the app and enters it: the main screen opens on the home screen. */
    public static void signInToHome(AppRun run) throws Exception {
        SignInRuns.signedIn(run, PIN);
        run.launch();
        // the splash waits for the CMS: as long as it shows, the user waits
        for (int i = 0; i < 5 && run.activity().getClass().getSimpleName().equals("SplashActivity"); i++) {
            run.settle();
        }
        SignInRuns.enter(run, PIN);
    }

    /** From the home screen, the Wi-Fi tips' link to My Home: the hub found, its admin password, setup complete, the dashboard. */
    static HomePageFragment myHome(AppRun run) throws Exception {
        signInToHome(run);
        wifiTips(run);
        AdminPasswordFragment admin = (AdminPasswordFragment) myHomePage(run);
        admin.passwordView.editText.setText("HubAdmin1");
        admin.primaryButton.performClick();
        run.settle();
        ((SetupCompleteFragment) myHomePage(run)).secondaryButton.performClick();
        run.settle();
        return (HomePageFragment) myHomePage(run);
    }

    /** The home account without the products of those codes, as the profile server gives it at the next sign-in. */
    static void withoutProducts(AppRun run, String... codes) throws Exception {
        org.json.JSONObject profile = new org.json.JSONObject(run.profileServer.profile);
        org.json.JSONArray products = profile.getJSONObject("Body").getJSONObject("queryOneIdAssetsResponse")
                .getJSONObject("ResponsePayload").getJSONObject("billingAccountDetailsList").getJSONArray("billingAccountDetail")
                .getJSONObject(0).getJSONObject("productList").getJSONArray("product");
        // The list is walked from the end, so removing item i doesn't shift the items not yet
        // checked.
        for (int i = products.length() - 1; i >= 0; i--) {
            if (List.of(codes).contains(products.getJSONObject(i).getString("productCode"))) {
                products.remove(i);
            }
        }
        run.profileServer.profile = profile.toString();
    }

    /** The home screen's Wi-Fi tips card, then its link to My Home: the module starts. */
    static AppRun wifiTips(AppRun run) {
        // Card 0 is the Wi-Fi tips card, the first content card.
        tapItem(run, ((HomeFragment) shown(run)).rootView.findViewById(R.id.content_card_container), 0);
        withText(shown(run).getView(), "Check your home Wi-Fi").performClick();
        return run.settle();
    }

    /** The phone's Wi-Fi, as the apps reach it. */
    static android.net.wifi.WifiManager wifi() {
        return (android.net.wifi.WifiManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE);
    }

    static NavigationActivity navigation(AppRun run) {
        return (NavigationActivity) run.activity();
    }

    /** The screen shown in the main screen's container. */
    static Fragment shown(AppRun run) {
        return ((FragmentActivity) run.activity()).getSupportFragmentManager().findFragmentById(R.id.main_view_container);
    }

    /** More, then My Home: the module starts and its start-up journey looks for the hub. */
    static AppRun openMyHome(AppRun run) {
        return tab(run, "more").tap("My Home");
    }

    /** The page the My Home module shows. */
    static Fragment myHomePage(AppRun run) {
        // The shown screen must be the My Home module's navigator, or the cast fails.
        return ((FragmentNavigator) shown(run)).getChildFragmentManager().findFragmentById(R.id.root_fragment_holder);
    }

    /** Taps a tab of the bottom navigation, by its CMS guid. */
    static AppRun tab(AppRun run, String guid) {
        NavigationActivity navigation = navigation(run);
        navigation.bottomNavigation.setSelectedItemId(navigation.menuItemIds.get(guid));
        return run.settle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts shown in a view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** The view that shows that text, or null. */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // A view that isn't a group ends the loop before any child is read.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so only texts a user could see are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only what reads as text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The row of a list at that position, laid out as on the screen. */
    static View rowOf(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The list is measured 1080 px wide with an unspecified height, so it grows to its rows.
        // Once laid out, the row at that position has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The position must be within the adapter's items; otherwise no holder is found and the
        // call fails.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the item at that position of a list, as a finger on its row does. */
    static AppRun tapItem(AppRun run, RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // The click goes to the row's item view, where the adapter's listener is set.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return run.settle();
    }
}
