/*
 * Supplies a certificate transparency log list service built by the appmattus factory from a fixed
 * Google-hosted base address. @JvmStatic lets Java call it directly.
 */
package app.draberix

import com.appmattus.certificatetransparency.loglist.LogListDataSourceFactory
import com.appmattus.certificatetransparency.loglist.LogListService

object DrabeRixList {
    @JvmStatic
    fun logList(): LogListService {
        return LogListDataSourceFactory.createLogListService(
            "https://www.gstatic.com/ct/log_list/v3/"
        )
    }
}
