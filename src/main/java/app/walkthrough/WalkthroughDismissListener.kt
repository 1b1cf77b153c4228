/*
 * Handles the dismiss tap on a bill presenter walkthrough page. It stores a seen flag in default
 * shared preferences, then finishes the activity that hosts the page.
 */
package app.walkthrough

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import com.bt.btserviceapp.walkthroughs.BillPresenterNativeWalkthroughActivity

/**
 * Marks the bill presenter walkthrough as seen and closes the walkthrough screen
 */
class WalkthroughDismissListener(private val holder: BillPresenterNativeWalkthroughActivity.WalkthroughAdapter.PageViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        // apply() writes to disk in the background, but the new value is visible in memory right
        // away. The flag therefore persists even though the activity finishes immediately after.
        PreferenceManager.getDefaultSharedPreferences((holder).itemView.context)
                .edit()
                .putBoolean("SEEN_BILL_PRESENTER_WALKTHROUGH", true)
                .apply()

        (holder.itemView.context as Activity).finish()
    }
}
