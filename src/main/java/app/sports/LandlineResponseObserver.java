/*
 * Relays each landline API response into the view model's source LiveData, but only while the
 * fragment's landlineResponse field is still null. Once that field is set, further responses are
 * ignored. The fragment's viewModel must be set by the time a response arrives.
 */
package app.sports;

import androidx.lifecycle.Observer;

import app.teldelin.network.Resource;

import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel;

import kotlin.jvm.internal.Intrinsics;

/*
  Forwards the landline API response to the view model while the fragment holds none
  param @SportsFragment containing the context
*/
public final class LandlineResponseObserver implements Observer<Resource> {
    public final SportsFragment fragment;

    public LandlineResponseObserver(SportsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Resource apiResponse) {
        SportsFragment this$0 = this.fragment;
        int key = SportsFragment.SPORTS_KEY;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        Intrinsics.stringPlus("landlineApiresponse returned with ", apiResponse);

        // This observer never assigns landlineResponse itself, so the gate stays open until other
        // code sets it.
        if (this$0.landlineResponse == null) {
            SportsViewModel postCodeViewModel = this$0.viewModel;
            if (postCodeViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // A null response throws here instead of being posted.
            Intrinsics.checkNotNullExpressionValue(apiResponse, "it");
            Intrinsics.checkNotNullParameter(apiResponse, "apiDataResponse");
            // postValue hands the value to the main thread later, so it may be called from any
            // thread, and several rapid posts can collapse into only the latest.
            postCodeViewModel.getSource().postValue(apiResponse);
        }
    }
}
