/*
 * Shows a help dialog whose description text carries inline links, each tagged with a number that
 * selects a HelpOption. The close button and the continue button both just dismiss it. A tapped
 * link first records an analytics screen. Online help and community then open a web page through
 * an ACTION_VIEW intent, while contact us asks the HubManager navigator to open the
 * help-and-support feature and closes the dialog. Each time the dialog resumes, its window is
 * widened to 95% of the display width.
 */
package app.lte.setup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bt.btserviceapp.R;

import app.analytics2.HubManager;
import app.log.MisLog;
import app.settings.base.ConnectionFeatures;
import app.text.LinkTagHandler;

public class HelpDialogFragment extends DialogFragment implements View.OnClickListener {

  public static final int DEFAULT_CODE = 0;

  @Override
  public void onClick(View view) {
    // Only the two buttons registered in onCreateView use this listener; any other id would be
    // ignored.
    if (view.getId() == R.id.close_btn || view.getId() == R.id.help_continue) {
      dismiss();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle has to run in onCreate, before onCreateDialog builds the dialog, so that the
    // no-title style and the custom theme take effect.
    setStyle(STYLE_NO_TITLE, R.style.MYHCustomDialogFragment);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // requestWindowFeature must be called before the window's content is set, so the title bar is
    // removed here while the dialog is still being built.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_lte_help, container, false);
    view.findViewById(R.id.close_btn).setOnClickListener(this);
    view.findViewById(R.id.help_continue).setOnClickListener(this);

    LinkTagHandler.ClickListener clickListener = new LinkTagHandler.ClickListener() {
      @Override
      public void onLinkClick(String href, int metadata) {
        // metadata is 1-based and follows the enum order: 1 selects ONLINE_HELP, 2 CONTACT_US and
        // 3 COMMUNITY. A value outside 1 to 3 throws ArrayIndexOutOfBoundsException, and
        // reordering the enum changes what each link does.
        HelpOption selectedHelpOption = HelpOption.values()[metadata - 1];

        switch (selectedHelpOption) {
          case ONLINE_HELP: {
            HubManager.getInstance().recordScreen("ONLINE_HELP:Clicked");
            MisLog.debug("ONLINE_HELP_URL: https://www.support.example/help");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.support.example/help"));
            HelpDialogFragment.this.startActivity(intent);
            break;
          }
          case COMMUNITY: {
            HubManager.getInstance().recordScreen("COMMUNITY:Clicked");
            MisLog.debug("COMMUNITY_URL: https://community.example/");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://community.example/"));
            HelpDialogFragment.this.startActivity(intent);
            break;
          }
          // Unlike the two web cases, this branch closes the dialog itself, whether or not
          // navigation happened.
          case CONTACT_US:
            HubManager.getInstance().recordScreen("CONTACT_US:Clicked");
            HubManager hubManager = HubManager.getInstance();
            ConnectionFeatures connectionFeaturesCallback = hubManager.getNavigator();
            // The navigator can be null; then only an info log is written and the dialog still
            // closes.
            if (connectionFeaturesCallback != null) {
              hubManager.recordScreen("HELP_SUPPORT");
              connectionFeaturesCallback.navigate(
                  ConnectionFeatures.Feature.HELP_SUPPORT, null);
            } else {
              MisLog.info("HELP SUPPORT APP_CALLBACK_NULL");
            }
            HelpDialogFragment.this.dismiss();
        }
      }
    };
    // The handler is given the listener above, the help text resource and the active colour, and
    // build() yields the styled text shown below.
    LinkTagHandler linkTagHandler = new LinkTagHandler(clickListener,
        getResources().getString(R.string.lte_help_info_txt),
        getResources().getColor(R.color.cw_ActiveColor));

    TextView helpDesc = view.findViewById(R.id.dialog_desc);
    helpDesc.setText(linkTagHandler.build());
    // LinkMovementMethod lets taps on clickable spans in the TextView reach their handlers;
    // without it the links would not respond.
    helpDesc.setMovementMethod(LinkMovementMethod.getInstance());
    helpDesc.setLineSpacing(1.5f, 0.5f);
    return view;
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Sizing is redone on every resume, once the dialog window exists.
    setDialogSize();
  }

  private void setDialogSize() {
    Dialog dialog = getDialog();
    // getDialog() is null when no dialog has been created, and then nothing is resized.
    Window window = dialog == null ? null : dialog.getWindow();
    if (window != null) {
      Display display = window.getWindowManager().getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      // Worked example: a display 1080 px wide gives (int)(1080 * 0.95) = 1026 px, while the
      // height wraps its content.
      int width = (int) (size.x * 0.95);
      window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  public enum HelpOption {
    ONLINE_HELP, CONTACT_US, COMMUNITY
  }
}
