/*
 * Turns the LTE signal strength in the arguments into a result page, and turns the user's button
 * choice into a navigation action. onCreateView reads the disc status, treats a missing strength
 * as DISCONNECTED, records one analytics event per band, and fills the title, tooltip, image and
 * buttons through showResult. onClick later switches on that stored strength and, for weak
 * results, on the tapped button's label. It then puts a SignalResultAction into resultArgs and
 * passes the bundle to the router. The help link opens HelpDialogFragment instead, and onStart
 * picks the toolbar title from the repositioned flag.
 */
package app.lte.setup;

import app.ui.BaseFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.ToolTip;
import com.bt.whw.shared.model.SignalStrength;

import app.analytics2.FragmentNavigator;
import app.analytics2.HubManager;
import app.disc.model.LteDisc;
import app.hub.setup.SetupStep;
import app.log.MisLog;
import app.settings.base.HubAwareFragment;

/**
 * Fragment class to show the result of the LTE signal check
 */

public class SignalResultFragment extends HubAwareFragment implements View.OnClickListener {

  public static final int DEFAULT_CODE = 0;
  public ToolTip resultToolTip;
  public ToolTip checkToolTip;
  public TextView linkTextView;
  public Button primaryButton;
  public Button secondaryButton;
  /**
   * Set in onCreateView, where a missing value becomes DISCONNECTED, so the switch in onClick
   * never sees null.
   */
  public SignalStrength signalStrength;
  public boolean repositioned;
  public ImageView pageImage;
  public TextView pageTitle;
  /**
   * One bundle per fragment, reused across clicks; each click overwrites the ACTION_KEY entry
   * before navigating.
   */
  public Bundle resultArgs = new Bundle();

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.link_text_view) {
      HubManager.getInstance().recordScreen("GetMoreHelp:Clicked");
      FragmentNavigator.INSTANCE.showDialog(new HelpDialogFragment());
    } else {
      // Only the primary and secondary buttons reach this branch, so the cast to Button holds.
      Button button = (Button) v;
      // EXCELLENT falls to default and, like GOOD and VERY_GOOD, finishes. Only POOR and
      // DISCONNECTED depend on which button was tapped.
      switch (signalStrength) {
        case DISCONNECTED:
        case POOR:
          recordAction(button);
          break;
        case VERY_GOOD:
        case GOOD:
          resultArgs.putSerializable(ACTION_KEY, SignalResultAction.FINISH);
          break;
        default:
          resultArgs.putSerializable(ACTION_KEY, SignalResultAction.FINISH);
          break;
      }
      // Navigation happens on every button tap, carrying whatever action was just written.
      router.navigateWithBundle(this, resultArgs);
    }
  }

  /**
   * The choice depends on the button's label, not its id, so it must stay in step with the labels
   * that showResult sets. For POOR, the primary button reads find better spot and gives
   * FIND_BETTER_SPOT, while the secondary reads continue and gives CONTINUE. For DISCONNECTED, the
   * secondary button is hidden, so only FIND_BETTER_SPOT can be reached.
   */
  public final void recordAction(Button button) {
    if (TextUtils.equals(button.getText(), getString(R.string.btb_4g_find_better_spot))) {
      resultArgs.putSerializable(ACTION_KEY,
          SignalResultAction.FIND_BETTER_SPOT);
    } else {
      resultArgs.putSerializable(ACTION_KEY, SignalResultAction.CONTINUE);
    }
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_4g_signal_result, container, false);
    checkToolTip = view.findViewById(R.id.tooltip_signal_check_result);
    pageTitle = view.findViewById(R.id.page_title);
    checkToolTip.setVisibility(View.VISIBLE);
    linkTextView = view.findViewById(R.id.link_text_view);
    linkTextView.setText(R.string.btb_4g_signal_help_link);
    linkTextView.setOnClickListener(this);
    resultToolTip = view.findViewById(R.id.tooltip_signal_result);
    primaryButton = view.findViewById(R.id.primary_button);
    secondaryButton = view.findViewById(R.id.secondary_button);
    pageImage = view.findViewById(R.id.page_image);
    primaryButton.setOnClickListener(this);
    secondaryButton.setOnClickListener(this);

    Bundle args = getArguments();
    // The arguments must be present and hold an LteDisc under this key; otherwise the log line
    // below throws NullPointerException.
    LteDisc lteStatus = (LteDisc) args.getSerializable("lte_result_disc");
    // getBoolean returns false when the key is absent.
    repositioned = args.getBoolean("lte_reposition_value");
    MisLog.info(String.format("LTE_SIGNAL_CHECK wifi=%s lte=%s", lteStatus.getWifiSignalStrength(),
        lteStatus.getLteSignalStrength()));


    signalStrength = lteStatus.getLteSignalStrength();
    if (signalStrength == null) {
      signalStrength = SignalStrength.DISCONNECTED;
    }
    switch (signalStrength) {
      case EXCELLENT:
        HubManager.getInstance().recordEvent(MisLog.instance.platform, "Excellent", "");
        showResult(R.string.btb_4g_great_signal_title, R.string.btb_4g_great_signal_desc,
            R.drawable.ic_btb_connection_excellent_tick_blue_dashboard,
            getIconRes(SetupStep.LTE_SIGNAL_RESULT_GREAT), R.string.myh_next, 0);
        // The check tooltip stays visible only for POOR and DISCONNECTED; the strong results fill
        // it and then hide it.
        checkToolTip.setVisibility(View.GONE);
        break;
      case VERY_GOOD:
      case GOOD:
        HubManager.getInstance().recordEvent(MisLog.instance.platform, "Good", "");
        showResult(R.string.btb_4g_good_signal_title, R.string.btb_4g_good_signal_desc,
            R.drawable.ic_info_outline_dark_grey, getIconRes(SetupStep.LTE_SIGNAL_RESULT_GOOD),
            R.string.myh_next, 0);
        checkToolTip.setVisibility(View.GONE);
        break;
      case POOR:
        HubManager.getInstance().recordEvent(MisLog.instance.platform, "Poor", "");
        showResult(R.string.btb_4g_weak_signal_title, R.string.btb_4g_weak_signal_desc,
            R.drawable.ic_info_outline_dark_grey, getIconRes(SetupStep.LTE_SIGNAL_RESULT_POOR),
            R.string.btb_4g_find_better_spot, R.string.myh_continue);
        break;
      case DISCONNECTED:
      default:
        HubManager.getInstance().recordEvent(MisLog.instance.platform, "NoSignal", "");
        // Only the no-signal result makes the help link visible here; other results leave it as
        // the layout set it.
        linkTextView.setVisibility(View.VISIBLE);
        showResult(R.string.btb_4g_oops, R.string.btb_4g_no_signal_desc,
            R.drawable.ic_btb_connection_error_info_red_dashboard,
            getIconRes(SetupStep.LTE_SIGNAL_RESULT_DISCONNECTED),
            R.string.btb_4g_find_better_spot, 0);
        break;
    }


    return view;
  }

  @Override
  public void onStart() {
    super.onStart();

    if (repositioned) // if repositioned is true show change location title
    {
      withToolbarTitle(R.string.lte_change_location_title);//set title text
    } else {
      withToolbarTitle(R.string.btb_4g_disc_setup);
    }

  }

  @NonNull
  @Override
  public String getRouteName() {
    return "LteStrengthResult";
  }

  /**
   * The parameters are resource ids. The first four are applied on every call, while a
   * secondaryString of 0 hides the secondary button, as happens for EXCELLENT, GOOD and
   * DISCONNECTED.
   */
  public final void showResult(@StringRes int pageTitle, @StringRes int pageMessage,
      @DrawableRes int iconRes, @DrawableRes int image, @StringRes int primaryString,
      @StringRes int secondaryString) {
    this.pageTitle.setText(pageTitle);
    checkToolTip.setText(pageMessage);
    checkToolTip.setToolTipIcon(iconRes);
    pageImage.setImageResource(image);
    primaryButton.setText(primaryString);
    if (secondaryString == 0) {
      secondaryButton.setVisibility(View.GONE);
    } else {
      // A nonzero label sets the text only and leaves the button's visibility as the layout had
      // it.
      secondaryButton.setText(secondaryString);
    }
  }

  public enum SignalResultAction {
    FINISH, FIND_BETTER_SPOT, CONTINUE
  }

}
