/*
 * Shows one content page for each DiscSetupStep and fills it from the step passed in the
 * arguments. newInstance stores the step and the primary button label. onCreateView chooses the
 * icon, title, description and image margins for each step, mostly through the base class's
 * SetupStep lookups. The secondary button is handled here and routes with a SKIP_TIPS action,
 * while other clicks go to the base class. getRouteName maps the same step to an analytics route
 * name.
 */
package app.disc.setup2;

import app.ui.BaseFragment;
import app.hub.ui.ContentPageFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bt.btserviceapp.R;

import app.hub.setup.SetupStep;
import app.text2.BulletSpanBuilder;

public class DiscSetupFragment extends ContentPageFragment {

    /**
     * Each key is prefixed with the canonical class name so that it cannot clash with other keys
     * in the same Bundle.
     */
    public static final String PAGE_ARG = DiscSetupFragment.class.getCanonicalName()+"page";
    public static final String PRIMARY_BUTTON_ARG = DiscSetupFragment.class.getCanonicalName()+"primaryButton";
    public static final String SECONDARY_BUTTON_ARG = DiscSetupFragment.class.getCanonicalName()+"secondaryButton";
    public static final String ACTION_ARG = DiscSetupFragment.class.getCanonicalName()+"action";

    /**
     * The page step and the primary label resource are the only inputs; the secondary label is
     * stored as 0, and "homeType" is stored with a null value.
     */
    public static app.ui.BaseFragment newInstance(DiscSetupStep page, @StringRes int primaryButton) {

        Bundle arguments = new Bundle();
        arguments.putSerializable(PAGE_ARG, page);
        arguments.putInt(PRIMARY_BUTTON_ARG, primaryButton);
        arguments.putInt(SECONDARY_BUTTON_ARG, 0);

        final DiscSetupFragment fragment = new DiscSetupFragment();
        arguments.putSerializable("homeType", null);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Only the secondary button is routed here, with a bundle whose ACTION_ARG is SKIP_TIPS; every
     * other view id falls through to the base class handler.
     */
    @Override
    public void onClick(View v) {
        //intercept the skip Tips
        if (v.getId() == R.id.secondary_button) {
            Bundle data = new Bundle();
            data.putSerializable(ACTION_ARG, SetupAction.SKIP_TIPS);
            router.navigateWithBundle(this, data);
        }
        else {
            super.onClick(v);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // This call is made to build rootView, which is the view returned at the end; the return
        // value of the call itself is not used.
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();

        // The step must be present, because a switch on a null enum throws NullPointerException;
        // newInstance always stores one.
        final DiscSetupStep page = (DiscSetupStep) args.getSerializable(PAGE_ARG);


        // Used only by the default case below; the other cases take their description from
        // SetupStep lookups.
        final int contentText = page.description;
        int iconRes;
        // WELCOME and PLACEMENT get their icon from the SetupStep lookup, while every other step,
        // START included, uses the enum's own image.
        switch (page) {
            case WELCOME:
                iconRes = getIconRes(SetupStep.CW_DISC_SETUP_LANDING_PAGE);
                break;
            case PLACEMENT:
                iconRes = getIconRes(SetupStep.CW_DISC_PLACEMENT);
                break;
            default:
                iconRes = page.image;
                break;
        }

        // WELCOME, PLACEMENT and START each set their own text and image margins; any other step
        // gets just its enum title and description with the default layout.
        switch (page) {
            case WELCOME:
                setToolbarTitle(R.string.cw_disc_setup_toolbar);
                // WELCOME keeps the enum title but takes its description from the landing page
                // SetupStep; it is also the only step that sets the toolbar title.
                setPageContent(page.title, 0, iconRes, args.getInt(PRIMARY_BUTTON_ARG), 0);
                setDescription(getString(getDescriptionRes(SetupStep.CW_DISC_SETUP_LANDING_PAGE)));
                // getDimension returns pixels as a float, so each cast truncates the value to
                // whole pixels.
                setImageLayout(
                        Gravity.CENTER,
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_40),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_20),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_40),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_20));
                break;
            case PLACEMENT:
                // The gap and the two numbered drawables are passed to BulletSpanBuilder together
                // with the placement description text.
                int bulletGap = (int) getResources().getDimension(R.dimen.custom_bullet_gap);
                BulletSpanBuilder bulletSpanBuilder = new BulletSpanBuilder(getContext(), getString(getDescriptionRes(SetupStep.CW_DISC_PLACEMENT)), bulletGap,
                        new int[]{R.drawable.ic_number_1, R.drawable.ic_number_2});

                // The title comes from SetupStep rather than from page.title, which differs from
                // the WELCOME case.
                setPageContent(getTitleRes(SetupStep.CW_DISC_PLACEMENT), 0, iconRes, args.getInt(PRIMARY_BUTTON_ARG), 0);
                setDescription(bulletSpanBuilder.getText());
                setImageLayout(
                        Gravity.CENTER,
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_20),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_5),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_20),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_20));
                break;
            case START:
                setPageContent(getTitleRes(SetupStep.CW_DISC_START_LOCATION_TEST), 0, iconRes, args.getInt(PRIMARY_BUTTON_ARG), 0);
                setDescription(getString(getDescriptionRes(SetupStep.CW_DISC_START_LOCATION_TEST)));
                setImageLayout(
                        Gravity.CENTER,
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_60),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_50),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_60),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_50));
                break;
            default:
                setPageContent(page.title, contentText, iconRes, args.getInt(PRIMARY_BUTTON_ARG), 0);
                break;
        }

        return rootView;
    }

    public enum SetupAction {
        SKIP_TIPS
    }

    /**
     * A missing step gives "DiscSetupPAGE"; START and any step other than WELCOME or PLACEMENT
     * give "BeginLocationTest".
     */
    @NonNull
    @Override
    public String getRouteName() {
        DiscSetupStep page = (DiscSetupStep) getArguments().getSerializable(PAGE_ARG);
        if (page == null) return "DiscSetupPAGE";
        switch (page) {
            case WELCOME:
                return "BeginSetup";
            case PLACEMENT:
                return "FindBestSpot";
            default:
                return "BeginLocationTest";
        }
    }
}
