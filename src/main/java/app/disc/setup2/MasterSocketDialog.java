/*
 * Shows a titleless, bottom-anchored dialog that takes up 88% of the screen height and explains
 * the master socket. Its body text holds a tappable link that records an analytics screen and
 * opens the order URL from the hub's product flags in a browser view intent. The back button and
 * the optional close icon both record a dismiss event and close the dialog.
 */
package app.disc.setup2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bt.btserviceapp.R;

import app.analytics2.HubManager;
import app.text.LinkTagHandler;
import app.ui.BaseDialogFragment;

public class MasterSocketDialog extends BaseDialogFragment implements View.OnClickListener {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master_socket_dialog, container, false);

        TextView done = (TextView) view.findViewById(R.id.back_button);
        ImageView close = (ImageView) view.findViewById(R.id.close_btn);
        done.setOnClickListener(this);
        close.setOnClickListener(this);

        HubManager hubManager = HubManager.getInstance();
        // The close icon appears only when the product flag enables it; the back button is always
        // present.
        close.setVisibility(hubManager.productFlags.enableCrossButtonPopUp ? View.VISIBLE : View.GONE);

        // Text view for Single Wall socket answer
        final TextView singleSocketBody = view.findViewById(R.id.single_socket_body);
        final String singleSocketBodytext = getString(R.string.myh_master_socket_single_desc);
        // The span builder receives the listener field, which is already set when this runs
        // because field initializers run during construction.
        Spanned text = new LinkTagHandler(listener, singleSocketBodytext, getResources().getColor(R.color.cw_ActiveColor)).build();
        singleSocketBody.setText(text);
        // Without LinkMovementMethod the link spans would render but not react to taps.
        singleSocketBody.setMovementMethod(LinkMovementMethod.getInstance());
        return view;
    }

    /**
     * Ignores the link text and index it receives; every link opens the same configured URL.
     */
    public LinkTagHandler.ClickListener listener = new LinkTagHandler.ClickListener() {
        @Override
        public void onLinkClick(String s, int i) {

            HubManager.getInstance().recordScreen("OrderMoreMicroFilter:Clicked");
            Log.d("OrderMicroFilterURL",""+HubManager.getInstance().productFlags.orderMicroFilterURL);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(HubManager.getInstance().productFlags.orderMicroFilterURL));
            startActivity(intent);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            Activity activity = getActivity();
            Point size = new Point();
            final Display display = activity.getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = (int) (size.y * 0.88f);
            window.setLayout(width, height );
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onClick(View view) {

        // Both the back button and the close icon land here, so each records the same dismiss
        // event.
        HubManager.getInstance().recordScreen("MoreInfoPopup:Dismiss");

        dismiss();
    }
}
