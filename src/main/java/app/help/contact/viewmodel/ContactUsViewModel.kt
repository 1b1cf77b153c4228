/*
 * Holds the contact screen's display texts as LiveData strings. Each starts empty, so the
 * data-bound layout shows blanks until the fragment fills it. Being activity-scoped, it keeps
 * these values and isUk when the fragment's view is recreated.
 */
package app.help.contact.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bt.btserviceapp.content.ContentManager

class ContactUsViewModel : ViewModel() {
    val contentManager: ContentManager = ContentManager.getInstance()
    /**
     * Stays false until the fragment sets it in onViewCreated.
     */
    var isUk = false

    /**
     * Removes every case-sensitive "Call " anywhere in the text, not only at the start; "Call 123"
     * gives "123", while "call 123" is unchanged.
     */
    fun removeCallPrefix(rawUkCtaText: String): String{
        return rawUkCtaText.replace("Call ", "")
    }

    //region Phone
    val callCardHeader = MutableLiveData<String>("")
    val callCardDesc = MutableLiveData<String>("")
    val ukHeader = MutableLiveData<String>("")
    val btMobileHeader = MutableLiveData<String>("")
    val outsideUkHeader = MutableLiveData<String>("")

    val ukCtaText = MutableLiveData<String>("")
    val btMobileCtaText = MutableLiveData<String>("")
    val outsideUkCtaText = MutableLiveData<String>("")
    //endregion

    //region Chat
    val chatCardHeader = MutableLiveData<String>("")
    val chatCardDesc = MutableLiveData<String>("")
    val chatCardCtaText = MutableLiveData<String>("")
    //endregion
}
