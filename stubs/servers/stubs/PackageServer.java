/*
 * Stand-in for the package api (https://backend.example + the CMS your_package.api_endpoints: the package
 * overview, the landline, TV, sport, broadband, 4G broadband and digital voice pages and the SIM list) and for
 * the subscription updates (https://api.telecom.example/appsmybt/secure/v1/acckey/{acckey}/{key}/updatedetails),
 * reached through StubServer. It holds each billing account's packages as the api's JSON; a page of a package
 * the account hasn't got answers 404, as does the overview of a customer with no package; the broadband page's
 * Ofcom "email me" is taken (201). A subscription update that stops the auto-renewal is taken; one that would
 * start a paid renewal goes to billing, which answers unpaid (402), and changes nothing.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PackageServer {
    public static final String PACKAGES = "/backend.example/apps/secure/v1/package";
    public static final String SIMS = "/backend.example/appsmobile/secure/v1/acckey/";
    public static final String SUBSCRIPTIONS = "/api.telecom.example/appsmybt/secure/v1/acckey/";

    /** An account's pages by name (overview, broadband, fourgbroadband, tv, sport, digitalvoice, simlist, landline/<number>). */
    public final Map<String, Map<String, JSONObject>> accounts = new ConcurrentHashMap<>();
    /** The requests, as the app sent them (method and path). */
    public final List<String> requests = new ArrayList<>();

    public PackageServer(StubServer server) {
        // the signed-in customer of ProfileServer: the Home account has broadband and 4G home broadband, a landline, digital voice,
        // TV and sport, a BritBox-style subscription in its trial and an Xbox game pass; the Mobile account a SIM
        Map<String, JSONObject> home = new ConcurrentHashMap<>();
        home.put("overview", json("{_embedded:{billingAccounts:[{billingAccountNumber:'0212345678',billingAccountDescription:'Home',"
                + "homeEssential:false,vas:[{vasName:'BT_EMAIL',active:true}],"
                + "welsavo:{offer:'SIX_MONTH_FREE',scode:'S0507145',partnerKey:'WelsaVo',productKey:'Box',supplierOfferCode:'BOX_FREE_FOR_6_MONTHS',"
                + "purchased:true,autoRenew:true,status:'active',offerEndDate:'2030-06-01T00:00:00.000Z',nextBillDate:'2030-06-01T00:00:00.000Z',"
                + "underTrialPeriod:true,entitlementId:'ENT-1'},"
                + "offers:[{type:'xbox',offer:'XBOX GPU',scode:'S0542424',partnerKey:'MICROSOFT_XBOX',productKey:'XBOXGPU_SUBSCRIPTION_MONTH',"
                + "supplierOfferCode:'',status:'active',autoRenew:true,underTrialPeriod:false,offerEndDate:'2030-01-31T00:00:00.000Z',"
                + "nextBillDate:'2030-01-31T00:00:00.000Z',purchased:true,entitlementId:'ENT-2'}]}]}}"));
        home.put("broadband", json("{productName:'Full Fibre 100',productFamily:'Broadband',scode:'S0400001',activeProducts:[],showBtPlus:false,"
                + "whwPresent:false,extras:[{extraName:'bt_web_protect',active:true,isOn:true}],"
                + "_links:{self:{href:'https://backend.example/apps/secure/v1/package/acckey/BAK-1001/broadband'},"
                + "sendEmail:{href:'https://backend.example/apps/secure/v1/package/acckey/BAK-1001/broadband/ofcom'}},"
                + "advertisingSpeed:'100',normalDownloadSpeedMin:'80',normalDownloadSpeedMax:'100',normalUploadSpeedMin:'15',"
                + "normalUploadSpeedMax:'20',oneId:'OID-4711',isCodeOfPracticeTwoCustomer:true,contractEndDate:'2030-09-30',"
                + "contractDaysRemaining:'120',contractType:'IN_CONTRACT',showSimActivationBanner:false,hasColleagueOffer:false}"));
        home.put("fourgbroadband", json("{productName:'4G Home Broadband',productFamily:'Broadband',scode:'S0316300',activeProducts:[],"
                + "showBtPlus:false,whwPresent:false,extras:[],contractEndDate:'2030-12-31',contractDaysRemaining:'200',contractType:'IN_CONTRACT',"
                + "_links:{self:{href:'https://backend.example/apps/secure/v1/package/acckey/BAK-1001/fourgbroadband'}}}"));
        home.put("landline/01234567890", json("{productName:'Home phone',scode:'S0300001',productFamily:'Landline',phoneNumber:'01234567890',"
                + "_links:{self:{href:'https://backend.example/apps/secure/v1/package/acckey/BAK-1001/landline/01234567890'}},"
                + "childProducts:[{scode:'S0300101',active:true,productName:'Call barring',"
                + "_links:{manage:{href:'https://www.provider.example/myaccount/landline/callbarring'}}}]}"));
        home.put("digitalvoice", json("{productName:'Digital voice',scode:'S0700001',productFamily:'Digital voice',premiumCustomer:false,"
                + "childProducts:[{scode:'CALL_DIVERSION',active:true,_links:{manage:{href:'https://www.provider.example/myaccount/dv/divert'}}},"
                + "{scode:'1571_VOICE_MAIL',active:false,_links:{activate:{href:'https://www.provider.example/myaccount/dv/1571'}}}]}"));
        home.put("tv", json("{productName:'TV Entertainment',scode:'S0500001',productFamily:'TV',"
                + "childProducts:[{scode:'S0500101',active:true}],nowTvCustomer:false,"
                + "discoveryPlus:{purchased:false,status:'PENDING',scode:'S0510101',partnerKey:'DISCOVERY'}}"));
        home.put("sport", json("{productName:'Sport',scode:'S0510001',productFamily:'Sport',"
                + "childProducts:[{scode:'S0510002',active:true,_links:{manage:{href:'https://www.provider.example/myaccount/sport'}}}],"
                + "discoveryPlus:{purchased:true,status:'ACTIVE',scode:'S0510101',partnerKey:'DISCOVERY'}}"));
        accounts.put("BAK-1001", home);
        Map<String, JSONObject> mobile = new ConcurrentHashMap<>();
        mobile.put("simlist", json("{_embedded:{sims:[{activationStatus:'Active',mobileNumber:'07700900123',mobileFriendlyName:'My phone',"
                + "rvsid:'RVS-9',billStartDate:'2030-01-01',billEndDate:'2030-01-31',nextBillDate:'2030-02-01',"
                + "planDetails:{planName:'SIM only 20GB',simType:'Voice',data:'20',dataUnit:'GB',minutes:'Unlimited',text:'Unlimited',wifi:'Unlimited'},"
                + "contract:{term:'12',endDate:'2030-12-31'},usageDetails:{addons:[{productType:'CumulativeDDRAddons',productSubType:'Data',"
                + "productName:'Data boost',periodStart:'2030-01-01',periodEnd:'2030-01-31',totalAllowance:'2097152',usedAllowance:'0',"
                + "remainingAllowance:'2097152',units:'KB',dailyCharge:0,totalCost:5,currency:'GBP'}]}}]}}"));
        accounts.put("BAK-1002", mobile);
        server.handle(PACKAGES, this::packages);
        server.handle(SIMS, this::sims);
        server.handle(SUBSCRIPTIONS, this::subscriptions);
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    /** The overview (?app=MobileApp: the signed-in user's accounts) or a page: /acckey/<key>/<page>[/<number>]. */
    private void packages(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        if (!authorised(exchange)) {
            return;
        }
        if (path.equals(PACKAGES)) {
            JSONArray all = new JSONArray();
            for (Map<String, JSONObject> account : accounts.values()) {
                JSONObject overview = account.get("overview");
                if (overview != null) {
                    all.put(overview.optJSONObject("_embedded").optJSONArray("billingAccounts").opt(0));
                }
            }
            StubServer.respond(exchange, all.length() == 0 ? 404 : 200, all.length() == 0
                    ? "{\"code\":\"44\",\"message\":\"No packages\"}" : "{\"_embedded\":{\"billingAccounts\":" + all + "}}");
            return;
        }
        String[] parts = path.substring(PACKAGES.length()).split("/", 5);
        if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/broadband/ofcom") && accounts.containsKey(parts[2])) {
            // the Ofcom speeds emailed to the account's holder
            StubServer.respond(exchange, 201, "{\"status\":\"SENT\"}");
            return;
        }
        Map<String, JSONObject> account = parts.length > 3 ? accounts.get(parts[2]) : null;
        JSONObject page = account == null ? null : account.get(parts.length > 4 ? parts[3] + "/" + parts[4] : parts[3]);
        StubServer.respond(exchange, page == null ? 404 : 200, page == null ? "{\"code\":\"44\",\"message\":\"No such package\"}" : page.toString());
    }

    /** /acckey/<key or ff_<number>>/simlist. */
    private void sims(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        if (!authorised(exchange)) {
            return;
        }
        String key = path.substring(SIMS.length(), path.lastIndexOf('/'));
        Map<String, JSONObject> account = accounts.get(key);
        JSONObject sims = account == null ? null : account.get("simlist");
        StubServer.respond(exchange, sims == null ? 404 : 200, sims == null ? "{\"code\":\"44\",\"message\":\"No SIMs\"}" : sims.toString());
    }

    /** PUT /acckey/<key>/<welsavo>/updatedetails with the subscription's fields as headers. */
    private void subscriptions(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path);
        String[] parts = path.substring(SUBSCRIPTIONS.length()).split("/");
        Map<String, JSONObject> account = accounts.get(parts[0]);
        JSONObject billing = account == null ? null : account.get("overview").optJSONObject("_embedded").optJSONArray("billingAccounts").optJSONObject(0);
        String scode = exchange.getRequestHeaders().getFirst("sCode");
        JSONObject subscription = null;
        if (billing != null && billing.optJSONObject("welsavo") != null && billing.optJSONObject("welsavo").optString("scode").equals(scode)) {
            subscription = billing.optJSONObject("welsavo");
        }
        JSONArray offers = billing == null ? null : billing.optJSONArray("offers");
        for (int i = 0; offers != null && i < offers.length(); i++) {
            if (offers.optJSONObject(i).optString("scode").equals(scode)) {
                subscription = offers.optJSONObject(i);
            }
        }
        if (!"PUT".equals(exchange.getRequestMethod()) || subscription == null) {
            StubServer.respond(exchange, 404, "{\"code\":\"44\",\"message\":\"No such subscription\"}");
        } else if (Boolean.parseBoolean(exchange.getRequestHeaders().getFirst("autoRenew"))) {
            StubServer.respond(exchange, 402, "{\"code\":\"PAYMENT\",\"message\":\"Unpaid: the renewal was not charged\"}");
        } else {
            try {
                subscription.put("autoRenew", false);
            } catch (Exception e) {
                throw new IOException(e);
            }
            StubServer.respond(exchange, 200, "{\"status\":\"UPDATED\"}");
        }
    }

    private static boolean authorised(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token == null || !token.startsWith("Bearer ") || token.trim().equals("Bearer")) {
            StubServer.respond(exchange, 401, "{\"code\":\"40\",\"message\":\"Unauthorised\",\"errors\":[]}");
            return false;
        }
        return true;
    }
}
