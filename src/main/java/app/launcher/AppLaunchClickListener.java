package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.tracking.ActionEvent;
import app.tracking.BaseTracker;
import kotlin.jvm.internal.Intrinsics;

public final class AppLaunchClickListener implements View.OnClickListener {
    public final AppLauncherAdapter owner;
    public final int position;
    public final void onClick(View view) {
        AppLauncherAdapter appLauncherAdapter = this.owner;
        int itemPosition = this.position;
        // Throws if the owning adapter is null.
        Intrinsics.checkNotNullParameter(appLauncherAdapter, "this$0");
        BaseTracker baseTracker = appLauncherAdapter.tracker;
        ActionEvent.Builder builder = new ActionEvent.Builder(appLauncherAdapter.apps.get(itemPosition).getTrackingTag());
        baseTracker.trackAction(new ActionEvent(builder));
        // The item's guid is used as the package name in every launch attempt.
        String guid = appLauncherAdapter.apps.get(itemPosition).getGuid();
        try {
            Context context = appLauncherAdapter.context;
            if (context != null) {
                Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(guid);
                if (launchIntentForPackage == null) {
                    launchIntentForPackage = new Intent("android.intent.action.VIEW");
                    launchIntentForPackage.setData(Uri.parse(Intrinsics.stringPlus("market://details?id=", guid)));
                }
                // Needed so startActivity works when the stored context is not an activity.
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Context launchContext = appLauncherAdapter.context;
                if (launchContext != null) {
                    launchContext.startActivity(launchIntentForPackage);
                } else {
                    // The helper throws for an unset context, so the throw null after it is never
                    // reached.
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles the market link; this intent adds no NEW_TASK flag, and
            // an exception from starting it is not caught here.
            Context storeContext = appLauncherAdapter.context;
            if (storeContext != null) {
                storeContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", guid))));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        }
    }
    public AppLaunchClickListener(AppLauncherAdapter appLauncherAdapter, int position) {
        this.owner = appLauncherAdapter;
        this.position = position;
    }
}
