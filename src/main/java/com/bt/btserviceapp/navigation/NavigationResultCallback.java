/*
 * Medallia SDK result callback. Its constructor takes the navigation activity but keeps no
 * reference to it, and both onSuccess and onError only read NavigationActivity.logTag into local
 * variables.
 */
package com.bt.btserviceapp.navigation;

import com.medallia.digital.mobilesdk.MDExternalError;
import com.medallia.digital.mobilesdk.MDResultCallback;

public class NavigationResultCallback implements MDResultCallback {
    public NavigationResultCallback(NavigationActivity navigationActivity) {
    }

    @Override
    public void onError(MDExternalError eError) {
        String str = NavigationActivity.logTag;
        String str2 = NavigationActivity.logTag;
    }

    @Override
    public void onSuccess() {
        String str = NavigationActivity.logTag;
        String str2 = NavigationActivity.logTag;
    }
}
