/*
 * Shows the marketing-preferences configure-settings screen and lets the user review each privacy
 * policy item. onCreate records an analytics state, locks phones to portrait and gives the view
 * model a new MarketingPreferencesService before binding it to the layout. It then fills a
 * single-column list from that service's privacy policy items and the current vendor consents. The
 * save, enable-all and maybe-later buttons each get a listener that holds this activity.
 * cookiePolicyCta and the back key both rely on the view model that onCreate sets up.
 */
package com.bt.btserviceapp.marketingPreferences

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.solranor.AppUtils
import app.databinding.PrivacyPolicyBinding
import app.marketing.prefs.MarketingPreferencesService
import app.marketing.prefs.MarketingPreferencesViewModel
import app.privacy.AnalyticsVendor
import app.privacy.ConfigureSettingsAcceptAllClickListener
import app.privacy.ConfigureSettingsMaybeLaterClickListener
import app.privacy.ConfigureSettingsSaveClickListener
import app.marketing.preferences.PrivacyPolicy
import app.privacy2.PrivacyPolicyAdapter
import app.tracking.AnalyticsTracker
import com.bt.btserviceapp.R

class MPConfigureSettingsPageActivity: AppCompatActivity() {

    /**
     * Set in onCreate; cookiePolicyCta reads its service, so it can only run after onCreate.
     */
    lateinit var viewModel: MarketingPreferencesViewModel
    lateinit var binding: PrivacyPolicyBinding

    private val tag = MPConfigureSettingsPageActivity::class.simpleName

    /**
     * Never null once onCreate returns, because the assignment there throws rather than store
     * null.
     */
    lateinit var items: List<PrivacyPolicy>
    lateinit var privacyAdapter: RecyclerView.Adapter<*>
    lateinit var privacyManager: RecyclerView.LayoutManager

    companion object {
        @JvmField
        val defaultConsents: MutableMap<String, String> = mutableMapOf("marketing_preferences" to "",
            AnalyticsVendor.Vendor.ADOBE_ANALYTICS.type to "true",
            AnalyticsVendor.Vendor.FIREBASE.type to "true",
            AnalyticsVendor.Vendor.GOOGLE_ANALYTICS.type to "false",
            AnalyticsVendor.Vendor.ADOBE_TARGET.type to "false",
            AnalyticsVendor.Vendor.ADOBE_AUDIENCE_MANAGER.type to "false")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.marketing_preferences_configure_settings)
        AnalyticsTracker.trackStateWithData("mybtapp:marketingpreferences:configuresettings", defaultConsents)

        // A false isTablet resource means a phone, and only phones are held in portrait.
        if (!resources.getBoolean(R.bool.isTablet)) {
            AppUtils.maintenanceCache
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // The provider returns the same view model after a configuration change, but its service
        // is replaced with a new one on every onCreate.
        viewModel = ViewModelProvider(this).get(MarketingPreferencesViewModel::class.java)
        viewModel.marketingPreferencesService = MarketingPreferencesService()
        binding = DataBindingUtil.setContentView(this, R.layout.marketing_preferences_configure_settings)
        // Layout expressions read this view model through the binding.
        binding.viewModel = viewModel

        // The !! throws a NullPointerException if the secondary section, its policy section or the
        // policy list is null.
        this.items = viewModel.marketingPreferencesService.secondarySection?.privacyPolicySection?.privacyPolicy!!
        val vendors = AnalyticsVendor.getConsents()
        // A span count of 1 with vertical orientation lays the items out as a plain one-column
        // list.
        privacyManager = GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)
        privacyAdapter = PrivacyPolicyAdapter(items, viewModel, vendors, false)
        findViewById<RecyclerView>(R.id.privacy_policy_list).apply {
            // This tells the RecyclerView that changes to the adapter's contents do not change the
            // list's own size.
            setHasFixedSize(true)
            layoutManager = this@MPConfigureSettingsPageActivity.privacyManager
            adapter = this@MPConfigureSettingsPageActivity.privacyAdapter
        }

        val submitPreferences = findViewById<TextView>(R.id.btn_submit_my_preferences)
        submitPreferences.setOnClickListener(ConfigureSettingsSaveClickListener(this))

        val enableAll = findViewById<TextView>(R.id.btn_enable_all)
        enableAll.setOnClickListener(ConfigureSettingsAcceptAllClickListener(this))

        val maybeLater = findViewById<TextView>(R.id.btn_maybe_later)
        maybeLater.setOnClickListener(ConfigureSettingsMaybeLaterClickListener(this))

    }

    /**
     * The View parameter fits the signature of a layout onClick handler. The url is null when the
     * service has no secondary section.
     */
    fun cookiePolicyCta(view: View) {
        AnalyticsTracker.trackActionWithData("marketingpreferences:configuresettings:cookiepolicy", defaultConsents)
        val url = this.viewModel.marketingPreferencesService.secondarySection?.hyperlinkURL
        AppUtils.openUrl(url, this)
    }

    /**
     * The default back handling runs first, then the landing screen is started explicitly and this
     * activity is finished.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val landingPageIntent = Intent()
        landingPageIntent.setClass(this, MPLandingPageActivity::class.java).run {
            startActivity(this)
        }
        finish()
    }

}
