/*
 * Expands or collapses a privacy policy row. Each click flips the description text between visible
 * and gone and swaps the chevron beside the name to match, pointing up when expanded and down when
 * collapsed.
 */
package app.privacy2;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bt.btserviceapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyToggleListener implements View.OnClickListener {
    public final PrivacyPolicyAdapter.ViewHolder holder;
    public final void onClick(View view) {
        PrivacyPolicyAdapter.ViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // 0 is View.VISIBLE and 8 is View.GONE; GONE removes the description from layout so the
        // row shrinks.
        if (((TextView) viewHolder.itemView.findViewById(R.id.txt_privacy_policy_description)).getVisibility() == 0) {
            ((TextView) viewHolder.itemView.findViewById(R.id.txt_privacy_policy_description)).setVisibility(8);
            TextView nameView = (TextView) viewHolder.itemView.findViewById(R.id.txt_privacy_policy_name);
            View itemView = viewHolder.itemView;
            // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom, so the
            // chevron sits to the left of the name.
            nameView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_vector_chevron_down), null, null, null);
            // Returning here keeps the expand branch below from running after a collapse.
            return;
        }
        ((TextView) viewHolder.itemView.findViewById(R.id.txt_privacy_policy_description)).setVisibility(0);
        TextView nameView = (TextView) viewHolder.itemView.findViewById(R.id.txt_privacy_policy_name);
        View itemView = viewHolder.itemView;
        nameView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_vector_chevron_up), null, null, null);
    }

    public PrivacyToggleListener(PrivacyPolicyAdapter.ViewHolder holder) {
        this.holder = holder;
    }
}
