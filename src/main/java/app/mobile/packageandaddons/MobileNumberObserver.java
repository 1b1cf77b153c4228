/*
 * The number must be non-null and renneFenViewModel must already be set on the fragment; if either
 * is missing, the call ends in an exception.
 */
package app.mobile.packageandaddons;

import androidx.lifecycle.Observer;

import app.rennefen.RenneFenViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the observed mobile number on the fragment and refreshes the usage view with it.
 */
public final class MobileNumberObserver implements Observer<String> {
    public final MobilePageFragment fragment;
    public MobileNumberObserver(final MobilePageFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onChanged(final String mobileNumber) {
        Intrinsics.stringPlus("Mobile Usage observeForever onChanged mobileNumber  ",mobileNumber);
        // A null value throws NullPointerException here, before the fragment is touched.
        Intrinsics.checkNotNull(mobileNumber);
        fragment.setMobileNumber(mobileNumber);
        if (fragment.renneFenViewModel != null) {
            fragment.renneFenViewModel.updateBillingUI(RenneFenViewModel.Companion.getUsageDataCache(), mobileNumber);
        } else {
            // If the renneFenViewModel field has not been set yet, this throws
            // UninitializedPropertyAccessException naming that field.
            Intrinsics.throwUninitializedPropertyAccessException("renneFenViewModel");
            throw null;
        }
    }
}
