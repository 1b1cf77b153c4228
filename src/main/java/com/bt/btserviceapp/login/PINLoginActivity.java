/*
 * Runs the four-digit PIN unlock screen. A custom keypad adds digits to enteredPin while four
 * image boxes show progress, and the fourth digit triggers verifyPin against the PIN loaded in
 * onCreate. The shared field state selects what onErrorCleared draws, so each flow sets state
 * first and then calls it. The INITIAL pass also looks up the views and pin boxes that later steps
 * use. A match shows a green tick and either moves on after a delay or starts a token check. A
 * mismatch counts the retry, shows a red banner and wobbles the boxes.
 */
package com.bt.btserviceapp.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.broadband.status.AppSession;
import app.broadband.status.ServiceCallback;
import app.solranor.AppUtils;
import app.common.AppConfig;
import app.billing.parser.ForgottenPinListener;
import app.billing.parser.WobbleAnimationListener;
import app.billing.parser.PinAttemptTracker;
import app.billing.parser.LoginActivity;
import app.billing.parser.LoginListener;
import app.billing.parser.LoginPresenter;
import app.billing.parser.LoginState;
import app.auth.session.AuthSession;
import app.auth.session.AuthTokenChecker;
import app.auth.session.LogoutCallback;
import app.tracking.AnalyticsTracker;

import com.adobe.marketing.mobile.MobileCore;
import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.bt.btserviceapp.navigation.InActivateBTIDActivity;
import com.bt.btserviceapp.navigation.NavigationActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

public class PINLoginActivity extends LoginActivity implements ServiceCallback {

    /**
     * Number of wrong PINs entered on this screen. It survives recreation through the
     * "retryPINCount" key, and once above zero the INITIAL render switches the link text to the
     * forgotten-PIN wording.
     */
    public int retryCount;
    /**
     * Reference PIN that verifyPin compares against; it is loaded once in onCreate.
     */
    public String storedPin = "";
    /**
     * Digits typed so far, at most four before verifyPin runs. clearPinBoxes empties it, and it is
     * saved under "pinSubmitted" so recreation can refill the boxes.
     */
    public String enteredPin = "";

    /**
     * These four boxes are looked up by findPinBoxes and stay null until the first INITIAL render
     * or clearPinBoxes runs it.
     */
    public ImageView firstPinBox;
    public ImageView secondPinBox;
    public ImageView thirdPinBox;
    public ImageView fourthPinBox;
    public TextView messageView;
    /**
     * Box that takes the next digit. It cycles first, second, third, fourth and back to first, and
     * reaching first again makes the next key press start a fresh entry.
     */
    public ImageView currentPinBox;
    public View keyboard;

    /**
     * Guards showSuccessTick so the delayed callback is posted once until the INITIAL render
     * resets the flag; it is saved as "animation_started".
     */
    public boolean animationStarted;

    public ProgressBar spinner;
    /**
     * True when onCreate restored from a saved bundle, which stops onResume from wiping the
     * restored digits.
     */
    public boolean stateRestored;


    public LoginPresenter pinPresenter;
    public LottieAnimationView greenTick;

    public PinAttemptTracker attemptTracker; // tracks the number of wrong PIN attempts
    public SharedPreferences prefs;

    /**
     * When false, a correct PIN moves on after a short delay without the token check. The value is
     * read from the launch extras.
     */
    public boolean getProfile = true;
    /**
     * Set from the launch extras during the INITIAL render. When true, the title reads welcome
     * back, back presses are ignored, and proceedToNext returns a result instead of starting a
     * screen.
     */
    public Boolean fromPause = false;
    /**
     * Same object as this, set in onCreate; proceedToNext sets the result and finishes through it.
     */
    public Activity activity2;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)//SavedInstanceStateの保管場所
    {
        // The no-title feature must be requested before setContentView, otherwise Android throws,
        // so it comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinlogin);
        activity2 = this;


        contentManager = ContentManager.getInstance();


        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // If getSecureValue yields an empty string, the PIN is read with getValue instead and
        // written through storeEncrypted. The getValue entry is removed only when that write
        // returns true, so a failed write keeps the old copy.
        storedPin = AppUtils.getSecureValue("LoginPIN");
        if(storedPin.equals("")){
            storedPin = AppUtils.getValue("LoginPIN");
            if (AppUtils.storeEncrypted(storedPin, "LoginPIN")) {
                AppUtils.removeValue("LoginPIN");
            }
        }

        Bundle extras = getIntent().getExtras();

        paused = false;
        getProfile = true;

        // Bundle.getBoolean returns false for a missing key, so any non-null extras without this
        // key also turn getProfile off. Having no extras at all leaves it true.
        if (extras != null) {
            getProfile = extras.getBoolean(getString(R.string.getProfile));
        }

        AppUtils.getDeepLinkUri(getIntent());

        //initialise the detail view
        state = LoginState.INITIAL;
        // This first render looks up the message view, keyboard, spinner and pin boxes, which the
        // restore branch below and every later method depend on.
        onErrorCleared();

        // A fresh start zeroes the counters and records the screen view once. A recreation
        // restores the counters instead and skips the tracking call.
        if (savedInstanceState == null) {
            loginCount = 0;
            userProfileCount = 0;
            retryCount = 0;
            stateRestored = false;

            AnalyticsTracker.Tracker track = AnalyticsTracker.Tracker;
            track.trackState("mybtapp:pinlogin");
        } else {

            stateRestored = true;
            retryCount = savedInstanceState.getInt("retryPINCount");
            animationStarted = savedInstanceState.getBoolean("animation_started");
            enteredPin = savedInstanceState.getString("pinSubmitted");
            // The saved state replaces INITIAL, and the second onErrorCleared below redraws the
            // screen for it.
            state = (LoginState) savedInstanceState.getSerializable("state");
            currentPinBox = firstPinBox;

            // Refills the boxes for the restored digits. For each index i, box i+1 is marked
            // filled and currentPinBox moves to the box after it. So "12" fills the first two
            // boxes and leaves the third current, and four digits leave the first box current.
            if (enteredPin.length() > 0) {
                int inputLength = enteredPin.length();
                for (int i = 0; i < inputLength; i++) {
                    ImageView filledPinBox;
                    switch (i) {
                        case 0:
                            currentPinBox = secondPinBox;
                            filledPinBox = firstPinBox;
                            break;
                        case 1:
                            currentPinBox = thirdPinBox;
                            filledPinBox = secondPinBox;
                            break;
                        case 2:
                            currentPinBox = fourthPinBox;
                            filledPinBox = thirdPinBox;
                            break;
                        case 3:
                            currentPinBox = firstPinBox;
                            filledPinBox = fourthPinBox;
                            break;
                        default:
                            currentPinBox = secondPinBox;
                            filledPinBox = firstPinBox;
                            break;

                    }
                    filledPinBox.setImageResource(R.drawable.blue_circle);
                    if (i == inputLength) {
                        filledPinBox.requestFocus();
                    }
                }
            }

            //apply any state changes
            onErrorCleared();
        }

        // The presenter and attempt tracker are created after all rendering, so nothing above may
        // use them.
        pinPresenter = new LoginPresenter(this);
        attemptTracker = new PinAttemptTracker();
    }

    /**
     * Each resume restarts the Adobe lifecycle session and reports the screen name
     * "PINLOGINACTIVITY" to Firebase. A screen that was not restored also loses any half-typed
     * digits here.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobileCore.setApplication(getApplication());

        MobileCore.lifecycleStart(null);
        String currentScreen = PINLoginActivity.class.getSimpleName().toUpperCase();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BTServiceApp.getAppContext());
        firebaseAnalytics.setCurrentScreen(this, currentScreen, null);

        if (!stateRestored) {

           clearPinBoxes();
        }

    }

    /**
     * handle saving state
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        // The keys written here must match those read back in onCreate.
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("animation_started", animationStarted);
        savedInstanceState.putInt("retryPINCount", retryCount);
        savedInstanceState.putString("pinSubmitted", enteredPin);

    }

    /**
     * Pairs with lifecycleStart in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobileCore.lifecyclePause();
    }

    /**
     * Removes the profile fragment, then logs out through a LogoutCallback built from the current
     * security status.
     */
    @Override
    public void onUnauthenticated() {
        removeProfileFragment();

        AuthSession security = BTServiceApp.getSecurityStatus();
        security.authManager.logOut(new LogoutCallback(security, this, null));
    }

    @Override
    public void onBackPressed() {
        // While opened from a pause, back presses are swallowed, so this screen cannot be left
        // with the back key.
        if (!fromPause) {
            super.onBackPressed();
        }
    }

    /**
     * One instance handles all ten digit keys and the delete key. The pressed view's tag is the
     * text appended, and "99" means delete.
     */
    public class PinKeyListener implements View.OnClickListener {

        PinKeyListener() {
        }

        @Override
        public void onClick(View view) {
            String key = view.getTag().toString();
            // box to clear on delete, and box that takes the next digit
            ImageView inactivePinBox;
            ImageView nextPinBox;

            // Works out from the current box which box a delete empties and which box the next
            // digit moves to. For example, with the third box current, delete empties the second
            // box and a digit moves on to the fourth.
            if (currentPinBox.equals(fourthPinBox)) {
                inactivePinBox = thirdPinBox;
                nextPinBox = firstPinBox;
            } else if (currentPinBox.equals(thirdPinBox)) {
                inactivePinBox = secondPinBox;
                nextPinBox = fourthPinBox;
            } else if (currentPinBox.equals(secondPinBox)) {
                inactivePinBox = firstPinBox;
                nextPinBox = thirdPinBox;
            } else if (currentPinBox.equals(firstPinBox)) {

                // Reaching the first box means a new entry. Any error banner is hidden, state goes
                // back to INITIAL, and the boxes and enteredPin are cleared before this key is
                // applied, so a delete here does nothing.
                hideErrorIfShown();
                clearPinBoxes();

                inactivePinBox = firstPinBox;
                nextPinBox = secondPinBox;
            } else {
                // Any other value, such as null, restarts input at the first box.
                inactivePinBox = firstPinBox;
                currentPinBox = firstPinBox;
                nextPinBox = secondPinBox;
            }

            //handle delete option
            if (key.equals("99")) {
                // Delete on an empty entry changes nothing.
                if (enteredPin.length() > 0) {
                    enteredPin = enteredPin.substring(0, enteredPin.length() - 1);

                    currentPinBox = inactivePinBox;
                    inactivePinBox.setImageResource(0);
                    currentPinBox.requestFocus();
                }
            } else {
                // After four digits currentPinBox has wrapped to the first box, so the next press
                // starts over as described above.
                enteredPin += key;
                currentPinBox.setImageResource(R.drawable.blue_circle);
                currentPinBox = nextPinBox;
                nextPinBox.requestFocus();
                // Only an exact length of four triggers verification.
                if (enteredPin.length() == 4) {
                    verifyPin(enteredPin);
                }
            }
        }
    }

    /**
     * Adds one to the persisted login counter and opens the next screen with NEW_TASK and
     * CLEAR_TOP, carrying the deep link over. It then closes this activity.
     */
    @Override
    public void onLoginFailed() {
        int loginCounter = prefs.getInt(getString(R.string.login_counter), 0);
        loginCounter = loginCounter + 1;
        prefs.edit().putInt(getString(R.string.login_counter), loginCounter).apply();
        Intent intent = new Intent();
        intent.setClass(PINLoginActivity.this, getNextActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(getString(R.string.deep_linking_key), AppUtils.getDeepLinkUri(getIntent()));
        startActivity(intent);
        spinner.setVisibility(View.INVISIBLE);

        finish();
    }

    @Override
    public void onUpdate() {
        //reset
        super.onUpdate();
        // Resets the profile retry counter before asking the presenter to check the account role.
        userProfileCount = 0;
        pinPresenter.checkAccountRole();
    }

    /**
     * Draws the screen for the current state, so callers set state first. The INITIAL case binds
     * views and listeners, and it must run before any case that uses messageView, keyboard or
     * spinner.
     */
    @Override
    public void onErrorCleared() {

        // 0 is the value of View.VISIBLE; it is used below to show the error banner.
        int visibility = 0;

        if (state != null) {

            TextView forgottenPinLink;
            ConstraintLayout errorLayout;
            TextView errorMessageView;


            switch (state) {

                case SUCCESS_STATE:

                    //  set the success green border on the blobs
                    messageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    messageView.setText(R.string.pin_confirmed);
                    messageView.setVisibility(View.VISIBLE);
                    keyboard.setVisibility(View.INVISIBLE);

                    forgottenPinLink = (TextView) findViewById(R.id.forgotten_pin);
                    forgottenPinLink.setVisibility(View.GONE);

                    // All four boxes become green dots with a green border.
                    setPinBoxStyle(R.drawable.green_circle, R.drawable.pin_field_green_border);

                    showSuccessTick();
                    spinner.setVisibility(View.VISIBLE);
                    break;

                case INITIAL:

                    TextView toolbarTitle = (TextView) findViewById(R.id.toolbar);
                    // bundle passed from navigationActivity
                    Bundle extras = this.getIntent().getExtras();
                    // fromPause keeps its false default when there are no extras, and a missing
                    // key also reads as false.
                    if (extras != null) {
                        fromPause = extras.getBoolean(getString(R.string.fromPause));
                    }

                    if (fromPause) {
                        toolbarTitle.setText(getString(R.string.welcome_back));
                    }

                    messageView = (TextView) findViewById(R.id.message);
                    keyboard = findViewById(R.id.pin_login_keyboard);
                    TextView pinKey0 = (TextView) keyboard.findViewById(R.id.pin_key_0);
                    TextView pinKey1 = (TextView) keyboard.findViewById(R.id.pin_key_1);
                    TextView pinKey2 = (TextView) keyboard.findViewById(R.id.pin_key_2);
                    TextView pinKey3 = (TextView) keyboard.findViewById(R.id.pin_key_3);
                    TextView pinKey4 = (TextView) keyboard.findViewById(R.id.pin_key_4);
                    TextView pinKey5 = (TextView) keyboard.findViewById(R.id.pin_key_5);
                    TextView pinKey6 = (TextView) keyboard.findViewById(R.id.pin_key_6);
                    TextView pinKey7 = (TextView) keyboard.findViewById(R.id.pin_key_7);
                    TextView pinKey8 = (TextView) keyboard.findViewById(R.id.pin_key_8);
                    TextView pinKey9 = (TextView) keyboard.findViewById(R.id.pin_key_9);
                    ImageView pinKeyDelete = (ImageView) keyboard.findViewById(R.id.pin_key_delete);
                    pinKeyDelete.setTag("99");
                    TextView pinHeader = (TextView) findViewById(R.id.login_header_title);

                    String name = prefs.getString(getApplicationContext().getString(R.string.customer_friendly_name), "");
                    String nameTruncated = "";
                    String welcomeMessage = getApplicationContext().getString(R.string.hello_customer,name);

                    // Messages of 20 or more characters are cut to the first 20 plus "...", so a
                    // 25-character greeting becomes 23 characters. A greeting of exactly 20
                    // characters also gains the dots.
                    if(welcomeMessage.length() >= 20){
                        nameTruncated = welcomeMessage.substring(0, 20) + "...";;
                        welcomeMessage = nameTruncated;
                    }
                    pinHeader.setText(welcomeMessage);


                    //set the listener
                    PinKeyListener pinKeyListener = new PinKeyListener();
                    findPinBoxes();
                    pinKey0.setOnClickListener(pinKeyListener);
                    pinKey1.setOnClickListener(pinKeyListener);
                    pinKey2.setOnClickListener(pinKeyListener);
                    pinKey3.setOnClickListener(pinKeyListener);
                    pinKey4.setOnClickListener(pinKeyListener);
                    pinKey5.setOnClickListener(pinKeyListener);
                    pinKey6.setOnClickListener(pinKeyListener);
                    pinKey7.setOnClickListener(pinKeyListener);
                    pinKey8.setOnClickListener(pinKeyListener);
                    pinKey9.setOnClickListener(pinKeyListener);
                    pinKeyDelete.setOnClickListener(pinKeyListener);


                    ImageView image = (ImageView) findViewById(R.id.successImageView);
                    image.setVisibility(View.GONE);
                    spinner = (ProgressBar) findViewById(R.id.progress_spinner_small);
                    // Tints the spinner with the purple text colour.
                    spinner.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.textPurple), PorterDuff.Mode.SRC_IN);

                    forgottenPinLink = findViewById(R.id.forgotten_pin);
                    forgottenPinLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    forgottenPinLink.setText(getString(R.string.forgotten_pin_different_user));
                    forgottenPinLink.setOnClickListener(new ForgottenPinListener(this));

                    // While the PIN is locked, the error banner, keyboard and spinner keep their
                    // current visibility. Otherwise the screen returns to ready-for-input and the
                    // success animation flag is cleared.
                    if (!AppConfig.isPinLocked) {

                        if (retryCount > 0) {
                            forgottenPinLink.setText(getString(R.string.forgottenPIN));
                        }

                        errorLayout = (ConstraintLayout) findViewById(R.id.login_error_container);
                        errorLayout.setVisibility(View.GONE);

                        image = (ImageView) findViewById(R.id.successImageView);
                        forgottenPinLink.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.INVISIBLE);
                        keyboard.setVisibility(View.VISIBLE);
                        animationStarted = false;
                        image.setBackground(null);
                    }

                    break;

                case RED_BANNER_ERROR_STATE:


                    errorLayout = (ConstraintLayout) findViewById(R.id.login_error_container);
                    errorMessageView = (TextView) findViewById(R.id.error_message);


                    // generic error
                    ViewGroup.LayoutParams layoutParams = errorLayout.getLayoutParams();
                    // The banner height and text come from the inherited errorHeight and errorText
                    // fields, and errorBannerShown records that the banner is up.
                    layoutParams.height = Math.round(errorHeight);
                    errorLayout.setLayoutParams(layoutParams);
                    errorMessageView.setText(errorText);
                    errorLayout.setVisibility(visibility);
                    errorBannerShown = true;

                    forgottenPinLink = (TextView) findViewById(R.id.forgotten_pin);
                    forgottenPinLink.setText(getString(R.string.forgottenPIN));

                    break;

                // Brings the keypad back, empties the boxes and shows the inherited alert title
                // and message.
                case GENERIC_LOGIN_ERROR:
                    image = (ImageView) findViewById(R.id.successImageView);
                    forgottenPinLink = (TextView) findViewById(R.id.forgotten_pin);
                    forgottenPinLink.setVisibility(View.VISIBLE);

                    image.setBackground(null);
                    keyboard.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.INVISIBLE);
                    messageView.setVisibility(View.INVISIBLE);

                    // clear the pin input fields again
                    clearPinBoxes();
                    showAlert(alertTitle, alertMessage);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * @param enteredPin the pin entered by the user
     */
    public void verifyPin(String enteredPin) {

        // MessageDigest.isEqual compares the whole byte arrays rather than returning at the first
        // differing byte. The parameter hides the enteredPin field but holds the same text when
        // called from the keypad.
        if (MessageDigest.isEqual(enteredPin.getBytes(StandardCharsets.UTF_8),
                storedPin.getBytes(StandardCharsets.UTF_8))) {

            AnalyticsTracker.Tracker track = AnalyticsTracker.Tracker;

            track.trackActionWithData("mybtapp:pinlogin", singleEntryMap("loginmethod", "pin"));

            // Setting SUCCESS_STATE before onErrorCleared produces the green boxes, tick and
            // spinner.
            state = LoginState.SUCCESS_STATE;
            //This effectively clears the error and shows a green tick success.
            onErrorCleared();

            // Without a profile fetch, the next screen opens 594 ms later through a Handler on
            // this thread's looper.
            if (!getProfile) {

                Handler handler = new Handler();

                Runnable pinOK = new Runnable() {
                    public void run() {
                        // ...and proceed.
                        proceedToNext();
                    }
                };

                handler.postDelayed(pinOK, 594L);

            } else {
                /*
                 * Refresh the token when a network connection is available, otherwise a no network connection
                 * error message is displayed.
                 */
                if (AppUtils.isNetworkConnected(this)) {

                    // With a profile fetch, the token is checked and refreshed, and results go to
                    // a LoginListener wrapping this activity.
                    AuthTokenChecker authManager = new AuthTokenChecker(new LoginListener(this));
                    authManager.checkAndRefresh();

                } else {

                    // Offline, this records a noconnection error and shows the mapped no-network
                    // message with an empty headline.
                    AnalyticsTracker.Tracker analytics = AnalyticsTracker.Tracker;

                    Map<String, String> noconnection = analytics.buildErrorMetadata("noconnection");
                    analytics.trackStateWithData("mybtapp:pinlogin", noconnection);

                    String headline = "";
                    String errorMessage = getString(R.string.no_network_error);
                    errorMessage = contentManager.getErrorMessage(errorMessage);

                    showErrorAlert(headline, errorMessage);
                }
            }
        } else {


            // The tracker gets the running total, not just this attempt.
            retryCount++;
            attemptTracker.numberOfAttempts = retryCount;

            // Focus returns to the first box. enteredPin and the boxes stay filled until the next
            // key press clears them.
            firstPinBox.requestFocus();

            String errorMessage = getString(R.string.auth_pin_roadblock_mismatch);
            errorMessage = contentManager.getErrorMessage(errorMessage);

            float errorHeight = this.getResources().getDimension(R.dimen.pin_mismatch_error_height);
            showRedBanner(errorMessage, errorHeight);

            TextView forgottenPinLink = (TextView) findViewById(R.id.forgotten_pin);
            forgottenPinLink.setText(getString(R.string.forgottenPIN));

            AnalyticsTracker.Tracker track= AnalyticsTracker.Tracker;
            Map<String, String> inccorrentmetadata = track.buildErrorMetadata("incorrectpin");
            track.trackStateWithData("mybtapp:pinlogin", inccorrentmetadata);

            LinearLayout PINLinearLayout = (LinearLayout) findViewById(R.id.PINLinearLayout);

            // loads the wobble animation from xml
            Animation wobbleAnimation = AnimationUtils.loadAnimation(this, R.anim.incorrect_entry_wobble);
            // The wobble animation's listener is given this activity.
            WobbleAnimationListener listener =new WobbleAnimationListener(this);
                wobbleAnimation.setAnimationListener(listener);
            PINLinearLayout.startAnimation(wobbleAnimation);

        }
    }

    /**
     * Resets entry by emptying enteredPin, removing the dot from each box, restoring the plain
     * border and making the first box current. It looks the boxes up first if no render has done
     * so yet.
     */
    public void clearPinBoxes() {

        if (firstPinBox == null) {
            findPinBoxes();
        }
        enteredPin = "";
        firstPinBox.setImageResource(0);
        secondPinBox.setImageResource(0);
        thirdPinBox.setImageResource(0);
        fourthPinBox.setImageResource(0);
        currentPinBox = firstPinBox;
        firstPinBox.setBackground(ContextCompat.getDrawable(this, R.drawable.pin_field_border));
        secondPinBox.setBackground(ContextCompat.getDrawable(this, R.drawable.pin_field_border));
        thirdPinBox.setBackground(ContextCompat.getDrawable(this, R.drawable.pin_field_border));
        fourthPinBox.setBackground(ContextCompat.getDrawable(this, R.drawable.pin_field_border));
    }

    /**
     * Hides the soft keyboard using the fourth box's window token, then plays the tick animation.
     * The 2000 ms callback is posted only while animationStarted is false.
     */
    public void showSuccessTick() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(fourthPinBox.getWindowToken(), 0);
        greenTick = (LottieAnimationView) findViewById(R.id.green_tick_animation);
        greenTick.setVisibility(View.VISIBLE);
        greenTick.playAnimation();
        if (!animationStarted) {

            animationStarted = true;
            Handler handler = new Handler();
            handler.postDelayed(this::onSuccessDelayEnd, 2000);
        }
    }

    public void onSuccessDelayEnd() {
    }

    /**
     * Saves the fixed code 283 under "VERSION_CODE" when the stored value differs or is missing
     * (-1) and the intent has no deep link. The returned class depends only on whether the shared
     * AppSession is loaded.
     */
    public Class getNextActivityClass() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        int oldVersionCode = preferences.getInt("VERSION_CODE", -1);

        int currentVersionCode = 283;
        // Update happened
        if (((oldVersionCode == -1) || (oldVersionCode != currentVersionCode))
                && (AppUtils.getDeepLinkUri(getIntent()) == null || AppUtils.getDeepLinkUri(getIntent()).equals(""))) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("VERSION_CODE", currentVersionCode).apply();
        }

        AppSession broadbandStatus = AppSession.getInstance();
        if (broadbandStatus.loaded) {
            return NavigationActivity.class;
        } else {
            return InActivateBTIDActivity.class;
        }
    }

    /**
     * Hides the banner only if it is visible, but always sets state to INITIAL without redrawing.
     */
    public void hideErrorIfShown() {

        ConstraintLayout errorLayout = findViewById(R.id.login_error_container);

        if (errorLayout.getVisibility() == View.VISIBLE) {
            hideErrorBanner();
        }
        state = LoginState.INITIAL;
    }

    /**
     * Applies one image and one border drawable to all four boxes, so the boxes must already be
     * looked up.
     */
    public void setPinBoxStyle(int pinBoxImage, int pinBoxBorder) {

        firstPinBox.setImageResource(pinBoxImage);
        firstPinBox.setBackground(ContextCompat.getDrawable(this, pinBoxBorder));
        secondPinBox.setImageResource(pinBoxImage);
        secondPinBox.setBackground(ContextCompat.getDrawable(this, pinBoxBorder));
        thirdPinBox.setImageResource(pinBoxImage);
        thirdPinBox.setBackground(ContextCompat.getDrawable(this, pinBoxBorder));
        fourthPinBox.setImageResource(pinBoxImage);
        fourthPinBox.setBackground(ContextCompat.getDrawable(this, pinBoxBorder));
    }

    public final void findPinBoxes() {
        firstPinBox = findViewById(R.id.first_pin_box);
        secondPinBox = findViewById(R.id.second_pin_box);
        thirdPinBox = findViewById(R.id.third_pin_box);
        fourthPinBox = findViewById(R.id.fourth_pin_box);
    }

    /**
     * From a pause, the result intent with the deep link goes back to the caller and the activity
     * finishes. Otherwise the next screen starts, the spinner shows, AppConfig.lastAttemptTime is
     * reset to 0, and the activity finishes.
     */
    public void proceedToNext() {
        if (fromPause) {
            Activity activity = activity2;

            Intent intent = new Intent();
            intent.setClass(activity, getNextActivityClass());
            intent.putExtra(getString(R.string.deep_linking_key), AppUtils.getDeepLinkUri(getIntent()));
            intent.putExtra("result", "result");
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, getNextActivityClass());
            intent.putExtra(getString(R.string.deep_linking_key), AppUtils.getDeepLinkUri(getIntent()));
            startActivity(intent);
            spinner.setVisibility(View.VISIBLE);
            AppConfig.lastAttemptTime = 0L;
            finish();
        }
    }

}
