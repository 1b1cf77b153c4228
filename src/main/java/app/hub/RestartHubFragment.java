package app.hub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.hub.reboot.HubRebootFragment;
import app.hub.reboot.SpeedTestReporter;

import com.bt.btserviceapp.R;

/**
 * "Restart your hub": restarts the account's hub through the headless reboot task (HubRebootFragment,
 * tag restartHubTaskFragment), which reports back here, and shows how it went.
 */
public class RestartHubFragment extends Fragment implements SpeedTestReporter {
    public TextView status;
    public Button restartButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restart_hub, container, false);
        status = view.findViewById(R.id.restart_hub_status);
        restartButton = view.findViewById(R.id.restart_hub_button);
        restartButton.setOnClickListener(v -> {
            restartButton.setEnabled(false);
            status.setText(R.string.restart_hub_in_progress);
            // finished() finds the task by this tag to remove it. The button stays disabled until
            // then, so only one task is added at a time.
            getChildFragmentManager().beginTransaction().add(new HubRebootFragment(), "restartHubTaskFragment").commit();
        });
        return view;
    }

    /**
     * Every report, success or failure, ends here: it shows the message, enables restart again and
     * removes the task.
     */
    private void finished(String message) {
        status.setText(message);
        restartButton.setEnabled(true);
        // This is null when the task has already been removed by an earlier report.
        HubRebootFragment task = (HubRebootFragment) getChildFragmentManager().findFragmentByTag("restartHubTaskFragment");
        if (task != null) {
            getChildFragmentManager().beginTransaction().remove(task).commit();
        }
    }

    @Override
    public void onSpeedTestComplete() {
        finished(getString(R.string.restart_hub_done));
    }

    @Override
    public void showError2(String title, String message) {
        finished(message);
    }

    @Override
    public void reportFailure(String errorCode, String errorMessage) {
        finished(errorMessage);
    }

    @Override
    public void clearSession() {
    }

    @Override
    public void trackEvent(String eventTag, String eventDetails) {
        // A tracked event also ends the restart, with its details shown as the status.
        finished(eventDetails);
    }

    @Override
    public void logEvent(String errorCode, String message) {
        finished(message);
    }
}
