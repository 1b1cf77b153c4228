/*
 * Holds four view references and a bindable BroadbandItem model for a card layout, and leaves
 * binding the model to the views to subclasses through setModel.
 */
package app.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.broadband.landing.BroadbandItem;

public abstract class ServiceCardBinding extends androidx.databinding.ViewDataBinding {
  
        @androidx.annotation.NonNull
        public final android.widget.TextView detailView;
    
        @androidx.annotation.NonNull
        public final android.widget.ImageView iconView;
    
        @androidx.annotation.NonNull
        public final android.widget.TextView subtitleView;
    
        @androidx.annotation.NonNull
        public final android.widget.TextView titleView;
    
  @Bindable
  public BroadbandItem mModel;

  /**
   * Hands the component, root and local field count to the base binding, then keeps the detail,
   * icon, subtitle and title views as final fields.
   */
  public ServiceCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
        android.widget.TextView detailView,
        android.widget.TextView subtitleView,
        androidx.constraintlayout.widget.ConstraintLayout mainContainer,
        android.widget.TextView titleView,
        android.widget.ImageView iconView,
        androidx.constraintlayout.widget.ConstraintLayout topContainer,
        android.widget.ImageView serviceImage) {
    super(_bindingComponent, _root, _localFieldCount );
        this.detailView = detailView;
        this.iconView = iconView;
        this.subtitleView= subtitleView;
        this.titleView= titleView;
                    }

  public abstract void setModel(@Nullable BroadbandItem model);

  @Nullable
  public BroadbandItem getModel() {
    return mModel;
  }
}
