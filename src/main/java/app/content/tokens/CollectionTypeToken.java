/*
 * Gson type token that captures the generic type Collection of
 * BillPresenterNativeWalkthroughScreen at runtime, so a JSON array can be deserialised into that
 * collection.
 */
package app.content.tokens;

import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.walkthroughs.BillPresenterNativeWalkthroughActivity;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

/**
 * The subclass keeps the full type argument, which a plain class literal would lose to erasure.
 */
public class CollectionTypeToken extends TypeToken<Collection<BillPresenterNativeWalkthroughActivity.BillPresenterNativeWalkthroughScreen>> {
    public CollectionTypeToken(ContentManager manager) {
    }
}
