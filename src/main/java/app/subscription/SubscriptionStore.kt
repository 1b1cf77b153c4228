/*
 * Holds one process-wide, nullable DismissListener that any code can read or replace.
 */
package app.subscription

import app.subscription.dialog.DismissListener

object SubscriptionStore {
  var callbacks: DismissListener? = null
}
