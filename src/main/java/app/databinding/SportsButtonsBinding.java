/*
 * Holds the two buttons of a sports buttons layout and a bindable SportsViewModel, with
 * setViewModel left to a subclass that performs the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel;

public abstract class SportsButtonsBinding extends ViewDataBinding {

    @Bindable
    public SportsViewModel viewModel;

    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;

    /**
     * Six views are passed but only the left and right buttons are kept, as firstButton and
     * secondButton; the descriptions, tile image, title and card are not stored.
     */
    public SportsButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
          , Button sportsLeftButton, Button sportsRightButton, TextView sportsLeftButtonDescription, ImageView firstTile, TextView sportsLeftButtonTitle, ConstraintLayout sportsLeftCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = sportsLeftButton;
        this.secondButton = sportsRightButton;
    }


    public abstract void setViewModel(@Nullable SportsViewModel SportsViewModel);

}
