/*
 * The start command's host (README): launches the app from its launcher activity under Robolectric,
 * with the stand-in servers, lets it run as a person waits, and prints each screen it shows: the
 * activity, its fragments, an open dialog, an open drop-down or popup and the visible texts. Steps act
 * as the user does: taps, typed text, dialog buttons and back. The tests run the app's jobs through it.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager.LayoutParams;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.analytics2.HubManager;
import app.broadband.status.AppSession;
import app.common.AppConfig;
import app.rennefen.RenneFenViewModel;

import bt.com.advancedauthentication.AuthenticationDetails;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

public final class AppRun {
    public final StubServer server;
    public SignInServer signInServer;
    public ProfileServer profileServer;
    public SpeedTestServer speedTestServer;
    public AppSyncServer appSyncServer;
    public BillServer billServer;
    public PackageServer packageServer;
    public GatewayServer gatewayServer;
    public StatusServer statusServer;
    public WorkflowServer workflowServer;
    public ActivityController<? extends Activity> controller;
    /** The activities under the one shown, the last one just under it: back, or its finishing, returns to it. */
    private final Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
    /** The request codes of the activities started for a result. */
    private final Map<Activity, Integer> forResult = new HashMap<>();
    /** The component of an activity the app started that isn't in this build yet, or null. */
    public String notInBuild;
    /** Every intent the app started, in order (also those of other apps, such as the store). */
    public final List<Intent> started = new ArrayList<>();
    /** The tag by which a fragment's view names its fragment. */
    private static final int FRAGMENT = androidx.fragment.R.id.fragment_container_view_tag;
    private final PrintStream out;
    private String lastScreen = "";

    public AppRun(StubServer server, PrintStream out) {
        this.server = server;
        this.out = out;
        // frames come as the clock runs, one each frame's time, as on a device (not at once: a view that draws itself
        // again and again would hold up the clock)
        ShadowChoreographer.setPaused(true);
    }

    /** Starts the stand-in servers and the app's launcher activity, and waits for the app to settle. */
    public static AppRun launch(PrintStream out) throws Exception {
        return servers(out).launch();
    }

    /** Starts the stand-in servers only: a test may prepare them and the device before it launches the app. */
    public static AppRun servers(PrintStream out) throws Exception {
        AppRun run = new AppRun(new StubServer(), out);
        run.signInServer = new SignInServer(run.server);
        run.profileServer = new ProfileServer(run.server, run.signInServer);
        run.speedTestServer = new SpeedTestServer(run.server);
        run.appSyncServer = new AppSyncServer(run.server, run.speedTestServer);
        run.billServer = new BillServer(run.server);
        run.packageServer = new PackageServer(run.server);
        run.gatewayServer = new GatewayServer(run.server, run.signInServer);
        run.statusServer = new StatusServer(run.server, run.signInServer);
        run.workflowServer = new WorkflowServer(run.server, run.signInServer);
        // the start command's -Dfingerprint=enrolled: a phone with a fingerprint enrolled; else one with no sensor
        return run.fingerprint("enrolled".equals(System.getProperty("fingerprint")));
    }

    /** The user opens the app from its icon (a new process, as launch(Intent) says) and waits for it to settle. */
    public AppRun launch() {
        Application app = RuntimeEnvironment.getApplication();
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The user opens the app from that link, as the phone's browser sends it: its activity for the link, a new process. */
    public AppRun launch(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityInfo activity = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        return launch(intent.setClassName(activity.packageName, activity.name));
    }

    /**
     * A new process of the app on the same phone starts with that intent: the activities it showed and what it held in
     * memory are gone, what it stored stays.
     */
    private AppRun launch(Intent intent) {
        if (dialog() != null) {
            dialog().dismiss();
        }
        if (controller != null) {
            below.push(controller.pause().stop());
        }
        while (!below.isEmpty()) {
            below.pop().destroy();
        }
        controller = null;
        forResult.clear();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the last process started is gone with it
        }
        newProcess();
        return start(intent);
    }

    /**
     * What the app holds in memory is gone, as in a new process (Robolectric keeps static state from one test to the
     * next): the content, the session and PIN state, the sign-in library's details (read again from what it stored), the
     * home screen's usage and number, the view models' factory (a new process has a new application) and My Home's hub
     * manager.
     */
    public static void newProcess() {
        ContentManager.instance = null;
        ContentManager.appConfig = null;
        ContentManager.versionCheckerConfig = null;
        AppSession.instance = null;
        AppConfig.isPinLocked = false;
        AppConfig.lastAttemptTime = 0;
        AppConfig.lastLaunchTime = 0;
        AppConfig.selectedNumber = "";
        for (Field field : AuthenticationDetails.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                ReflectionHelpers.setField(AuthenticationDetails.getInstance(), field.getName(), field.getType() == boolean.class ? false : null);
            }
        }
        RenneFenViewModel.Companion.getUsageDataCache().clear();
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ReflectionHelpers.setStaticField(HubManager.class, "instance", null);
    }

    /** The phone's fingerprint sensor: a fingerprint enrolled on it, or no sensor at all. */
    public AppRun fingerprint(boolean enrolled) {
        ShadowBiometricManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        sensor.setCanAuthenticate(enrolled);
        return this;
    }

    /** A recognised finger on the phone's fingerprint sensor, while the fingerprint prompt is open. */
    public AppRun finger() {
        if (ShadowBiometricPrompt.getCurrentPrompt() == null) {
            out.println("(no fingerprint prompt is open)");
            return this;
        }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        return settle();
    }

    /** Starts one screen of the app, as what starts it would, and waits for the app to settle. */
    public AppRun start(Intent intent) {
        open(intent);
        return settle();
    }

    public Activity activity() {
        return controller == null ? null : controller.get();
    }

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The popup windows open over the screen or its dialog (a drop-down's list, a menu), the last opened last: the
     * window manager's windows of their kind that are attached to one of them and take a touch (one closing takes none).
     */
    public List<View> popups() {
        List<View> popups = new ArrayList<>();
        Object screen = activity().getWindow().getDecorView().getWindowToken();
        Object dialog = dialog() != null ? dialog().getWindow().getDecorView().getWindowToken() : screen;
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            LayoutParams params = (LayoutParams) window.getLayoutParams();
            if (params.type >= LayoutParams.FIRST_SUB_WINDOW && params.type <= LayoutParams.LAST_SUB_WINDOW
                    && (params.token == screen || params.token == dialog) && (params.flags & LayoutParams.FLAG_NOT_TOUCHABLE) == 0) {
                popups.add(window);
            }
        }
        return popups;
    }

    /** The windows a finger reaches, the one on top first: the open popups, then the open dialog or else the screen. */
    private List<View> windows() {
        List<View> windows = popups();
        Collections.reverse(windows);
        windows.add(dialog() != null ? dialog().getWindow().getDecorView() : activity().getWindow().getDecorView());
        return windows;
    }

    /**
     * Taps the view of that id name, the shown one first (in an open popup, the open dialog or else on the screen); else,
     * as a finger does, the view that shows that text or a tab of that title, in an open popup first (a drop-down's row):
     * the view itself, its clickable parent or its row of a list. An open fingerprint prompt's button (Use PIN) takes its
     * text first.
     */
    public AppRun tap(String idNameOrText) {
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        if (prompt != null && idNameOrText.equals(String.valueOf(prompt.getNegativeButtonText()))) {
            // the fingerprint prompt's button (the system's dialog over the app): the prompt closes and the app is told
            Object button = ReflectionHelpers.getField(prompt, "mNegativeButtonInfo");
            Executor executor = ReflectionHelpers.getField(button, "executor");
            DialogInterface.OnClickListener listener = ReflectionHelpers.getField(button, "listener");
            ShadowBiometricPrompt.reset();
            executor.execute(() -> listener.onClick(null, DialogInterface.BUTTON_NEGATIVE));
            return settle();
        }
        int id = activity().getResources().getIdentifier(idNameOrText, "id", activity().getPackageName());
        List<View> windows = windows();
        windows.add(activity().getWindow().getDecorView());
        View view = id == 0 ? null : windows.stream().map(window -> shown(window, id)).filter(Objects::nonNull).findFirst()
                .orElse(dialog() != null && dialog().findViewById(id) != null ? dialog().findViewById(id) : activity().findViewById(id));
        if (view != null) {
            click(view, idNameOrText);
            return settle();
        }
        // not shown: the user scrolls the window on top (an open popup's list, else the dialog or screen) down to it, or
        // else back up
        for (int direction = 1, scrolls = 0; direction >= -1 && scrolls < 100; scrolls++) {
            windows = windows();
            if (windows.stream().anyMatch(window -> tapText(window, idNameOrText))) {
                return settle();
            } else if (!scroll(windows.get(0), direction)) {
                direction -= 2;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new IllegalArgumentException("No view " + idNameOrText + " to tap on " + activity().getClass().getSimpleName());
    }

    /** A finger's tap: a view that isn't enabled doesn't take it. */
    private void click(View view, String name) {
        if (view.isEnabled()) {
            view.performClick();
        } else {
            out.println("(" + name + " isn't enabled)");
        }
    }

    /** Taps the shown view with that text, or the tab of that title: the view itself, its clickable parent or its row. */
    private boolean tapText(View root, String text) {
        List<View> shown = new ArrayList<>();
        withText(root, text, shown);
        for (View candidate : shown) {
            for (View target = candidate; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
                if (target.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) target.getParent();
                    int position = list.getPositionForView(target);
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                    return true;
                } else if (target.isClickable()) {
                    click(target, text);
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the app's background tasks (AsyncTask's pool) are running. */
    static boolean tasksRunning() {
        return ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() > 0;
    }

    /** Scrolls the first shown view that can scroll that way (1 down, -1 up) by half its height; false when none can. */
    private static boolean scroll(View view, int direction) {
        if (!seen(view)) {
            return false;
        } else if (view.canScrollVertically(direction)) {
            if (view instanceof AbsListView) {
                ((AbsListView) view).scrollListBy(direction * view.getHeight() / 2);
            } else {
                view.scrollBy(0, direction * view.getHeight() / 2);
            }
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (scroll(((ViewGroup) view).getChildAt(i), direction)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shown as a device shows it: a fragment's view under one added later to the same frame isn't (the later one fills the
     * frame, it is drawn over it and takes the finger).
     */
    public static boolean seen(View view) {
        if (!view.isShown()) {
            return false;
        }
        ViewGroup frame = view.getParent() instanceof FrameLayout && view.getTag(FRAGMENT) != null ? (ViewGroup) view.getParent() : null;
        for (int i = frame == null ? 0 : frame.indexOfChild(view) + 1; frame != null && i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE && frame.getChildAt(i).getTag(FRAGMENT) != null) {
                return false;
            }
        }
        return true;
    }

    /** The first shown view of that id in the view, or null. */
    private static View shown(View view, int id) {
        if (!seen(view)) {
            return null;
        } else if (view.getId() == id) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown views with that text, or menu items (tabs) of that title, in the order of the screen. */
    private static void withText(View view, String text, List<View> found) {
        if (!seen(view)) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData() != null
                && text.equals(String.valueOf(((MenuView.ItemView) view).getItemData().getTitle()))) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            withText(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    public AppRun type(String idName, String text) {
        ((TextView) find(idName)).setText(text);
        return settle();
    }

    /**
     * Presses a button of the open dialog: DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL (of the app's message
     * dialog: OK, Cancel, its other button).
     */
    public AppRun press(int which) {
        Dialog dialog = dialog();
        Button button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : dialog.findViewById(which == DialogInterface.BUTTON_POSITIVE ? R.id.ok_button
                        : which == DialogInterface.BUTTON_NEGATIVE ? R.id.cancel_button : R.id.btn_two);
        button.performClick();
        return settle();
    }

    /** Signs in on the web sign-in's login page with that user and password, as a browser would. */
    public AppRun signIn(String user, String password) throws Exception {
        SignInServer.fillLoginForm(activity(), user, password);
        return settle();
    }

    /**
     * The phone's Wi-Fi settings: the user joins that network with that key. The phone gets on it, and so reaches the hub,
     * if they are the hub's Wi-Fi name and key; else it stays where it is.
     */
    public AppRun joinWifi(String ssid, String key) {
        HubStandIn hub = HubStandIn.current();
        if (!ssid.equals(hub.ssid) || !key.equals(hub.wifiPassword)) {
            out.println("(the phone can't join " + ssid + ")");
            return this;
        }
        hub.reachable = true;
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        shadowOf(info).setExtraInfo("\"" + ssid + "\"");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(connection);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return settle();
    }

    /** The device's back: it closes an open dialog, else goes back in the activity (or to the one under it). */
    public AppRun back() {
        if (dialog() != null) {
            dialog().onBackPressed();
        } else {
            activity().onBackPressed();
        }
        return settle();
    }

    private View find(String idName) {
        Activity activity = activity();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = activity.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("No view " + idName + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    /** The user waits that many seconds, as the app's clock runs, then the app settles. */
    public AppRun waitFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return settle();
    }

    /** Runs the app's clock and its background work until the condition holds, for a minute at most. */
    public AppRun until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return this;
    }

    /**
     * Runs the app's clock and its background work until nothing has changed for a while and its background tasks have
     * ended (as a user watches the screen; a minute at most for the tasks).
     */
    public AppRun settle() {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 60000;
        for (int quiet = 0; quiet < 30 && notInBuild == null && controller != null; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
            if (next != null && next.getComponent() != null) {
                open(next);
                quiet = 0;
            } else if (activity().isFinishing()) {
                returnBelow();
                quiet = 0;
            } else if (printScreen() || tasksRunning() && System.currentTimeMillis() < end) {
                quiet = 0;
            }
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            notInBuild = intent.getComponent().getClassName();
            out.println("-> " + notInBuild + " (not in this build yet)");
            return;
        }
        if (controller != null && controller.get().isFinishing()) {
            controller.pause().stop().destroy();
        } else if (controller != null) {
            below.push(controller.pause().stop());
        }
        // as the system does: a new task clears the activities under it; clear-top those down to one of its own type
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && below.stream().anyMatch(under -> under.get().getClass() == type);
        while ((clearTask || clearTop) && !below.isEmpty()) {
            clearTop &= below.peek().get().getClass() != type;
            below.pop().destroy();
        }
        Integer requestCode = null;
        for (ShadowActivity.IntentForResult started; controller != null
                && (started = shadowOf(controller.get()).getNextStartedActivityForResult()) != null; ) {
            requestCode = started.intent.filterEquals(intent) ? (Integer) started.requestCode : requestCode;
        }
        controller = Robolectric.buildActivity(type, intent).setup();
        showWindow();
        if (requestCode != null) {
            forResult.put(activity(), requestCode);
        }
        printScreen();
    }

    /**
     * The shown activity has finished: the one under it that hasn't finished comes back, with the result it was started
     * for; with none, the app is left (a device shows its home screen).
     */
    private void returnBelow() {
        Activity finished = activity();
        controller.pause().stop().destroy();
        while (!below.isEmpty() && below.peek().get().isFinishing()) {
            below.pop().destroy();
        }
        if (below.isEmpty()) {
            controller = null;
            out.println("[the app is closed]");
            return;
        }
        controller = below.pop();
        Integer requestCode = forResult.remove(finished);
        if (requestCode != null) {
            shadowOf(activity()).callOnActivityResult(requestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        }
        controller.restart().resume();
        showWindow();
        printScreen();
    }

    /**
     * Shows the activity's window, as the window manager does on a device (Robolectric leaves it hidden): what waits for
     * the window to be shown, such as an animation, then runs.
     */
    private void showWindow() {
        if (activity().getWindow().getDecorView().getParent() instanceof ViewRootImpl) {
            ((ViewRootImpl) activity().getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
        }
    }

    /** Prints the screen when it differs from the last one printed. */
    private boolean printScreen() {
        StringBuilder screen = new StringBuilder("[" + activity().getClass().getSimpleName() + "]");
        if (activity() instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity()).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    screen.append(" ").append(fragment.getClass().getSimpleName());
                }
            }
        }
        List<String> texts = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), texts);
        Dialog dialog = dialog();
        if (dialog != null) {
            texts.add("dialog:");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        for (View popup : popups()) {
            texts.add("popup:");
            collect(popup, texts);
        }
        BiometricPrompt prompt = ShadowBiometricPrompt.getCurrentPrompt();
        if (prompt != null) {
            texts.add("fingerprint prompt:\n  " + prompt.getTitle() + "\n  [" + prompt.getNegativeButtonText() + "]");
        }
        String printed = screen + "\n" + String.join("\n", texts);
        if (printed.equals(lastScreen)) {
            return false;
        }
        lastScreen = printed;
        out.println(printed);
        return true;
    }

    private static void collect(View view, List<String> texts) {
        if (!seen(view)) {
            return;
        }
        if (view instanceof CompoundButton) {
            CharSequence text = ((CompoundButton) view).getText();
            texts.add("  [" + (((CompoundButton) view).isChecked() ? "on" : "off") + "]" + (text.length() > 0 ? " " + text : ""));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            texts.add(view instanceof Button ? "  [" + text + "]" : "  " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
