/*
 * Another Product built from its JSON object, adding nothing.
 */
package app.broadband.product;

import org.json.JSONObject;

public class ProductVariantAlt extends Product {
    public ProductVariantAlt(JSONObject json) { super(json); }
}
