/*
 * Shows help articles in two lists: product cards in a grid and popular topic rows in a vertical
 * list. onCreate subscribes ProductsObserver and TopicsObserver to the activity-scoped
 * HelpArticlesViewModel. onViewCreated then pushes ContentManager's product and topic lists into
 * that view model's LiveData, which delivers them to the observers. filterArticles keeps only the
 * articles that match the customer's services. The two inner adapters bind the cards, attach click
 * listeners and open the article named by lastPathSegment once, a single flag shared by both lists
 * guarding it.
 */
package app.help

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.solranor.AppUtils
import app.solranor.ScreenType
import app.billing.overview.ArticleNavigator
import app.broadband.status.AppSession
import app.help.contact.article.HelpArticle
import app.help.contact.viewmodel.HelpArticlesViewModel
import app.products.overview.BroadbandPackageType
import app.tracking.ErrorEvent
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager
import java.util.Arrays
import java.util.Locale

/**
 * Display standardized articles
 */
class HelpArticlesFragment(private val lastPathSegment : String = "") : BaseFragment() {

    private val tag = HelpArticlesFragment::class.simpleName

    /**
     * This flag is shared by both adapters and is never reset. As a result, only the first bind in
     * either list whose friendlyName matches lastPathSegment navigates, at most once per fragment
     * instance.
     */
    private var deeplinkHandled = false

    /**
     * Assigned in onCreateView. showArticleFailure and onViewCreated read it, so using it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var layout: View

    @JvmField val helpSupportPrefix = "helpsupport:"
    private val homeTopic = "home"
    @JvmField val productPrefix = "product:"
    @JvmField val topicPrefix = "topic:"

    /**
     * ContactUsClickListener uses this as its tracking key.
     */
    internal val contactUsArticleId = "helpsupport:contactus"

    private lateinit var viewModel: HelpArticlesViewModel
    /**
     * Private, but still reachable from the companion's showArticleFailure because that function
     * is declared inside this class.
     */
    private val contentManager = ContentManager.getInstance()

    override fun getScreen(): ScreenType {
        return ScreenType.HELP_ARTICLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity shares one view model with other fragments of the same activity
        // and keeps it across this fragment's recreation. requireActivity throws if the fragment
        // is not attached.
        viewModel = ViewModelProvider(requireActivity()).get(HelpArticlesViewModel::class.java)
        val productsObserver: Observer<List<HelpArticle>> = ProductsObserver(this)
        // The observers are tied to the fragment's lifecycle, so they receive values only while it
        // is at least started.
        viewModel.articles.observe(this, productsObserver)
        val topicsObserver: Observer<List<HelpArticle>> = TopicsObserver(this)
        viewModel.popularArticles.observe(this, topicsObserver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        // Records the home page state under the key "helpsupport:home".
        tracker.trackState(ErrorEvent(ErrorEvent.Builder(helpSupportPrefix + homeTopic)))
        layout = inflater.inflate(R.layout.fragment_help_articles, container, false)

        //Product recycler view content
        productLayoutManager = if (AppUtils.isTablet(activity)) {
            // Tablets get four product columns and phones get two.
            GridLayoutManager(context, 4)
        } else {
            GridLayoutManager(context, 2)
        }

        //Topics recycler view content
        topicLayoutManager = LinearLayoutManager(context,  LinearLayoutManager.VERTICAL, false)

        // The returned view is the same one stored in layout, which later lookups rely on.
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // LiveData.setValue must run on the main thread. Each new value reaches the observers
        // registered in onCreate once they are active.
        viewModel.articles.value = ContentManager.getInstance().helpArticleProducts
        viewModel.popularArticles.value = ContentManager.getInstance().helpArticleTopics

        // Tapping the contact text logs the action and opens the Contact us screen.
        layout.findViewById<TextView>(R.id.help_article_contact_us).setOnClickListener(ContactUsClickListener(this))
    }

    /**
     * filters the list to the articles that match the customer's services
     */
    fun filterArticles(articles: List<HelpArticle>): List<HelpArticle>{

        // A new list is built, so the caller's list is left unchanged.
        val filteredArticles = ArrayList<HelpArticle>()

        // true if there is a HOME match or if we are on 4g home broadband
        val isHome = AppUtils.hasMatchingServiceItem(ArrayList(Arrays.asList("22880c2b-f510-4a24-877f-c494401ea310"))) || AppUtils.getHomeBroadbandType() == BroadbandPackageType.FOUR_G_HOME_BROADBAND_ONLY
        // This flag gates the "bt mobile" article.
        val isOrdersEnabled= AppSession.getInstance().currentBroadband.ordersEnabled
        val isTv = AppUtils.hasMatchingServiceItem(ArrayList(Arrays.asList("22880c2b-g510-4a24-877f-c494401ga410")))
        val isSport = AppUtils.hasMatchingServiceItem(ArrayList(Arrays.asList("22880c2b-g510-4a24-877s-c494401ga410", "22880c2b-g510-4a24-877s-c494401ga752")))
        val isLandline = AppUtils.hasMatchingServiceItem(ArrayList(Arrays.asList("22880c2b-g510-4a24-877f-c494401ea410", "22880c2b-g510-4a24-877f-c494401ac487", "22880c2b-g510-4a24-877f-c494401lm920")));
        // hasPostPending gates the "your wi-fi network" article.
        val hasHomeWifi = AppSession.getInstance().currentBroadband.hasPostPending

        // Matching uses the lowercased title. For example, "TV" becomes "tv" and is kept only if
        // isTv is true. Any title not listed, such as "Billing", is always kept. Input order is
        // preserved.
        articles.forEach{ article ->
            val pass = when (article.title.lowercase(Locale.getDefault())){
                "broadband" -> isHome
                "bt mobile" -> isOrdersEnabled
                "tv" -> isTv
                "bt sport" -> isSport
                "landline" -> isLandline
                "your wi-fi network" -> hasHomeWifi
                else -> true
            }
            if(pass) {
                "Adding article to help section: $article".debug()
                filteredArticles.add(article)
            }
        }

        // If no article passes, the result is an empty list.
        return filteredArticles
    }

    /**
     * Adapter for products
     */
    inner class ProductArticlesAdapter(@JvmField val listOfProductsHelpArticle: List<HelpArticle>,
                                       @JvmField val activity: FragmentActivity) : RecyclerView.Adapter<ProductArticlesAdapter.ProductViewHolder>() {

        /**
         * The cast throws ClassCastException if the layout's root is not a CardView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            val cardView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.help_article_product_card, parent, false) as CardView
            return ProductViewHolder(cardView)
        }

        override fun onBindViewHolder(holder: ProductViewHolder,
                                      @SuppressLint("RecyclerView") position: Int) {
            // An article without a title sends the whole screen down the failure path instead of
            // binding this card.
            if (listOfProductsHelpArticle[position].title != null) {
                val metrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(metrics)

                val cardTitle = holder.card.findViewById<TextView>(R.id.help_card_title)
                cardTitle.text = listOfProductsHelpArticle[position].title

                val cardImage = holder.card.findViewById<ImageView>(R.id.help_card_image)
                // The icon name is turned into a drawable resource id by AppUtils.
                cardImage.setImageResource(AppUtils.getDrawableId(listOfProductsHelpArticle[position].icon))

                // Each card's listener is given the fragment, this adapter and the bound position.
                holder.card.setOnClickListener(TopicItemClickListener(this@HelpArticlesFragment, this, position))

                /**
                 * Open article from deeplink if supplied
                 */
                if (!deeplinkHandled && listOfProductsHelpArticle[position].friendlyName.equals(lastPathSegment, true)){
                    // The flag is set before navigating, so a rebind of this or any other card
                    // cannot navigate a second time. For example, lastPathSegment "broadband"
                    // matches friendlyName "Broadband" because the comparison ignores case.
                    deeplinkHandled = true
                    ArticleNavigator.navigate(listOfProductsHelpArticle[position], activity)
                }

            } else {
                // The failure handler reads layout, so it relies on onCreateView having already
                // run.
                showArticleFailure(this@HelpArticlesFragment)
            }
        }

        /**
         * The count is taken from the list captured at construction, so later changes need a new
         * adapter or a notify call.
         */
        override fun getItemCount(): Int = listOfProductsHelpArticle.size

        /**
         * Product ViewHolder
         * This is used to hold the reference of the product card
         */
        inner class ProductViewHolder(val card: CardView) : RecyclerView.ViewHolder(card)

    }

    /**
     * Adapter for topics
     */
    inner class TopicArticlesAdapter(@JvmField val listOfTopicsHelpArticle: List<HelpArticle>,
                                     @JvmField val activity: FragmentActivity) : RecyclerView.Adapter<TopicArticlesAdapter.TopicViewHolder>() {

        /**
         * The cast throws ClassCastException if the topic layout's root is not a ConstraintLayout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
            val cardView =
                    LayoutInflater
                            .from(parent.context)
                            .inflate(R.layout.help_article_topic_card,
                                    parent,
                                    false) as ConstraintLayout
            return TopicViewHolder(cardView)
        }

        override fun onBindViewHolder(holder: TopicViewHolder,
                                      @SuppressLint("RecyclerView") position: Int) {
            // The same title check as the product adapter applies here.
            if (listOfTopicsHelpArticle[position].title != null) {

                val title = holder.card.findViewById<TextView>(R.id.help_article_topic_title)
                title.text = listOfTopicsHelpArticle[position].title

                // The listener receives the fragment, this adapter and the bound position.
                holder.card.setOnClickListener(ProductItemClickListener(this@HelpArticlesFragment, this, position))

                /**
                 * Open article from deeplink if supplied
                 */
                if (!deeplinkHandled && listOfTopicsHelpArticle[position].friendlyName.equals(lastPathSegment, true)){
                    // This uses the same once-only deep-link flag as the product adapter, so a
                    // match found in either list blocks the other.
                    deeplinkHandled = true
                    ArticleNavigator.navigate(listOfTopicsHelpArticle[position], activity)
                }

            } else {
                // A topic article without a title triggers the same failure handling as a product
                // article.
                showArticleFailure(this@HelpArticlesFragment)
            }
        }

        override fun getItemCount(): Int = listOfTopicsHelpArticle.size

        inner class TopicViewHolder(val card: ConstraintLayout) : RecyclerView.ViewHolder(card)

    }

    companion object {

        internal const val NONE = 0

        /**
         * Records an invalid-JSON error state, then sets the failure title to a message from
         * ContentManager, which is given the no-network string resource.
         */
        private fun showArticleFailure(fragment: HelpArticlesFragment) {

            fragment.tracker.trackState(
                    ErrorEvent(ErrorEvent.Builder(
                            fragment.helpSupportPrefix + ":TE:invalidjson")
                            .setErrorDetail(
                                    fragment.helpSupportPrefix + ":TE:invalidjson"
                            )))

            // The lookup goes through fragment.layout, so it needs the inflated view to be
            // present.
            val failureLayout = fragment.layout.findViewById<RelativeLayout>(R.id.help_article_failure_layout)
            val failureTitle = failureLayout.findViewById<TextView>(R.id.help_article_failure_title_text_view)
            val message = fragment.contentManager.getErrorMessage(fragment.getString(R.string.no_network_error))

            failureTitle.text = message
            failureLayout.visibility = View.GONE
        }
    }

    /**
     * The layout managers are created in onCreateView. The adapter fields start as null and
     * nothing in this class assigns them.
     */
    @JvmField var productLayoutManager: RecyclerView.LayoutManager? = null
    @JvmField var topicLayoutManager: RecyclerView.LayoutManager? = null
    @JvmField var productAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var topicAdapter: RecyclerView.Adapter<*>? = null

}
