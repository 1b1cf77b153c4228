package app.webview;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.account.DismissDialogListener;
import app.account.TrackingView;
import app.billing.overview.ArticleNavigator;
import app.solranor.ScreenType;
import app.base.BaseFragment;
import app.cms.RootDetectionConfig;
import app.deeplink.DeepLinkHandler;
import app.help.HelpArticlesFragment;
import app.help.HelpCategory;
import dialog.flags.ShownFlag;
import app.tracking.ErrorEvent;

import common.util.BillingUtils;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

public class CustomWebViewClient extends WebViewClient {
    /**
     * The fragment whose spinner, billing animation, error flag and tracker this client drives.
     */
    public final WebViewFragment fragment;

    public CustomWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Hides whichever indicator onPageStarted showed: billing pages use the fragment's loading
     * animation, other pages the plain spinner. Nothing happens while the fragment is detached.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.isAdded()) {
            if (fragment.isBillingPage) {
                fragment.showLoadingAnimation(View.GONE);
            } else {
                fragment.spinner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the loading indicator; for non-billing pages the spinner is first tinted with the
     * purple text colour, which is resolved through the fragment's context and so needs the
     * fragment attached.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (fragment.isAdded()) {
            if (fragment.isBillingPage) {
                fragment.showLoadingAnimation(View.VISIBLE);
            } else {
                fragment.spinner.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(fragment.getContext(), R.color.textPurple), PorterDuff.Mode.SRC_IN);
                fragment.spinner.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Callback that receives the error as a plain int code. It returns at once if an error was
     * already handled; otherwise it sets the flag before doing anything else, so a repeated
     * callback cannot show a second error.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (fragment.errorDialogShown) {
            return;
        }
        fragment.errorDialogShown = true;
        // The WebView is hidden even when the fragment is detached, so the failed page does not
        // stay on screen.
        view.setVisibility(View.GONE);

        if (fragment.isAdded()) {
            // The message is the page's tracking prefix followed by the localized network error
            // text; both tracked events use it as their two builder arguments.
            String message = WebViewFragment.getTrackingPrefix(fragment) + fragment.getString(R.string.network_error);

            // The first event records the page URL with its query removed.
            ErrorEvent.Builder pageEvent = BillingUtils.createErrorBuilder(message, message);
            pageEvent.errorCode = Integer.toString(errorCode);
            pageEvent.errorDescription = description;
            pageEvent.url = WebViewFragment.getUrlWithoutQuery(fragment);
            BillingUtils.trackEvent(pageEvent, fragment.tracker);

            // The second event records the exact URL that failed, query included.
            ErrorEvent.Builder failingEvent = BillingUtils.createErrorBuilder(message, message);
            failingEvent.errorCode = Integer.toString(errorCode);
            failingEvent.errorDescription = description;
            failingEvent.url = failingUrl;
            BillingUtils.trackEvent(failingEvent, fragment.tracker);
            fragment.showError(errorCode, description);
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Returns true when the link was handled here and the WebView must not load it. The first
     * matching branch wins, so the order of the checks decides which handler a URL gets.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String httpLink) {
        // The link is written to the static WebViewFragment.url, which all fragment instances
        // share and which the branches below read.
        WebViewFragment.url = httpLink;
        boolean urlMatch = false;
        // Links flagged openinsafari=true (checked case-insensitively), store links, any URL
        // containing youtube and the client-detection page are handed to the system as
        // ACTION_VIEW. urlMatch becomes true so the WebView does not load them.
        if (WebViewFragment.url.toLowerCase().contains("openinsafari=true") || WebViewFragment.url.startsWith("market://details?id=") ||
                WebViewFragment.url.contains("youtube") || WebViewFragment.url.startsWith("https://play.google.com/store/apps/details?id=")
                || WebViewFragment.url.startsWith("http://www.shop.telecom.example/consumer/mobile/apps/client-detection/")) {
            urlMatch = true;
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WebViewFragment.url)));
        } else if (WebViewFragment.url.startsWith("myco://")) {
            Fragment newFrag = null;
            String fragmentType = WebViewFragment.url.substring(7);

            if (fragmentType.compareTo("allhelp") == 0) {
                newFrag = new HelpArticlesFragment();
            } else if (fragmentType.compareTo("landline") == 0) {
                newFrag = BaseFragment.newHelpFragment(HelpCategory.LANDLINE,
                        ScreenType.WEBVIEW, fragment.getContext());
            } else if (fragmentType.compareTo("broadband") == 0) {
                newFrag = BaseFragment.newHelpFragment(HelpCategory.BROADBAND,
                        ScreenType.WEBVIEW, fragment.getContext());
            } else if (fragmentType.compareTo("TV") == 0) {
                newFrag = BaseFragment.newHelpFragment(HelpCategory.TV,
                        ScreenType.WEBVIEW, fragment.getContext());
            } else if (fragmentType.compareTo("sport") == 0) {
                newFrag = BaseFragment.newHelpFragment(HelpCategory.SPORT,
                        ScreenType.WEBVIEW, fragment.getContext());
            } else if (fragmentType.compareTo("mobile") == 0) {
                newFrag = BaseFragment.newHelpFragment(HelpCategory.MOBILE,
                        ScreenType.WEBVIEW, fragment.getContext());
            } else if (fragmentType.compareTo("email") == 0) {
                newFrag = BaseFragment.newHelpFragment(HelpCategory.CONTACT,
                        ScreenType.WEBVIEW, fragment.getContext());
            } else if (fragmentType.compareTo("security") == 0) {
                newFrag = BaseFragment.newHelpFragment(HelpCategory.SECURITY,
                        ScreenType.WEBVIEW, fragment.getContext());
            } else if (fragmentType.compareTo("billing") == 0) {
                newFrag = BaseFragment.newHelpFragment(HelpCategory.BILL,
                        ScreenType.WEBVIEW, fragment.getContext());
            } else if (fragmentType.compareTo("orders") == 0) {
                newFrag = BaseFragment.newHelpFragment(HelpCategory.ORDERS,
                        ScreenType.WEBVIEW, fragment.getContext());
            }

            if (newFrag != null) {
                ((NavigationActivity) fragment.activity).showFragment(fragment, newFrag, ScreenType.HELP_FAQ, null);
            } else {
                new DeepLinkHandler().handleDeepLink(WebViewFragment.url, (TrackingView) fragment.getActivity());
            }
            return true;
        } else if (WebViewFragment.url.startsWith("tel:")) {
            // If no app can take the dial intent, startActivity throws and the fragment shows its
            // own phone call dialog instead.
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(WebViewFragment.url));
                fragment.startActivity(intent);
            } catch (Exception ex) {
                fragment.showPhoneCallDialog();
            }
            return true;
        } else if (WebViewFragment.url.endsWith(".pdf")) {
            // A URL ending in .pdf is rewritten to open through an online document viewer by
            // prefixing the viewer address, and the rewritten value replaces the shared static
            // url.
            WebViewFragment.url = "https://docs.google.com/viewer?url=" + WebViewFragment.url;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(WebViewFragment.url));
            fragment.startActivity(intent);
            return true;
        } else if (fragment.isAdded() && (WebViewFragment.url.contains(fragment.getString(R.string.bill_url_script))
                || WebViewFragment.url.contains("/viewbill/secure/pdf") || WebViewFragment.url.contains("/viewbill/secure/"))) {
            // Bill links are matched by a configured script string or by the secure viewbill
            // paths, then handed to the navigation activity's download. They are only tested while
            // the fragment is attached, since getString needs it.
            NavigationActivity navigationActivity = (NavigationActivity) fragment.getActivity();
            navigationActivity.downloadBill(WebViewFragment.url);
            return true;
        } else if (fragment.isAdded() && WebViewFragment.url.contains(fragment.getString(R.string.calendar_url_script))) {
            // Calendar links save an .ics file, but the stored flag is checked first. If it is
            // set, an info dialog with only an OK button is shown. Otherwise, on API 28 and below
            // without storage write permission, the permission is requested with request code 3.
            // In every remaining case the file is downloaded as Appointment.ics.
            NavigationActivity navigationActivity = (NavigationActivity) fragment.getActivity();
            String calendarUrl = WebViewFragment.url;
            if (ArticleNavigator.getBoolean(ShownFlag.rootedDialogShown, false)) {
                // Rooted device: show the info dialog instead of downloading
                RootDetectionConfig content = navigationActivity.contentManager.getAppConfigModel();
                Dialog dialog = ArticleNavigator.createInfoDialog(content.getGeneralTitle(), content.getAppointmentDownloadMessage(), navigationActivity);
                Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                okButton.setOnClickListener(new DismissDialogListener(dialog));
                cancelButton.setVisibility(View.GONE);
                dialog.show();
            } else if (Build.VERSION.SDK_INT <= 28
                    && ContextCompat.checkSelfPermission(navigationActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // On API 29 and later the storage permission check is skipped, so the download
                // goes ahead without it.
                ArticleNavigator.requestPermissions(navigationActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        navigationActivity.contentManager.getString(navigationActivity.getString(R.string.calendar_request_permissions)), 3);
            } else {
                Toast.makeText(navigationActivity, navigationActivity.getString(R.string.downloading_appointment), Toast.LENGTH_LONG).show();
                ArticleNavigator.downloadFile(navigationActivity, calendarUrl, "Appointment.ics");
            }
            return true;
        } else if (WebViewFragment.url.startsWith("mailto:")) {
            MailTo mailTo = null;
            String to = null, cc = null, subject = null, body = null;

            // MailTo.parse splits the link into its to, subject, body and cc parts for the send
            // intent.
            mailTo = MailTo.parse(WebViewFragment.url);

            to = mailTo.getTo();
            subject = mailTo.getSubject();
            body = mailTo.getBody();
            cc = mailTo.getCc();

            // The to address is passed as a one-element array, as EXTRA_EMAIL expects, and the
            // message/rfc822 type steers the chooser toward email apps.
            Intent emailintent = new Intent(android.content.Intent.ACTION_SEND);
            emailintent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[]{to});
            emailintent.putExtra(android.content.Intent.EXTRA_TEXT, body);
            emailintent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            emailintent.putExtra(android.content.Intent.EXTRA_CC, cc);
            emailintent.setType("message/rfc822");
            fragment.startActivity(emailintent);
            return true;
        } else {

            // Other links load inside the WebView. The indicator is shown now, as in
            // onPageStarted, and the base method supplies the return value, which by default lets
            // the WebView load the URL.
            if (fragment.isAdded()) {
                if (fragment.isBillingPage) {
                    fragment.showLoadingAnimation(View.VISIBLE);
                } else {
                    fragment.spinner.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(fragment.getContext(), R.color.textPurple), PorterDuff.Mode.SRC_IN);
                    fragment.spinner.setVisibility(View.VISIBLE);
                }
            }

            urlMatch = super.shouldOverrideUrlLoading(view, WebViewFragment.url);

        }
        return urlMatch;
    }

    /**
     * Callback that receives full request details. Errors for sub-resources such as images or
     * scripts are ignored, so only a failed main page hides the WebView and shows the error
     * screen, using the same flag as the int-code callback.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (!request.isForMainFrame()) {
            return;
        }
        if (fragment.errorDialogShown) {
            return;
        }
        fragment.errorDialogShown = true;
        view.setVisibility(View.GONE);

        if (fragment.isAdded()) {
            String allErrorCodes = new StringBuilder()
                    .append("Received an error - ")
                    .append(error.getErrorCode())
                    .append(" ")
                    .append(error.getDescription())
                    .append("\n")
                    .append(request.getUrl())
                    .toString();

            String message = WebViewFragment.getTrackingPrefix(fragment) + fragment.getString(R.string.network_error);

            ErrorEvent.Builder pageEvent = BillingUtils.createErrorBuilder(message, message);
            pageEvent.errorCode = Integer.toString(error.getErrorCode());
            pageEvent.errorDescription = (String) error.getDescription();
            pageEvent.url = WebViewFragment.getUrlWithoutQuery(fragment);
            BillingUtils.trackEvent(pageEvent, fragment.tracker);

            ErrorEvent.Builder failingEvent = BillingUtils.createErrorBuilder(message, message);
            failingEvent.errorCode = Integer.toString(error.getErrorCode());
            failingEvent.errorDescription = (String) error.getDescription();
            // Unlike the first event, the second one carries the full request URL, query included.
            failingEvent.url = request.getUrl().toString();
            BillingUtils.trackEvent(failingEvent, fragment.tracker);
            fragment.showError(error.getErrorCode(), error.getDescription().toString());
        }
    }
}
