/*
 * RecyclerView adapter that lists LauncherApp entries by name. Each row gets an
 * AppLaunchClickListener holding this adapter and the row's position, which handles the tap.
 */
package app.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.tracking.BaseTracker;

import com.bt.btserviceapp.R;

import java.util.List;

/** The list of the provider's other apps; a tap opens the app, or its store page when it isn't installed. */
public class AppLauncherAdapter extends RecyclerView.Adapter<AppLauncherAdapter.AppViewHolder> {
    public BaseTracker tracker = new BaseTracker();
    public List<LauncherApp> apps;
    public Context context;

    public AppLauncherAdapter(Context context, List<LauncherApp> apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_launcher_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        holder.name.setText(apps.get(position).name);
        // A new listener is made on every bind, so a recycled row always carries its current
        // position rather than one from earlier.
        holder.itemView.setOnClickListener(new AppLaunchClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public AppViewHolder(View view) {
            super(view);
            // The name view is looked up once per holder, not on every bind.
            name = view.findViewById(R.id.app_launcher_name);
        }
    }
}
