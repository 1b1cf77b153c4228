/*
 * Gson type token whose subclass keeps the runtime type List of NowTvPassFromCms for deserialising
 * JSON arrays.
 */
package app.content.tokens;

import app.model.product.NowTvPassFromCms;

import com.bt.btserviceapp.content.ContentManager;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LinkListToken extends TypeToken<List<NowTvPassFromCms>> {
    public LinkListToken(ContentManager manager) {
    }
}
