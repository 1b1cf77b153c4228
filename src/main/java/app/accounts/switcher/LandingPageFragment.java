/*
 * Builds a content-card landing screen: onCreateView loads the content-card response, picks one
 * landing page by the fragment's tag and turns its contents into views. Contents are sorted by
 * priority and filtered against the product codes of the current broadband session. Each content
 * is then rendered by its template name, either into the fixed top row (header, description, icon)
 * or as rows appended to the dynamic container through addCardView and the link and download
 * layouts. The activity from onAttach, the preferences from onCreate and the display metrics
 * filled in onCreateView are shared state that later steps read, so that lifecycle order must
 * hold.
 */
package app.accounts.switcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.about.AboutView;
import app.base.BaseFragment;
import app.solranor.AppUtils;
import app.solranor.ScreenType;
import app.broadband.status.AppSession;
import app.broadband.product.Product;
import app.halo.targeting.CardsResponse;
import app.halo.targeting.LandingPage;
import app.halo.targeting.LandingPage.LandingContent;
import app.halo.targeting.StandardCard;
import app.tracking.ErrorEvent;

public class LandingPageFragment extends BaseFragment implements AboutView {

    /**
     * Set to a new LandingPresenter on every onCreateView, so it holds the presenter of the latest
     * view build.
     */
    public LandingContract presenter;
    public LandingPage card;
    public NavigationActivity activity;
    public Fragment cFragment;
    /**
     * Index into the standard cards list, parsed from the fragment tag; it keeps its previous
     * value (initially 0) when parsing fails.
     */
    public int cardIndex;
    /**
     * Filled from the default display in onCreateView before any content is rendered; the tablet
     * widths and image heights in both render paths are computed from its widthPixels.
     */
    public DisplayMetrics displayMetrics = new DisplayMetrics();
    public SharedPreferences prefs;

    @Override
    public ScreenType getScreen() {
        return ScreenType.CONTENT_CARD;
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be a NavigationActivity, otherwise attaching throws
        // ClassCastException; onCreate and onCreateView dereference this field, so it must be set
        // here first.
        activity = (NavigationActivity) getActivity();
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the activity captured in onAttach, which the fragment lifecycle always runs before
        // onCreate.
        prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        CardsResponse cards = AppUtils.loadContentCards();
        List<StandardCard> standardArrayList = cards.getStandardCards();
        // Looks up whichever fragment currently occupies the main container and keeps it in
        // cFragment.
        cFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.main_view_container);
        View view = inflater.inflate(R.layout.fragment_vas_landing_page, container, false);

        LinearLayout firstRow = view.findViewById(R.id.vas_landing_page_top);
        LinearLayout dynamicRows = view.findViewById(R.id.vas_landing_page_conainer);
        TextView headerText = firstRow.findViewById(R.id.titleHeader);
        TextView descriptionText = firstRow.findViewById(R.id.mainDesc);
        ImageView landingIcon = firstRow.findViewById(R.id.LandingIcon);

        // Without a tag this empty LandingPage is what gets rendered; with a tag it is replaced
        // below.
        card = new LandingPage();
        if (getTag() != null) {
            try {
                // The tag must be a decimal index such as "2", which selects the third standard
                // card. A non-numeric tag or an out-of-range index throws and lands in the catch.
                cardIndex = Integer.valueOf(getTag());
                card = standardArrayList.get(cardIndex).getLandingPage();
                // This title is stored only when the lookup succeeded, because the put runs after
                // the get that can throw.
                prefs.edit().putString(activity.getString(R.string.content_cards_title), card.getNavBarTitle()).apply();
            } catch (Exception e) {
                // Any failure in the try falls back to the landing page of the first wifi card.
                card = cards.getWifiCards().get(0).getLandingPage();
            }
        }

        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        card.getOmnitureTag();

        LandingPresenter landingPresenter = new LandingPresenter(getActivity());
        presenter = landingPresenter;
        landingPresenter.tracker.trackState(new ErrorEvent(new ErrorEvent.Builder("contentcardslandingpage")));

        // The nav bar title is shown in the toolbar and also saved under the title_text key,
        // whichever path chose the card.
        activity.setToolbarTitle(card.getNavBarTitle());
        prefs.edit().putString(getString(R.string.title_text), card.getNavBarTitle()).apply();

        ArrayList<Product> prod = AppSession.getInstance().getCurrentBroadband().products;
        if (prod != null && prod.size() > 0) {
            for (Product p : prod) {
                if (p.productCode.equalsIgnoreCase("S0146404")) {
                    break;
                }
            }
        }

        // Sort according to priority
        Collections.sort(card.getContents(), new OrderComparator());
        List<LandingContent> contents = card.getContents();
        // OrderComparator sorts ascending by priority, so a content with priority 1 is laid out
        // before one with priority 3.
        Collections.sort(contents, new OrderComparator());

        for (LandingContent content : contents) {

            List<String> showProductsArray = new ArrayList<>();
            List<String> hideProductsArray = new ArrayList<>();
            // Content is shown by default; only a non-empty show or hide list can turn it off.
            boolean showProduct = true;

            if (content.getShowForScodes() != null)
                showProductsArray = content.getShowForScodes();
            else
                showProductsArray = new ArrayList<>();

            if (content.getHideForScodes() != null)
                hideProductsArray = content.getHideForScodes();
            else
                hideProductsArray = new ArrayList<>();

            // Filtering reads the product codes of the current broadband session. For example,
            // with show list [A] and products [B], nothing matches, so showProduct becomes false.
            // The hide loop then skips every product because its guard is false. With an empty
            // show list and hide list [B], the match on B hides the content.
            if (showProductsArray.size() > 0 || hideProductsArray.size() > 0) {

                prod = AppSession.getInstance().getCurrentBroadband().products;

                // A match in the show list displays the content without checking the hide list
                boolean displayFlag = false;
                // Once any product matches any show code, displayFlag stays true, and the outer
                // loop keeps iterating without checking further.
                if (showProductsArray.size() > 0) {
                    for (Product p1 : prod) {
                        if (!displayFlag) {
                            for (String code : showProductsArray) {
                                if (p1.productCode.equalsIgnoreCase(code)) {
                                    displayFlag = true;
                                    break;
                                }

                            }
                        }
                    }
                    showProduct = displayFlag;
                }

                if (!displayFlag && hideProductsArray.size() > 0) {
                    for (Product p1 : prod) {
                        // The hide check stops scanning once one product has matched a hide code;
                        // the comparison ignores case, as the show check does.
                        if (showProduct) {
                            for (String code : hideProductsArray) {
                                if (p1.productCode.equalsIgnoreCase(code)) {
                                    showProduct = false;
                                    break;
                                }

                            }
                        }
                    }
                }
            }

            if (showProduct) {
                // Template names are matched exactly (case-sensitive); an unknown template adds
                // nothing to the screen.
                switch (content.getTemplate()) {
                    // The header template fills the fixed top row instead of adding a row, so a
                    // later header content overwrites an earlier one's text and icon.
                    case "ContentCard_Header":
                        headerText.setText(content.getHeader());
                        if (content.getBody() != null) {
                            int width1 = displayMetrics.widthPixels;
                            if (AppUtils.isTablet(requireActivity())) {
                                // On tablets the description takes three quarters of the screen
                                // width, e.g. 1200 px wide gives 900 px. On phones it spans the
                                // parent.
                                descriptionText.getLayoutParams().width = width1 * 3 / 4;
                                descriptionText.requestLayout();
                            } else {
                                descriptionText.getLayoutParams().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                                descriptionText.requestLayout();
                            }
                            descriptionText.setText(Html.fromHtml(content.getBody()));
                        }
                        int width = displayMetrics.widthPixels;
                        if (AppUtils.isTablet(requireActivity())) {
                            // The icon is resolved from a drawable name through
                            // AppUtils.getDrawableId, choosing the tablet or phone image name by
                            // device type.
                            Glide.with(activity).load(AppUtils.getDrawableId(content.getBodyImage().getAndroid().getTabletImage())).into(landingIcon);

                        } else {
                            Glide.with(activity).load(AppUtils.getDrawableId(content.getBodyImage().getAndroid().getPhoneImage())).into(landingIcon);

                        }
                        break;
                    case "ContentCard_Link":
                        LinearLayout linkLayout = (LinearLayout) inflater.inflate(R.layout.vas_landing_page_rows_links, null);
                        TextView link = linkLayout.findViewById(R.id.content_card_link);
                        // On tablets a link whose CTA target contains the dialer path is hidden,
                        // but its row is still added.
                        if (AppUtils.isTablet(activity) && content.getCtaLink().contains("app/content_cards/open_dialer"))
                            link.setVisibility(View.GONE);

                        link.setText(Html.fromHtml(content.getCtaText()));
                        // Click handling is delegated to ContentCardClickListener, which receives
                        // this fragment and the content.
                        link.setOnClickListener(new ContentCardClickListener(this, content));
                        dynamicRows.addView(linkLayout);
                        break;
                    case "ContentCard_DownloadApp":
                        ConstraintLayout buttonLayout = (ConstraintLayout) inflater.inflate(R.layout.vas_landing_page_button_and_header, null);
                        TextView header = buttonLayout.findViewById(R.id.downloadApp);
                        ImageView button = buttonLayout.findViewById(R.id.playstoreImg);

                        header.setText(content.getHeader());
                        button.setOnClickListener(new ContentCardButtonListener(this, content));
                        // Inflating with a null parent drops the root layout's own layout_
                        // parameters, so explicit MATCH_PARENT params are set before adding the
                        // row.
                        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        dynamicRows.addView(buttonLayout);
                        break;
                    case "ContentCard_HeaderBody":
                        addCardView(content, dynamicRows, inflater, false);
                        break;
                    case "ContentCard_HeaderImageCopyBody":
                        addCardView(content, dynamicRows, inflater, false);
                        break;
                    case "ContentCard_BodyTablet":
                        // This template is added only on tablets and silently skipped on phones.
                        if (AppUtils.isTablet(activity))
                            addCardView(content, dynamicRows, inflater, false);
                        break;
                    case "ContentCard_Body":
                        addCardView(content, dynamicRows, inflater, false);
                        break;
                    case "ContentCard_Footer":
                        addCardView(content, dynamicRows, inflater, true);
                        break;
                }
            }
        }
        return view;
    }


    public final void addCardView(LandingContent content, LinearLayout dynamicRows, LayoutInflater inflater, boolean isFooter) {
        ConstraintLayout cardView = (ConstraintLayout) inflater.inflate(R.layout.vas_landing_page_rows, null);
        TextView header = cardView.findViewById(R.id.content_card_title);
        ImageView images = cardView.findViewById(R.id.LandingIcon);
        TextView copyRights = cardView.findViewById(R.id.textCopyRight);

        // The header stays hidden when getHeader() is null, and is shown only when it has text.
        header.setVisibility(View.GONE);

        if (content.getHeader() != null) {
            if (content.getHeader().equalsIgnoreCase("")) {
                // An empty header swaps in the single-line layout; the textDesc and textCopyRight1
                // lookups below read from this new view, and it is the view added at the end.
                cardView = (ConstraintLayout) inflater.inflate(R.layout.vas_landing_page_single_line, null);
            } else {
                header.setText(Html.fromHtml(content.getHeader()));
                header.setVisibility(View.VISIBLE);

            }

        }


        if (content.getLandingImage() != null) {
            if (!content.getLandingImage().equals("")) {
                int width = displayMetrics.widthPixels;
                if (AppUtils.isTablet(requireActivity())) {
                    // On tablets the image is half the screen width at a 16:9 ratio. For 1200 px
                    // that is 600 px wide and 600 * 9 / 16 = 337 px high after integer division.
                    // On phones the height is only capped, e.g. 1080 px gives at most 607 px.
                    images.getLayoutParams().height = (width / 2) * 9 / 16;
                    images.getLayoutParams().width = width / 2;
                    images.requestLayout();
                } else {
                    images.getLayoutParams().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                    images.setMaxHeight(width * 9 / 16);
                    images.requestLayout();
                }
                Glide.with(activity).load(AppUtils.getDrawableId(content.getLandingImage())).into(images);

                copyRights.setText(content.getCopyright());
                images.setVisibility(View.VISIBLE);
                if (!content.getCopyright().equals("")) {
                    copyRights.setVisibility(View.VISIBLE);
                }
            } else {
                if (!content.getCopyright().equals("")) {
                    TextView cr1 = cardView.findViewById(R.id.textCopyRight1);
                    cr1.setText(content.getCopyright());
                    cr1.setVisibility(View.VISIBLE);
                }
            }
        }

        TextView desc = cardView.findViewById(R.id.textDesc);

        // A null or empty body hides the description entirely.
        if (content.getBody() == null || content.getBody().equalsIgnoreCase("")) {
            desc.setVisibility(View.GONE);
        } else {
            int width1 = displayMetrics.widthPixels;
            if (AppUtils.isTablet(requireActivity())) {
                desc.getLayoutParams().width = width1 * 3 / 4;
                desc.requestLayout();
            } else {
                desc.getLayoutParams().width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                desc.requestLayout();
            }
            // The flagged fromHtml overload exists only from Android N, so older versions use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                desc.setText(Html.fromHtml(content.getBody(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                desc.setText(Html.fromHtml(content.getBody()));
            }

            // LinkMovementMethod makes links inside the HTML body respond to taps.
            desc.setMovementMethod(LinkMovementMethod.getInstance());

            if (isFooter) {
                // setTextSize(float) takes scaled pixels, so footer bodies render at 14 sp.
                desc.setTextSize(14);
            }
        }

        dynamicRows.addView(cardView);
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base class; no fragment state is released here.
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Raw Comparator that casts both arguments to LandingContent, so it may only be used on lists
     * of LandingContent.
     */
    public class OrderComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            LandingContent s1 = (LandingContent)o1;
            LandingContent s2 = (LandingContent)o2;

            // The sign of the priority difference orders the contents, e.g. priorities 5 and 2
            // give 3, so the priority-2 content sorts first.
            return s1.getPriority() - s2.getPriority();
        }
    }

}
