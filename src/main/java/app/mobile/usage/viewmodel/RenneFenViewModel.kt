package app.mobile.usage.viewmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sim.plans.Embedded
import app.sim.plans.Sim
import com.bt.btserviceapp.R
import com.bt.btserviceapp.content.ContentManager

class RenneFenViewModel : ViewModel() {

    val className: String? = RenneFenViewModel::class.simpleName
    lateinit var mobileService : RenneFenData
    val hasError : MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading : MutableLiveData<Boolean> = MutableLiveData(false)
    var usageLiveData : MutableLiveData<Embedded> = MutableLiveData()
    val isEmpty : MutableLiveData<Boolean> = MutableLiveData(false)

    fun formatDate(date: String): String {
        return try {
            val formattedDate = o.d.a.d.V(date, o.d.a.t.b.a).y(o.d.a.t.b.b("dd-MM-yyyy"))

            formattedDate.replace("-", "/")
        } catch (e: Exception) {
            ""
        }
    }

    fun bindPlanCard(view : View, simListData: Sim){
        val simplanDetail = simListData.planDetails
        val viewPlanImageView = view.findViewById<ImageView>(R.id.mobile_view_plan_card_image)
        val tvSimText = view.findViewById<TextView>(R.id.mobile_view_plan_card_title)
        when (view.id) {
            R.id.bt_mobile_call_plan -> {
                viewPlanImageView.setImageResource(R.drawable.view_plan_calls)
                if (simplanDetail?.minutes.equals(view.context.getString(R.string.unlimited), true)) {
                    tvSimText.text = ContentManager.getInstance().getStringMessage(view.context.getString(R.string.usage_unlimited_calls)).replace("calls","minutes")
                } else if (!simplanDetail?.simType.equals("Data", true) &&
                    simplanDetail?.minutes != "1" && simplanDetail?.minutes != null && simplanDetail.minutes != "5") {
                        tvSimText.text =  ContentManager.getInstance().getStringMessage(view.context.getString(R.string.usage_unlimited_calls)).replace("Unlimited","${simplanDetail.minutes}").replace("calls","minutes")
                } else {
                    viewPlanImageView.setImageResource(R.drawable.view_plan_wifi)
                    tvSimText.text = view.context.getString(R.string.unlimited_bt_wi_fi)
                }
            }

            R.id.bt_mobile_data_plan -> {
                viewPlanImageView.setImageResource(R.drawable.view_plan_data)
                if (simplanDetail?.data.equals(view.context.getString(R.string.unlimited), true)) {
                    tvSimText.text = ContentManager.getInstance().getStringMessage(view.context.getString(R.string.usage_unlimited_data))
                } else {
                    tvSimText.text =  ContentManager.getInstance().getStringMessage(view.context.getString(R.string.usage_unlimited_data)).replace("Unlimited", "${simplanDetail?.data}${simplanDetail?.dataUnit}")
                }
            }

            R.id.bt_mobile_message_plan -> {
                viewPlanImageView.setImageResource(R.drawable.view_plan_texts)
                if (simplanDetail?.text.equals(view.context.getString(R.string.unlimited), true)) {
                    tvSimText.text = ContentManager.getInstance().getStringMessage(
                        view.context.getString(R.string.usage_unlimited_text))
                } else if (!simplanDetail?.simType.equals("Data", true)&&
                    simplanDetail?.text != "1" && simplanDetail?.text != null) {
                    tvSimText.text =  ContentManager.getInstance().getStringMessage(
                        view.context.getString(R.string.usage_unlimited_text)).replace("Unlimited","${simplanDetail?.text}")
                } else {
                    view.findViewById<View>(R.id.bt_mobile_message_plan).visibility = View.GONE
                }
            }

            R.id.bt_mobile_adhoc_plan -> {
                if (simplanDetail?.simType.equals("Data", true)||simplanDetail?.minutes == "1"||simplanDetail?.text=="1"
                    || simplanDetail?.minutes==null || simplanDetail?.text==null || simplanDetail.minutes=="5"){
                    view.findViewById<View>(R.id.bt_mobile_adhoc_plan).visibility = View.GONE
                } else {
                    viewPlanImageView.setImageResource(R.drawable.view_plan_wifi)
                    tvSimText.text = view.context.getString(R.string.unlimited_bt_wi_fi)
                }
            }
        }
    }

    fun getAccountNumber(): String {
        return if (mobileService.accountNumber.isNullOrEmpty()) ""
        else mobileService.accountNumber.toString()
    }
}
