/*
 * Gson type token keeping the generic type ArrayList of HaloSalesModel at runtime, for
 * deserialising JSON arrays into that list.
 */
package app.content.tokens;

import app.halo.sales.HaloSalesModel;

import com.bt.btserviceapp.content.ContentManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ItemListToken extends TypeToken<ArrayList<HaloSalesModel>> {
    public ItemListToken(ContentManager manager) {
    }
}
