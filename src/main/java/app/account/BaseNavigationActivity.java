package app.account;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.settings.base.ActivityState;
import app.settings.base.WifiUtils;

import java.util.Objects;

public abstract class BaseNavigationActivity extends ActivityState implements i.a.b.b {

    public volatile i.a.a.c.c.a componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public BaseNavigationActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        i.a.a.c.b.a entryPoint = WifiUtils.getEntryPoint(this, i.a.a.c.b.a.class);
        i.a.a.c.b.c_2 provider = entryPoint.a();
        Objects.requireNonNull(provider);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        return provider.a(this, extras, defaultFactory);
    }

    @Override
    public final Object o() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new i.a.a.c.c.a(this);
                }
            }
        }
        return componentManager.o();
    }
}
