/*
 * Forwards API responses for the landline screen into the view model's apiRequest LiveData, but
 * only while the fragment reports no pending response; otherwise the resource is dropped. A null
 * resource message is read as the empty string when the message text is built.
 */
package app.landline.ui;

import androidx.lifecycle.Observer;

import com.bt.btserviceapp.teldelin.landline.viewmodel.LandlineViewModel;

import app.teldelin.network.Resource;
import kotlin.jvm.internal.Intrinsics;

public final class LandlineApiResponseObserver implements Observer {
    public final LandlineFragment fragment;

    public LandlineApiResponseObserver(LandlineFragment landlineFragment) {
        this.fragment = landlineFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LandlineFragment landlineFragment = this.fragment;
        Resource resource = (Resource) obj;
        LandlineFragment.Companion companion = LandlineFragment.Companion;
        Intrinsics.checkNotNullParameter(landlineFragment, "this$0");
        String message = resource.getMessage();
        if (message == null) {
            message = "";
        }
        Intrinsics.stringPlus("landlineApiresponse returned with ", message);
        if (landlineFragment.getPendingResponse() == null) {
            if (!(resource instanceof Resource.Success) && !(resource instanceof Resource.Error)) {
                boolean isLoading = resource instanceof Resource.Loading;
            }
            // Every resource kind, Loading included, reaches this point; the type tests above do
            // not change what is posted.
            LandlineViewModel landlineViewModel = landlineFragment.viewModel;
            if (landlineViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.checkNotNullExpressionValue(resource, "it");
            Intrinsics.checkNotNullParameter(resource, "apiDataResponse");
            // postValue hands the value to the main thread later; if several responses arrive
            // before that runs, observers see only the last one.
            landlineViewModel.getApiRequest().postValue(resource);
        }
    }
}
