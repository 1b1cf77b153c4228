/*
 * Stand-in for Google Pay's AutoResolveHelper (com.google.android.gms:play-services-wallet, not served): the device is
 * never ready to pay and no payment completes. Only what the app calls.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    private AutoResolveHelper() {
    }

    /** Would show the payment sheet and answer the activity with the request code; the task never completes, so nothing is shown. */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }
}
