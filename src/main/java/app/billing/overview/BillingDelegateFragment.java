/*
 * Shows a fixed page in place of the bill. The layout is inflated, and its two headings are filled
 * with bill presenter texts from the content manager, so the page holds no bill data of its own.
 */
package app.billing.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.BaseFragment;
import app.solranor.ScreenType;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;

/** The Bill tab of a service user or manager: the bill is the account holder's to see. */
public class BillingDelegateFragment extends BaseFragment {

    @Override
    public ScreenType getScreen() {
        // The screen type this fragment reports to the base fragment.
        return ScreenType.BILLING_DELEGATE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout = inflater.inflate(R.layout.billing_delegate_view, container, false);
        // The header and body texts come from the content keys delegate_header and delegate_body.
        ContentManager contentManager = ContentManager.getInstance();
        ((TextView) layout.findViewById(R.id.dm_main_header_txt))
                .setText(contentManager.getBillPresenterMainPageString("delegate_header"));
        ((TextView) layout.findViewById(R.id.dm_sub_header_txt))
                .setText(contentManager.getBillPresenterMainPageString("delegate_body"));
        return layout;
    }
}
