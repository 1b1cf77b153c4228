/*
 * Builds a menu row in code: a title from an inflated layout, plus an optional description under
 * it, text at the right end, a trailing chevron and a leading icon. Each optional part is created
 * by its add method only once its value is set. The matching setter either updates the existing
 * view or calls that add method. Parts can appear in any order, so each add method also rewrites
 * the layout rules of parts already present, for example moving right text before the arrow. Both
 * constructors call setUp while every optional value is still empty, so at first only the title is
 * shown.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import app.log.MisLog;
import app.settings.base.WifiUtils;

import com.bt.btserviceapp.R;

public class MenuListRow extends RelativeLayout {
    /**
     * Style resource for the title; 0 keeps the layout's own style.
     */
    public @StyleRes int titleStyle = 0;
    public String title;
    public TextView titleView;
    public String rightText;
    public TextView rightTextView;
    public CharSequence description;
    public TextView descriptionView;
    /**
     * While this is false, addArrow does nothing.
     */
    public boolean arrowVisible;
    public ImageView arrowView;
    public Drawable icon;
    public ImageView iconView;

    public MenuListRow(Context context) {
        // The third argument is the theme attribute that holds this row's default style.
        super(context, null, R.attr.menuListRowStyle);

        // The title field is still null here, so this constructor always falls back to the string
        // resource.
        if (title == null) {
            title = getContext().getString(R.string.myh_sh2_activity_title);
        }

        setUp();
    }

    public MenuListRow(Context context, String title) {
        super(context, null, R.attr.menuListRowStyle);

        this.title = title;
        description = null;
        rightText = null;

        setUp();
    }

    public final void setUp() {
        this.setBackgroundResource(R.drawable.border_layout_bottom_line);
        // Inflated without attaching and then added, so view is the layout's root. Its padding and
        // background are cleared so the row's own bottom-line border and padding apply.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.menu_list_item, this, false);
        view.setPadding(0,0,0,0);
        view.setBackground(null);
        addView(view);

        // Searches the whole row, including the inflated child.
        titleView = findViewById(R.id.menu_main_title);
        if (titleStyle != 0) {
            setTitleStyle(titleStyle);
        }
        titleView.setText(title);

        // These come after the title is found because the description and right text are laid out
        // against the title's id.
        addDescription();
        addRightText();
        addArrow();
        addIcon();

        // While the row has no parent, getRootView returns the row itself, so this sets the row's
        // padding from the spacing dimensions.
        View root =  getRootView();
        int paddingLeftRight = getResources().getDimensionPixelSize(R.dimen.spacing_l);
        int paddingUpDown = getResources().getDimensionPixelSize(R.dimen.spacing_m);
        root.setPadding(paddingLeftRight, paddingUpDown, paddingLeftRight, paddingUpDown);
    }

    private void setTitleStyle(@StyleRes int style) {
        titleView.setTextAppearance(style);
    }

    public String getTextAtRightEnd() {
        return rightText;
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public void setTextAtRightEnd(@StringRes int rightText) {
        String textString = getResources().getString(rightText);
        setTextAtRightEnd(textString);
    }

    public void setTextAtRightEnd(String rightText) {
        this.rightText = rightText;
        // Updates the existing view when there is one. Calling addRightText again would add a
        // second view.
        if (rightTextView != null) {
            rightTextView.setText(rightText);
        } else {
            addRightText();
        }
    }
    /**
     * Creates the right text view only when text is set. With an arrow present, it is placed
     * before the arrow. Otherwise it is pinned to the parent end, vertically centered, after the
     * title.
     */
    public final void addRightText() {
        if (rightText == null) {
            return;
        }

        rightTextView = new TextView(new ContextThemeWrapper(getContext(), R.style.AppTheme_ListItemSubtext));
        rightTextView.setTypeface(WifiUtils.getTypeface(getContext()));
        rightTextView.setGravity(Gravity.END);
        rightTextView.setText(rightText);

        if (arrowView != null) {
            updateRightTextLayout();
        } else {
            RelativeLayout.LayoutParams rightTextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightTextParams.addRule(ALIGN_PARENT_END, TRUE);
            rightTextParams.addRule(CENTER_VERTICAL, TRUE);
            rightTextParams.addRule(END_OF, titleView.getId());
            rightTextView.setLayoutParams(rightTextParams);
        }
        addView(rightTextView);
    }

    public void setDescription(@StringRes int description) {
        // The color is set after the delegate call because that call creates descriptionView if it
        // is missing. getString never returns null, so the view exists by this line.
        String descriptionString = getContext().getString(description);
        setDescription(descriptionString);
        descriptionView.setTextColor(getResources().getColor(R.color.myh_btMediumGrey));
    }

    public void setDescription(CharSequence description) {
        this.description = description;

        if (descriptionView != null) {
            descriptionView.setText(description);
        } else {
            addDescription();
        }
    }
    /**
     * Places the description below the title, and after the icon when one exists. An icon added
     * later applies that same rule itself.
     */
    public final void addDescription() {
        if (description == null) {
            return;
        }

        descriptionView = new TextView(new ContextThemeWrapper(getContext(), R.style.AppTheme_ListItemSubtext));
        descriptionView.setTypeface(WifiUtils.getTypeface(getContext()));
        LayoutParams descriptionParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionParams.addRule(BELOW, titleView.getId());
        if (iconView!= null) {
            descriptionParams.addRule(END_OF, iconView.getId());
        }
        descriptionView.setLayoutParams(descriptionParams);
        descriptionView.setText(description);
        addView(descriptionView);
    }

    public void setTitle(@StringRes int titleresource) {
        String titleString = getResources().getString(titleresource);
        setTitle(titleString);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

    public void setTitleColor(@ColorRes int color) {
        titleView.setTextColor(getResources().getColor(color));
    }

    public void setArrowVisibility(boolean visible) {
        // Hiding sets the view to GONE instead of removing it, so showing it again only changes
        // its visibility.
        arrowVisible = visible;
        if (visible) {
            if (arrowView != null) {
                arrowView.setVisibility(VISIBLE);
            } else {
                addArrow();
            }
        } else {
            if (arrowView != null) {
                arrowView.setVisibility(GONE);
            }
        }
    }

    public final void addArrow() {
        if (!arrowVisible) {
            return;
        }
        arrowView = new ImageView(getContext());
        // The generated id lets the right text and description refer to the arrow in START_OF
        // rules.
        arrowView.setId(View.generateViewId());
        arrowView.setImageResource(R.drawable.ic_chevron_right);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_END, TRUE);
        layoutParams.addRule(CENTER_VERTICAL, TRUE);
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.spacing_m);
        arrowView.setLayoutParams(layoutParams);
        addView(arrowView);

        // Existing right text is moved before the arrow. Otherwise an existing description gets
        // rules to span from the parent start to the arrow.
        if (rightTextView != null) {
            updateRightTextLayout();
        } else if (descriptionView != null) {
            if (arrowView != null && descriptionView != null) {
                LayoutParams descriptionParams = (LayoutParams) descriptionView
                        .getLayoutParams();
                descriptionParams.addRule(ALIGN_PARENT_START);
                descriptionParams.addRule(START_OF, arrowView.getId());
                descriptionView.setLayoutParams(descriptionParams);
            }
        }
    }

    /**
     * Requires both arrowView and rightTextView to exist; both callers check this. It replaces the
     * parent-end alignment with a position between title and arrow, with a medium end margin.
     */
    public final void updateRightTextLayout() {
        MisLog.debug("updating right text layout params: " + arrowView.getId());
        LayoutParams layoutParams = (LayoutParams) rightTextView.getLayoutParams();
        // A view just built in addRightText has no layout params yet, so new ones are created.
        if (layoutParams == null) {
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.removeRule(ALIGN_PARENT_END);
        layoutParams.addRule(CENTER_VERTICAL, TRUE);
        layoutParams.addRule(START_OF, arrowView.getId());
        layoutParams.addRule(END_OF, titleView.getId());
        layoutParams.setMarginEnd((int) getResources().getDimension(R.dimen.spacing_m));
        rightTextView.setLayoutParams(layoutParams);
    }

    public void setIcon(@DrawableRes int icon) {
        // If the icon view exists, its image is replaced and the field reads the drawable back.
        // Otherwise the drawable is loaded and addIcon builds the view.
        if (iconView != null) {
            iconView.setImageResource(icon);
            this.icon = iconView.getDrawable();
        } else {
            this.icon = getResources().getDrawable(icon);
            addIcon();
        }
    }

    public final void addIcon() {
        if (icon == null) {
            return;
        }

        iconView = new ImageView(getContext());
        iconView.setId(View.generateViewId());
        iconView.setImageDrawable(icon);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.menu_list_icon_size);
        LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);
        // -1 is the value of RelativeLayout.TRUE, the value the other rules use.
        layoutParams.addRule(ALIGN_PARENT_START, -1);
        layoutParams.addRule(CENTER_VERTICAL, -1);
        layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.spacing_m));
        iconView.setLayoutParams(layoutParams);
        addView(iconView);

        // Removes the title's parent-start rule and adds END_OF the icon. A description already
        // present gets the same END_OF rule.
        LayoutParams titleParams = (LayoutParams) titleView.getLayoutParams();
        titleParams.removeRule(ALIGN_PARENT_START);
        titleParams.addRule(END_OF, iconView.getId());
        titleView.setLayoutParams(titleParams);

        if (descriptionView != null) {
            LayoutParams descriptionParams = (LayoutParams) descriptionView.getLayoutParams();
            descriptionParams.addRule(END_OF, iconView.getId());
            descriptionView.setLayoutParams(descriptionParams);
        }

    }

}
