/*
 * Product subtype that adds nothing to Product's JSON constructor.
 */
package app.broadband.product;

import org.json.JSONObject;

public class SecondaryProduct extends Product {
    public SecondaryProduct(JSONObject json) { super(json); }
}
