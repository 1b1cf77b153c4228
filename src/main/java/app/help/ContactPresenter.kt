/*
 * Declares the actions for opening help articles, a call, or a chat.
 */
package app.help

interface ContactPresenter {
    fun openArticle(helpArticleTitle: String)

    fun openCall()

    fun openChat()
}
