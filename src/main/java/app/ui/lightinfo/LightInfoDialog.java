/*
 * Dialog fragment explaining the indicator lights for one LightType, passed as a serialized
 * argument. onCreateView picks the title and button text for that type, loads the list entries
 * from SmartHubResources, and hands them to LightInfoAdapter. LightInfoItemListener routes link
 * taps from the list back into handleAction. onCreateView also records the entry count, which
 * onResume uses to size the window. Dismissal records an analytics screen named after the light
 * type.
 */
package app.ui.lightinfo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.HubManager;
import app.disc.setup.DiscListItemDecoration;
import app.hub.setup.SetupStep;
import app.hub.setup.SmartHubResources;
import app.setup.lights.LightListItem;
import app.ui.BaseDialogFragment;

import com.bt.btserviceapp.R;

import java.util.ArrayList;
import java.util.Objects;

public class LightInfoDialog extends BaseDialogFragment {
    public static final int DEFAULT_TYPE_INDEX = 0;
    /**
     * Set in onCreateView and read in onResume, so it is 0 if the view was never populated.
     */
    public int itemCount;
    public LightType lightType;

    /**
     * onCreateView reads the "light-type" argument, so the dialog has to be built through this
     * factory.
     */
    public static LightInfoDialog newInstance(LightType lightType) {
        LightInfoDialog dialog = new LightInfoDialog();

        Bundle args = new Bundle();
        args.putSerializable("light-type", lightType);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Only the exact string "service status page" opens the status page; any other action opens
     * the contact page in a browser.
     */
    public final void handleAction(String action) {
        if (action.equals("service status page")) {
            HubManager.getInstance().openServiceStatus();
        } else {
            // Recorded before the intent starts.
            HubManager.getInstance().recordScreen("ContactTechnicalSupport:Clicked");

            Intent contactIntent = new Intent(Intent.ACTION_VIEW);
            // Throws if device status is missing, before any activity starts.
            Objects.requireNonNull(HubManager.getInstance().deviceStatus);
            contactIntent.setData(Uri.parse("https://www.provider.example/help/contact-us"));
            startActivity(contactIntent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style here and the no-title feature in onCreateDialog both keep the system
        // title bar off this dialog.
        setStyle(STYLE_NO_TITLE, R.style.MYHCustomDialogFragment);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_light_info, container, false);

        Bundle arguments = getArguments();
        lightType = (LightType) arguments.getSerializable("light-type");
        SmartHubResources resources = (SmartHubResources) HubManager.getInstance().deviceStatus;
        int titleRes;
        int buttonRes;
        switch (lightType) {
            case HUB:
                titleRes = R.string.myh_hub_light_dialog_title;
                // The hub button text comes from the setup resources rather than a fixed string.
                buttonRes = resources.getButtonTitleRes(SetupStep.HUB_LIGHT_POPUP);
                break;
            case DISC_STARTUP:
            case DISC_PAIRING:
            case ETHERNET_PAIRING:
                titleRes = R.string.myh_disc_light_dialog_title;
                buttonRes = R.string.myh_back_to_disc_setup;
                break;
            case LTE:
                titleRes = R.string.myh_4G_disc_light_dialog_title;
                buttonRes = R.string.myh_back_to_disc_setup_lte;
                break;
            // All current LightType values are listed. Any other value returns the bare layout
            // with no title, button or list, leaving itemCount at 0.
            default:
                return view;
        }

        TextView titleText = view.findViewById(R.id.light_info_page_title);
        titleText.setText(titleRes);

        Button backButton = view.findViewById(R.id.light_info_back_button);
        backButton.setText(buttonRes);
        // One listener is shared by the back button and the close icon.
        DismissClickListener dismisser = new DismissClickListener(this);
        backButton.setOnClickListener(dismisser);

        view.findViewById(R.id.light_info_close_icon).setOnClickListener(dismisser);

        RecyclerView list = view.findViewById(R.id.light_info_list);
        ArrayList<LightListItem> listEntries = resources.getPairingLightEntries(lightType);
        // Counts every entry the resources return, headers included.
        itemCount = listEntries.size();

        list.setAdapter(new LightInfoAdapter(listEntries, new LightInfoItemListener(this)));
        list.addItemDecoration(new DiscListItemDecoration());

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // DISC_STARTUP, DISC_PAIRING and ETHERNET_PAIRING all map to "Disc". For example, LTE
        // records "LteLightPopup:Dismiss".
        String type = lightType == LightType.HUB ? "Hub" : lightType == LightType.LTE ? "Lte" : "Disc";
        HubManager.getInstance().recordScreen(String.format("%sLightPopup:Dismiss", type));
    }

    @Override
    public void onResume() {
        super.onResume();

        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager windowManager = window.getWindowManager();

            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            // This is the full display size, not the size of the parent view.
            display.getSize(size);

            float windowWidth = size.x;
            float windowHeight = size.y;

            float heightMultiple;
            // 0–3 entries give half the display height, 4–6 give 70% and 7 or more give 90%. For
            // example, a 1080×2000 display with 5 entries gives a 1026×1400 window.
            switch (itemCount) {
                case 0:
                case 1:
                case 2:
                case 3:
                    heightMultiple = 0.5F;
                    break;
                case 4:
                case 5:
                case 6:
                    heightMultiple = 0.7F;
                    break;
                default:
                    heightMultiple = 0.9F;
                    break;
            }

            int width = (int) (windowWidth * 0.95);
            int height = (int) (windowHeight * heightMultiple);
            window.setLayout(width, height);
        }
    }
}
