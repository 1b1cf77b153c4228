/*
 * Abstract data-binding base for a toolbar layout with a body text and a call-to-action text, each
 * bound from a plain string. The strings are set through setBody and setCtaText, which a concrete
 * subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ProductsToolbarBinding extends ViewDataBinding {
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView ctaText;
    @Bindable
    public String mBody;
    @Bindable
    public String mCtaText;

    /**
     * The two TextView arguments become the final view fields. The bindable strings mBody and
     * mCtaText stay null, as Java fields default, until something assigns them.
     */
    public ProductsToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView bodyText, ImageView closeIcon, TextView ctaText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyText = bodyText;
        this.ctaText = ctaText;
    }
    public abstract void setBody(@Nullable String body);
    public abstract void setCtaText(@Nullable String ctaText);
}
