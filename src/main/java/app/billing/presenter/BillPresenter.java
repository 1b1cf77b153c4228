/*
 * Requests a year of bill summary data for one billing account and turns the JSON reply into
 * account state and analytics events. loadBillSummary builds the dated URL and registers this
 * object for the reply and for failures. onResponse then hands an "invoice" array to
 * handleInvoiceArray and a single "invoice" object to handleInvoiceObject. Both handlers read debt
 * details first, then classify the invoice URL, writing balance, payment method, follow-up actions
 * and invoice history into model.bucket and submitting a presentation tag to the tracker. Failures
 * reach onError or onRequestFailed, which track error tags, and the view is told to hide loading
 * or show an error.
 */
package app.billing.presenter;

import androidx.annotation.NonNull;

import app.solranor.SolraNorFragment;
import app.billing.PaymentMethod;
import app.billing.overview.ArticleNavigator;
import app.billing.presenter.contract.BillView;
import app.billing.presenter.contract.ErrorListener;
import app.billing.presenter.contract.PresenterMarker;
import app.billing.presenter.contract.ResponseListener;
import app.broadband.status.AppSession;
import app.broadband.status.BroadbandAccount;
import app.invoice.deserialize.InvoiceDeserializer;
import app.invoice.model.Invoice;
import app.network.ApiRequestManager;
import app.network.errors.ApiError;
import app.network.headers.RequestHeaders;
import app.network.headers.RequestType;
import app.tracking.ActionEvent;
import app.tracking.BaseTracker;
import app.tracking.ErrorEvent;
import app.tracking.TrackingType;

import com.android.volley.Request;
import com.bt.btserviceapp.content.ContentManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * The Presenter to apply business logic for Billing ViewModels. Use
 * {@link #loadBillSummary(String)} to load the Bill Summary.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class BillPresenter extends BasePresenter implements PresenterMarker,
        ErrorListener, ResponseListener<JSONObject> {

    // Prefix for the request tag built in loadBillSummary, where it is joined to the request type
    // with an underscore.
    public static final String TAG = "b";
    public BillView view;
    // Captured once from AppSession in the constructor; every parse helper writes its results into
    // model.bucket, and loadBillSummary and the handlers also set model.chapterFlag.
    public BroadbandAccount model;

    /**
     * Create a new Bill Presenter for this {@link BillView View}
     * and this billing account key.
     */
    public BillPresenter(@NonNull BillView view, @NonNull String billingAccountKey) {
        // The billingAccountKey argument is not stored, so loadBillSummary must be given the key
        // again; the account reference is taken at construction, so a later change of current
        // broadband in the session is not seen here.
        this.view = view;
        this.model = AppSession.getInstance().getCurrentBroadband();
    }

    // Fills a missing code or message with a fixed placeholder so the tracked tag always has both
    // parts, for example code "500" with no message gives "billpresenter:error:500:" followed by
    // the message placeholder. Only the tracker is told; the view is not updated here.
    @Override
    public void onError(@NonNull ApiError apiError) {
        if (apiError.getCode() == null) {
            apiError.setCode("noErrorCodeReturnedFromApigee");
        }
        if (apiError.getMessage() == null) {
            apiError.setMessage("noErrorMessageReturnedFromApigee");
        }
        if ((apiError.getCode() == null) || (apiError.getMessage() == null)) {
            HashMap<String, String> metaData = new HashMap<>();
            String temp = apiError.toString();
            metaData.put("JSONresponse", temp);
            ErrorEvent errorEvent = new ErrorEvent(new ErrorEvent.Builder(
                    "billpresenter:error:" + apiError.getCode() + ":" + apiError.getMessage()), metaData);
            BaseTracker.ExecutorHolder.executor.submit(new BaseTracker.TrackingTask(TrackingType.STATE,
                    errorEvent.tag, errorEvent.metaData));
            return;
        }
        ErrorEvent errorEvent = new ErrorEvent(new ErrorEvent.Builder("billpresenter:error:"
                + apiError.getCode() + ":" + apiError.getMessage()));
        BaseTracker.ExecutorHolder.executor.submit(new BaseTracker.TrackingTask(TrackingType.STATE,
                errorEvent.tag, errorEvent.metaData));
    }

    // A timeout adds a separate timeout event before the common handling; errorMsg and the other
    // request details are not used.
    @Override
    public void onRequestFailed(@NonNull String currentOperation, @NonNull String tag,
            @NonNull Request originatingRequest, @NonNull RequestType requestType, boolean isTimeout,
            String errorMsg) {
        if (isTimeout) {
            ErrorEvent errorEvent = new ErrorEvent(new ErrorEvent.Builder("billpresenter:error:timeout"));
            BaseTracker.ExecutorHolder.executor.submit(new BaseTracker.TrackingTask(TrackingType.STATE,
                    errorEvent.tag, errorEvent.metaData));
        }

        // Every failure, timeout or not, shows the error view and then runs reportBbApiFailure,
        // which tracks an action only if a billing or usage error flag is set on SolraNorFragment.
        view.showError();
        reportBbApiFailure();
    }

    // Expects the reply under "listInvoice"; if that key is missing, or a JSONException escapes
    // the handlers, loading is hidden and nothing else happens, so no error is shown or tracked.
    @Override public void onResponse(@NonNull final JSONObject responseJSON,
            @NonNull final Request originatingRequest, @NonNull final RequestType requestType) {
        try {
            if (responseJSON.has("listInvoice")) {
                JSONObject listInvoiceJson = responseJSON.getJSONObject("listInvoice");

                if (listInvoiceJson.has("invoice")) {
                                                       // invoice list is array of json objects or just an object
                    if (listInvoiceJson.get("invoice") instanceof JSONArray) {
                        // An "invoice" value that is neither an array nor an object, such as a
                        // plain string, matches no branch and only hides loading.
                        handleInvoiceArray(responseJSON, listInvoiceJson);
                    } else if (listInvoiceJson.get("invoice") instanceof JSONObject) {
                        handleInvoiceObject(responseJSON, listInvoiceJson);
                    }
                } else {
                    // Without an "invoice" key the customer billing type cannot be worked out, so
                    // a noinvoiceid event carrying the whole response is tracked and the bucket is
                    // flagged.
                    reportNoInvoiceId(responseJSON);
                    model.bucket.setUnableToDetermineCustomerBillingType(true);
                }
                // Loading is hidden only after the handlers return, so the view sees a bucket that
                // is already updated.
                view.hideLoading();

            } else {
                view.hideLoading();
            }
        } catch (JSONException e) {
            view.hideLoading();
        }
    }

    /**
     * Call this method to start loading the Bill Summary.
     */
    public void loadBillSummary(@NonNull final String billingAccountKey) {
        RequestType requestType = RequestType.BILLING_CHECK_IF_BRITE_BILL_CUSTOMER;
        RequestHeaders requestHeaders = new RequestHeaders(requestType);
        // The tag is TAG, an underscore, then the request type's string form, and is passed along
        // with the request.
        String tag = TAG + "_" + requestType;
        String endpoint = ContentManager.getInstance().getBillPresenterEndpoint("bill_summary");
        // An empty endpoint from the content means no request is made: chapterFlag is cleared and
        // loading hidden directly, so onResponse never runs.
        if (endpoint.equals("")) {
            // no bill summary endpoint in the content
            model.chapterFlag = false;
            view.hideLoading();
            return;
        }

        // URI building from your endpoint
        // Calculate fromDate (one year ago) and toDate (today)
        Calendar calendar = new GregorianCalendar(Locale.getDefault());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final String toDate = format.format(calendar.getTime());

        // Order matters: toDate is formatted before the same Calendar instance is moved back
        // twelve months, so fromDate is the same calendar day a year earlier, both as yyyy-MM-dd.
        calendar.add(Calendar.MONTH, -12);
        final String fromDate = format.format(calendar.getTime());

        // We have placeholders for 'date from' and 'date to' and 'billing_account_key'
        final String urlRequest = endpoint.replace("{from_date}", fromDate).replace("{to_date}", toDate)
                .replace("{billing_account_key}", billingAccountKey);


        // This object fills the listener parameters, since it implements ResponseListener,
        // ErrorListener and PresenterMarker; the reply is parsed as a JSONObject and arrives in
        // onResponse.
        ApiRequestManager.getInstance().addRequestWithParams(Request.Method.GET, urlRequest, requestHeaders.headers, this, this, this, null, tag, requestType, JSONObject.class);
    }

    //region Helper Functions
    public final void handleInvoiceArray(final JSONObject responseJSON, final JSONObject listInvoiceJson)
            throws JSONException {
        // Walks the invoices in array order and stops at the first whose invoiceURL contains
        // "/secure/documents" or "/secure/pdf"; earlier "no data available" entries only set
        // presentationType for that later submission.
        JSONArray invoices = listInvoiceJson.getJSONArray("invoice");
        // Debt details are read before any classification, so they reach the bucket even when no
        // invoice URL is recognised.
        int numberOfInvoices = invoices.length();

        // extra info goes into BillingInformation
        parseDebtDetails(responseJSON); // last followup action and debt details
        // Stays null unless a "no data available" entry comes before a documents or PDF URL; a
        // null type at a later index means nothing is submitted.
        BillPresentation presentationType = null;

        // iterates through invoice objects looking for first valid invoice
        for (int invoiceArrayIndex = 0; invoiceArrayIndex < numberOfInvoices; invoiceArrayIndex++) {
            JSONObject latestInvoiceJson = invoices.getJSONObject(invoiceArrayIndex);
            if (latestInvoiceJson.has("invoiceURL")) {
                if (latestInvoiceJson.getString("invoiceURL").contains("/secure/documents")) {
                    // The bill presentation is Brite Bill
                    // update the bucket and model
                    reportBbApiFailure();
                    // Only the documents URL sets chapterFlag; the PDF branch leaves it as it was.
                    model.chapterFlag = true;
                    parseBalanceAndPaymentMethod(responseJSON);
                    // The whole array, including entries before this index, becomes the invoice
                    // history through parseInvoiceList, which drops credit notes and reissues.
                    parseInvoiceList(invoices.toString());

                    // At index 0 the type is DEFAULT. At a later index the type left by earlier
                    // entries is reused: [no-data invoice with a non-zero amount, documents
                    // invoice] submits NO_DIGITAL_PRESENTATION, while an earlier entry lacking
                    // invoiceURL leaves the type null and nothing is submitted. The credit-note
                    // flag comes from the matched invoice only.
                    if (invoiceArrayIndex == 0) {
                        presentationType = BillPresentation.DEFAULT;
                        submitPresentation(true, presentationType, ArticleNavigator.hasCreditNote(latestInvoiceJson), BillSource.BRITE_BILL);
                    } else {
                        if (null != presentationType) {
                            submitPresentation(true, presentationType, ArticleNavigator.hasCreditNote(latestInvoiceJson), BillSource.BRITE_BILL);
                        }
                    }
                    // Returns at the first recognised URL, so later invoices are never classified.
                    return;
                }
                else if (latestInvoiceJson.getString("invoiceURL").contains("/secure/pdf")) {
                    // then the bill presentation is Amdocs PDF
                    parseBalanceAndPaymentMethod(responseJSON);
                    parseInvoiceList(invoices.toString());

                    // Same submission rule as the documents branch, tagged with the PDF source.
                    if (invoiceArrayIndex == 0) {
                        presentationType = BillPresentation.DEFAULT;
                        submitPresentation(true, presentationType, ArticleNavigator.hasCreditNote(latestInvoiceJson), BillSource.AMDOCS);
                    }
                    else
                    {
                        if (null != presentationType) {
                            submitPresentation(true, presentationType, ArticleNavigator.hasCreditNote(latestInvoiceJson), BillSource.AMDOCS);
                        }
                    }
                    return;
                }
                else if (latestInvoiceJson.getString("invoiceURL").toLowerCase().contains("no data available")) {
                    // The URL test is on the lower-cased string, so any capitalisation of "no data
                    // available" matches. A zero amount sets BILL_AMOUNT_ZERO and any other amount
                    // NO_DIGITAL_PRESENTATION; nothing is submitted here, so if this is the last
                    // entry the method ends without a tag.
                    if (ArticleNavigator.isBillAmountZero(latestInvoiceJson)) {
                        if (ArticleNavigator.isBillAmountZero(latestInvoiceJson)) {
                            presentationType = BillPresentation.BILL_AMOUNT_ZERO;
                        } else if (invoiceArrayIndex + 1 == numberOfInvoices) {
                            reportNoInvoiceId(responseJSON);
                            model.bucket.setUnableToDetermineCustomerBillingType(true);
                        } else {
                            presentationType = BillPresentation.DEFAULT;
                        }
                    } else {
                        presentationType = BillPresentation.NO_DIGITAL_PRESENTATION;
                    }
                } else if (invoiceArrayIndex + 1 == numberOfInvoices) {
                    // the last invoice URL matches none of the known cases
                    reportNoInvoiceId(responseJSON);
                    // Only the last entry triggers the noinvoiceid report, so an unrecognised or
                    // URL-less entry earlier in the array is passed over without tracking.
                    model.bucket.setUnableToDetermineCustomerBillingType(true);
                }
            } else if (invoiceArrayIndex + 1 == numberOfInvoices) {
                // the last invoice has no invoice URL
                reportNoInvoiceId(responseJSON);
                // Same report when the final entry has no invoiceURL key; a one-element array
                // without it comes straight here.
                model.bucket.setUnableToDetermineCustomerBillingType(true);
            }
        }
    }

    // Uses the same URL tests as handleInvoiceArray but submits at once, since there are no
    // earlier entries to supply a presentation type.
    public final void handleInvoiceObject(final JSONObject responseJSON, final JSONObject listInvoiceJson)
            throws JSONException {
        // Debt details are read first, as in the array case.
        parseDebtDetails(responseJSON);

        JSONObject billJSON = listInvoiceJson.getJSONObject("invoice");

        // handling of different types of successful And unsuccessful cases based on invoice URL
        if (billJSON.has("invoiceURL")) {
            if (billJSON.getString("invoiceURL").contains("/secure/documents")) {
                // then the bill presentation is Brite Bill
                // update the bucket and model
                reportBbApiFailure();
                model.chapterFlag = true;
                parseBalanceAndPaymentMethod(responseJSON);


                // create invoice model
                Gson gson = new GsonBuilder().registerTypeAdapter(Invoice.class, new InvoiceDeserializer()).create();
                // The documents branch stores the deserialised invoice as a fresh InvoiceList
                // holding only that invoice, replacing the history rather than clearing it, and
                // without the credit-note and reissue filter that parseInvoiceList applies.
                Invoice invoiceFromJSON = gson.fromJson(billJSON.toString(), Invoice.class);

                // store the invoice and 'submit presentation' for analytics
                model.bucket.setFollowupHistory(new InvoiceList(this, invoiceFromJSON));
                model.bucket.getFollowupHistory().size();
                submitPresentation(true, BillPresentation.DEFAULT, ArticleNavigator.hasCreditNote(billJSON), BillSource.BRITE_BILL);
            } else if (billJSON.getString("invoiceURL").contains("/secure/pdf")) {
                // then the bill presentation is Amdocs PDF
                parseBalanceAndPaymentMethod(responseJSON);
                // The PDF branch wraps the single object in a one-element array so
                // parseInvoiceList can be reused.
                parseInvoiceList(new JSONArray().put(billJSON).toString());
                submitPresentation(true, BillPresentation.DEFAULT, ArticleNavigator.hasCreditNote(billJSON), BillSource.AMDOCS);
            } else if (billJSON.getString("invoiceURL").toLowerCase().contains("no data available")) {
                // A non-zero amount gives NO_DIGITAL_PRESENTATION and a zero amount
                // BILL_AMOUNT_ZERO, both with the no-data source.
                if (!ArticleNavigator.isBillAmountZero(billJSON)) {
                    submitPresentation(true, BillPresentation.NO_DIGITAL_PRESENTATION, ArticleNavigator.hasCreditNote(billJSON), BillSource.NO_DATA_AVAILABLE);
                } else {
                    if (ArticleNavigator.isBillAmountZero(billJSON)) {
                        submitPresentation(true, BillPresentation.BILL_AMOUNT_ZERO, ArticleNavigator.hasCreditNote( billJSON), BillSource.NO_DATA_AVAILABLE);
                    } else {
                        reportNoInvoiceId(responseJSON);
                    }
                }
                // The bucket is flagged as undetermined for every no-data case, even after a
                // success tag was submitted.
                model.bucket.setUnableToDetermineCustomerBillingType(true);
            } else {
                // Here invoiceURL is known to exist, so this only tests emptiness: an empty string
                // marks a before-first-bill customer, while any other unrecognised URL is reported
                // as noinvoiceid and flagged.
                boolean hasInvoiceUrl = false;
                if (billJSON.has("invoiceURL")) {
                    String invoiceUrl = billJSON.getString("invoiceURL");
                    if (invoiceUrl.length() > 0) {
                        hasInvoiceUrl = true;
                    }
                }

                if (!hasInvoiceUrl) {
                    // before first bill cust
                    submitPresentation(true, BillPresentation.BEFORE_FIRST_BILL, ArticleNavigator.hasCreditNote( billJSON), BillSource.NO_DATA_AVAILABLE);
                    model.bucket.setBeforeFirstBillCustomer(true);
                }
                else {
                    reportNoInvoiceId(responseJSON);
                    model.bucket.setUnableToDetermineCustomerBillingType(true);
                }
            }
        } else {
            // A missing invoiceURL key is treated as undetermined, not as before-first-bill.
            reportNoInvoiceId(responseJSON);
            model.bucket.setUnableToDetermineCustomerBillingType(true);
        }
    }

    // Receives the nextFollowupActionList object and scans its followupAction array in order. The
    // first action whose actionName contains a keyword, case-sensitively, sets the next follow-up
    // date and the comment, then the scan stops; "Write off review" matches but "write off review"
    // does not.
    public final void applyFollowupActions(final JSONObject responseJSON, final DateTimeFormatter formatter) {
        // "followupActionList" JSONArray can have multiple actions
        // find whether any of the actions in this list contain any of the keywords
        // if so, update the BI - and break at first found

        try {
            JSONArray actionArray = responseJSON.getJSONArray("followupAction");
            int size = actionArray.length();
            for (int actionIndex = 0; actionIndex < size; actionIndex++) {
                JSONObject action = actionArray.getJSONObject(actionIndex);
                // A missing actionName or date throws JSONException, which ends the scan through
                // the catch below; on a matching action without a date the comment is not set
                // either, because the date is read first.
                String actionDescription = action.getString("actionName");

                if (actionDescription.contains("LPC") || actionDescription.contains("OCB") || actionDescription.contains
                        ("TOS") || actionDescription.contains("Cease") || actionDescription.contains("DCA") || actionDescription.contains("Write off")) {


                    String nextFollowupActionDate = action.getString("date");
                    if (nextFollowupActionDate != null) {
                        // The date text must fit the caller's formatter, which parseDebtDetails
                        // builds as yyyy-MM-dd.
                        LocalDate nextFollowupActionDateConverted = LocalDate.parse(nextFollowupActionDate, formatter);
                        model.bucket.setNextFollowupActionDate(nextFollowupActionDateConverted);
                    }
                    model.bucket.setComment(actionDescription);
                    break;
                }
            }
        } catch (JSONException e) {
            //catch will occur if there is no object called "followupAction" in the "followupActionList" object
            return;
        }
        return;
    }

    // Used when followupAction is a single object: it is recorded whatever its name, with no
    // keyword test.
    public final void applyFollowupAction(final JSONObject responseJSON, final DateTimeFormatter formatter) {
        // if "followupActionList" is an object and not an array
        // it doesn't matter if it doesn't contain any key word,
        // since this is the only action and it should be reported either way

        try {
            String actionDescription = responseJSON.getJSONObject("followupAction").getString("actionName");

            // The comment is stored before the date is parsed, so a missing or unparsable date
            // leaves the comment set but the date unchanged; the broad catch swallows either
            // failure.
            model.bucket.setComment(actionDescription);
            LocalDate nextFollowupActionDate = LocalDate.parse(responseJSON.getJSONObject("followupAction").getString("date"), formatter);
            model.bucket.setNextFollowupActionDate(nextFollowupActionDate);

        } catch (Exception e) {
            return;
        }
    }

    // Each part is optional, and a missing key leaves the matching bucket value untouched. The
    // amount is read as a string and parsed with Double.parseDouble, so "-12.50" is stored as
    // -12.5.
    public final void parseBalanceAndPaymentMethod(final JSONObject responseJSON) throws JSONException {
        if (responseJSON.has("balance")) {
            JSONObject balanceJSON = responseJSON.getJSONObject("balance");
            if (balanceJSON.has("amount")) {
                // update BI
                double balance = Double.parseDouble(balanceJSON.getString("amount"));
                model.bucket.setAccountBalance(balance);
            }
        }

        if (responseJSON.has("preferredPaymentMethod")) {
            JSONObject preferredPaymentMethodJSON = responseJSON.getJSONObject("preferredPaymentMethod");

            if (preferredPaymentMethodJSON.has("code")) {
                // update BI
                String billingPaymentMethod = preferredPaymentMethodJSON.getString("code");
                PaymentMethod mapped;

                // Codes are compared lower-cased, so "Direct Debit" maps to DIRECT_DEBIT; any code
                // not listed, including an empty one, maps to UNKNOWN.
                switch (billingPaymentMethod.toLowerCase()) {
                    case "cheque/cash":
                        mapped = PaymentMethod.CASH_CHEQUE;
                        break;
                    case "sccra":
                        mapped = PaymentMethod.CREDIT_CARD;
                        break;
                    case "direct debit":
                        mapped = PaymentMethod.DIRECT_DEBIT;
                        break;
                    case "monthly payment plan":
                        mapped = PaymentMethod.MONTHLY_PAYMENT_PLAN;
                        break;
                    default:
                        mapped = PaymentMethod.UNKNOWN;
                }

                model.bucket.setPreferredPaymentMethod(mapped);
            }
        }
    }

    // Deserialises a JSON array string with InvoiceDeserializer, then rebuilds the bucket's
    // history in place: it is cleared first, so "[]" leaves it empty, and only invoices that are
    // neither credit notes nor reissues are added, in array order.
    public final void parseInvoiceList(@NonNull String rawInvoiceList) {
        // parse the array of invoices and build the invoice list
        Gson gson = new GsonBuilder().registerTypeAdapter(Invoice.class, new InvoiceDeserializer()).create();

        // The TypeToken keeps the element type that erasure would lose; Gson builds a list for a
        // Collection type, which the List assignment relies on.
        Type type = new TypeToken<Collection<Invoice>>() {
        }.getType();

        List<Invoice> invoiceArray = gson.fromJson(rawInvoiceList, type);

        // clear any existing invoices first
        model.bucket.getFollowupHistory().clear();

        for (Invoice bill : invoiceArray) {
            // filter out credit notes and reissued bills
            if (!bill.isCreditNote() && !bill.isTypeReissue()) {
                // add all bills to InvoiceList
                model.bucket.getFollowupHistory().add(bill);
            }
        }
        model.bucket.getFollowupHistory().size();
    }

    // Records debt follow-up details only when the balance amount is negative, for example
    // "-40.00"; zero, positive or absent balances skip everything. A missing billingDebtDetails or
    // billingDebtAction throws JSONException, caught by the outer catch, so the rest of the debt
    // data is skipped without tracking.
    public final void parseDebtDetails(final JSONObject responseJSON) {

        // Following actions are not on the same level on JSON as Balance. Find balance first in order to be able to work out whether conditional reporting should exist or not.
        // Extracting billing amount
        if (responseJSON.has("balance")) {
            try {
                JSONObject balanceJSON = responseJSON.getJSONObject("balance");
                if (balanceJSON.has("amount") && Double.parseDouble(balanceJSON.getString("amount")) < 0) {
                    if (responseJSON.getJSONObject("billingDebtDetails").has("billingDebtAction")) {

                        // get last followup action
                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                        // The last action's name is read outside the inner try, so a missing
                        // actionName ends all debt parsing, including the next-action step; a
                        // missing date is caught inside, and then the reference is not set either.
                        if (responseJSON.getJSONObject("billingDebtDetails").getJSONObject("billingDebtAction").has("lastFollowupAction")) {
                            String lastFollowupActionDescription = responseJSON.getJSONObject("billingDebtDetails").getJSONObject("billingDebtAction").getJSONObject("lastFollowupAction").getString("actionName");
                            try {
                                String lastFollowupActionDate = responseJSON.getJSONObject("billingDebtDetails").getJSONObject("billingDebtAction").getJSONObject("lastFollowupAction").getString("date");

                                if (lastFollowupActionDate != null) {
                                    LocalDate lastFollowupActionDateConverted = LocalDate.parse(lastFollowupActionDate, formatter);
                                    model.bucket.setLastFollowupActionDate(lastFollowupActionDateConverted);
                                }
                                model.bucket.setReference(lastFollowupActionDescription);
                            } catch (Exception e) {
                                // Last follow up action date or content is missing
                            }
                        }
                        // get next followup action
                        try {
                            // Has its own catch, so a missing nextFollowupActionList keeps the
                            // last-action values already stored. The array form goes to
                            // applyFollowupActions, the single-object form to applyFollowupAction.
                            if (responseJSON.getJSONObject("billingDebtDetails").getJSONObject("billingDebtAction").getJSONObject("nextFollowupActionList").has("followupAction")) {
                                JSONObject followupListJson = responseJSON.getJSONObject("billingDebtDetails").getJSONObject("billingDebtAction").getJSONObject("nextFollowupActionList");
                                if (followupListJson.has("followupAction")) {
                                    if (followupListJson.get("followupAction") instanceof JSONArray) {
                                        applyFollowupActions(followupListJson, formatter);
                                    } else if (followupListJson.get("followupAction") instanceof JSONObject) {
                                        applyFollowupAction(followupListJson, formatter);
                                    }
                                }
                            }
                            // if nextFollowupActionList exists but no followupAction is found (neither as object or array)
                            // no issue - carry on with nulls
                        } catch (JSONException e) {
                            // follow up action is missing

                        }
                    }
                }
            } catch (JSONException e) {
                // debt details missing - no need to report - carry on
            }
        }
    }

    // Builds a colon-separated tag in a fixed order: outcome, presentation type, credit note, then
    // source. Success, NO_DIGITAL_PRESENTATION, a credit note and the no-data source give
    // "billpresenter:success:nodigitalpresentation:creditnote:nodataavailable"; DEFAULT adds no
    // type segment.
    public final void submitPresentation(final boolean success,
                                    @NonNull final BillPresentation presentationType,
                                    final boolean hasCreditNote,
                                    @NonNull final BillSource billSource) {

        String tag;
        if (success) {
            tag = "billpresenter:success";
        } else {
            tag = "billpresenter:failure";
        }

        switch (presentationType) {
            case BEFORE_FIRST_BILL:
                tag = tag + ":beforefirstbill";
                break;
            case NO_DIGITAL_PRESENTATION:
                tag = tag + ":nodigitalpresentation";
                break;
            case BILL_AMOUNT_ZERO:
                // BILL_AMOUNT_ZERO falls through into DEFAULT, which only breaks, so it adds just
                // its own segment.
                tag = tag + ":billamountzero";
            case DEFAULT:
            default:
                break;
        }

        if (hasCreditNote) {
            tag = tag + ":creditnote";
        }

        // Before-first-bill customers get no source segment, so success without a credit note
        // gives "billpresenter:success:beforefirstbill".
        if (presentationType != BillPresentation.BEFORE_FIRST_BILL) {
            // the bill source is not reported for before-first-bill customers
            switch (billSource) {
                case AMDOCS:
                    tag = tag + ":amdocs";
                    break;
                case BRITE_BILL:
                    tag = tag + ":britebill";
                    break;
                case NO_DATA_AVAILABLE:
                    tag = tag + ":nodataavailable";
            }
        }

        // Success tags also go through the ErrorEvent builder and are tracked as a STATE event.
        ErrorEvent errorEvent = new ErrorEvent(new ErrorEvent.Builder(tag));
        BaseTracker.ExecutorHolder.executor.submit(new BaseTracker.TrackingTask(TrackingType.STATE,
                errorEvent.tag, errorEvent.metaData));
    }

    // Tracks the fixed noinvoiceid error tag with the full response serialised into the
    // "JSONresponse" metadata entry.
    public final void reportNoInvoiceId(final JSONObject responseJSON) {
        HashMap<String, String> metaData = new HashMap<>();
        String temp = responseJSON.toString();
        metaData.put("JSONresponse", temp);
        String errorTag = "billpresenter:error:noinvoiceid";

        ErrorEvent errorEvent = new ErrorEvent(new ErrorEvent.Builder(errorTag), metaData);
        BaseTracker.ExecutorHolder.executor.submit(new BaseTracker.TrackingTask(TrackingType.STATE,
                errorEvent.tag, errorEvent.metaData));
    }

    //endregion

    public final void reportBbApiFailure() {
        // Tracks a try-again success action for whichever screen has an error pending, read from
        // static flags on SolraNorFragment; the billing flag wins if both are set, nothing is
        // tracked if neither is, and the flags are not cleared here.
        if (SolraNorFragment.billingErrorPending) {
            ActionEvent actionEvent = new ActionEvent(new ActionEvent.Builder("yourbills:error:bbapifailure:act:tryagain:success"));
            BaseTracker.ExecutorHolder.executor.submit(new BaseTracker.TrackingTask(TrackingType.ACTION,
                    actionEvent.tag, actionEvent.metaData));
        } else if (SolraNorFragment.usageErrorPending) {
            ActionEvent actionEvent = new ActionEvent(new ActionEvent.Builder("yourusage:error:bbapifailure:act:tryagain:success"));
            BaseTracker.ExecutorHolder.executor.submit(new BaseTracker.TrackingTask(TrackingType.ACTION, actionEvent.tag, actionEvent.metaData));
        }
    }
}
