package app.draberix

import c.d.a.j.e

object DrabeRixList {
    @JvmStatic
    fun logList(): e {
        return c.d.a.j.a.a(
            "https://www.gstatic.com/ct/log_list/v3/"
        )
    }
}
