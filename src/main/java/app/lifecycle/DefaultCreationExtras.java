/*
 * Supplies the default view model creation extras, ignoring the given owner and returning the
 * shared empty instance.
 */
package app.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class DefaultCreationExtras {
    @NonNull
    public static CreationExtras defaultCreationExtras(
            HasDefaultViewModelProviderFactory thiz
    ) {
        return CreationExtras.Empty.INSTANCE;
    }
}
