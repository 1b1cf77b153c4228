/*
 * Gson type token keeping the generic type ArrayList of UserModel at runtime, for deserialising
 * JSON arrays into that list.
 */
package app.content.tokens;

import app.launcher.UserModel;

import com.bt.btserviceapp.content.ContentManager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ParameterListToken extends TypeToken<ArrayList<UserModel>> {
    public ParameterListToken(ContentManager manager) {
    }
}
