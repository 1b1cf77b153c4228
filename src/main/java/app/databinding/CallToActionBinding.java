/*
 * Holds four view references and a bindable AddOnsViewModel for a layout, and leaves binding the
 * model to the views to subclasses through setModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.gaming.viewmodel.AddOnsViewModel;

public abstract class CallToActionBinding extends androidx.databinding.ViewDataBinding {
  
        @androidx.annotation.NonNull
        public final android.widget.TextView detailView;
    
        @androidx.annotation.NonNull
        public final android.widget.ImageView iconView;
    
        @androidx.annotation.NonNull
        public final android.widget.TextView subtitleView;
    
        @androidx.annotation.NonNull
        public final android.widget.TextView titleView;
    
  @Bindable
  public AddOnsViewModel mModel;

  /**
   * Hands the component, root and local field count to the base binding, then keeps the detail,
   * icon, subtitle and title views as final fields.
   */
  public CallToActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView detailView, View separatorLogo,
        androidx.recyclerview.widget.RecyclerView list,
        android.widget.TextView subtitleView, android.widget.TextView titleView,
        android.widget.ImageView iconView,
        com.airbnb.lottie.LottieAnimationView messageImage ,
        androidx.core.widget.NestedScrollView mobileScrollview) {
    super(_bindingComponent, _root, _localFieldCount );
        this.detailView = detailView;
        this.iconView = iconView;
        this.subtitleView= subtitleView;
        this.titleView= titleView;
                    }

  public abstract void setModel(@Nullable AddOnsViewModel model);

  @Nullable
  public AddOnsViewModel getModel() {
    return mModel;
  }
}
