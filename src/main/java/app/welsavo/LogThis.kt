package app.welsavo

import app.image.logD

/** Logs this message under the subscriptions' tag. */
fun String.logThis() = logD("Subscription", this)
