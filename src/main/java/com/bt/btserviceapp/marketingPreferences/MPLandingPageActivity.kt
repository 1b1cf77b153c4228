/*
 * Shows the marketing-preferences landing screen. onCreate records an analytics state, locks
 * phones to portrait and binds a MarketingTextViewModel that holds a new
 * MarketingPreferencesService. It stores a true flag in the AnalyticsVendor preferences and then
 * initializes AnalyticsVendor. Configure-settings, enable-all and maybe-later buttons each get a
 * listener that holds this activity, while the back key is ignored.
 */
package com.bt.btserviceapp.marketingPreferences

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.solranor.AppUtils
import app.databinding.DetailsBaseBinding
import app.marketing.prefs.MarketingPreferencesService
import app.marketing.prefs.MarketingTextViewModel
import app.privacy.AnalyticsVendor
import app.privacy.LandingAcceptAllClickListener
import app.privacy.LandingManageSettingsClickListener
import app.privacy.LandingMaybeLaterClickListener
import app.tracking.AnalyticsTracker
import com.bt.btserviceapp.R

class MPLandingPageActivity : AppCompatActivity() {

    private lateinit var binding: DetailsBaseBinding
    lateinit var viewModel: MarketingTextViewModel

    private val tag = MPLandingPageActivity::class.java.simpleName

    companion object {
        /**
         * This map is a separate instance from the one in the configure-settings activity, so
         * changing one does not change the other.
         */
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
        setContentView(R.layout.marketing_preferences_landing)
        AnalyticsTracker.trackStateWithData("mybtapp:marketingpreferences:landing", defaultConsents)

        // Only phones, where isTablet is false, are held in portrait.
        if (!resources.getBoolean(R.bool.isTablet)) {
            AppUtils.maintenanceCache
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        viewModel = ViewModelProvider(this).get(MarketingTextViewModel::class.java)
        viewModel.marketingPreferencesService = MarketingPreferencesService()
        binding = DataBindingUtil.setContentView(this, R.layout.marketing_preferences_landing)
        binding.details = viewModel


        // The key is the vendor key with "_mpKey" appended, so a vendor key "x" gives "x_mpKey".
        // It is set to true every time this screen is created.
        val key = AnalyticsVendor.getVendorKey()+"_mpKey"
        AnalyticsVendor.getPreferences().edit {
            putBoolean(key, true).apply()
        }

        val configureSettings = findViewById<TextView>(R.id.btn_configure_settings)
        configureSettings.setOnClickListener(LandingManageSettingsClickListener(this))

        // Runs after the flag above has been written.
        AnalyticsVendor.initialize()

        val enableAll = findViewById<TextView>(R.id.btn_enable_all)
        enableAll.setOnClickListener(LandingAcceptAllClickListener(this))

        val maybeLater = findViewById<TextView>(R.id.btn_maybe_later)
        maybeLater.setOnClickListener(LandingMaybeLaterClickListener(this))
    }

    /**
     * The body is empty and super is not called, so the back key does not close this screen.
     */
    override fun onBackPressed(){

    }

}
