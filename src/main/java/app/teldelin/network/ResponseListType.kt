/*
 * Gson TypeToken that captures the generic type of a nullable list of nullable pass items.
 */
package app.teldelin.network

import app.model.product.NowTvPass
import com.google.gson.reflect.TypeToken

internal class ResponseListType() :
    TypeToken<List<NowTvPass?>?>()
