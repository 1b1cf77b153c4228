/*
 * Retry button handler for the usage screen. It first queues a tracking action, then asks the view
 * model to reload usage, taking the service path or the account path according to the role of the
 * current broadband account.
 */
package app.rennefen.ui;

import android.view.View;

import app.broadband.status.AccountRole;
import app.broadband.status.AppSession;
import app.rennefen.RenneFenViewModel;
import app.tracking.ActionEvent;
import app.tracking.BaseTracker;
import app.tracking.TrackingType;

public final class RetryClickListener implements View.OnClickListener {
    public final UsageController usageController;

    public final RenneFenViewModel viewModel;

    public RetryClickListener(UsageController usageController, RenneFenViewModel viewModel) {
        this.usageController = usageController;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        ActionEvent actionEvent = new ActionEvent(new ActionEvent.Builder("rennefen:" + "try_again:reload"));
        BaseTracker.TrackingTask trackingTask = new BaseTracker.TrackingTask(TrackingType.ACTION, actionEvent.tag, actionEvent.metaData);
        // The tracking task runs on the shared executor, so the reload below does not wait for it.
        BaseTracker.ExecutorHolder.executor.submit(trackingTask);
        // service users and service managers reload through their own path
        if (AppSession.getInstance().getCurrentBroadband().role != AccountRole.SERVICE_USER
                && AppSession.getInstance().getCurrentBroadband().role != AccountRole.SERVICE_MANAGER) {
            // Every role other than the two service roles takes the account path, and so does a
            // null role, because null compares unequal to both.
            viewModel.loadAccountUsage();
        } else {
            viewModel.loadServiceUsage();
        }
    }
}
