package app.gaming.viewmodel

/** The analytics context of the gaming page's events. */
class AddOnsAnalyticsParams(val params: MutableMap<String, String> = mutableMapOf("Your Products" to ""))
