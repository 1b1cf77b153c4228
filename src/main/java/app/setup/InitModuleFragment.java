/*
 * Shows a loading overlay while a background task copies certificate files. On success it moves on
 * through the router; on failure it shows an error dialog.
 */
package app.setup;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.model.ErrorResponse;

import app.log.MisLog;
import app.settings.base.HubAwareFragment;
import app.analytics2.FragmentNavigator;

public class InitModuleFragment extends HubAwareFragment implements CertificateCopyTask.CertificateCallback {

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The task starts each time the view is created, and this fragment serves as its callback.
		CertificateCopyTask certificateCopyTask = new CertificateCopyTask(getContext(), this);
		certificateCopyTask.execute();
		return inflater.inflate(R.layout.loading_overlay, container, false);
	}

	@Override
	public void onSuccess() {
		// No bundle is passed, so the router continues from this screen with no choice attached.
		router.navigate(this);
	}

	@Override
	public void onError(ErrorResponse error) {
		FragmentNavigator navigator = FragmentNavigator.INSTANCE;
		String displayString = error.getDisplayString();
		// Without an activity no dialog can be built, so the error is only logged.
		if (navigator.activity == null) {
			MisLog.error("WHW_UI_SHOW_ERROR_ACTIVITY_NULL");
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(navigator.activity);
			builder.setTitle("An error occurred");
			builder.setMessage(displayString);
			builder.create().show();
		}
	}

	@NonNull
	@Override
	public String getRouteName() {
		return "InitModule";
	}

}
