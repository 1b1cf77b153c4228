/*
 * Returns iterators over fixed one-element provider lists: one holds an AndroidExceptionPreHandler
 * typed as c0, the other an AndroidDispatcherFactory typed as n_2. Any Throwable raised while
 * building either list is rethrown as a ServiceConfigurationError with the same message and cause.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import m.b.c0;
import m.b.m2.n_2;

public final class ServiceProviders {

    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(new c0[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e2) {
            throw new ServiceConfigurationError(e2.getMessage(), e2);
        }
    }

    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new n_2[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e2) {
            throw new ServiceConfigurationError(e2.getMessage(), e2);
        }
    }
}
