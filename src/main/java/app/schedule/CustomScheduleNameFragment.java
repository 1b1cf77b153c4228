/*
 * Asks for a name for the custom schedule passed in as "custom_schedule", validates it as the user
 * types, and creates the schedule for the current owner. The schedule is read in onAttach and
 * prefilled into the name widget in onCreateView. When Next is pressed, the schedule is renamed
 * and sent by a CreateScheduleTask. This fragment is the task's listener, so onSuccess or onError
 * hides the loading overlay and then either moves on with the updated owner and name or reports
 * the error.
 */
package app.schedule;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.access.task.AccessControlTask;
import app.access.task.CreateScheduleTask;
import app.disc.model.AccessOwner;
import app.error2.ErrorHandler;
import app.log.MisLog;

import com.bt.btserviceapp.R;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.myhlib.widgets.ReadStringWidget;
import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.AccessSchedule;
import com.bt.whw.shared.model.ErrorResponse;
import com.bt.whw.shared.model.StringValidity;

public class CustomScheduleNameFragment extends OwnerCriteriaFragment implements AccessControlTask.AccessControlListener
{
	public CreateScheduleTask saveTask;
	public View fragmentView;
	public LoadingOverlay loadingOverlay;
	public AccessSchedule schedule;
	public Button nextButton;
	public ReadStringWidget nameWidget;

	@Override
	public void onError(AccessOwner accessOwner, ErrorResponse errorResponse)
	{
		// Task callbacks can arrive after the fragment has left the screen, and isFragmentSafe
		// guards the view access below.
		if (!isFragmentSafe())
		{
			return;
		}

		loadingOverlay.setVisibility(View.GONE);
		ErrorHandler.getInstance().handleError(errorResponse, "WHW_HS_ADD_CRITERIA_FAILED", null);
	}

	@Override
	public void onSuccess(AccessOwner accessOwner)
	{
		if (!isFragmentSafe())
		{
			return;
		}

		MisLog.findEvent("WHW_HS_CRITERIA_SUCCESS", accessOwner.getOwnerType().toString());
		// Stores the owner returned by the task so later screens get its updated state.
		setOwner(accessOwner);

		loadingOverlay.setVisibility(View.GONE);

		Bundle args = new Bundle();
		args.putSerializable("access.owner", accessOwner);
		// The widget text is passed as typed, while the schedule itself was given the trimmed
		// name.
		args.putString("schedule_name", nameWidget.getText());

		router.navigateWithBundle(CustomScheduleNameFragment.this, args);
	}

	@Override
	public void onAttach(@NonNull Context context)
	{
		super.onAttach(context);
		Bundle args = getArguments();
		// Read here, before onCreateView, because the view setup calls schedule.getName().
		schedule = (AccessSchedule) args.getSerializable("custom_schedule");
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Reuses the view built on an earlier pass, so typed text and listeners survive the
		// fragment coming back onto the screen.
		if (fragmentView != null)
		{
			return fragmentView;
		}

		fragmentView = inflater.inflate(R.layout.fragment_read_string, container, false);
		nextButton = (Button) fragmentView.findViewById(R.id.next_button);
		// Next stays disabled until the text watcher accepts a name.
		nextButton.setEnabled(false);

		loadingOverlay = (LoadingOverlay) fragmentView.findViewById(R.id.loading_read_string);
		((TextView) fragmentView.findViewById(R.id.loading_overlay_text)).setText(R.string.updating);
		loadingOverlay.setDescription(R.string.whw_updating);

		nameWidget = (ReadStringWidget) fragmentView.findViewById(R.id.read_string_widget);
		nameWidget.setText(schedule.getName());
		// The limit of 20 matches the upper bound passed to the helper text, which shows a range
		// of 2 to 20.
		nameWidget.setMaxSize(20);
		nameWidget.setHelperText(getString(R.string.name_helper_text_format, 2, 20));
		nameWidget.setTextWatcher(new ReadStringWidget.EmptyTextWatcher()
		{
			@Override
			public void afterTextChanged(Editable editable)
			{
				// Only a trimmed copy is checked, so input made only of spaces counts as empty and
				// is cleared from the field.
				String userInput = editable.toString().trim();
				if (userInput.length() == 0)
				{
					editable.clear();
				}
				else
				{
					// The native validator checks the name against the schedule-name string type.
					// An invalid name shows the error text in red, and a valid one restores the
					// grey helper text.
					StringValidity nameValidity = Jni.myh_validate_string(Jni.StringType.STRING_TYPE_SCHEDULE_NAME, userInput);
					if (userInput.startsWith(" "))
					{
						nextButton.setEnabled(false);
					}
					else if (!nameValidity.isValid())
					{
						nextButton.setEnabled(false);
						nameWidget.setHelperText(getString(R.string.name_error_text_format, 2, 20));
						nameWidget.setHelpTextColor(
								getResources().getColor(R.color.myh_btRed));
					}
					else
					{
						nextButton.setEnabled(true);
						nameWidget.setHelperText(getString(R.string.name_helper_text_format, 2, 20));
						nameWidget.setHelpTextColor(getResources().getColor(R.color.myh_btDarkGrey));
					}
				}
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Trims again because the watcher validated only a trimmed copy, not the field
				// contents.
				String name = nameWidget.getText().trim();
				if (name.length() == 0)
				{
					return;
				}
				hideKeyboard();
				schedule.setName(name);
				loadingOverlay.setVisibility(View.VISIBLE);
				MisLog.findEvent("WHW_HS_CREATE_CUSTOM_SCHEDULE_STARTED", owner.getOwnerType().toString());
				saveTask = new CreateScheduleTask(owner, schedule, CustomScheduleNameFragment.this);
				// Runs on the thread pool executor so it does not queue behind other AsyncTasks on
				// the default serial executor.
				saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		});

		return fragmentView;
	}

	@Override
	@NonNull
	public String getRouteName()
	{
		// The route depends on the owner type in the arguments, and any type other than DEVICE
		// maps to the group route.
		AccessOwner.OwnerType ownerType = ((AccessOwner) getArguments().getSerializable("access.owner")).getOwnerType();
		if (ownerType == AccessOwner.OwnerType.DEVICE)
		{
			return "DeviceCustomScheduleName";
		}

		return "GroupCustomScheduleName";
	}

}
