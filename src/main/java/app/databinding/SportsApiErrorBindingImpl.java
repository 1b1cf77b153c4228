/*
 * Connects the two buttons of a sports API error layout to a SportsViewModel. Two
 * ItemClickListener objects, with ids 2 and 1, are made in the constructor. executeBindings sets
 * them on the buttons when the full-refresh bit is set, and onItemClick dispatches each click by
 * id to whichever model is current at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ui.click.ItemClickListener;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel;

public class SportsApiErrorBindingImpl extends SportsButtonsBinding implements ItemClickListener.OnItemClick {

    /**
     * Maps the image, header, sub-header and container ids to slots 3 to 6; slots 0 to 2 are the
     * root scroll view and the two buttons.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_conatiner, 3);
        sViewsWithIds.put(R.id.api_error_img, 4);
        sViewsWithIds.put(R.id.api_error_header, 5);
        sViewsWithIds.put(R.id.api_error_sub_header, 6);
    }

    @NonNull
    public final ScrollView rootScrollView;

    @Nullable
    public final View.OnClickListener firstClickListener;

    @Nullable
    public final View.OnClickListener secondClickListener;

    /**
     * Bit 1 is the model bit and bit 2 the full-refresh bit. The all-ones value lasts only until
     * the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public SportsApiErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SportsApiErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (Button) bindings[2],
                (TextView) bindings[5],
                (ImageView) bindings[4],
                (TextView) bindings[6],
                (ConstraintLayout) bindings[3]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);

        // Each listener carries its id back as sourceId: id 2 ends in onActivateClicked, id 1 in
        // onFindOutMoreClicked.
        firstClickListener = new ItemClickListener(this, 2);
        secondClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is kept, since it is the only bit executeBindings acts on.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the only one accepted; for others the method returns false and changes
        // nothing.
        if (9 == variableId) {
            setViewModel((SportsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SportsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Setting a new model never rewires the buttons, because executeBindings ignores bit
            // 1. onItemClick reads this.viewModel on each click instead.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here (local field count 0), so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The wiring is crossed on purpose of the code's ids: firstButton triggers
        // onFindOutMoreClicked and secondButton triggers onActivateClicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(secondClickListener);
            this.secondButton.setOnClickListener(firstClickListener);
        }
    }

    // sourceId is the id each ItemClickListener was created with in the constructor
    @Override
    public final void onItemClick(int sourceId, View view) {
        SportsViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        // A click before any model is set, or with an unknown id, has no effect.
        if (viewModelNotNull) {

            switch (sourceId) {
                case 2: {
                    viewModel.onActivateClicked(view);
                    break;
                }
                case 1: {
                    viewModel.onFindOutMoreClicked(view);
                    break;
                }
            }
        }

    }
}
