package app.brarira

object BrariRaConstants {

    //analytic constant for page name
    const val PACKAGE_AREA = "mybtapp:packageandaddons:brarira"

    /**
     * Shared across the process and mutable, so entries added here carry into every later tracking
     * call; it starts with only the page key.
     */
    var analyticsContext: MutableMap<String, String> = mutableMapOf("page" to PACKAGE_AREA)

    //alt key  for error
    const val ERROR_PAGE = "products:errorpage"

    //action for error
    const val ERROR_HELP_ACTION =  "products:errorpage:act:help"

    //action for error
    const val ERROR_TRY_AGAIN_ACTION = "products:errorpage:act:tryagain"
}
