/*
 * Shows the help FAQ screen for one topic. onViewCreated reads the topic title from the arguments
 * and passes it to the presenter. The showArticles callback then picks the matching article,
 * builds the FAQ list adapter and inflates a small, large or medium "more help" card. Which action
 * buttons that card keeps depends on the article's display type and title, the account's broadband
 * and service state, and a speed-test entry in the app config. Tracking events are named by
 * joining the prefix fields, and click listeners call back into openUrl, openAppStore and
 * openContactUsFragment. Order matters: onCreateView sets the layout manager and package manager,
 * and viewAdapter must be assigned before onViewCreated attaches it.
 */
package app.help

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.solranor.AppUtils
import app.solranor.ScreenType
import app.broadband.status.AppSession
import app.base.BaseFragment
import app.common.ButtonType
import app.help.contact.article.HelpArticle
import app.help.contact.article.HelpArticleFAQ
import app.products.overview.BroadbandPackageType
import app.tracking.ActionEvent
import app.tracking.ErrorEvent
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import com.bt.btserviceapp.navigation.NavigationActivity
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * Implements ContactView so the presenter created in onCreate can call back into it. Its lateinit
 * fields are filled across onCreate, onCreateView, onViewCreated and showArticles, and reading one
 * before its step has run throws UninitializedPropertyAccessException.
 */
class HelpArticleFaqFragment : BaseFragment(), ContactView {
    private lateinit var presenter: ContactPresenter
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var layout: View
    private lateinit var helpArticleTitle: String
    /**
     * Read by openUrl: when true, the super category passed on to openInBrowser gets versionPrefix
     * in front of it.
     */
    private var useBillingPrefix: Boolean = false

    @JvmField var packageManager: PackageManager? = null
    private val className = HelpArticleFaqFragment::class.simpleName
    /**
     * Event names are built by plain concatenation of these pieces, for example helpSupportPrefix
     * + productPrefix + "tv" gives "helpsupport:product:tv".
     */
    @JvmField val helpSupportPrefix = "helpsupport:"
    private val productPrefix = "product:"
    private val topicPrefix = "topic:"
    @JvmField val articleSeparator = ":article:"
    private val contactUsKey = "contactus"
    /**
     * Empty until showArticles sets it to the article's friendly name plus a colon, for example
     * "Broadband:", which openContactUsFragment puts into its event name.
     */
    var sectionKey = ""
    private val versionPrefix = "version2:"
    private val openInSafariKey = "openinsafari"
    /**
     * A public var so the content source can be replaced; all body, header and footer texts in
     * this screen are looked up through it by string-resource key.
     */
    @JvmField var contentManager = ContentManager.getInstance()

    /**
     * Attaches HaloClickListener to the topic-title view whose text onViewCreated fills from
     * content.
     */
    override fun showChat() {
        requireView().findViewById<TextView>(R.id.help_article_topic_title).setOnClickListener(HaloClickListener(this))
    }

    /**
     * Attaches RetryClickListener to the contact-us view.
     */
    override fun showCall() {
        requireView().findViewById<TextView>(R.id.help_article_contact_us).setOnClickListener(RetryClickListener(this))
    }

    override fun getScreen(): ScreenType {

        return ScreenType.HELP_FAQ
    }

    /**
     * The helpArticleTitle parameter shadows the field of the same name. The article is chosen by
     * a case-insensitive title match, and because of the !! a list without a matching title throws
     * instead of showing an empty screen.
     */
    override fun showArticles(helpArticleTitle: String?, helpArticleContent: List<HelpArticle>) {

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        requireView().findViewById<TextView>(R.id.header_title).text =
            resources.getString(R.string.help_topics, helpArticleTitle)

        val selectedArticle =
            helpArticleContent.firstOrNull { it.title.equals(helpArticleTitle, true) }!!
        val helpArticleFAQ = selectedArticle.top5Faqs
        viewAdapter = FaqAdapter(helpArticleFAQ, selectedArticle.friendlyName)
        val helpArticleProduct = selectedArticle.friendlyName
        sectionKey = "${selectedArticle.friendlyName}:"

        // Saves the chosen title under the help_faq_title key; apply writes it asynchronously.
        sharedPreferences.edit()
            .putString(requireActivity().getString(R.string.help_faq_title), helpArticleTitle)
            .apply()

        // For a friendly name of "Billing" the state name is "helpsupport:topic:version2:billing".
        if (helpArticleProduct.isNotEmpty() && helpArticleProduct.equals("billing", true)) {

            val eventName = helpSupportPrefix + topicPrefix + versionPrefix + helpArticleProduct.lowercase(Locale.getDefault())

            tracker.trackState(ErrorEvent(ErrorEvent.Builder(eventName)))

            useBillingPrefix = true
        }

        // A broadband article sends only 4G-home-broadband-only accounts straight to the
        // contact-us screen, and other broadband accounts record no state event here. Every
        // non-broadband product runs the else branch.
        if (helpArticleProduct.isNotEmpty() && helpArticleProduct.equals("broadband", ignoreCase = true)) {
            if (AppUtils.getHomeBroadbandType() == BroadbandPackageType.FOUR_G_HOME_BROADBAND_ONLY) {
                openContactUsFragment()
            }
        } else {
            useBillingPrefix = false
            // Products listed by ContentManager get a product event, for example
            // "helpsupport:product:tv". Anything else is tracked as a topic,
            // "helpsupport:topic:tv".
            if (ContentManager.getInstance().helpArticleProducts.contains(selectedArticle)) {

                val eventName = helpSupportPrefix + productPrefix + helpArticleProduct.lowercase(Locale.getDefault())
                tracker.trackState(ErrorEvent(
                    ErrorEvent.Builder(eventName)
                ))

            } else {

                val eventName = helpSupportPrefix + topicPrefix + helpArticleProduct.lowercase(Locale.getDefault())
                tracker.trackState(ErrorEvent(
                    ErrorEvent.Builder(eventName)
                ))
            }
        }

        val inflater = layoutInflater
        // Compared later with SERVICE_STATUS so that the service-check button is hidden when the
        // user arrived from that screen.
        val previousFragment = requireArguments().getString(getString(R.string.previous_fragment))
        val helpArticleDisplayType = selectedArticle.displayType
        val cardTitle = selectedArticle.title
        // Assigned in each of the three display-type branches below, so it is always set before
        // the footer lines use it.
        lateinit var helpArticleMoreHelp: View

        // The small card has no troubleshooter or service-check rows. It only adds the bill
        // explainer, and only for the account-and-billing card.
        if (helpArticleDisplayType == getString(R.string.small)) {

            helpArticleMoreHelp = inflater.inflate(R.layout.help_article_faq_more_help_small, null, false)
            requireView().findViewById<LinearLayout>(R.id.help_article_faq).addView(helpArticleMoreHelp)
            if (cardTitle.equals(getString(R.string.account_and_billing), true)) {

                requireView().findViewById<Button>(R.id.help_articles_bill_explainer_button).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.help_articles_bill_explainer_text).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.help_articles_bill_explainer_text).text = contentManager.getString(getString(R.string.help_context_action_bill_explainer_body))
                requireView().findViewById<Button>(R.id.help_articles_bill_explainer_button).setOnClickListener(BillExplainerClickListener(this))
            }
        } else {
            if (helpArticleDisplayType == getString(R.string.large)) {
                // The large card adds speed-test and restart-hub rows. The "{ProductName}"
                // placeholder in each content string is replaced by the article's friendly name.
                helpArticleMoreHelp = inflater.inflate(R.layout.help_article_faq_more_help_large, null, false)
                requireView().findViewById<LinearLayout>(R.id.help_article_faq).addView(helpArticleMoreHelp)
                requireView().findViewById<TextView>(R.id.faq_speed_test_text).text = contentManager.getString(getString(R.string.help_action_speed_test_body)).replace("{ProductName}", selectedArticle.friendlyName)
                requireView().findViewById<TextView>(R.id.faq_restart_my_hub_text).text = contentManager.getString(getString(R.string.help_action_restart_hub_body)).replace("{ProductName}", selectedArticle.friendlyName)

                // The restart-hub row is kept only when AppUtils reports a broadband service;
                // otherwise its text and button are hidden.
                if (AppUtils.hasBroadbandService()) {
                    requireView().findViewById<Button>(R.id.faq_restart_my_hub_button).setOnClickListener(RestartHubClickListener(this))
                } else {
                    requireView().findViewById<TextView>(R.id.faq_restart_my_hub_text).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.faq_restart_my_hub_button).visibility = View.GONE
                }

                // Stays false unless the account has broadband that is not the 4G home kind. The
                // config checks below can then only turn it on or off.
                var canShowSpeedTestCta = false

                if (AppUtils.hasBroadbandNotHome()) {

                    var canShowSpeedTestForAreaRestricted = true
                    var speedTestConfig: JSONObject? = null
                    var speedTestDisplayOptions: JSONObject? = null
                    var areaRestrictedSCodes: JSONArray? = null
                    var forbiddenRestrictedSCodes: JSONArray? = null

                    // Requires the app config to contain navigation.more_menu, with a menu_items
                    // array in every entry the loop reaches.
                    val moreMenu = ContentManager.appConfig.optJSONObject("navigation").optJSONArray("more_menu")

                    // First speed test entry of the more menu config
                    outer@ for (index in 0..<moreMenu.length()) {
                        val menuItems = moreMenu.optJSONObject(index).optJSONArray("menu_items")

                        for (itemIndex in 0..<menuItems.length()) {
                            val item = menuItems.optJSONObject(itemIndex)
                            if (item != null) {
                                // Entries that carry feature_requires_ios are skipped. The first
                                // remaining entry with this guid is taken, and break@outer leaves
                                // both loops.
                                if (!item.has("feature_requires_ios") && item.has("guid") && item.optString("guid") == "38e41d1f-c0d3-406a-8ff8-b685c0024340") {
                                    speedTestConfig = item
                                    break@outer
                                }
                            }
                        }
                    }

                    // If no entry matched, or it has no display_options, the default of true is
                    // kept and the speed-test button is shown.
                    speedTestDisplayOptions = speedTestConfig?.optJSONObject("display_options")

                    if (speedTestConfig != null && speedTestDisplayOptions != null) {

                        areaRestrictedSCodes = speedTestDisplayOptions.optJSONArray("show_for_scodes")
                        forbiddenRestrictedSCodes = speedTestDisplayOptions.optJSONArray("hide_for_scodes")
                        // Example: with hide_for_scodes ["A"], no show_for_scodes and a product
                        // coded "A", the check fails and the button is hidden. Any show_for_scodes
                        // array counts by its presence alone, and then, as when no product
                        // matches, show_on_help_screen (default true) decides. A null products
                        // list always hides it.
                        val products = AppSession.getInstance().currentBroadband.products

                        // Hidden only when no show list is given and a product matches the hide list
                        if (products != null
                            && (areaRestrictedSCodes != null || forbiddenRestrictedSCodes == null || products.none { p -> (0 until forbiddenRestrictedSCodes.length()).firstOrNull { j -> p.productCode == forbiddenRestrictedSCodes.opt(j) } != null })
                        ) {
                            canShowSpeedTestForAreaRestricted = speedTestDisplayOptions.optBoolean("show_on_help_screen", true)
                        } else {
                            canShowSpeedTestForAreaRestricted = false
                        }
                    }

                    if (canShowSpeedTestForAreaRestricted) {
                        canShowSpeedTestCta = true
                    } else {
                        canShowSpeedTestCta = false
                    }
                }

                // When hidden, both the text and the button are set to GONE so no empty row is
                // left.
                if (canShowSpeedTestCta) {
                    requireView().findViewById<Button>(R.id.faq_test_my_speed_button).setOnClickListener(SpeedTestClickListener(this))
                } else {
                    requireView().findViewById<TextView>(R.id.faq_speed_test_text).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.faq_test_my_speed_button).visibility = View.GONE
                }
            } else {
                // Any display type other than small or large falls back to the medium card.
                helpArticleMoreHelp = inflater.inflate(R.layout.help_article_faq_more_help_medium, null, false)
                requireView().findViewById<LinearLayout>(R.id.help_article_faq).addView(helpArticleMoreHelp)
            }

            "title tag is: $cardTitle"

            // Only landline, broadband and television cards keep the troubleshooter. Its button
            // text is formatted with the card title, and the click opens through
            // ArticleClickListener with the selected article.
            if (cardTitle.equals(getString(R.string.landline), true) || cardTitle.equals(getString(R.string.broadband), true) || cardTitle.equals(getString(R.string.television), true)) {
                requireView().findViewById<Button>(R.id.faq_troubleshooter_button).text = getString(R.string.troubleshooter, cardTitle)
                requireView().findViewById<TextView>(R.id.faq_troubleshooter_text).text = contentManager.getString(getString(R.string.help_action_troubleshooter_body)).replace("{ProductName}", selectedArticle.friendlyName)
                requireView().findViewById<Button>(R.id.faq_troubleshooter_button).setOnClickListener(ArticleClickListener(this, selectedArticle))

            } else {

                requireView().findViewById<Button>(R.id.faq_troubleshooter_button).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.faq_troubleshooter_text).visibility = View.GONE
            }

            requireView().findViewById<TextView>(R.id.faq_check_service_text).text = contentManager.getString(getString(R.string.help_action_service_checker_body)).replace("{ProductName}", selectedArticle.friendlyName)

            // The service check needs a live service in the category, and it is not offered again
            // when the previous screen was the service-status screen.
            if (AppUtils.hasLiveServiceInCategory() && previousFragment != ScreenType.SERVICE_STATUS.toString()) {
                requireView().findViewById<Button>(R.id.faq_check_service_button)
                    .setOnClickListener(ServiceStatusClickListener(this))
            } else {
                requireView().findViewById<TextView>(R.id.faq_check_service_text).visibility =
                    View.GONE
                requireView().findViewById<Button>(R.id.faq_check_service_button).visibility =
                    View.GONE
            }
        }

        "title tag is: ${selectedArticle.title}"

        // All three card layouts must contain these footer view ids, because they are looked up on
        // whichever card was inflated.
        helpArticleMoreHelp.findViewById<TextView>(R.id.help_article_more_help_contact_bt_text_view).text = contentManager.getString(getString(R.string.help_action_footer)).replace("{ProductName}", selectedArticle.friendlyName)
        helpArticleMoreHelp.findViewById<TextView>(R.id.help_article_more_help_visit_bt_cta).setOnClickListener(MoreHelpClickListener(this, selectedArticle))
        helpArticleMoreHelp.findViewById<TextView>(R.id.help_article_more_help_title_text_view).text = contentManager.getString(getString(R.string.help_action_header)).replace("{ProductName}", selectedArticle.friendlyName)

        val inflat = layoutInflater

        // Compares the lower-cased friendly name with lower-cased string resources. Only tv, wifi
        // and sport get an app footer, and every other product gets a white background instead.
        when (helpArticleProduct.lowercase(Locale.getDefault())) {
            getString(R.string.tv).lowercase(Locale.getDefault()) -> {
                val btTvAppHeader = contentManager.getString(getString(R.string.bt_tv_header))
                val btTvAppDescription = contentManager.getString(getString(R.string.bt_tv_body))
                val btTvAppSignature = getString(R.string.bt_tv_signature)
                val getBtTv = getString(R.string.get_bt_tv)
                addAppFooter(inflat, btTvAppHeader, btTvAppDescription, R.drawable.google_play_badge, btTvAppSignature, getBtTv, helpArticleProduct)
            }
            getString(R.string.wifi).lowercase(Locale.getDefault()) -> {
                val btWifiAppHeader = contentManager.getString(getString(R.string.bt_wifi_header))
                val btWifiAppDescription = contentManager.getString(getString(R.string.bt_wifi_body))
                val btWifiAppSignature = getString(R.string.bt_wifi_signature)
                val getBtWifi = getString(R.string.get_bt_wifi)
                addAppFooter(inflat, btWifiAppHeader, btWifiAppDescription, R.drawable.google_play_badge, btWifiAppSignature, getBtWifi, helpArticleProduct)
            }
            getString(R.string.sport).lowercase(Locale.getDefault()) -> {
                val btSportAppHeader = contentManager.getString(getString(R.string.bt_sport_header))
                val btSportAppDescription = contentManager.getString(getString(R.string.bt_sport_body))
                val btSportAppSignature = getString(R.string.bt_sport_signature)
                val btSportAppTitle = getString(R.string.bt_sport_header)
                val getBtSport = getString(R.string.get_bt_sport)
                addAppFooter(inflat, btSportAppHeader, btSportAppDescription, R.drawable.google_play_badge, btSportAppSignature, getBtSport, helpArticleProduct)
            }
            else -> requireView().findViewById<LinearLayout>(R.id.help_article_faq).setBackgroundColor(
                ContextCompat.getColor(context!!, R.color.white)
            )
        }
    }

    /**
     * Inflates one app footer into help_article_footer_view and fills it. The lookups go through
     * requireView, so they resolve to the first view with each id, which is this footer when only
     * one is added. omnitureTag and appName are passed through to the click listener for tracking.
     */
    fun addAppFooter(inflater: LayoutInflater, title: String, description: String, icon: Int, appSignature: String, omnitureTag: String, appName: String) {

        val footerAppView: View = inflater.inflate(R.layout.help_article_faq_app, null, false)
        requireView().findViewById<LinearLayout>(R.id.help_article_footer_view).addView(footerAppView)
        requireView().findViewById<TextView>(R.id.help_article_app_footer_title_text_view).text = title
        requireView().findViewById<TextView>(R.id.help_article_app_footer_body_bt_text_view).text = description
        (requireView().findViewById(R.id.app_logo) as ImageView).setImageResource(icon)

        // An installed app gets an "open" link and a launch listener. Otherwise the link reads
        // "download" and the listener leads to the store.
        if (isAppInstalled(appSignature)) {

            requireView().findViewById<TextView>(R.id.help_article_app_footer_link).text = getString(R.string.open_app_link)
            requireView().findViewById<ImageView>(R.id.app_logo).setOnClickListener(AppLaunchClickListener(this, appSignature, omnitureTag, appName))
        } else {

            requireView().findViewById<TextView>(R.id.help_article_app_footer_link).text = getString(R.string.download_app_link)
            requireView().findViewById<ImageView>(R.id.app_logo).setOnClickListener(AppDownloadClickListener(this, appSignature, omnitureTag, appName))
        }
    }

    /**
     * Records a link action named helpSupportPrefix + appName, for example "helpsupport:tv",
     * tagged with omnitureTag, before leaving the app.
     */
    fun openAppStore(appSignature: String, omnitureTag: String, appName: String) {

        val eventName = helpSupportPrefix + appName
        val actionEvent = ActionEvent.Builder(eventName)
        actionEvent.type = ButtonType.LINK
        actionEvent.tag = omnitureTag
        tracker.trackAction(ActionEvent(actionEvent))

        // Tries the store URI first. If no activity handles it, ActivityNotFoundException is
        // caught and the same package is opened through the web URL.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_store_signature) + appSignature)))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_store_url) + appSignature)))
        }
    }

    /**
     * Scans all installed applications for an exact package-name match. packageManager is set in
     * onCreateView, so calling this earlier fails on the !!.
     */
    fun isAppInstalled(packageName: String): Boolean {
        return packageManager!!.getInstalledApplications(PackageManager.GET_META_DATA).any { apps ->
            apps.packageName == packageName
        }
    }

    /**
     * Uses sectionKey and the helpArticleTitle field. With sectionKey "Broadband:" the action is
     * "helpsupport:Broadband:contactus". The title is passed on to ContactUsFragment as
     * helpSupportCategory.
     */
    fun openContactUsFragment() {

        val eventName = helpSupportPrefix + sectionKey + contactUsKey
        val eventBuilder = ActionEvent.Builder(eventName)
        tracker.trackAction(ActionEvent(eventBuilder))
        val bundle = Bundle()
        bundle.putString("helpSupportCategory", helpArticleTitle)
        val contactUsFragment = ContactUsFragment()
        contactUsFragment.arguments = bundle

        (activity as NavigationActivity).showFragment(null, contactUsFragment, ScreenType.CONTACT_US, null)
    }

    /**
     * Does nothing once the fragment is detached. URLs containing openInSafariKey
     * (case-insensitive) go to openInBrowser with the possibly prefixed category, and all others
     * open in the in-app page of NavigationActivity.
     */
    fun openUrl(articleUrl: String, type: ButtonType?, superCat: String) {

        if (isAdded) {
            "The url is - \n$articleUrl"
            var tempSuperCat = superCat

            if (useBillingPrefix) {

                // Example: superCat "faq" becomes "version2:faq".
                tempSuperCat = versionPrefix + superCat
            }


            if (articleUrl.lowercase(Locale.getDefault()).contains(openInSafariKey)) {
                openInBrowser(articleUrl, null, type, tempSuperCat)
            } else {
                (activity as NavigationActivity).openUrlPage(articleUrl, null, this, ScreenType.HELP_FAQ, false, null, null)
            }
        }
    }

    /**
     * The presenter is created before any view exists, so onViewCreated can use it straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ContactPresenterImpl(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Only inflates the layout and prepares the layout manager and package manager; the views
        // are filled in onViewCreated.
        layout = inflater.inflate(R.layout.fragment_help_articles_faq, container, false)
        viewManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        packageManager = requireActivity().packageManager

        return layout
    }

    /**
     * Fills the static header and contact texts first, then loads the article named in the
     * arguments, and finally asks the presenter to open call and chat.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.help_article_card_title).text = contentManager.getString(getString(R.string.help_topics_contactus_title))
        requireView().findViewById<TextView>(R.id.help_article_card_description).text = contentManager.getString(getString(R.string.help_topics_contactus_body))
        requireView().findViewById<TextView>(R.id.header_sub_title).text = contentManager.getString(getString(R.string.help_topics_help_header))
        requireView().findViewById<TextView>(R.id.help_header_sub_title).text = contentManager.getString(getString(R.string.help_topics_services_header))
        requireView().findViewById<TextView>(R.id.help_article_topic_title).text = contentManager.getString(getString(R.string.help_topics_newtohalo))
        requireView().findViewById<View>(R.id.horizontal_divider).visibility = View.VISIBLE

        val bundle = arguments

        // Without an article key the fragment removes itself and shows the article list instead,
        // but the presenter calls at the end still run.
        if (bundle!!.getString(getString(R.string.help_article_key)) != null) {
            helpArticleTitle = bundle.getString(getString(R.string.help_article_key))!!
            "Fetching help FAQs for the following section: $helpArticleTitle"
            presenter.openArticle(helpArticleTitle)

            // These title checks are exact and case-sensitive, unlike the case-insensitive
            // matching in showArticles.
            if (helpArticleTitle == "Broadband" || helpArticleTitle == "Landline" || helpArticleTitle == "BT Mobile") {
                if (AppSession.getInstance().currentBroadband.isChapterOne() || AppSession.getInstance().currentBroadband.isChapterTwo()) {
                    requireView().findViewById<TextView>(R.id.help_header_sub_title).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.service_product_horizontal_divider).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.help_new_halo_view).visibility = View.VISIBLE
                }
            }

            // viewAdapter is assigned only in showArticles, so that must already have run by this
            // point, or reading the lateinit adapter throws.
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.help_article_faq_recycler)
            recyclerView.setHasFixedSize(true)
            recyclerView.setLayoutManager(viewManager)
            recyclerView.setAdapter(viewAdapter)

        } else {
            requireActivity().supportFragmentManager.beginTransaction().remove(this).commit()
            (activity as NavigationActivity).showFragment(null, HelpArticlesFragment(), ScreenType.HELP_ARTICLE, null)
        }
        presenter.openCall()

        presenter.openChat()
    }

    /**
     * Binds one topic card per FAQ. entitledProduct holds the article's friendly name.
     */
    inner class FaqAdapter(@JvmField val faqItems: List<HelpArticleFAQ>, @JvmField val entitledProduct: String) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return faqItems.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
            val view: ConstraintLayout = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.help_article_topic_card, viewGroup, false
            ) as ConstraintLayout

            return FaqViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {

            (viewHolder as FaqViewHolder).card.findViewById<TextView>(R.id.help_article_topic_title).text =
                faqItems[i].title

            // The listener gets the fragment, this adapter and the position, so it can find the
            // tapped FAQ in faqItems.
            viewHolder.card.setOnClickListener(ArticleItemClickListener(this@HelpArticleFaqFragment, this, i))
        }

        inner class FaqViewHolder(val card: ConstraintLayout) : RecyclerView.ViewHolder(card)
    }

    companion object {

        val UNSET_CODE = 0

        internal const val NONE = 0
    }
}
