/*
 * Adds an ImageView extension that loads an image with Glide. The URL's platform and size
 * placeholders are filled in first. An animated Lottie placeholder is shown while loading, and a
 * fixed drawable is shown if loading fails.
 */
package app.image

import android.content.Context
import android.widget.ImageView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.android.volley.toolbox.ImageLoader
import com.bt.btserviceapp.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

private val TAG = ImageLoader::class.java.simpleName

/**
 * Associate extension method for loading animated progress indicator
 */
fun ImageView.loadImage(imageUrl: String?, context: Context = this.context) {

    // For example, ".../<platform>/<image_size>/a.png" becomes ".../android/<device_density
    // value>/a.png". A null URL stays null.
    val url = imageUrl?.replace("<platform>", "android")
        ?.replace("<image_size>", context.resources.getString(R.string.device_density))

    val requestOptions = RequestOptions()
    val lottieDrawable = LottieDrawable()
    // The animation loads from assets asynchronously, and the listener receives the same drawable
    // that is used as the placeholder.
    LottieComposition.Factory.fromAssetFileName(context, "dotty-image-loading-animation.json", LottieLoadListener(lottieDrawable))
    val loadingOptions = requestOptions.placeholder(lottieDrawable)
            .error(R.drawable.image_load_failure)

    // setDefaultRequestOptions applies these options to the RequestManager for this context, not
    // only to this one load.
    Glide.with(context)
            .setDefaultRequestOptions(loadingOptions)
            .load(url)
            .into(this)

}
