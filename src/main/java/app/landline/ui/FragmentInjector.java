package app.landline.ui;

public interface FragmentInjector {
    public abstract void inject(LandlineFragment landlineFragment);
}
