package app.disc.setup2;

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
import app.settings.base.BaseFragment;
import app.util.BulletSpanBuilder;

public class DiscSetupFragment extends BaseFragment {

    public static final String PAGE_ARG = DiscSetupFragment.class.getCanonicalName()+"page";
    public static final String PRIMARY_BUTTON_ARG = DiscSetupFragment.class.getCanonicalName()+"primaryButton";
    public static final String SECONDARY_BUTTON_ARG = DiscSetupFragment.class.getCanonicalName()+"secondaryButton";
    public static final String ACTION_ARG = DiscSetupFragment.class.getCanonicalName()+"action";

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

    @Override
    public void onClick(View v) {
        //intercept the skip Tips
        if (v.getId() == R.id.secondary_button) {
            Bundle data = new Bundle();
            data.putSerializable(ACTION_ARG, SetupAction.SKIP_TIPS);
            router.sendResult(this, data);
        }
        else {
            super.onClick(v);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();

        final DiscSetupStep page = (DiscSetupStep) args.getSerializable(PAGE_ARG);


        final int contentText = page.description;
        int iconRes;
        switch (page) {
            case DISC_SETUP_LANDING_PAGE:
                iconRes = getIconRes(SetupStep.CW_DISC_SETUP_LANDING_PAGE);
                break;
            case DISC_PLACEMENT:
                iconRes = getIconRes(SetupStep.CW_DISC_PLACEMENT);
                break;
            default:
                iconRes = page.image;
                break;
        }

        switch (page) {
            case DISC_SETUP_LANDING_PAGE:
                setToolbarTitle(R.string.cw_disc_setup_toolbar);
                setupPage(page.title, 0, iconRes, args.getInt(PRIMARY_BUTTON_ARG), 0);
                setDescriptionText(getString(getDescriptionRes(SetupStep.CW_DISC_SETUP_LANDING_PAGE)));
                setContentMargins(
                        Gravity.CENTER,
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_40),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_20),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_40),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_20));
                break;
            case DISC_PLACEMENT:
                int bulletGap = (int) getResources().getDimension(R.dimen.custom_bullet_gap);
                BulletSpanBuilder bulletSpanBuilder = new BulletSpanBuilder(getContext(), getString(getDescriptionRes(SetupStep.CW_DISC_PLACEMENT)), bulletGap,
                        new int[]{R.drawable.ic_number_1, R.drawable.ic_number_2});

                setupPage(getTitleRes(SetupStep.CW_DISC_PLACEMENT), 0, iconRes, args.getInt(PRIMARY_BUTTON_ARG), 0);
                setDescriptionSpanned(bulletSpanBuilder.build());
                setContentMargins(
                        Gravity.CENTER,
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_20),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_5),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_20),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_20));
                break;
            case LOCATION_TEST:
                setupPage(getTitleRes(SetupStep.CW_DISC_START_LOCATION_TEST), 0, iconRes, args.getInt(PRIMARY_BUTTON_ARG), 0);
                setDescriptionText(getString(getDescriptionRes(SetupStep.CW_DISC_START_LOCATION_TEST)));
                setContentMargins(
                        Gravity.CENTER,
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_60),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_50),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_60),
                        (int) getContext().getResources().getDimension(R.dimen.image_large_margin_50));
                break;
            default:
                setupPage(page.title, contentText, iconRes, args.getInt(PRIMARY_BUTTON_ARG), 0);
                break;
        }

        return rootView;
    }

    public enum SetupAction {
        SKIP_TIPS
    }

    @NonNull
    @Override
    public String getScreenName() {
        DiscSetupStep page = (DiscSetupStep) getArguments().getSerializable(PAGE_ARG);
        if (page == null) return "DiscSetupPAGE";
        switch (page) {
            case DISC_SETUP_LANDING_PAGE:
                return "BeginSetup";
            case DISC_PLACEMENT:
                return "FindBestSpot";
            default:
                return "BeginLocationTest";
        }
    }
}
