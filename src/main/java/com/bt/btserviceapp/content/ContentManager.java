/*
 * Holds the app's configuration as shared static JSON and answers lookups against it. The
 * no-argument constructor, reached through getInstance, parses bundled assets when nothing is
 * loaded yet, so lookups have data before any download. Run as an AsyncTask, doInBackground
 * fetches the version-checker, live and main documents, falling back to the bundled asset for each
 * that fails, and merges main with live through resolveRefs. onPostExecute then parses that string
 * into appConfig, rebuilds the product list and calls the callback's reload. Because appConfig is
 * static, every instance reads the latest document, and several getters expect it and the sections
 * they read to exist.
 */
package com.bt.btserviceapp.content;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import app.billing.overview.ArticleNavigator;
import app.cms.CmsConfig;
import app.cms.RootDetectionConfig;
import app.cms.RootDetectionSettings;
import app.content.tokens.Reloadable;
import app.cms.model.CmsProductEntry;
import app.info.model.TryBeforeYouBuyNotification;
import app.info.model.TryBeforeYouBuyStatus;
import app.network.headers.RequestType;
import app.help.contact.article.HelpArticle;
import app.contentcards.model.NotificationResponseData;
import app.auth.session.AuthResult;
import app.appletv.AppleTvPlan;
import app.welsavo.WelsavoPlan;
import app.model.product.ProductListsData;
import app.model.product.YourPackage;
import app.subscription.SubscriptionCard;

import com.bt.btserviceapp.inLife.BTServiceApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentManager extends AsyncTask {

    /**
     * Singleton slot filled lazily by getInstance; instances can still be built directly with a
     * callback.
     */
    public static ContentManager instance = null;
    public static final String TAG = ContentManager.class.getSimpleName();
    /**
     * Shared by all instances; set by the no-argument constructor and by onPostExecute, and read
     * by every lookup below.
     */
    public static JSONObject appConfig = null;
    /**
     * Parsed from the bundled asset in the constructor and from the downloaded or fallback
     * document in doInBackground.
     */
    public static JSONObject versionCheckerConfig = null;
    /**
     * Receives reload once onPostExecute has applied a downloaded document.
     */
    public Reloadable callback;
    /**
     * Filled by parseProductsInfo; an empty list rather than null after a failed parse.
     */
    public List<CmsProductEntry> productsAndServices;
    public List<CmsProductEntry> secondaryProducts;
    public List<CmsProductEntry> accountRoleEntries;

    /**
     * Loads nothing itself; lookups on this instance see whatever appConfig other code has already
     * set.
     */
    public ContentManager(Reloadable callback) {
        this.callback = callback;
    }

    /**
     * Lazy creation is guarded by the method lock plus a class lock with a second null check, so
     * concurrent first calls build one instance.
     */
    public synchronized static ContentManager getInstance() {
        if (instance == null) {
            synchronized (ContentManager.class) {
                if (instance == null) {
                    instance = new ContentManager();
                }
            }
        }
        return instance;
    }

    public ContentManager() {

        //load the bundled configs only if no app config has been loaded yet
        if (appConfig == null) {

            CmsConfig.Companion companion = CmsConfig.Companion;
            // The version-checker config is parsed on its own, so its failure does not stop the
            // app config from loading.
            String versionCheckerConfigJsonString = companion.readAsset("app-version-checker-config.json", BTServiceApp.getAppContext());

            try {
                versionCheckerConfig = new JSONObject(versionCheckerConfigJsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String appConfigLiveJsonString = companion.readAsset("app-config-live-v2.21.json", BTServiceApp.getAppContext());

            String appConfigJsonString = companion.readAsset("app-config-v2.21.json", BTServiceApp.getAppContext());

            // The main asset is merged with the live asset by resolveRefs, and that merged string
            // is what gets parsed.
            String toParse = companion.resolveRefs(appConfigJsonString, appConfigLiveJsonString);

            try {

                // A parse failure is swallowed and leaves appConfig null, so the next no-argument
                // construction reads the bundled assets again.
                appConfig = new JSONObject(toParse);

            } catch (JSONException ignore) {

            }
        }
    }

    /**
     * Checks for the strings section and the key first, so either one missing returns orElse.
     */
    public String getStringOrDefault(String key, String orElse){
        JSONObject strings = appConfig.optJSONObject("strings");
        if (strings != null && strings.has(key)) {
            return strings.optString(key);
        }
        return orElse;
    }

    /**
     * Expects the urls section to exist; a missing key gives an empty string through optString.
     */
    public String getUrl(String key){
        return appConfig.optJSONObject("urls").optString(key);
    }

    /**
     * Same lookup as getUrl, against error_messages.
     */
    public String getErrorMessage(String key){
        return appConfig.optJSONObject("error_messages").optString(key);
    }

    public String getString(String key) {
        return appConfig.optJSONObject("strings").optString(key);
    }

    /**
     * Identical to getString under another name.
     */
    public String getStringValue(String s) {
        return appConfig.optJSONObject("strings").optString(s);
    }

    /**
     * Returns an empty string when your_package or api_error_header is missing, because
     * getJSONObject and getString throw JSONException for absent keys.
     */
    public String getApiErrorHeader() {
        try {
            if (appConfig.getJSONObject("your_package") != null) {
                return appConfig.getJSONObject("your_package").getString("api_error_header");
            }
        } catch (JSONException e) {
            return "";
        }
        return null;
    }

    /**
     * Same as getApiErrorHeader, for api_error_sub_header.
     */
    public String getApiErrorSubHeader() {
        try {
            if (appConfig.getJSONObject("your_package") != null) {
                return appConfig.getJSONObject("your_package").getString("api_error_sub_header");
            }
        } catch (JSONException e) {
            return "";
        }
        return null;
    }

    /**
     * Inner, non-static exception with a null message; creating one needs an enclosing
     * ContentManager.
     */
    public class ProductListNotFoundException extends JSONException {
        protected ProductListNotFoundException() {
            super((String) null);
        }
    }

    /**
     * Carries a caller-supplied message; as an inner class it also needs an enclosing instance.
     */
    public class PackageInformationNotFoundInCMSException extends Exception {
        public PackageInformationNotFoundInCMSException(String errorMessage) {
            super(errorMessage);
        }
    }

    /**
     * False when the section is missing, or the flag is missing or not a boolean.
     */
    public boolean isFireUrlsEnabled() {
        try {
            if (appConfig.getJSONObject("your_package") != null) {
                return appConfig.getJSONObject("your_package").getBoolean("enable_fire_urls");
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }

    /**
     * Maps help_articles.products to HelpArticle objects with Gson; no config or a missing key
     * gives an empty list.
     */
    public List<HelpArticle> getHelpArticleProducts() {
        JSONObject appConfig = this.appConfig;
        List<HelpArticle> helpArticleList = new ArrayList<>();
        if (appConfig != null) {
            try {
                JSONObject helpArticles = appConfig.getJSONObject("help_articles");
                String helpProductsList = helpArticles.getJSONArray("products").toString();
                // The TypeToken keeps the generic element type, so Gson builds HelpArticle
                // elements and not generic maps.
                Type productsList = new TypeToken<ArrayList<HelpArticle>>() {}.getType();
                helpArticleList = new Gson().fromJson(helpProductsList, productsList);
            } catch (JSONException e) {
            }
        }
        return helpArticleList;
    }

    /**
     * Same as getHelpArticleProducts, but for the topics array.
     */
    public List<HelpArticle> getHelpArticleTopics() {
        JSONObject appConfig = this.appConfig;
        List<HelpArticle> helpArticleList = new ArrayList<>();
        if (appConfig != null) {
            try {
                JSONObject helpArticles = appConfig.getJSONObject("help_articles");
                String helpTopicsList = helpArticles.getJSONArray("topics").toString();
                Type topics = new TypeToken<ArrayList<HelpArticle>>() {}.getType();
                helpArticleList = new Gson().fromJson(helpTopicsList, topics);
            } catch (JSONException e) {
            }
        }
        return helpArticleList;
    }

    /**
     * Raw navigation.more_menu array, or null when the config or either key is missing.
     */
    public JSONArray getMoreMenuItems() {
        if (appConfig != null) {
            try {
                return appConfig.getJSONObject("navigation").getJSONArray("more_menu");
            } catch (JSONException e) {
                //not found
            }
        }
        return null;
    }

    /**
     * Maps the whole info_cards object with Gson; any failure, including a missing section or a
     * wrong shape, returns null.
     */
    public NotificationResponseData getInfoCards() {
        Gson gson = new Gson();
        NotificationResponseData notificationResponse = null;
        try {
            JSONObject notificationsData = appConfig.getJSONObject("info_cards");
            String rawQuery = notificationsData.toString();
            notificationResponse = gson.fromJson(rawQuery, NotificationResponseData.class);
        } catch (Exception e) {
            String trace = "Failed to fetch data from CMS file - " + e;
        }
        return notificationResponse;
    }

    /**
     * Maps your_package onto ProductListsData and returns null when the section is missing or Gson
     * rejects it. findProductByType and findItemByName build on this.
     */
    public ProductListsData getPackageData() {
        Gson gson = new Gson();
        ProductListsData productData = null;
        try {
            String productsData = appConfig.getJSONObject("your_package").toString();
            if (productsData != null) {
                productData = gson.fromJson(productsData, ProductListsData.class);
            }
        } catch (Exception e) {
            String trace = "Failed to fetch data from json file - " + e;
        }
        return productData;
    }

    /**
     * A missing section raises an exception that is caught here, so the result stays false.
     */
    public boolean isAccessControlsWalkthroughActive() {
        boolean isAccessControlActive = false;
        try {
            isAccessControlActive = appConfig.optJSONObject("access_controls_walkthrough_screens").optBoolean("isActive");
        } catch(Exception e) {
            e.getStackTrace().toString();
        }
        return isAccessControlActive;
    }

    /**
     * Reads the isActive flag two levels down; false when any level is missing.
     */
    public boolean isAccountManagerWalkthroughActive() {
        boolean isAccountManagerWalkthrough = false;
        try {
            isAccountManagerWalkthrough = appConfig.optJSONObject("bt_mobile_walkthrough_screens").optJSONObject("account_manager_holder_user").optBoolean("isActive");
        } catch(Exception e) {
            e.getStackTrace().toString();
        }
        return isAccountManagerWalkthrough;
    }

    /**
     * The flag sits under a service_manager_user object nested inside a key of the same name;
     * false when either level is missing.
     */
    public boolean isServiceManagerActive() {
        boolean serviceManagerActive = false;
        try {
            serviceManagerActive = appConfig.optJSONObject("service_manager_user").optJSONObject("service_manager_user").optBoolean("isActive");
        } catch(Exception e) {
            e.getStackTrace().toString();
        }
        return serviceManagerActive;
    }

    /**
     * Seconds in the config, milliseconds out: a value of 3 gives 3000, and a missing key gives 0.
     */
    public int getSpeedTestPollInterval() {
        return appConfig.optJSONObject("motive_rest_interface").optInt("speed_test_poll_interval") * 1000;
    }

    /**
     * Reads bill_presenter_mvp_strings.main_page; a missing key gives an empty string.
     */
    public String getBillPresenterMainPageString(String key){
        return appConfig.optJSONObject("bill_presenter_mvp_strings").optJSONObject("main_page").optString(key);
    }

    /**
     * Empty string for a missing section, a missing api_endpoints object or a missing endpoint
     * key.
     */
    public String getBillPresenterEndpoint(@NonNull String endpointRequest) {
        try {
            if (appConfig.getJSONObject("bill_presenter_config") != null) {
                JSONObject apiEndpoints = appConfig.getJSONObject("bill_presenter_config").optJSONObject("api_endpoints");
                if (apiEndpoints != null) {
                    return apiEndpoints.optString(endpointRequest);
                }
            }
        } catch (JSONException e) {
            return "";
        }
        return "";
    }

    /**
     * PACKAGE_OVERVIEW is looked up under the key PACKAGE_PAGE, and every other type under its own
     * toString. A missing section, endpoints object or key gives an empty string.
     */
    public String getApiEndpoint(@NonNull RequestType requestType) {
        String requestTypeString = requestType.toString();
        if (requestType == RequestType.PACKAGE_OVERVIEW) {
            requestTypeString = "PACKAGE_PAGE";
        }
        try {
            if (appConfig.getJSONObject("your_package") != null) {
                JSONObject apiEndpoints = appConfig.getJSONObject("your_package").optJSONObject("api_endpoints");
                if (apiEndpoints != null) {
                    return apiEndpoints.optString(requestTypeString);
                }
            }
        } catch (JSONException e) {
            return "";
        }
        return "";
    }

    /**
     * The plan's toString in lower case picks the card, e.g. a toString of ABC reads
     * welsavo_cards.abc; a missing card entry returns null.
     */
    public SubscriptionCard getWelsavoCard(WelsavoPlan welsavoPlan) {
        SubscriptionCard job = null;
        try {
            JSONObject yourPackage = appConfig.getJSONObject("your_package");
            if (yourPackage != null) {
                JSONObject welsavoCardConfig = yourPackage.optJSONObject("welsavo_cards").getJSONObject(welsavoPlan.toString().toLowerCase());
                Gson gson = new Gson();
                // String.valueOf serializes the JSON object back to text so that Gson can map it
                // onto SubscriptionCard.
                job = gson.fromJson(String.valueOf(welsavoCardConfig), SubscriptionCard.class);
                return job;
            }
        } catch (JSONException e) {
            String selectedPlan = welsavoPlan.toString().toLowerCase();
        }
        return null;
    }

    /**
     * Same lookup as getWelsavoCard, under appletv_cards.
     */
    public SubscriptionCard getAppleTvCard(AppleTvPlan appleTvPlan) {
        SubscriptionCard job = null;
        try {
            JSONObject yourPackage = appConfig.getJSONObject("your_package");
            if (yourPackage != null) {
                JSONObject appleCardConfig = yourPackage.optJSONObject("appletv_cards").getJSONObject(appleTvPlan.toString().toLowerCase());
                Gson gson = new Gson();
                job = gson.fromJson(String.valueOf(appleCardConfig), SubscriptionCard.class);
                return job;
            }
        } catch (JSONException e) {
            String selectedPlan = appleTvPlan.toString().toLowerCase();
        }
        return null;
    }

    /**
     * Raw code map, or null when there is no config or no such section.
     */
    public JSONObject getServiceStatusResponseCodeMap() {
        if (appConfig != null) {
            try {
                return appConfig.getJSONObject("service_status_response_code_map");
            } catch (JSONException e) {
                //not found
            }
        }
        return null;
    }

    /**
     * Reads chop_fail_over_banner; a missing key gives an empty string.
     */
    public String getChopFailOverBannerString(String key){
        return appConfig.optJSONObject("chop_fail_over_banner").optString(key);
    }

    /**
     * Parses speed_test_config.cop_start_date as day/month/four-digit year in the default locale;
     * an empty or unparseable value returns null.
     */
    public Date getCopStartDate() {
        String dateFormatString = "dd/MM/yyyy";
        String dateString = appConfig.optJSONObject("speed_test_config").optString("cop_start_date");
        if (dateString == null) { return null; }
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatString, Locale.getDefault());
        try {
            Date date = dateFormat.parse(dateString);
            dateFormat.format(date);
            return date;
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Falls back to HDM only when the key is missing; the gfast_config section itself must exist.
     */
    public String getSpeedTestSource() {
        return appConfig.optJSONObject("gfast_config").optString("speed_test_source", "HDM");
    }

    /**
     * Runs after doInBackground and receives its merged string; reload is called whether or not
     * the parse succeeds.
     */
    public void onPostExecute(Object result) {
        String appConfigJsonString = (String) result;

        try {

            // On a parse error appConfig is not reassigned and keeps its earlier value, and the
            // exception is recorded with Crashlytics.
            appConfig = new JSONObject(appConfigJsonString);

        } catch (JSONException e) {

            e.printStackTrace();

            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // an unreadable document leaves no config: the splash retries, then asks to try later
        if (appConfig != null) {
            // Product parsing reads appConfig, so it runs only when there is a config.
            parseProductsInfo();
        }

        // Called last, so the receiver sees the new config and product list.
        callback.reload();
    }

    /**
     * Resets productsAndServices first, so a missing or non-array product key leaves an empty list
     * and not the previous entries.
     */
    public final void parseProductsInfo() {
        Gson gson = new Gson();
        productsAndServices = new ArrayList<>();
        try {
            productsAndServices = gson.fromJson(appConfig.getJSONArray("bt_products_and_services_info").toString(), new TypeToken<List<CmsProductEntry>>() {}.getType());
        } catch(JSONException e) {
        }


        productsAndServices.size();
    }

    /**
     * Background Async task to fetch files from the internet
     *
     * @return a string containing the json
     */
    public Object doInBackground(Object[] objects) {

        // Each of the three documents follows one pattern: a 200 response supplies the body,
        // anything else becomes an empty string, and an empty string is replaced by the bundled
        // asset; e.g. a 404 or no response at all reads the asset.
        AuthResult versionCheckerRemoteResponse = ArticleNavigator.fetchUrl("https://assets.example/v1/content/app/main/version_checker.json");
        String versionCheckerConfigJsonString;

        if (versionCheckerRemoteResponse != null && versionCheckerRemoteResponse.statusCode == 200) {

            // A 200 with an empty body also ends up on the asset, because the fallback tests for
            // emptiness.
            versionCheckerConfigJsonString = versionCheckerRemoteResponse.rawBody;

        } else {

            versionCheckerConfigJsonString = "";
        }

        //this is for "fall back" configs in case we have no internet connection or the request is unsuccessful
        if (versionCheckerConfigJsonString.isEmpty()) {

            CmsConfig.Companion companion = CmsConfig.Companion;
            versionCheckerConfigJsonString = companion.readAsset("app-version-checker-config.json", BTServiceApp.getAppContext());
        }

        try {

            // Parsed here on the background thread; a failure keeps the earlier
            // versionCheckerConfig.
            versionCheckerConfig = new JSONObject(versionCheckerConfigJsonString);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        String appConfigLiveJsonString;

        AuthResult liveRemoteResponse = ArticleNavigator.fetchUrl("https://assets.example/v1/content/app/main/app-config-live-r74.json");

        if (liveRemoteResponse != null && liveRemoteResponse.statusCode == 200) {
            appConfigLiveJsonString = liveRemoteResponse.rawBody;
        } else {
            appConfigLiveJsonString = "";
        }
        //this is for "fall back" configs in case we have no internet connection or the request is unsuccessful
        if(appConfigLiveJsonString.isEmpty()) {
            CmsConfig.Companion companion = CmsConfig.Companion;
            appConfigLiveJsonString = companion.readAsset("app-config-live-v2.21.json", BTServiceApp.getAppContext());
        }

        // Starts empty in place of an else branch, with the same effect as the two fetches above.
        String appConfigJsonString = "";

        AuthResult remoteResponse = ArticleNavigator.fetchUrl("https://assets.example/v1/content/app/main/app-config-main-r74.json");

        if (remoteResponse != null && remoteResponse.statusCode == 200) {

            appConfigJsonString = remoteResponse.rawBody;
        }

        //this is for "fall back" configs in case we have no internet connection or the request is unsuccessful
        if (appConfigJsonString.isEmpty()) {

            CmsConfig.Companion companion = CmsConfig.Companion;
            appConfigJsonString = companion.readAsset("app-config-v2.21.json", BTServiceApp.getAppContext());
        }

        CmsConfig.Companion companion = CmsConfig.Companion;
        // Main first and live second, the same order the constructor uses; the returned string
        // becomes onPostExecute's result.
        return companion.resolveRefs(appConfigJsonString, appConfigLiveJsonString);
    }

    /**
     * Serializes the whole config and maps it onto RootDetectionSettings, keeping its
     * root-detection part; malformed JSON gives a default RootDetectionConfig.
     */
    public RootDetectionConfig getAppConfigModel() {

        RootDetectionConfig rootDetectionConfig;

        Gson gson = new Gson();

        try {
            rootDetectionConfig = gson.fromJson(String.valueOf(appConfig), RootDetectionSettings.class).getRootDetection();
        } catch (JsonSyntaxException jsonSyntaxException) {
            rootDetectionConfig = new RootDetectionConfig();
        }

        return rootDetectionConfig;
    }

    /**
     * Reads bill_presenter_mvp_strings.banners, then the named banner, then the key; each level
     * must exist, and a missing final key gives an empty string.
     */
    public String getBillPresenterBannerString(String banner, String string) {
        return appConfig.optJSONObject("bill_presenter_mvp_strings").optJSONObject("banners").optJSONObject(banner).optString(string);
    }

    /**
     * Empty string when the top-level key is absent; when it is present but has no
     * android_form_id, the result is the string 0.
     */
    public String getMedalliaFormId() {
        if (appConfig.has("medallia_form_id")) {
            return appConfig.optJSONObject("medallia_form_id").optString("android_form_id", "0");
        } else {
            return "";
        }
    }

    /**
     * Returns the first notification whose type string equals the status's toString, or null when
     * none match; package data must be available.
     */
    public TryBeforeYouBuyNotification findProductByType(TryBeforeYouBuyStatus type) {
        ProductListsData data = getPackageData();
        List<TryBeforeYouBuyNotification> alerts = data.getTryBeforeYouBuy().getNotifications();

        for (int i = 0; i < alerts.size(); i++) {
            if (alerts.get(i).getType().equals(type.toString())) {
                return alerts.get(i);
            }
        }
        return null;
    }

    /**
     * Case-insensitive match on product name, and the first hit wins; with no package data or no
     * match it returns a new empty YourPackage, not null.
     */
    public YourPackage findItemByName(String productName) {
        ProductListsData data = getPackageData();
        List<YourPackage> products = data == null ? new ArrayList<YourPackage>() : data.getYourPackage();
        YourPackage defaultItem = new YourPackage();

        for(YourPackage item : products) {
            if (item.getProductName().equalsIgnoreCase(productName)) {
                return item;
            }
        }
        return defaultItem;
    }

    // the speed test's content
    /** How long to wait between two polls of a hub workflow, in milliseconds. */
    public int getPollDelay() {
        // A missing section or key falls back to 5 seconds, giving 5000; a poll_interval of 2
        // gives 2000. This reads a different key than getSpeedTestPollInterval in the same
        // section.
        JSONObject motive = appConfig.optJSONObject("motive_rest_interface");
        return (motive == null ? 5 : motive.optInt("poll_interval", 5)) * 1000;
    }

    /** One section of the content. */
    public JSONObject selectSection(String name) {
        // Null when the name is absent or its value is not a JSON object.
        return appConfig.optJSONObject(name);
    }
}
