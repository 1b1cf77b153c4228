/*
 * Handles a tap on a criteria list row by opening the edit-criteria route of the schedule
 * fragment. The owner, schedule name and tapped criteria's id are passed in a Bundle. Nothing
 * happens until the fragment's schedule has been loaded.
 */
package app.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bt.whw.shared.model.AccessConfig;

import app.ui.BaseFragment;

public class CriteriaItemClickListener implements AdapterView.OnItemClickListener
{
    public final ScheduleInfoFragment criteriaFragment;

    public CriteriaItemClickListener(ScheduleInfoFragment criteriaFragment)
    {
        this.criteriaFragment = criteriaFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A null schedule means no criteria list is ready to edit, so the tap is ignored.
        if (criteriaFragment.schedule == null)
        {
            return;
        }

        // The adapter must hold AccessConfig items, because any other type throws
        // ClassCastException here.
        AccessConfig criteria = (AccessConfig) parent.getItemAtPosition(position);
        Bundle args = new Bundle();
        args.putSerializable(BaseFragment.ACTION_KEY, ScheduleInfoFragment.ScheduleAction.EDIT_CRITERIA);
        args.putSerializable("access.owner", criteriaFragment.owner);
        args.putString("schedule_name", criteriaFragment.scheduleName);
        args.putString("criteria_id", criteria.getId());

        criteriaFragment.router.navigateWithBundle(criteriaFragment, args);
    }
}
