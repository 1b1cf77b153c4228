/*
 * Product subtype built entirely by Product's JSON constructor, adding nothing.
 */
package app.broadband.product;

import org.json.JSONObject;

public class ExtendedProduct extends Product {
    public ExtendedProduct(JSONObject json) { super(json); }
}
