/*
 * Hilt entry point in the fragment component that injects LandlineFragment's fields;
 * BaseHiltFragment calls it once during attach.
 */
package app.landline.ui;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface FragmentInjector {
    public abstract void inject(LandlineFragment landlineFragment);
}
