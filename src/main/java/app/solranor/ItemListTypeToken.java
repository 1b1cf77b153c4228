/*
 * Gson type token that captures List<ContentCard>, so JSON can be read into a list of content
 * cards.
 */
package app.solranor;

import app.contentcards.model.ContentCard;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ItemListTypeToken extends TypeToken<List<ContentCard>> {
}
