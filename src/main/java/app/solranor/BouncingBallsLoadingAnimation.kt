/*
 * Drives a Lottie loading animation in three phases: showLoadingAnimation plays frames 0 to 62
 * once, its end listener then loops frames 62 to 93 indefinitely, and hideLoadingAnimation stops
 * the loop so the current pass runs on to frame 110 before the view is hidden and the callback
 * told. The animation view is looked up once and cached, and isAnimationPlaying keeps a second
 * show call from restarting the intro.
 */
package app.solranor

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import bt.com.advancedauthentication.AnimationCallBack
import bt.com.advancedauthentication.LoadingAnimation
import com.airbnb.lottie.LottieAnimationView
import com.bt.btserviceapp.R
import java.io.Serializable

class BouncingBallsLoadingAnimation : LoadingAnimation, Serializable {

    /**
     * Looked up from whichever root view is passed first; later calls reuse it even if they pass a
     * different root.
     */
    private var animationView: LottieAnimationView? = null
    private var isAnimationPlaying = false

    override fun getLayout(): Int {
        return R.layout.lottie_bouncing_balls
    }

    override fun hideLoadingAnimation(view: View, callBack: AnimationCallBack) {
        if (animationView == null) {
            animationView = view.findViewById(R.id.bouncing_balls)
        }
        // When nothing is animating there is nothing to finish, so the else branch hides the view
        // and reports at once.
        if (animationView!!.isAnimating) {
            animationView!!.repeatCount = 0
            animationView!!.setMaxFrame(110)
            // Clearing listeners drops the show-phase end listener, which would otherwise restart
            // the loop instead of letting the view hide.
            animationView!!.removeAllUpdateListeners()
            animationView!!.removeAllAnimatorListeners()
            animationView!!.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    animationView!!.cancelAnimation()
                    view.visibility = View.GONE
                    isAnimationPlaying = false
                    callBack.animationFinished()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        } else {
            view.visibility = View.GONE
            callBack.animationFinished()
        }
    }

    override fun showLoadingAnimation(view: View) {
        view.visibility = View.VISIBLE
        if (animationView == null) {
            animationView = view.findViewById(R.id.bouncing_balls)
        }

        if (isAnimationPlaying){
            return
        }
        isAnimationPlaying = true

        animationView!!.frame = 0
        animationView!!.repeatCount = 0
        animationView!!.setMaxFrame(62)
        animationView!!.playAnimation()
        // Removing old listeners keeps a hide-phase listener from an earlier cycle from hiding the
        // view when this run ends.
        animationView!!.removeAllUpdateListeners()
        animationView!!.removeAllAnimatorListeners()
        animationView!!.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // With an infinite repeat count this end callback does not fire again during the
                // loop; only the hide path ends it.
                animationView!!.repeatCount = ValueAnimator.INFINITE
                animationView!!.setMaxFrame(93)
                animationView!!.setMinFrame(62)
                animationView!!.playAnimation()
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
    }
}
