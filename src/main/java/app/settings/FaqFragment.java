package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import app.analytics2.HubManager;
import app.hub.setup.HubResources;
import app.ui.BaseFragment;

import com.bt.whw.shared.model.HelpMenuData;

import java.util.ArrayList;

/** Help and support: the help articles the hub library lists; one opens in the help page (help_url). */
public class FaqFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    public ArrayList<HelpMenuData> articles = new ArrayList<>();

    public static FaqFragment newInstance() {
        return new FaqFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HubResources resources = HubManager.getInstance().deviceStatus;
        // With no help menus from the hub library, the articles kept from before stay, which are
        // none on a new fragment.
        if (resources != null && resources.helpMenus != null) {
            // Cleared first so that creating the view again doesn't list each article twice.
            articles.clear();
            articles.addAll(resources.helpMenus);
        }
        ArrayList<String> titles = new ArrayList<>();
        // Titles are built in the order of articles, so a list position indexes both.
        for (HelpMenuData article : articles) {
            titles.add(article.title);
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes articles because the titles were built in the same order.
        bundle.putString("help_url", articles.get(position).url);
        router.navigateWithBundle(this, bundle);
    }

    @NonNull
    @Override
    public String getRouteName() {
        return "Faq";
    }
}
