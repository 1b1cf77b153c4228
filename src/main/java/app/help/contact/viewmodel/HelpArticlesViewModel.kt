/*
 * Holds article lists as LiveData with no initial value, so each value is null and observers get
 * nothing until a list is set.
 */
package app.help.contact.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.help.contact.article.HelpArticle

class HelpArticlesViewModel : ViewModel() {
    private val simpleName = HelpArticlesViewModel::class.simpleName
    val articles = MutableLiveData<List<HelpArticle>>()
    val popularArticles = MutableLiveData<List<HelpArticle>>()
}
