/*
 * A Product built from its JSON object, adding nothing.
 */
package app.broadband.product;

import org.json.JSONObject;

public class ProductVariant extends Product {
    public ProductVariant(JSONObject json) { super(json); }
}
