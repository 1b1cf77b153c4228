/*
 * Product subtype whose only constructor defers to Product's JSON parsing.
 */
package app.broadband.product;

import org.json.JSONObject;

public class TertiaryProduct extends Product { public TertiaryProduct(JSONObject json) { super(json); } }
