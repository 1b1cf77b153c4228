/*
 * Gson type token whose subclass keeps the runtime type List of CmsProductEntry for deserialising
 * JSON arrays.
 */
package app.content.tokens;

import app.cms.model.CmsProductEntry;

import com.bt.btserviceapp.content.ContentManager;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GroupListToken extends TypeToken<List<CmsProductEntry>> {

    public GroupListToken(ContentManager manager) {
    }

}
