/*
 * Handles presses on the error page's buttons, which arrive as PreloadErrorType values from the
 * view model's click event. "Try again" records a tracking action and asks the fragment to retry.
 * "Help" opens the help articles screen in place of the fragment in the main container, then
 * tracks the press. Both branches post NO_CLICK_EVENT afterwards. Any other value does nothing.
 */
package app.landline.ui

import androidx.lifecycle.Observer
import com.bt.btserviceapp.R
import app.solranor.ScreenType
import app.help.HelpArticlesFragment
import com.bt.btserviceapp.navigation.NavigationActivity
import app.landline.preload.PreloadErrorType
import app.tracking.ActionEvent

//..handle button actions when an api request has failed
class ErrorActionObserver(private val fragment: LandlineFragment) : Observer<PreloadErrorType> {

    override fun onChanged(preloadErrorType: PreloadErrorType) {
        LandlineFragment.logger.i("$preloadErrorType clicked")
        when (preloadErrorType) {
            PreloadErrorType.ERROR_TRY_AGAIN -> {
                fragment.appTracker.trackAction(ActionEvent(ActionEvent.Builder("products:errorpage:act:tryagain")))
                fragment.retry()
                // Posting NO_CLICK_EVENT calls onChanged again, which lands in the empty else
                // branch, so the same press is not handled twice.
                fragment.viewModel.clickEvent.postValue(PreloadErrorType.NO_CLICK_EVENT)
            }

            PreloadErrorType.ERROR_HELP -> {
                (fragment.activity as NavigationActivity).showFragment(
                    fragment.requireActivity().supportFragmentManager.findFragmentById(
                        R.id.main_view_container),  HelpArticlesFragment(), ScreenType.HELP_ARTICLE, null)
                fragment.appTracker.trackAction(ActionEvent(ActionEvent.Builder("products:errorpage:act:help")))
                fragment.viewModel.clickEvent.postValue(PreloadErrorType.NO_CLICK_EVENT)
            }
            else -> {
            }
        }
    }
}
