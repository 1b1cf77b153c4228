/*
 * Adds top spacing above each header row in a RecyclerView except a header at position 0. This
 * separates sections without leaving a gap at the top of the list.
 */
package app.disc.setup;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.setup.lights.LightListItem;

import com.bt.btserviceapp.R;

public class DiscListItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // No offset is added when the view has no layout params or the list has no adapter yet.
        RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) view.getLayoutParams());
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (layoutParams != null && adapter != null) {
            int position = layoutParams.getViewLayoutPosition();
            // set top-margin for header item, except for the first header
            if (position != 0 && adapter.getItemViewType(position) == LightListItem.ItemType.HEADER.ordinal()) {
                outRect.top = parent.getResources().getDimensionPixelOffset(R.dimen.spacing_l);
            }
        }
    }
}
