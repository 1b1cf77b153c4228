/*
 * Forwards each click to a listener together with the source id given at construction, so one
 * listener can tell several views apart.
 */
package app.ui.click;

import android.view.View;

public final class OnItemClick implements View.OnClickListener {

    public interface Listener {
        void onItemClick(int sourceId, View view);
    }

    final Listener mListener;
    final int mSourceId;

    public OnItemClick(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        mListener.onItemClick(mSourceId, v);
    }
}
