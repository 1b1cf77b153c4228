/*
 * Builds the More menu from the ContentManager's JSON array of groups. Each group is parsed with
 * Gson and its items are tagged with the group header. Items are then filtered by per-guid
 * availability rules, and the groups are flattened into one list with header rows. Along the way
 * "new" badge expiry is tracked in shared preferences and each item's screen is resolved. The
 * result is kept in items and wired into the host's ListView with a new adapter and click
 * listener. The host must be a MoreFragment whose view is already inflated.
 */
package app.more.menu;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ListView;

import app.common.AppConfig;
import app.broadband.status.AccountRole;
import app.broadband.status.AppSession;
import app.solranor.AppUtils;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;
import com.bt.btserviceapp.inLife.BTServiceApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreMenuLoader {
    public MoreView host;
    public List<MoreItem> items;
    public ContentManager contentManager = ContentManager.getInstance();

    public MoreMenuLoader(MoreView view) {
        this.host = view;
    }

    public void load() {

        Gson gson = new Gson();
        Type collection = new TypeToken<Collection<MoreItem>>() {
        }.getType();
        JSONArray groupArray = this.contentManager.getMoreMenuItems();

        List<List<MoreItem>> menu = new ArrayList<>();

        for (int index = 0; index < groupArray.length(); index++) {
            List<MoreItem> group;
            try {
                JSONObject groupObject = groupArray.getJSONObject(index);
                // Groups with no "group_header" use "MORE".
                String header = groupObject.optString("group_header", "MORE");

                // A group whose "menu_items" is missing or not an array throws JSONException, and
                // that group is dropped.
                group = gson.fromJson(groupObject.getJSONArray("menu_items").toString(), collection);

                for (MoreItem item : group) {
                    item.groupHeader = header;
                }

                menu.add(group);


            } catch (JSONException e) {

            }
        }

        List<List<MoreItem>> finalMenu = new ArrayList<>();

        // Carried across groups, so consecutive groups with the same header get only one header
        // row. For example, headers A, A, B produce header rows for A and B only.
        String lastHeader = "";
        for (List<MoreItem> moreGroup : menu) {
            List<MoreItem> finalGroup = new ArrayList<>();
            for (MoreItem item : moreGroup) {
                String header = item.groupHeader;

                if (!header.equals(lastHeader)) {
                    // The header row is added before any filtering, so it can stand alone if every
                    // item after it is filtered out.
                    MoreItem headerItem = new MoreItem(item.groupHeader);

                    finalGroup.add(headerItem);

                    lastHeader = header;
                }
                final boolean hasIosFeature = item.requiresIos;
                // iOS-only items are never shown.
                if (hasIosFeature) {
                    continue;
                }

                // Items with a null guid are dropped.
                if (item.guid != null) {
                    boolean shouldInclude = false;
                    // These guids appear only when AppUtils.hasBroadbandNotHome() is true and
                    // displayOptions.showOnMainMenu is set; missing displayOptions counts as
                    // false.
                    if (item.guid.equalsIgnoreCase("38e41d1f-c0d3-406a-8ff8-b685c0024340")) {
                        MoreItem.DisplayOptions displayOptions = item.displayOptions;
                        boolean showOnMainMenu = false;
                        if (displayOptions != null) {
                            showOnMainMenu = displayOptions.showOnMainMenu;
                        }
                        if (AppUtils.hasBroadbandNotHome() && showOnMainMenu) {
                            finalGroup.add(item);
                        }
                        continue;
                    } else if (item.guid.equals("38e41d1f-c0d3-406a-8ff8-b685c0024340")) {
                        MoreItem.DisplayOptions displayOptions = item.displayOptions;
                        boolean showOnMainMenu = false;
                        if (displayOptions != null) {
                            showOnMainMenu = displayOptions.showOnMainMenu;
                        }
                        if (AppUtils.hasBroadbandNotHome() && showOnMainMenu) {
                            finalGroup.add(item);
                        }
                        continue;
                    } else if (item.guid.equals("38e41d1f-c0d3-406a-8ff8-b685c0024341")) {
                        MoreItem.DisplayOptions displayOptions = item.displayOptions;
                        boolean showOnMainMenu = false;
                        if (displayOptions != null) {
                            showOnMainMenu = displayOptions.showOnMainMenu;
                        }
                        if (AppUtils.hasBroadbandNotHome() && showOnMainMenu) {
                            finalGroup.add(item);
                        }
                        continue;
                    }
                    // Each guid-specific rule ends with continue, so showMenuItem is ignored for
                    // those items.
                    if (item.guid.equals("29e80123-3936-4e67-835f-997c83e23a5b")) {
                        if (AppUtils.hasBroadbandService()) {
                            finalGroup.add(item);
                        }
                        continue;
                    } else if (item.guid.equals("ca5d957d-02af-402b-9f88-9f2f8c14ecbb")) {
                        if (AppUtils.hasLiveServiceInCategory()) {
                            finalGroup.add(item);
                        }
                        continue;
                    } else if (item.guid.equals("a62d119b-03cb-460b-9cc1-26e180727918")) {
                        //Either voice, broadband, tv or deleted layout
                        final boolean hasBroadband = AppSession.getInstance().getCurrentBroadband().hasBroadband();
                        final boolean hasVoice = AppSession.getInstance().getCurrentBroadband().hasVoice();
                        final boolean hasTV = AppSession.getInstance().getCurrentBroadband().hasTvProduct();
                        // AppConfig.deleteLayout shows this item even when the account has no
                        // voice, broadband or TV product.
                        if (hasVoice || hasBroadband || hasTV || AppConfig.deleteLayout) {
                            finalGroup.add(item);
                        }
                        continue;
                    } else if (item.guid.equals("91ff4be3-9de0-47c1-8494-dd5e1d792ef8")) {
                        // Shown only for single-service accounts whose role is not ACCOUNT_HOLDER.
                        if (AppUtils.isSingleServiceAccount() && AppSession.getInstance().getCurrentBroadband().role != AccountRole.ACCOUNT_HOLDER) {
                            finalGroup.add(item);
                        }
                        continue;
                    } else if (item.requiresKey) {
                        // Among requiresKey items, these three guids always show. The next guid
                        // needs voice, mobile, fibre or a hub. Any other guid needs a linked
                        // account and a role other than ACCOUNT_HOLDER.
                        if (item.guid.equals("69070792-02f8-4318-bb5e-84b2df041984") || item.guid.equals("9886d574-92a5-11ee-b9d1-0242ac120002") || item.guid.equals("7398f0dc-4904-4cc4-9811-eb0cb94546e1")) {
                            finalGroup.add(item);
                        } else if (item.guid.equals("69070792-02f8-4318-bb5e-84b2df041999")) {
                            if (AppSession.getInstance().getCurrentBroadband().hasVoice() || AppSession.getInstance().getCurrentBroadband().hasMobile() || AppSession.getInstance().getCurrentBroadband().hasFibre() || AppSession.getInstance().getCurrentBroadband().hasHub()) {
                                finalGroup.add(item);
                            }
                        } else if (AppUtils.isAccountLinked() && AppSession.getInstance().getCurrentBroadband().role != AccountRole.ACCOUNT_HOLDER) {
                            finalGroup.add(item);
                        }
                        continue;
                    } else if (item.guid.equals("e7bea43f-5035-4a67-8c90-015823d6ecc6")) {
                        // Shown when biometrics are available or being enrolled.
                        if (AppUtils.isBiometricAvailableOrEnrolling(BTServiceApp.getAppContext())) {
                            finalGroup.add(item);
                        }
                        continue;
                    } else {
                        // Default rule: any other item shows when showMenuItem is true.
                        if (item.showMenuItem) {
                            shouldInclude = true;
                        }
                    }
                    if (shouldInclude) {
                        finalGroup.add(item);
                    }
                }
            }
            finalMenu.add(finalGroup);
        }
        if (finalMenu.size() > 0) {
            List<MoreItem> moreMenuList = new ArrayList<>();
            for (int partIndex = 0; partIndex < finalMenu.size(); partIndex++) {
                List<MoreItem> menuItemList = finalMenu.get(partIndex);
                // Groups with zero or one entry are left out of the flat list. For example, a
                // group holding only a header whose items were all filtered out is dropped, and so
                // is a group with one item and no header row.
                if (menuItemList == null || menuItemList.size() <= 1) {
                    if (menuItemList.size() == 0) {
                        continue;
                    }
                } else {
                    // One-based position within the group, header rows included. For a group of
                    // size 3, the third entry gets lastInGroup.
                    int itemIndex = 1;
                    for (MoreItem item : menuItemList) {
                        if (item.newService) {
                            final String guid = item.guid;

                            // Badge state lives in the host activity's default shared preferences,
                            // keyed by guid.
                            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(((MoreFragment)this.host).activity);

                            final long data = prefs.getLong(guid, 0);

                            if (data == 0) {
                                // this is the first time this item has been seen
                                Calendar c = Calendar.getInstance();

                                // set seen time 60 days from now
                                c.add(Calendar.DAY_OF_MONTH, 60);
                                // The stored future time becomes the badge expiry; MoreListAdapter
                                // shows the badge while the value is above 0.
                                prefs.edit().putLong(guid, c.getTimeInMillis()).apply();
                                // otherwise this item has previously been seen

                            } else {
                                // get current time
                                Calendar c = Calendar.getInstance();
                                // A value of -1 and an expiry still in the future are left
                                // unchanged.
                                if (data > 0 && data <= c.getTimeInMillis()) {
                                    // clear this item's seen time so it wont show again
                                    prefs.edit().putLong(guid, -1).apply();
                                }
                            }
                        }
                        // This also runs for header rows, whose guid is "".
                        item.screen = AppUtils.pageForId(item.guid);

                        if (menuItemList.size() == itemIndex) {
                            item.lastInGroup = true;
                        }

                        moreMenuList.add(item);
                        itemIndex++;
                    }
                }
            }
            // Reached only when at least one group was parsed; otherwise the previous list and
            // adapter stay in place.
            this.items = moreMenuList;

            MoreFragment moreFragmentHost = (MoreFragment) this.host;
            ListView listView = (ListView) moreFragmentHost.view.findViewById(R.id.listView);
            // The built-in divider is removed; each row draws its own separator instead.
            listView.setDividerHeight(0);
            listView.setDivider(null);
            // Each load creates a new adapter and click listener, and both share moreMenuList.
            moreFragmentHost.adapter = new MoreListAdapter(moreFragmentHost.activity, moreMenuList);
            listView.setAdapter(moreFragmentHost.adapter);
            listView.setOnItemClickListener(new MoreItemClickListener(moreFragmentHost, moreMenuList));
            moreFragmentHost.adapter.notifyDataSetChanged();
        }
    }
}
