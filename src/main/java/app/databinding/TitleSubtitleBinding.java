/*
 * Abstract data-binding base for a header layout with a title and a subtitle text, each bound from
 * a plain string through the setTitle and setSubtitle methods a concrete subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView mTitleTxt;
    @NonNull
    public final TextView mSubtitleTxt;
    @Bindable
    public String mTitle;
    @Bindable
    public String mSubtitle;

    /**
     * The parameters are the layout's four views in constructor order. titleTxt and subtitleTxt
     * become the final view fields, and the bindable strings default to null.
     */
    public TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeIcon, TextView titleTxt, TextView subtitleTxt, ImageView infoIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitleTxt = titleTxt;
        this.mSubtitleTxt = subtitleTxt;
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
}
