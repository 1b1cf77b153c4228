/*
 * Builds a product from a JSON object using a type the caller supplies, not the list lookup that
 * Product's JSON constructor performs. It also records start and cease times as epoch
 * milliseconds. Because it calls the no-argument superclass constructor, json, rbsid and startDate
 * stay null and eligible stays false.
 */
package app.broadband.product;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class ActiveProduct extends Product {
    public final String TAG = ActiveProduct.class.getSimpleName();
    public long startTime;
    public long ceaseTime;

    public ActiveProduct(JSONObject json, ProductType type) {
        this.productCode = json.optString("productCode");
        this.productName = json.optString("productName");
        this.type = type;
        String assetId = json.optString("assetIntegrationId");
        String productType = json.optString("productType");
        this.status = json.optString("status");
        this.serviceId = json.optString("serviceId");
        this.mifiType = json.optString("mifiType");

        try {
            // Times are read in the device's default time zone, so the same string gives different
            // milliseconds on devices set to different zones.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
            Date date;
            // effectiveStartDate wins whenever the key exists, even if its value is empty. A
            // missing key in the fallback gives an empty string, which throws ParseException and
            // leaves startTime at 0.
            if (json.has("effectiveStartDate")) {
                date = dateFormat.parse(json.optString("effectiveStartDate"));
                this.startTime = date.getTime();
            } else {
                date = dateFormat.parse(json.optString("startDate"));
                this.startTime = date.getTime();
            }

            DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(this.startTime)).toString();
        } catch (ParseException e) {
            this.startTime = 0L;
            this.ceaseTime = 0L;
        }

        // ceaseTime is parsed on its own, so a failed start date does not stop it. An absent
        // ceasedDate yields an empty string and therefore 0.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
            Date date = dateFormat.parse(json.optString("ceasedDate"));
            this.ceaseTime = date.getTime();
            DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(this.ceaseTime)).toString();
        } catch (ParseException e) {
            this.ceaseTime = 0L;
        }

    }
}
