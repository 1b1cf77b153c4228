/*
 * Shows the get-in-touch screen. Its texts come from ContentManager through an activity-scoped
 * ContactUsViewModel that is bound to the layout. onCreate must assign the view model before
 * onCreateView binds it and before onViewCreated fills its LiveData fields from help_getintouch_*
 * keys. The isUk flag decides whether the three call CTA texts lose their "Call " prefix, and the
 * tablet check decides whether those CTAs get click listeners; the chat CTA always gets one. Each
 * listener receives this fragment, and dialNumber opens the dialler for a number with the same
 * prefix stripped.
 */
package app.help

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.solranor.AppUtils
import app.solranor.ScreenType
import app.databinding.PackageItemBinding
import app.help.contact.viewmodel.ContactUsViewModel
import app.tracking.ErrorEvent
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager

class ContactUsFragment : BaseFragment() {

    /**
     * Shared with every fragment of the same activity that asks the provider for this class, so
     * values set here outlive this fragment's view.
     */
    private lateinit var viewModel: ContactUsViewModel

    override fun getScreen(): ScreenType {
        return ScreenType.CONTACT_US
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so it is ready for anything that runs during the base call;
        // requireActivity throws if the fragment is not attached.
        viewModel = ViewModelProvider(requireActivity()).get(ContactUsViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root and the framework adds it to
        // the container itself.
        val binding = DataBindingUtil.inflate<PackageItemBinding>(
            inflater,
            R.layout.fragment_get_in_touch,
            container,
            false
        )
        binding.setPackage(viewModel)
        // Without a lifecycle owner the binding would not observe the LiveData fields, so texts
        // set later in onViewCreated would not reach the views.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // Records a tracking state for pageName each time the view is created, including after the
        // view is recreated.
        val errorEvent = ErrorEvent(ErrorEvent.Builder(pageName))
        tracker.trackState(errorEvent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isUk takes the result of the tablet check, so it is true on tablets and false on phones.
        viewModel.isUk = AppUtils.isTablet(activity)
        // setValue delivers synchronously and must be called on the main thread, which holds here
        // inside a lifecycle callback.
        viewModel.callCardHeader.setValue(viewModel.contentManager.getStringValue("help_getintouch_callCard_header"))
        viewModel.callCardDesc.setValue(viewModel.contentManager.getStringValue("help_getintouch_callCard_desc"))
        viewModel.ukHeader.setValue(viewModel.contentManager.getStringValue("help_getintouch_callCard_uk_header"))
        viewModel.btMobileHeader.setValue(viewModel.contentManager.getStringValue("help_getintouch_callCard_bt_mobile_header"))
        viewModel.outsideUkHeader.setValue(viewModel.contentManager.getStringValue("help_getintouch_callCard_outside_uk_header"))

        viewModel.chatCardHeader.setValue(viewModel.contentManager.getStringValue("help_getintouch_chatCard_header"))
        viewModel.chatCardDesc.setValue(viewModel.contentManager.getStringValue("help_getintouch_chatCard_desc"))
        viewModel.chatCardCtaText.setValue(viewModel.contentManager.getStringValue("help_getintouch_chatCard_ctatext"))

        // On tablets each call CTA text is shown without "Call ", e.g. "Call 123" shows as "123";
        // on phones the raw text is kept.
        if (viewModel.isUk) {
            val rawUkCtaText = viewModel.contentManager.getStringValue("help_getintouch_callCard_uk_ctatext")
            viewModel.ukCtaText.setValue(viewModel.removeCallPrefix(rawUkCtaText))

            val rawMobileCtaText = viewModel.contentManager.getStringValue("help_getintouch_callCard_bt_mobile_ctatext")
            viewModel.btMobileCtaText.setValue(viewModel.removeCallPrefix(rawMobileCtaText))

            val rawOutSideUkCtaText = viewModel.contentManager.getStringValue("help_getintouch_callCard_outside_uk_ctatext")
            viewModel.outsideUkCtaText.setValue(viewModel.removeCallPrefix(rawOutSideUkCtaText))
        } else {
            viewModel.ukCtaText.setValue(viewModel.contentManager.getStringValue("help_getintouch_callCard_uk_ctatext"))
            viewModel.btMobileCtaText.setValue(viewModel.contentManager.getStringValue("help_getintouch_callCard_bt_mobile_ctatext"))
            viewModel.outsideUkCtaText.setValue(viewModel.contentManager.getStringValue("help_getintouch_callCard_outside_uk_ctatext"))
        }

        // Only phones get call listeners, and since isUk mirrors the same check, these are exactly
        // the CTAs whose text keeps any "Call " prefix.
        if (!AppUtils.isTablet(activity)) {
            requireView().findViewById<TextView>(R.id.contact_us_from_uk_cta).setOnClickListener(
                UkContactClickListener(
                    this
                )
            )

            requireView().findViewById<TextView>(R.id.contact_us_from_bt_mobile_cta).setOnClickListener(
                MobileContactClickListener(
                    this
                )
            )

            requireView().findViewById<TextView>(R.id.contact_us_from_outside_the_uk_cta).setOnClickListener(
                OutsideUkContactClickListener(
                    this
                )
            )
        }
        // The CTA is searched only inside live_chat, so a view with the contact_us_card_cta id
        // elsewhere in the layout is not picked.
        requireView().findViewById<View>(R.id.live_chat).findViewById<TextView>(R.id.contact_us_card_cta).setOnClickListener(
            LiveChatClickListener(
                this
            )
        )
    }
    /**
     * ACTION_DIAL only prefills the dialler and needs no call permission; the number is stripped
     * of "Call " and encoded into a tel URI, e.g. "Call 123" becomes tel:123.
     */
    fun dialNumber(phoneNumber: String) {
        startActivity(Intent(Intent.ACTION_DIAL).setData(Uri.fromParts("tel", viewModel.removeCallPrefix(phoneNumber), null)))
    }

    //region Constants
    private val simpleName = ContactUsFragment::class.simpleName
    @JvmField var contentManager: ContentManager = ContentManager.getInstance()
    /**
     * Page name passed to the error event's builder in onCreateView.
     */
    @JvmField val pageName = "helpsupport:getintouch"
    @JvmField val fromFreePhoneAct = ":act:fromfreephone" //free phone
    @JvmField val fromMobileAct = ":act:frommobile" //mobile
    @JvmField val fromInternationalAct = ":act:frominternational" //international
    @JvmField val chatNowAct = ":act:chatnow" //chat

    companion object {
        @JvmField
        val zero = 0

        internal const val NONE = 0
    }
    //endregion
}
