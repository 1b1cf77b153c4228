/*
 * Binds each PrivacyPolicy to a row with its title, its description and a consent switch. The
 * adapter keeps its own copy of the consent map, keyed by policy title. Each switch change updates
 * the policy, that map and the view model's preferences data. In More-menu mode it also saves the
 * preferences and the analytics consents straight away, so no separate save step follows.
 */
package app.privacy2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.marketing.preferences.PrivacyPolicy;
import app.marketing.prefs.MarketingPreferencesViewModel;
import app.privacy.AnalyticsVendor;

import com.bt.btserviceapp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The privacy policies of the content, each with its consent toggle (on when the user consents to the vendor
 * of that title). A change goes to the view model's preferences; from the More menu it is saved at once.
 */
public class PrivacyPolicyAdapter extends RecyclerView.Adapter<PrivacyPolicyAdapter.ViewHolder> {
    public final List<PrivacyPolicy> items;
    public final MarketingPreferencesViewModel viewModel;
    public final Map<String, Object> choices;
    public final boolean fromMoreMenu;

    public PrivacyPolicyAdapter(List<PrivacyPolicy> items, MarketingPreferencesViewModel viewModel,
                                Map<String, Object> vendors, boolean fromMoreMenu) {
        this.items = items;
        this.viewModel = viewModel;
        // Copying means the puts made by the toggles never change the map the caller passed in,
        // such as the one from AnalyticsVendor.getConsents().
        this.choices = new HashMap<>(vendors);
        this.fromMoreMenu = fromMoreMenu;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_policy_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PrivacyPolicy policy = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.txt_privacy_policy_name)).setText(policy.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.txt_privacy_policy_description)).setText(policy.getDescription());
        holder.itemView.findViewById(R.id.txt_privacy_policy_name).setOnClickListener(new PrivacyToggleListener(holder));
        SwitchCompat toggle = holder.itemView.findViewById(R.id.toggleSwitch);
        // The listener is cleared before setChecked so that a recycled row's old listener does not
        // fire for the new position and save a change the user never made.
        toggle.setOnCheckedChangeListener(null);
        // The switch is on when the policy's own enable-all flag is true or the map holds Boolean
        // true under its title. A missing title leaves it off, and so does the String "true".
        toggle.setChecked(Boolean.TRUE.equals(policy.getEnableAll()) || Boolean.TRUE.equals(choices.get(policy.getTitle())));
        toggle.setOnCheckedChangeListener((button, checked) -> {
            policy.setEnableAll(checked);
            choices.put(policy.getTitle(), checked);
            // A fresh copy is posted, so observers get a map separate from the one the adapter
            // keeps editing.
            viewModel.getPreferencesData().setValue(new HashMap<>(choices));
            if (fromMoreMenu) {
                // Both saves receive the full map, so every entry is written, not only the one
                // toggled. AnalyticsVendor picks out only the keys that match its vendor types.
                viewModel.savePreferences(choices, true);
                AnalyticsVendor.saveConsents(choices);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
