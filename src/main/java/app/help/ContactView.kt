/*
 * Callbacks a contact presenter uses to show articles, call, or chat.
 */
package app.help

import app.help.contact.article.HelpArticle

interface ContactView {
    fun showArticles(articleTitle: String?, articles: List<HelpArticle>)

    fun showCall()

    fun showChat()
}
