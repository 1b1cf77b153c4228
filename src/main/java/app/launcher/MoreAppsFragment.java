/*
 * Shows the provider's other apps as a vertical list. On view creation it records a tracking state
 * and reads the "more_apps" JSON array from the content manager's app config. Gson turns that
 * array into LauncherApp objects, which an AppLauncherAdapter shows in a RecyclerView built in
 * code rather than from a layout.
 */
package app.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.solranor.ScreenType;
import app.tracking.ErrorEvent;

import com.bt.btserviceapp.content.ContentManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** "More apps" (from the More menu): the provider's other apps from the CMS list "more_apps". */
public class MoreAppsFragment extends BaseFragment {

    @Override
    public ScreenType getScreen() {
        return ScreenType.MORE_APPS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tracker.trackState(new ErrorEvent(new ErrorEvent.Builder("moreapps")));
        // A missing app config and a missing "more_apps" key both give null here, so the screen
        // shows an empty list instead of failing.
        JSONArray list = ContentManager.appConfig == null ? null : ContentManager.appConfig.optJSONArray("more_apps");
        // The anonymous TypeToken subclass keeps the generic type List<LauncherApp> that Gson
        // needs to build LauncherApp objects rather than plain maps; fields are matched by their
        // SerializedName keys.
        List<LauncherApp> apps = list == null ? new ArrayList<>()
                : new Gson().fromJson(list.toString(), new TypeToken<List<LauncherApp>>() {}.getType());
        RecyclerView view = new RecyclerView(requireContext());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.setAdapter(new AppLauncherAdapter(getContext(), apps));
        return view;
    }
}
