/*
 * Runs a service check and shows its outcome as one collapsible section per product. The fragment
 * moves through the ConnectionState held in state. PRE_RUN plays the check animation and, after a
 * delay, either starts the check task or, without a network, hands off to NetworkErrorListener.
 * RUNNING loops the animation, SUCCESS builds the product sections from serviceResults, and FAILED
 * shows errorTitle. ServiceResponseListener, attached in onProblemFound, fills serviceResults and
 * picks SUCCESS or FAILED when the animation ends. updateView redraws whatever state holds, and
 * onSaveInstanceState and onCreateView carry the state, results and each section's expanded marker
 * across recreation.
 */
package app.problem;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.auth.AuthContext;
import app.base.BaseFragment;
import app.billing.overview.ArticleNavigator;
import app.common.ConnectionState;
import app.solranor.AppUtils;
import app.solranor.CollapseAnimation;
import app.solranor.ExpandAnimation;
import app.solranor.InstanceHolder;
import app.solranor.ScreenType;
import app.solranor.TaskType;
import app.broadband.status.AppSession;
import app.broadband.product.Product;
import app.help.HelpCategory;
import app.tracking.ErrorEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;

public class ServiceCheckerFragment extends BaseFragment implements ProblemListener {
    public static final int NO_FLAGS = 0;

    /**
     * Cached from getActivity() in onAttach.
     */
    public FragmentActivity activity;

    /**
     * Set to true by onSaveInstanceState and not cleared anywhere in this class; onDestroy stops
     * the check task only while it is false.
     */
    public boolean stateSaved = false;

    // UI Elements
    public LottieAnimationView animationView;
    public SharedPreferences preferences;
    /**
     * Inflated in onCreateView; every lookup of the title, icon layout and service list goes
     * through it, so the methods that draw the screen need onCreateView to have run first.
     */
    public View rootView;

    // Fragment State
    public ConnectionState state;
    /**
     * Title text for the FAILED state, set through setFailedState or read back from the saved
     * bundle.
     */
    public String errorTitle;
    /**
     * Check results keyed by product name, each list holding that product's reports. The first
     * report of a list decides its section header. ServiceResponseListener fills it from the
     * check's cache, and it is saved under resultHashmap.
     */
    public HashMap<String, ArrayList<ProblemReport>> serviceResults;

    @Override
    public ScreenType getScreen() {
        return ScreenType.SERVICE_STATUS;
    }

    /**
     * Appends one section to serviceListView for the product named productName. It does so only
     * when the current broadband holds a product of that name and serviceResults has an entry for
     * it; otherwise nothing is added. The header shows the first report's status, and the
     * collapsible body gets one detail row per report. The found list must hold at least one
     * report, since the header reads index 0. The loop breaks after the first matching product, so
     * duplicate product names still give a single section.
     */
    public final void addProductSection(String productName,
                                   HashMap<String, ArrayList<ProblemReport>> serviceResults,
                                   LinearLayout serviceListView) {
        AppSession appSession = AppSession.getInstance();
        List<Product> productList = appSession.getCurrentBroadband().products;

        Product product ;

        for (int k = 0; k < productList.size(); k++) {
            product = productList.get(k);
            if(product.productName.equals(productName)) {
                if(serviceResults.containsKey(product.productName)) {

                    List<ProblemReport> productResultsList = serviceResults.get(product.productName);
                    ContentManager helpContent = ContentManager.getInstance();
                    TextView title = (TextView)rootView.findViewById(R.id.check_service_title_text_view);

                    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);

                    // Only this first report drives the header. For example, a list of NO_PROBLEM
                    // then PROBLEM_REPORTED gives a green header while the body still shows a
                    // problem row.
                    ProblemReport productReport = productResultsList.get(0);
                    View serviceProductInner = inflater.inflate(R.layout.service_checker_product_item,
                            null);

                    RelativeLayout serviceProductLayout = (RelativeLayout) serviceProductInner.
                            findViewById(R.id.service_layout);
                    LinearLayout productBodyLayout = (LinearLayout) serviceProductInner.
                            findViewById(R.id.service_checker_product_body);
                    TextView productNameView = (TextView) serviceProductInner.
                            findViewById(R.id.product_name);
                    ImageView productStatusImage = (ImageView) serviceProductInner.
                            findViewById(R.id.product_status_image);
                    ImageView productStatusExpandImage = (ImageView) serviceProductInner.
                            findViewById(R.id.product_status_expand_image);
                    TextView productIssue = (TextView) serviceProductInner.
                            findViewById(R.id.product_issue);
                    TextView productFix = (TextView) serviceProductInner.
                            findViewById(R.id.product_fix);

                    // generateViewId hands out an id not already used by other generated ids, so
                    // each inflated section header gets its own id.
                    @SuppressLint("InlinedApi") int id = View.generateViewId();
                    serviceProductInner.setId(id);

                    //If phone product description don't display as Ipvs
                    String serviceName = getProductDisplayName(productReport.location);

                    // The display name becomes the tag that getAccordionState and restoreAccordion
                    // pass to findViewWithTag. An ipvs section is therefore found under the phone
                    // name.
                    serviceProductInner.setTag(serviceName);
                    productNameView.setText(serviceName);
                    // White is the default text colour for the green and red headers; the
                    // possible-problem branch below switches these three views to dark grey.
                    productNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    productIssue.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    productFix.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

                    // A closed problem counts as healthy for the header: both statuses get the
                    // green background and tick image, and the issue line is hidden.
                    if (productReport.status == ProblemStatus.NO_PROBLEM ||
                            productReport.status == ProblemStatus.CLOSED_PROBLEM) {

                        serviceProductLayout.setBackgroundColor(ContextCompat.getColor
                                (getContext(), R.color.green));
                        productStatusImage.setImageResource(R.drawable.confirmation_message_white);
                        productIssue.setVisibility(View.GONE);
                        // TV keeps its original capitalisation
                        if (productReport.location.equals(getString(R.string.tv))) {
                            String message = getContext().getString(R.string.no_problem_found, serviceName);
                            productFix.setText(message);
                        } else {
                            // Any other product name is lowercased inside the message, so a name
                            // such as Broadband reads broadband.
                            String message = getContext().getString(R.string.no_problem_found, serviceName.toLowerCase());
                            productFix.setText(message);
                        }
                    } else {
                        // Any non-green header replaces the all-ok title that updateView set just
                        // before adding sections, so one product with a problem is enough to
                        // change the screen title.
                        title.setText(helpContent.getString(getString(R.string.service_status_issues_present_header)));

                        if (productReport.status == ProblemStatus.POSSIBLE_PROBLEM) {

                            // The collapsed_dark_grey tag is the accordion marker that
                            // getAccordionState saves, and the down arrow matches it.
                            productStatusExpandImage.setTag(getString(R.string.collapsed_dark_grey));
                            productStatusExpandImage.setImageResource
                                    (R.drawable.cmp_global_accordion_down_dark_grey);
                            productStatusExpandImage.setContentDescription(getString(
                                    R.string.accessibility_service_check_expand, serviceName));

                            title.setText(helpContent.getString(getString(
                                    R.string.service_status_issues_present_header)));
                            // Yellow background with dark grey text and a black alert icon.
                            serviceProductLayout.setBackgroundColor(ContextCompat.getColor(getContext()
                                    , R.color.yellow));
                            productNameView.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
                            productIssue.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
                            productFix.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
                            productStatusImage.setImageResource(R.drawable.alert_black_80);
                            productIssue.setText(getString(R.string.possible_problem));

                        } else {
                            // Every remaining status, including PROBLEM_REPORTED, gets the red
                            // header with the problem-reported issue text.
                            productStatusExpandImage.setContentDescription(getString(
                                    R.string.accessibility_service_check_expand, serviceName));
                            serviceProductLayout.setBackgroundColor(ContextCompat.getColor
                                    (getContext(), R.color.red));
                            productStatusImage.setImageResource(R.drawable.alert_white_80);
                            productIssue.setText(getString(R.string.problem_reported));
                        }
                        // Both problem headers end with a fix estimate worded by getFixEstimate
                        // from the first report's updatedDate.
                        productFix.setText(getFixEstimate(productReport.updatedDate));
                    }

                    // One detail row per report, in list order, goes into the body that the
                    // header's accordion opens and closes.
                    for (int i = 0; i < productResultsList.size(); i++) {
                        ProblemReport serviceProduct = productResultsList.get(i);
                        ContentManager helpContentManager = ContentManager.getInstance();

                        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService
                                (Context.LAYOUT_INFLATER_SERVICE);

                        //check if this serviceProduct is phone
                        String serviceProductName = getProductDisplayName(serviceProduct.location);

                        // A healthy report gets the help layout instead of a description.
                        // CLOSED_PROBLEM does not take this branch; it falls through to the
                        // problem rows below.
                        if (serviceProduct.status == ProblemStatus.NO_PROBLEM) {
                            View productDetailLayout = layoutInflater.inflate(R.layout.service_checker_product_item_detail, null);
                            TextView productDetailTextView = (TextView) productDetailLayout.findViewById(R.id.product_detail_text_view);
                            Button productHelpButton = (Button) productDetailLayout.findViewById(R.id.product_help_button);
                            productDetailTextView.setText(getString(R.string.still_having_problems));

                            String serviceProductTag = serviceProduct.location.toLowerCase();

                            // BROADBAND stays as the help category when the location matches none
                            // of the names below. In that case setupTroubleshooter is not called,
                            // and the troubleshooter views keep their inflated content.
                            HelpCategory helpCategory = HelpCategory.BROADBAND;

                            // Both sides are lowercased, so the match ignores case. Phone, ipvs
                            // and the future voice product all map to the landline troubleshooter,
                            // the landline help category and the capitalised landline title.
                            if (serviceProductTag.compareTo(getString(R.string.phone).toLowerCase()) == 0 ||
                                    serviceProductTag.compareTo(getString(R.string.ipvs).toLowerCase()) == 0 ||
                                    serviceProductTag.compareTo(getString(R.string.future_voice_product).toLowerCase()) == 0) {
                                helpCategory = HelpCategory.LANDLINE;

                                String bodyText =  helpContentManager.getString(getString(
                                        R.string.service_status_troubleshooter_body_phone));
                                String helpText = helpContentManager.getString(getString(
                                        R.string.service_status_more_help_body_phone));
                                String productNameText =getString(R.string.landline_capital);
                                String url =  helpContentManager.getUrl(getString(
                                        R.string.landline_troubleshooter_url));
                                String trackingTag = getString(
                                        R.string.service_status_landline_troubleshooter_tag);
                                setupTroubleshooter(productDetailLayout,bodyText,helpText,
                                        productNameText,url,trackingTag);


                            }
                            else
                                if (serviceProductTag.compareTo(getString(R.string.tv).toLowerCase()) == 0) {
                                helpCategory = HelpCategory.TV;
                                String bodyText =  helpContentManager.getString(getString(
                                        R.string.service_status_troubleshooter_body_tv));
                                String helpText = helpContentManager.getString(getString(
                                        R.string.service_status_more_help_body_tv));
                                String productNameText =  serviceProductName;
                                String url =  helpContentManager.getUrl(getString(
                                        R.string.tv_troubleshooter_url));
                                String trackingTag = getString(
                                        R.string.service_status_tv_troubleshooter_tag);
                                setupTroubleshooter(productDetailLayout,bodyText,helpText,
                                        productNameText,url,trackingTag);
                            } else
                                    if (serviceProductTag.compareTo(getString(R.string.broadband).toLowerCase()) == 0) {
                                helpCategory = HelpCategory.BROADBAND;
                                String bodyText =  helpContentManager.getString(getString(R.string
                                        .service_status_troubleshooter_body_broadband));
                                String helpText = helpContentManager.getString(getString(R.string
                                        .service_status_more_help_body_broadband));
                                String productNameText =  serviceProductName;
                                String url =  helpContentManager.getUrl(getString(R.string
                                        .broadband_troubleshooter_url));
                                String trackingTag = getString(R.string
                                        .service_status_broadband_troubleshooter_tag);
                                setupTroubleshooter(productDetailLayout,bodyText,helpText,
                                        productNameText,url,trackingTag);
                            }
                            else
                                        if (serviceProductTag.compareTo(getString(R.string.sport_capital).toLowerCase()) == 0) {
                                helpCategory = HelpCategory.SPORT;
                                // Sport passes its lowercased tag as the title, which
                                // setupTroubleshooter recognises and answers by hiding the
                                // troubleshooter views, so the null texts, url and tag are never
                                // read.
                                setupTroubleshooter(productDetailLayout,null,null,serviceProductTag,null,null);
                            }

                            productHelpButton.setText(getString(R.string.help_button, serviceProductName));

                            final HelpCategory finalHelpCategory = helpCategory;
                            final String finalServiceProductTag = serviceProductTag;

                            // The help listener receives the category chosen above and the
                            // lowercased location, not the display name.
                            productHelpButton.setOnClickListener(new ServiceStatusHelpListener(this,
                                    finalHelpCategory, finalServiceProductTag));

                            productBodyLayout.addView(productDetailLayout);

                        } else {

                            //Display Hours
                            SimpleDateFormat sdfHour = new SimpleDateFormat(getString(R.string.hours_and_minutes), Locale.getDefault());

                            //Display Date
                            SimpleDateFormat sdfDate = new SimpleDateFormat(getString(R.string.day_month_small_year), Locale.getDefault());

                            // Stays empty when the report has no creation time, so the began-at
                            // line is then formatted with an empty date.
                            String date = "";

                            if (serviceProduct.createdDate != null) {
                                // Time first, then a literal " on ", then the date, each formatted
                                // with a pattern from string resources in the device locale.
                                date = sdfHour.format(serviceProduct.createdDate) + " on " + sdfDate.format(serviceProduct.createdDate);
                            }

                            // Reported problems get the issue layout. Every other status, possible
                            // or closed, gets the possible-problem layout, which also carries a
                            // fix estimate.
                            if (serviceProduct.status == ProblemStatus.PROBLEM_REPORTED) {
                                View productDetailLayoutIssue = layoutInflater.inflate(R.layout.service_checker_product_item_detail_issue, null);
                                TextView productDetailTitleTextViewIssue = (TextView) productDetailLayoutIssue.findViewById(R.id.product_title);
                                TextView productDetailBodyTextViewIssue = (TextView) productDetailLayoutIssue.findViewById(R.id.product_body);
                                TextView productDetailBodyTextBeganAt = (TextView) productDetailLayoutIssue.findViewById(R.id.product_fix_body_began_at);

                                productDetailTitleTextViewIssue.setText(getString(R.string.problem_reported));
                                productDetailBodyTextViewIssue.setText(serviceProduct.description);
                                String fixBeganAt = getString(R.string.problem_began_at, date);
                                productDetailBodyTextBeganAt.setText(fixBeganAt);

                                productBodyLayout.addView(productDetailLayoutIssue);

                            } else {

                                View secondProductDetailLayoutIssuePossible = layoutInflater.inflate(R.layout.service_checker_product_item_detail_issue_possible, null);

                                TextView productDetailTitleTextViewIssuePossible = (TextView) secondProductDetailLayoutIssuePossible.findViewById(R.id.second_problem_title);
                                TextView productDetailDaysTextViewIssuePossible = (TextView) secondProductDetailLayoutIssuePossible.findViewById(R.id.second_product_days);
                                TextView productDetailBodyTextViewIssuePossible = (TextView) secondProductDetailLayoutIssuePossible.findViewById(R.id.second_product_body);
                                TextView productDetailBodyTextBeganAtPossible = (TextView) secondProductDetailLayoutIssuePossible.findViewById(R.id.second_product_body_began_at);

                                productDetailTitleTextViewIssuePossible.setText(getString(R.string.possible_problem));
                                // Unlike the reported layout, this row has its own fix estimate,
                                // taken from this report's updatedDate rather than the first
                                // report's.
                                productDetailDaysTextViewIssuePossible.setText(getFixEstimate(serviceProduct.updatedDate));
                                productDetailBodyTextViewIssuePossible.setText(serviceProduct.description);
                                String fixBeganAt = getString(R.string.problem_began_at, date);
                                productDetailBodyTextBeganAtPossible.setText(fixBeganAt);

                                productBodyLayout.addView(secondProductDetailLayoutIssuePossible);
                            }
                        }
                    }
                    // set on click listener for expand image and layout
                    final String tag = serviceName;
                    // The whole header row is the accordion's touch target. The listener gets the
                    // expand image and body it acts on, plus the section's display-name tag.
                    serviceProductLayout.setOnClickListener(new AccordionToggleListener(this,productStatusExpandImage,productBodyLayout, tag));
                    serviceListView.addView(serviceProductInner);
                    break;
                }
            }
        }
    }


    /**
     * Switches to FAILED and redraws at once; errorTitle is stored before updateView, which reads
     * it. Both animation listeners call this when the check fails.
     */
    public final void setFailedState(String errorTitle) {
        this.state = ConnectionState.FAILED;
        this.errorTitle = errorTitle;
        updateView();
    }


    /**
     * Returns the expand image's tag for the section tagged productName, which is its collapsed or
     * expanded marker. It returns an empty string when no such section exists, for example for a
     * product the account lacks or before SUCCESS has built the list. onSaveInstanceState stores
     * this value per product.
     */
    public final String getAccordionState(String productName) {
        ImageView productStatusExpandImage;
        LinearLayout serviceListView = (LinearLayout) rootView.findViewById(R.id.service_list_view);

        LinearLayout serviceProductInner = serviceListView.findViewWithTag(productName);
        if (serviceProductInner != null) {
            productStatusExpandImage = (ImageView) serviceProductInner.findViewById(R.id.product_status_expand_image);
            return productStatusExpandImage.getTag().toString();
        }
        return "";
    }




    /**
     * Counts whole calendar days from today, taken in UTC, to the estimated fix date and words the
     * estimate. A date three days ahead gives days = 3 and the in-days text with "3". One day
     * gives the tomorrow text, zero the today text, and a past date (a negative count) the shortly
     * text.
     */
    public final String getFixEstimate(Date estimatedFixDate) {
        LocalDate fixDate = new LocalDate(estimatedFixDate);
        LocalDate date = new LocalDate(System.currentTimeMillis(), ISOChronology.getInstanceUTC());

        // whole days from the estimated fix date to today
        int days = Days.daysBetween(date, fixDate).getDays();

        String currentDate = "current date = " + date;
        String estimatedDate = "estimated date = " + fixDate;

        if (days > 1) {
            return (getString(R.string.expected_to_be_fixed_in_days, Long.toString(days)));
        } else if (days == 1) {
            return (getString(R.string.expected_to_be_fixed_tomorrow));
        } else if (days == 0) {
            return (getString(R.string.expected_to_be_fixed_today));
        } else {
            return (getString(R.string.expected_to_be_fixed_shortly));
        }
    }


    /** The service check's answer: shown once the check animation ends its round. */
    @Override
    public void onProblemFound(AuthContext context) {
        // Turning looping off lets the current round finish, so the response is handled in
        // onAnimationEnd instead of interrupting the animation mid-play.
        animationView.loop(false);
        animationView.addAnimatorListener(new ServiceResponseListener(this, context));
    }

    /** The session could not be renewed: the user is told and signed out. */
    @Override
    public void onErrorReported(String error) {
        // The dialog body is the content-managed message looked up with the error as key. The OK
        // button's listener dismisses the dialog and logs the user out.
        Dialog dialog = ArticleNavigator.createDialog("", ContentManager.getInstance().getErrorMessage(error), getContext());
        dialog.findViewById(R.id.ok_button).setOnClickListener(new SessionExpiredClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Maps the ipvs and future voice product names to the phone name and returns any other name
     * unchanged; the comparison is exact and case-sensitive.
     */
    public final String getProductDisplayName(String serviceName) {
        if (serviceName.equals(getString(R.string.ipvs)) ||
                serviceName.equals(getString(R.string.future_voice_product)))
            //display name should not be IPVS
            return getString(R.string.phone);
        else return serviceName;
    }


    /**
     * Reapplies one section's saved accordion tag after recreation. The sections must already
     * exist, so onCreateView calls this after updateView; if no section carries productName,
     * nothing happens. An expanded tag, white or dark grey, shows the body at once without
     * animation and switches the description to the collapse wording. Any other tag, including
     * null when the key is absent, leaves the body as inflated.
     */
    public final void restoreAccordion(String productName, String savedIdentifier, Bundle savedInstanceState) {
        LinearLayout serviceListView = (LinearLayout) rootView.findViewById(R.id.service_list_view);
        LinearLayout serviceProductInner = serviceListView.findViewWithTag(productName);
        if (serviceProductInner != null) {
            // get image view first
            final ImageView imageView = (ImageView) serviceProductInner.findViewById(R.id.product_status_expand_image);
            // get previous tag state identifier from saved instance state
            String productTag = savedInstanceState.getString(savedIdentifier);
            // set this tag on the image view
            imageView.setTag(productTag);
            // if its expanded, expand it
            if (productTag != null &&
                    (productTag.equals(getString(R.string.expanded_white)) || productTag.equals(getString(R.string.expanded_dark_grey)))) {
                LinearLayout body = (LinearLayout) serviceProductInner.findViewById(R.id.service_checker_product_body);
                body.setVisibility(View.VISIBLE);
                // set the content description
                imageView.setContentDescription(getString(R.string.accessibility_service_check_collapse, productName));
            }
        }
    }

    // The index argument is not used.
    public static void toggleAccordion(ServiceCheckerFragment fragment, ImageView productStatusExpandImage,
                                       LinearLayout productBodyLayout, String expandedDescription,
                                       String expandedTag, int index, boolean isExpanded) {
        // Static entry point that forwards to the given fragment's animateAccordion and drops
        // index.
        fragment.animateAccordion(productStatusExpandImage, productBodyLayout, expandedDescription, expandedTag, isExpanded);
    }

    /**
     * Expands or collapses a section body with an animation whose length in milliseconds equals
     * the body's height in dp, so 300 px at density 2.0 runs 150 ms. The description and tag
     * change first, so getAccordionState already reports the new state while the animation runs.
     */
    public final void animateAccordion(ImageView productStatusExpandImage, LinearLayout productBodyLayout, String expandedDescription, String expandedTag, boolean isExpanded) {

        // The InstanceHolder singleton is created on first use and shared by every expand and
        // collapse animation.
        if(InstanceHolder.instance== null)
            InstanceHolder.instance = new InstanceHolder();
        InstanceHolder holder = InstanceHolder.instance;
        productStatusExpandImage.setContentDescription(expandedDescription);
        productStatusExpandImage.setTag(expandedTag);
        if (isExpanded) {
            productStatusExpandImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotator));
            //From 0 to the measured height - slide down
            productBodyLayout.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The body is measured while still hidden, so its full height is known before it is
            // shown.
            int measuredHeight = productBodyLayout.getMeasuredHeight();
            // The height is set to 1 before the body turns visible, so it appears nearly closed;
            // ExpandAnimation receives the measured full height.
            productBodyLayout.getLayoutParams().height = 1;
            productBodyLayout.setVisibility(View.VISIBLE);
            Animation animation = new ExpandAnimation(holder, productBodyLayout, measuredHeight);
            animation.setDuration((int) (measuredHeight / productBodyLayout.getContext().getResources().getDisplayMetrics().density));
            productBodyLayout.startAnimation(animation);

        }
        //From the current height to zero - collapse
        else {
            productStatusExpandImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_collapse));
            // Collapsing starts from the height measured at the last measure pass; no fresh
            // measure is taken here.
            int measuredHeight = productBodyLayout.getMeasuredHeight();
            Animation animation = new CollapseAnimation(holder, productBodyLayout, measuredHeight);
            animation.setDuration((int) (measuredHeight / productBodyLayout.getContext().getResources().getDisplayMetrics().density));
            productBodyLayout.startAnimation(animation);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        rootView = inflater.inflate(R.layout.fragment_service_checker, container, false);

        animationView = (LottieAnimationView) rootView.findViewById(R.id.check_service_image_view);

        getActivity().getSupportFragmentManager();
        // A null bundle means a fresh start: the screen is tracked and the check begins from
        // PRE_RUN.
        if (savedInstanceState == null) {
            this.tracker.trackState(new ErrorEvent(new ErrorEvent.Builder("servicestatus")));

            this.state = ConnectionState.PRE_RUN;
            updateView();
        } else { // Which happens after a dismantling/recreation occurs
            // These keys must match the ones written in onSaveInstanceState.
            this.state = (ConnectionState) savedInstanceState.getSerializable("state");
            this.errorTitle = savedInstanceState.getString("errorTitle");
            this.serviceResults = (HashMap<String, ArrayList<ProblemReport>>)savedInstanceState.getSerializable("resultHashmap");
            // updateView runs before restoreAccordion because the sections must exist to be found.
            // A restored SUCCESS rebuilds the sections from the saved results, and a restored
            // PRE_RUN schedules the check again.
            updateView();
            restoreAccordion(getString(R.string.phone), "phoneAccordionState", savedInstanceState);
            restoreAccordion(getString(R.string.broadband), "broadbandAccordionState", savedInstanceState);
            restoreAccordion(getString(R.string.sport_capital), "sportAccordionState", savedInstanceState);
            restoreAccordion(getString(R.string.television), "tvAccordionState", savedInstanceState);
        }
        // setRetainInstance keeps this fragment instance and its fields across activity
        // recreation.
        setRetainInstance(true);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Once onSaveInstanceState has run on this instance, destroying the fragment leaves the
        // check task running.
        if(!stateSaved) {
            stopTask(TaskType.SERVICE_CHECKER_TASK);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        new StringBuilder("saving state: ").append(this.state).toString();
        outState.putSerializable("state", this.state);
        outState.putString("errorTitle", this.errorTitle);
        outState.putSerializable("resultHashmap", this.serviceResults);
        // Each product's accordion marker is saved under its own fixed key, as an empty string
        // when that product has no section; restoreAccordion reads the same keys.
        outState.putString("phoneAccordionState",getAccordionState(getString(R.string.phone)));
        outState.putString("broadbandAccordionState",getAccordionState(getString(R.string.broadband)));
        outState.putString("tvAccordionState",getAccordionState(getString(R.string.television)));
        outState.putString("sportAccordionState",getAccordionState(getString(R.string.sport_capital)));
        // Read by onDestroy to decide whether to stop the check task.
        stateSaved=true;
    }

    /**
     * Fills the troubleshooter part of a healthy-product row. A sport title, matched ignoring
     * case, hides the button and both texts, so the other arguments may be null. Any other title
     * sets the texts and makes the button call openLink with troubleshooterUrl and
     * troubleshooterName.
     */
    public final void setupTroubleshooter(View productDetailLayout, String troubleshooterBodyText,
                                     String moreHelpBody, String productDetailTitleText,
                                     String troubleshooterUrl, String troubleshooterName) {
        // Copied into locals captured by the click listener below.
        final String mTroubleshooterUrl = troubleshooterUrl;
        final String mTroubleshooterName = troubleshooterName;
        Button troubleshooterButton = (Button) productDetailLayout.findViewById(R.id.troubleshooter_button);
        TextView troubleshooterTextView = (TextView) productDetailLayout.findViewById(R.id.troubleshooter_textview);
        TextView helpTextTextView = (TextView) productDetailLayout.findViewById(R.id.help_textview);

        if (productDetailTitleText.toLowerCase().equals(getString(R.string.sport_capital).toLowerCase())) {
            troubleshooterButton.setVisibility(View.GONE);
            helpTextTextView.setVisibility(View.GONE);
            troubleshooterTextView.setVisibility(View.GONE);
        } else {
            // set the text for the troubleshooter and show
            troubleshooterButton.setText(getString(R.string.troubleshooter_button, productDetailTitleText));
            helpTextTextView.setText(moreHelpBody);
            troubleshooterTextView.setText(troubleshooterBodyText);
            troubleshooterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ServiceCheckerFragment.this.openLink(mTroubleshooterUrl, ServiceCheckerFragment.this, null, mTroubleshooterName);
                }
            });
        }
    }

    /**
     * Redraws the screen for the current state and does nothing while state is null. Callers set
     * state before calling, as setFailedState and ServiceResponseListener do. The PRE_RUN timer
     * also sets RUNNING and calls back in here.
     */
    public final void updateView() {
        if (state != null) {
            new StringBuilder("current state: ").append(this.state).toString();
            TextView title = (TextView) rootView.findViewById(R.id.check_service_title_text_view);
            RelativeLayout checkServiceIconLayout =  (RelativeLayout) rootView.findViewById(R.id.check_service_icon_layout);

            switch (state) {
                case PRE_RUN:
                    checkServiceIconLayout.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.VISIBLE);
                    animationView.playAnimation();
                    // The check step runs 891 ms later on this thread's looper. The fragment may
                    // have been detached by then, so each step rechecks isAdded before touching
                    // views or starting a task.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (isAdded()) {
                              // RUNNING is drawn before the task starts, so the animation already
                              // loops its frame range while the check runs.
                              ServiceCheckerFragment.this.state = ConnectionState.RUNNING;
                                ServiceCheckerFragment.this.updateView();
                                // Without a network, no task starts. The no-connection event is
                                // tracked, the loop is ended, and NetworkErrorListener switches to
                                // FAILED with the network error once this last play finishes.
                                if (AppUtils.isNetworkConnected(ServiceCheckerFragment.this.getContext())) {
                                    if (ServiceCheckerFragment.this.isAdded()) {
                                        StatusFragment task = new StatusFragment();
                                        startTask(task, TaskType.SERVICE_CHECKER_TASK);
                                    }
                                } else if (ServiceCheckerFragment.this.isAdded()) {
                                    ErrorEvent.Builder builder = new ErrorEvent.Builder("servicestatus");
                                    builder.setErrorDetail("servicestatus" + ServiceCheckerFragment.this.getString(R.string.no_connection_tag));
                                    ServiceCheckerFragment.this.tracker.trackState(new ErrorEvent(builder));
                                    ServiceCheckerFragment.this.animationView.loop(false);
                                    ServiceCheckerFragment.this.animationView.playAnimation();
                                    ServiceCheckerFragment.this.animationView.addAnimatorListener(new NetworkErrorListener(ServiceCheckerFragment.this));
                                }
                            }
                        }
                    }, 891L);
                    // Set immediately, before the delayed step runs.
                    title.setText(R.string.check_service_in_progress_title);
                    break;

                case RUNNING:
                  // Loops frames 32 to 93 until onProblemFound or the no-network path turns
                  // looping off.
                  animationView.loop(true);
                  animationView.setMinAndMaxFrame(32,93);
                            break;

                case SUCCESS:
                    HashMap<String, ArrayList<ProblemReport>> mResultHashmap = serviceResults;
                    ContentManager helpContent = ContentManager.getInstance();
                    TextView title1 = (TextView)rootView.findViewById(R.id.check_service_title_text_view);
                    RelativeLayout checkServiceIconLayout1 = (RelativeLayout)rootView.findViewById(R.id.check_service_icon_layout);
                    // SUCCESS hides the check icon and sets the all-ok title; any section with a
                    // problem overrides that title inside addProductSection.
                    checkServiceIconLayout1.setVisibility(View.GONE);

                    LinearLayout serviceListView = (LinearLayout) rootView.findViewById(R.id.service_list_view);

                    title1.setText(helpContent.getString(getString(R.string.service_status_all_ok_header)));

                    // Sections appear in this fixed order. Each call adds a section only if the
                    // account has that product and results exist for it, so phone, future voice
                    // and ipvs each have their own chance at a section.
                    addProductSection(getString(R.string.phone_product), mResultHashmap, serviceListView);
                    addProductSection(getString(R.string.future_voice_product), mResultHashmap, serviceListView);
                    addProductSection(getString(R.string.ipvs_product), mResultHashmap, serviceListView);
                    addProductSection(getString(R.string.broadband_product),mResultHashmap,serviceListView);
                    addProductSection(getString(R.string.tv_product),mResultHashmap,serviceListView);
                    addProductSection(getString(R.string.sport_product),mResultHashmap,serviceListView);

                    break;
                case FAILED:
                    // FAILED shows errorTitle over a yellow circle, with a static alert image in
                    // place of the animation.
                    title.setText(this.errorTitle);
                    checkServiceIconLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.yellow_circle_background));
                    animationView.setImageResource(R.drawable.icn_global_alert_circle_dark_grey_95dp);
                    checkServiceIconLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
