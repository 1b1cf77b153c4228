/*
 * Models one product on a customer account, parsed from a JSON object. The JSON constructor first
 * copies the plain fields. It then classifies the product code against named arrays in
 * ProductList.json and a content group, reads a start date, and sets eligible from four more
 * content groups. The JSON object is kept so isBobInterest can read nested attributes later. The
 * no-argument constructor leaves every field for subclasses to fill.
 */
package app.broadband.product;

import app.solranor.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class Product {
    public String productCode;
    public String productName;
    public ProductType type;
    public String rbsid;
    public String status;
    public String serviceId;
    public LocalDate startDate;
    public boolean active = false;
    public JSONObject json;
    public String mifiType = "";
    public String serviceRole = "";
    public boolean eligible = false;

    public Product(JSONObject obj) {
        this.json = obj;
        this.productCode = obj.optString("productCode");
        this.productName = obj.optString("productName");
        String assetIntegrationId = obj.optString("assetIntegrationId");
        String productType = obj.optString("productType");
        this.status = obj.optString("status");
        this.serviceId = obj.optString("serviceId");
        String productCode = obj.optString("productCode");

        // Lists are tried in this order and the first match wins, so a code listed under both
        // Broadband and TV becomes BROADBAND. If the file cannot be read or parsed, type stays
        // null.
        try {
            JSONObject list = new JSONObject(AppUtils.readJsonFile("ProductList.json"));
            if (this.isProductInList(productCode, "Broadband", list)) {
                this.type = ProductType.BROADBAND;
            } else if (this.isProductInList(productCode, "Landline", list)) {
                this.type = ProductType.LANDLINE;
            } else if (this.isProductInList(productCode, "TV", list)) {
                this.type = ProductType.TV;
            } else if (this.isProductInList(productCode, "Sport", list)) {
                this.type = ProductType.SPORT;
            } else if (this.isProductInList(productCode, "Mobile", list)) {
                this.type = ProductType.MOBILE;
            } else if (this.isProductInList(productCode, "Broadband Back Up", list)) {
                this.type = ProductType.BROADBAND_BACK_UP;
            } else if (this.isProductInList(productCode, "Mini Hub", list)) {
                this.type = ProductType.MINI_HUB;
            } else {
                // A code in none of the named lists becomes CHOP only if it appears in this
                // content group. Any exception while fetching the group counts as no match, and
                // then type stays null.
                boolean isChopProduct = false;

                try {
                    ArrayList<String> chops = (ArrayList<String>) AppUtils.getContentGroupItems("68a13e07-c8a6-4425-b1a2-0b112084565e");

                    for (String chop : chops) {
                        if (chop.equals(productCode)) {
                            isChopProduct = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // treated as not a CHOP product
                }

                if (isChopProduct) {
                    this.type = ProductType.CHOP;
                }
            }
        } catch (JSONException | IOException e) {
            // product type stays unset
        }

        this.rbsid = obj.optString("rbsid");
        this.mifiType = obj.optString("mifiType");
        this.serviceRole = obj.optString("serviceRole");

        // effectiveStartDate takes priority whenever the key exists: if it is present but empty,
        // startDate stays null and the startDate key is never read. Values must be exactly
        // yyyy-MM-dd, such as 2021-03-05; any other shape throws DateTimeParseException out of the
        // constructor.
        if (this.json.has("effectiveStartDate")) {
            if (this.json.optString("effectiveStartDate") != null && !this.json.optString("effectiveStartDate").isEmpty()) {
                this.startDate = LocalDate.parse(this.json.optString("effectiveStartDate"), DateTimeFormatter.ISO_LOCAL_DATE);
            }
        } else if (this.json.has("startDate")) {
            if (this.json.optString("startDate") != null && !this.json.optString("startDate").isEmpty()) {
                this.startDate = LocalDate.parse(this.json.optString("startDate"), DateTimeFormatter.ISO_LOCAL_DATE);
            }
        }

        String productCodeX = this.productCode;
        ArrayList<String> freeBBProducts = (ArrayList<String>) AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401ac487");
        ArrayList<String> ownHomeProducts = (ArrayList<String>) AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401ea410");
        ArrayList<String> matterDesignProducts = (ArrayList<String>) AppUtils.getContentGroupItems("22880c2b-g510-4a24-877f-c494401lm920");
        ArrayList<String> matterDesignOwnHomeProducts = (ArrayList<String>) AppUtils.getContentGroupItems("22880c2b-f510-4a24-877f-c494401ea310");
        // If any of the four groups is empty, eligible stays false. A code in freeBBProducts or
        // ownHomeProducts always qualifies. A code in matterDesignProducts is decided by its
        // service id alone: with serviceId 0331234 it is not eligible, even if it is also in
        // matterDesignOwnHomeProducts.
        if (!freeBBProducts.isEmpty() && !ownHomeProducts.isEmpty() && !matterDesignProducts.isEmpty() && !matterDesignOwnHomeProducts.isEmpty()) {
            // products of the third group only count when the service id does not start with "033"
            if ((freeBBProducts.contains(productCodeX) || ownHomeProducts.contains(productCodeX)) ||
                    (matterDesignProducts.contains(productCodeX) ? !this.serviceId.startsWith("033") : matterDesignOwnHomeProducts.contains(productCodeX))) {
                this.eligible = true;
            }
        }
    }

    public Product() {
    }

    /**
     * Entries are compared with equals against the string, so only string entries can match; a
     * numeric entry 123 never equals "123".
     */
    public final boolean isProductInList(String productCode, String listName, JSONObject list) {
        boolean isInList = false;

        try {
            JSONArray products = list.optJSONArray(listName);

            for (int i = 0; i < products.length(); i++) {
                if (products.get(i).equals(productCode)) {
                    isInList = true;
                    break;
                }
            }
        } catch (JSONException e) {
            // treated as not listed
        }

        return isInList;
    }

    /**
     * True only when ListOfProductAttribute holds a single ProductAttribute object whose value is
     * BOBInterest in any letter case. If an array sits there, optJSONObject returns null, and the
     * resulting exception is caught as false. Objects built without the JSON constructor have json
     * null and give false.
     */
    public Boolean isBobInterest() {
        Boolean isMatched = false;
        if (this.json != null && this.json.has("ListOfProductAttribute")) {
            try {
                JSONObject ListOfProductAttribute = this.json.optJSONObject("ListOfProductAttribute");
                JSONObject ProductAttribute = ListOfProductAttribute.optJSONObject("ProductAttribute");
                if (ProductAttribute.has("value")) {
                    isMatched = ProductAttribute.optString("value").equalsIgnoreCase("BOBInterest");
                }
            } catch (Exception e) {
                // malformed attributes count as no interest
            }
        }
        return isMatched;
    }

    /**
     * Matches ignoring case; null and empty roles give false. The JSON constructor stores an empty
     * string when serviceRole is absent.
     */
    public boolean isServiceManager() {
        return this.serviceRole != null && !this.serviceRole.equalsIgnoreCase("") &&
                this.serviceRole.equalsIgnoreCase("SERVICE_MANAGER");
    }

    /**
     * Same rule for SERVICE_USER, so at most one of the two helpers is true.
     */
    public boolean isServiceUser() {
        return this.serviceRole != null && !this.serviceRole.equalsIgnoreCase("") &&
                this.serviceRole.equalsIgnoreCase("SERVICE_USER");
    }
}
