/*
 * Shows a swipeable walkthrough whose pages come from the app config. onCreate reads the
 * "billpresenter_walkthrough_screens" object, picks its "tablet" or "phone" array, and turns it
 * into a list of screens with Gson. WalkthroughAdapter then binds each screen's title,
 * description, Lottie animation and page-indicator dots. The close button appears only on the last
 * page. Back steps to the previous page, and on the first page it stores a seen flag in default
 * shared preferences before leaving.
 */
package com.bt.btserviceapp.walkthroughs

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.content.tokens.CollectionTypeToken
import app.splash.PollState
import app.solranor.AppUtils
import app.walkthrough.WalkthroughDismissListener

import com.airbnb.lottie.LottieAnimationView
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

class BillPresenterNativeWalkthroughActivity : FragmentActivity() {

    private lateinit var viewPager: ViewPager2
    private val tag: String = this.javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bill_presenter_native_walkthrough)
        // Phones are locked to portrait, while tablets keep the orientation set elsewhere.
        if (!resources.getBoolean(R.bool.isTablet)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        viewPager = findViewById(R.id.pager)
        // The pager adapter, which provides the pages to the view pager widget.
        val pagerAdapter = WalkthroughAdapter()
        viewPager.adapter = pagerAdapter

        val cm = ContentManager.getInstance()
        val maintenanceCache: HashMap<String, PollState> = AppUtils.maintenanceCache
        val isTablet = resources.getBoolean(R.bool.isTablet)
        val appConfig = ContentManager.appConfig
        // Retrieve data from appConfig
        val data: List<BillPresenterNativeWalkthroughScreen> = try {
            // If the key is absent, no parsing is attempted.
            if (!appConfig.has("billpresenter_walkthrough_screens")) {
                listOf()
            } else {
                val jsonObject =
                    try {
                        appConfig.getJSONObject("billpresenter_walkthrough_screens")
                    } catch (e: JSONException) {
                        JSONObject()
                    }

                val gson = Gson()
                // Only one array is read, chosen by the isTablet resource, so a config with only
                // "phone" gives an empty list on tablets.
                if (isTablet) {
                    gson.fromJson(
                        jsonObject.getJSONArray("tablet").toString(),
                        CollectionTypeToken(cm).type
                    )
                } else {
                    gson.fromJson(
                        jsonObject.getJSONArray("phone").toString(),
                        CollectionTypeToken(cm).type
                    )
                }
            }
        } catch(e: JSONException) {
            listOf()
        }

        // Populate the content container
        if (data.isEmpty()) {
            // finish() does not return, so the empty list is still handed to the adapter below.
            finish()
        }
        pagerAdapter.items = data
        // items is a plain var with no notifying setter, so the adapter must be told to rebind
        // after it is replaced.
        pagerAdapter.notifyDataSetChanged()
    }

    override fun onBackPressed() {
        if (viewPager.currentItem == 0) {
            // If on the first page then seen this walkthrough and go back
            val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            // apply() writes asynchronously, so the flag is stored even as the activity closes
            // right after.
            preferences.edit().putBoolean("SEEN_BILL_PRESENTER_WALKTHROUGH", true).apply()
            super.onBackPressed()
        } else {
            // Otherwise on a later walkthrough page, so go back one page
            viewPager.currentItem = viewPager.currentItem - 1
        }
    }

    /**
     * A simple pager adapter that represents screens, in sequence
     */
    inner class WalkthroughAdapter :
        RecyclerView.Adapter<WalkthroughAdapter.PageViewHolder>() {
        /**
         * Starts empty, so getItemCount is 0 until onCreate assigns the parsed list.
         */
        var items: List<BillPresenterNativeWalkthroughScreen> = emptyList()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PageViewHolder {
            return PageViewHolder(parent, items.size)
        }

        override fun onBindViewHolder(
            holder: PageViewHolder,
            position: Int
        ) {
            // position is always within 0 until items.size, because getItemCount returns
            // items.size.
            val pageContent = items[position]
            holder.itemView.findViewById<TextView>(R.id.onboarding_header).text =
                pageContent.title
            holder.itemView.findViewById<TextView>(R.id.onboarding_body).text =
                pageContent.desc
            // Appends ".json" to the configured name, so "intro" loads the animation "intro.json".
            holder.itemView.findViewById<LottieAnimationView>(R.id.bill_presenter_native_walkthrough_animation)
                .setAnimation(pageContent.lottieImageFileName + ".json")
            val pageCount = items.size
            // Holders are recycled, so the dot row is cleared first, or dots from an earlier bind
            // would pile up.
            holder.itemView.findViewById<LinearLayout>(R.id.active_onboarding_screen_indicators)
                .removeAllViews()
            // Adds one dot per page, and i is 1-based, hence i - 1. With 3 pages at position 1 the
            // dots are inactive, active, inactive.
            for (i in 1..pageCount) {
                val bullet = ImageView(holder.itemView.context)
                bullet.setImageResource(
                    if (i - 1 == position)
                        R.drawable.onboarding_pager_round_icon_active
                    else
                        R.drawable.onboarding_pager_round_icon_inactive
                )
                // A dot is 12dp square; at density 2.0 that is 24px.
                val btpx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12F,
                    resources.displayMetrics
                ).toInt()
                // Adds 2dp of margin on each side, which is 4px per side at density 2.0, giving
                // 8px between adjacent dots.
                val hmpx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2F,
                    resources.displayMetrics
                ).toInt()
                val layoutParams = LinearLayout.LayoutParams(btpx, btpx)
                layoutParams.setMargins(hmpx, 0, hmpx, 0)
                bullet.layoutParams = layoutParams
                holder.itemView.findViewById<LinearLayout>(R.id.active_onboarding_screen_indicators)
                    .addView(bullet)
            }

            // The last page has index items.size - 1, for example 2 when there are 3 screens.
            if (position == items.size - 1) {
                holder.itemView.findViewById<Button>(R.id.bill_presenter_close_native_walkthrough_btn).setOnClickListener(
                    WalkthroughDismissListener(holder)
                )
                holder.itemView.findViewById<Button>(R.id.bill_presenter_close_native_walkthrough_btn)
                    .visibility =
                    View.VISIBLE
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Inflates the page layout with attachToRoot false, because RecyclerView attaches holder
         * views itself.
         */
        inner class PageViewHolder(
            parent: ViewGroup,
            pageCount: Int
        ) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.bill_presenter_native_walkthrough, parent, false)
        )
    }

    data class BillPresenterNativeWalkthroughScreen(
        @Expose val title: String,
        @Expose val desc: String,
        @Expose @SerializedName("lottie_json")
        val lottieImageFileName: String
    )
}
