/*
 * Abstract binding for a layout with three text views. It keeps the view references a concrete
 * subclass passes in, and three bindable strings whose setters the subclass implements.
 * ContactUsBindingImpl uses it as its footer include.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ContactDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView callCardRootLayout;
    @NonNull
    public final TextView chatCardRootLayout;
    @NonNull
    public final TextView textView5;
    @Bindable
    public String mFirstText;
    @Bindable
    public String mSecondText;
    @Bindable
    public String mThirdText;

    /**
     * The three views are stored exactly as given. The base constructor receives the binding
     * component, the root view and the number of observed local fields.
     */
    public ContactDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView callCardRootLayout
            , TextView chatCardRootLayout
            , TextView textView5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callCardRootLayout = callCardRootLayout;
        this.chatCardRootLayout = chatCardRootLayout;
        this.textView5 = textView5;
    }
    public abstract void setFirstText(@Nullable String firstText);
    public abstract void setSecondText(@Nullable String secondText);
    public abstract void setThirdText(@Nullable String thirdText);
}
