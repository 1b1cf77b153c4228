/*
 * Captures Card as a runtime Type for Gson through a TypeToken subclass.
 */
package app.brarira.config

import app.brarira.common.Card
import com.google.gson.reflect.TypeToken

class ExtraCardTypeToken : TypeToken<Card>()
