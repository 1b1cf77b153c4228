/*
 * Wires the two buttons of a screen to a SportsViewModel through callbacks that look up the view
 * model when clicked, rather than through listener objects re-pointed on each rebind. The
 * constructor creates two OnItemClick callbacks with source ids 1 and 2, and executeBindings
 * attaches them when a full rebind (bit 0x2) is pending. Each click arrives in onItemClick, which
 * reads the viewModel field at that moment. The first button calls onFindOutMoreClicked and the
 * second onActivateClicked; with no view model set, a click does nothing.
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
import androidx.databinding.ViewDataBinding;

import app.ui.click.OnItemClick;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.teldelin.sport.sportsViewmodel.SportsViewModel;

public class SportsBindingImpl extends SportsButtonsBinding implements OnItemClick.Listener {

    /**
     * Maps ids to slots 3 to 6 of the seven-slot array; the two buttons and the root are found by
     * binding tag.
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

    /**
     * setViewModel sets bit 0x1 and invalidateAll sets bit 0x2, but only 0x2 triggers any view
     * work.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ScrollView mboundView0;
    /**
     * Created once in the constructor and never replaced; source id 2 routes to onActivateClicked.
     */
    @Nullable
    public final View.OnClickListener mCallback2;
    /**
     * Source id 1 routes to onFindOutMoreClicked.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    public SportsBindingImpl(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SportsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (TextView) bindings[5]
                , (ImageView) bindings[4]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[3]
        );

        this.firstButton.setTag(null);

        this.secondButton.setTag(null);

        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);


        setRootTag(root);
        // listeners
        mCallback2 = new OnItemClick(this, 2);
        // Both callbacks exist before invalidateAll, because the rebind it schedules attaches them
        // to the buttons.
        mCallback1 = new OnItemClick(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SportsViewModel ViewModel) {
        // Sets only bit 0x1, which executeBindings ignores. The attached callbacks read this field
        // on every click, so a new view model takes effect without rebinding.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit counts. Example: flags of 0x1 after setViewModel cause no view
        // work, while 0x2 from invalidateAll attaches both callbacks.
        if ((dirtyFlags & 0x2L) != 0) {


            this.firstButton.setOnClickListener(mCallback1);


            this.secondButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((SportsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        SportsViewModel VM;
        switch (sourceId) {
            case 1: {
                // viewModel
                VM = viewModel;
                // viewModel != null
                boolean VMJavaLangObjectNull = false;


                // Checked at click time, so a view model set or cleared after binding is
                // respected; when it is null the call is skipped.
                VMJavaLangObjectNull = (viewModel) != (null);
                if (VMJavaLangObjectNull) {


                    VM.onFindOutMoreClicked(callbackArg);
                }
                break;
            }
            case 2: {
                // viewModel
                VM = viewModel;
                // viewModel != null
                boolean VMJavaLangObjectNull = false;


                // Same click-time null check before forwarding to onActivateClicked.
                VMJavaLangObjectNull = (viewModel) != (null);
                if (VMJavaLangObjectNull) {


                    VM.onActivateClicked(callbackArg);
                }
                break;
            }
        }
    }
}
