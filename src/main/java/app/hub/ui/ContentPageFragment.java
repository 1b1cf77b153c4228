package app.hub.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.settings.base.HubAwareFragment;
import app.text.LinkTagHandler;

import com.airbnb.lottie.LottieAnimationView;
import com.bt.myhlib.widgets.LoadingOverlay;
import com.bt.myhlib.widgets.PasswordView;
import com.bt.btserviceapp.R;

/**
 * A page of the hub journeys: a title, a picture (or an animation), a description with a helper
 * text and a link, and a primary and a secondary button. A retained page keeps its view when shown again.
 */
public abstract class ContentPageFragment extends HubAwareFragment implements View.OnClickListener,
        PasswordView.PasswordViewListener {
    public View rootView;
    public TextView titleText;
    public ImageView imageView;
    public LottieAnimationView animationView;
    public LinearLayout descriptionContainer;
    public TextView descriptionText;
    public TextView helperText;
    public TextView linkText;
    public Button primaryButton;
    public Button secondaryButton;
    public LoadingOverlay loadingOverlay;
    public boolean retainView;
    public boolean viewCreated;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = retainView && rootView != null;
        if (viewCreated) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_content_page, container, false);
        titleText = rootView.findViewById(R.id.page_title);
        imageView = rootView.findViewById(R.id.page_image);
        animationView = rootView.findViewById(R.id.page_animation);
        descriptionContainer = rootView.findViewById(R.id.page_description_container);
        descriptionText = rootView.findViewById(R.id.page_content);
        helperText = rootView.findViewById(R.id.page_helper_text);
        linkText = rootView.findViewById(R.id.link_text_view);
        primaryButton = rootView.findViewById(R.id.primary_button);
        secondaryButton = rootView.findViewById(R.id.secondary_button);
        loadingOverlay = rootView.findViewById(R.id.loading_overlay);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        linkText.setOnClickListener(this);
        helperText.setOnClickListener(this);
        return rootView;
    }

    /** A password field under the description; the primary button goes on once something is typed. */
    public PasswordView addPasswordView(@StringRes int label) {
        PasswordView passwordView = new PasswordView(getContext(), null);
        passwordView.setLabel(label);
        passwordView.setListener(this);
        passwordView.hideError();
        descriptionContainer.addView(passwordView);
        primaryButton.setEnabled(false);
        return passwordView;
    }

    @Override
    public void onPasswordChanged(String password) {
        primaryButton.setEnabled(!password.isEmpty());
    }

    @Override
    public void onSubmit() {
    }

    /** The enter key in the password field (PasswordEnterKeyListener) sends the page, as its primary button does. */
    @Override
    public void onCancel() {
        onPrimaryButtonClick(primaryButton);
    }

    @Override
    public void onAttached(PasswordView view) {
    }

    /** The page's texts and picture; 0 leaves a part out. */
    public void setPageContent(@StringRes int title, @StringRes int description, @DrawableRes int image,
                               @StringRes int primary, @StringRes int secondary) {
        setText(titleText, title);
        setText(descriptionText, description);
        imageView.setVisibility(image == 0 ? View.GONE : View.VISIBLE);
        if (image != 0) {
            imageView.setImageResource(image);
        }
        setText(primaryButton, primary);
        setText(secondaryButton, secondary);
    }

    public void setText(TextView view, @StringRes int text) {
        view.setVisibility(text == 0 ? View.GONE : View.VISIBLE);
        if (text != 0) {
            view.setText(text);
        }
    }

    public void setDescription(CharSequence description) {
        descriptionText.setText(description);
        descriptionText.setVisibility(View.VISIBLE);
    }

    public void setHelperText(CharSequence text) {
        helperText.setText(text);
        helperText.setVisibility(View.VISIBLE);
    }

    /** A description whose tagged parts are links the listener is told of. */
    public void setMessageWithLinks(String message, LinkTagHandler.ClickListener listener) {
        setDescription(new LinkTagHandler(listener, message, getResources().getColor(R.color.cw_ActiveColor)).build());
        descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setLinkText(CharSequence text) {
        linkText.setText(text);
        linkText.setVisibility(View.VISIBLE);
    }

    public void setImageLayout(int gravity, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.gravity = gravity;
        params.setMargins(left, top, right, bottom);
        imageView.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        if (view == primaryButton) {
            onPrimaryButtonClick(view);
        } else if (view == secondaryButton) {
            onSecondaryButtonClick(view);
        } else {
            onLinkClick(view);
        }
    }

    /** The primary button goes on to the journey's next step. */
    public void onPrimaryButtonClick(View view) {
        router.navigate(this);
    }

    public void onSecondaryButtonClick(View view) {
    }

    /** The link or the helper text under the description. */
    public void onLinkClick(View view) {
    }
}
