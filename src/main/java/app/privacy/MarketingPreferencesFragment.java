/*
 * Builds the marketing-preferences screen reached from the More menu. After the layout is
 * inflated, onViewCreated gets a view model, gives it a fresh MarketingPreferencesService, and
 * reads the secondary section for the policies, the allow-all label and the cookie-policy label.
 * The policy list goes to a PrivacyPolicyAdapter seeded with the stored analytics consents and set
 * to More-menu mode, so each toggle is saved as it changes. Allow all and the cookie link get
 * their own click listeners, and the view model's loading state drives the allow-all button
 * through an observer.
 */
package app.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.marketing.preferences.ConfigureSettingPage;
import app.marketing.preferences.PrivacyPolicy;
import app.marketing.prefs.MarketingPreferencesService;
import app.marketing.prefs.MarketingPreferencesViewModel;
import app.privacy2.PrivacyPolicyAdapter;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;

import java.util.List;

/** Marketing preferences from the More menu: each privacy policy's consent, saved as it is toggled; allow all; the cookie policy. */
public class MarketingPreferencesFragment extends BaseFragment {
    public static int requestCode;
    public MarketingPreferencesViewModel viewModel;
    public List<PrivacyPolicy> privacyPolicyList;
    public RecyclerView.Adapter privacyAdapter;

    @Override
    public ScreenType getScreen() {
        return ScreenType.MP_CONFIGURE_SETTING_PAGE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_marketing_preferences_configure_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider scoped to this fragment hands back the same view model across configuration
        // changes, but the service is replaced on every view creation.
        viewModel = new ViewModelProvider(this).get(MarketingPreferencesViewModel.class);
        viewModel.marketingPreferencesService = new MarketingPreferencesService();
        ConfigureSettingPage page = viewModel.marketingPreferencesService.getSecondarySection();
        privacyPolicyList = page.getPrivacyPolicySection().getPrivacyPolicy();
        // The adapter copies the consents map, which is keyed by vendor type, and turns a policy's
        // switch on when the policy's title maps to true. The last argument, true, makes it save
        // each change at once.
        privacyAdapter = new PrivacyPolicyAdapter(privacyPolicyList, viewModel, AnalyticsVendor.getConsents(), true);
        RecyclerView list = view.findViewById(R.id.privacy_policy_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(privacyAdapter);
        TextView allowAll = view.findViewById(R.id.btn_allow_all);
        allowAll.setText(page.getMoreConfigureSettingPage().getCtaTextAllowAll());
        allowAll.setOnClickListener(new PrivacyAllowAllClickListener(this));
        TextView cookiePolicy = view.findViewById(R.id.btn_cookie_policy);
        cookiePolicy.setText(page.getCtaTextHyperlink());
        cookiePolicy.setOnClickListener(new CookiePolicyClickListener(this));
        // Observing with the view's lifecycle owner stops updates once the view is destroyed, even
        // while the fragment itself lives on.
        viewModel.getLoading().observe(getViewLifecycleOwner(), new AllowAllButtonObserver(this));
    }
}
