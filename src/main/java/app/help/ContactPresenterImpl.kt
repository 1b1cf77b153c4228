package app.help

import app.help.contact.article.HelpArticle
import com.bt.btserviceapp.content.ContentManager

/**
 * This is a dumb presenter
 * - does not take in Android specific components
 * - does not engage coroutines or any other async techniques
 * - does not hold instances of any Android specific components such as Context-related components, no important state keepers or savers
 */
class ContactPresenterImpl(private val view: ContactView): ContactPresenter {
    /**
     * Products come first, then topics, each in ContentManager order; duplicates across the two
     * are kept.
     */
    override fun openArticle(helpArticleTitle: String) {
        val contentManager: ContentManager = ContentManager.getInstance()
        // The list is new on each call, so the view never shares ContentManager's own lists.
        val helpArticles = ArrayList<HelpArticle>()
        helpArticles.addAll(contentManager.helpArticleProducts)
        helpArticles.addAll(contentManager.helpArticleTopics)
        view.showArticles(helpArticleTitle, helpArticles)
    }

    override fun openCall() {
        view.showCall()
    }

    override fun openChat() {
        view.showChat()
    }
}
