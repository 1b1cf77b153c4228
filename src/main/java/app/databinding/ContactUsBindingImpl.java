/*
 * Fills a scrolling contact layout from a ContactUsViewModel by copying eleven LiveData strings
 * into two included child bindings: eight go to the headerText lines and three to the footerView
 * texts. One dirty-flag word records what changed. setPackage sets the view-model bit, each
 * LiveData observer sets its own bit through onFieldChange, and invalidateAll sets the bit that
 * forces a full pass. executeBindings snapshots and clears those bits under the lock. It then
 * re-reads and re-registers only the LiveData whose bit is set, or all of them when the view-model
 * or full bit is set. Finally it pushes the values into the includes and runs the includes' own
 * pending bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.bt.btserviceapp.R;

public class ContactUsBindingImpl extends PackageItemBinding  {

    /**
     * Tells mapBindings that the view at index 1 holds two included layouts, found by these layout
     * tags. Their child bindings land in slots 2 and 3 of the mapped array, which the private
     * constructor casts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the five slots mapBindings fills for this layout: root, inner layout,
        // two includes and the divider.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"contact_us_call_us_card", "help_support_live_chat_view"},
            new int[] {2, 3},
            new int[] {R.layout.contact_us_call_us_card,
                R.layout.help_support_live_chat_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider carries no binding expression, so it is found by its id rather than a tag
        // and lands in slot 4.
        sViewsWithIds.put(R.id.contact_us_horizontal_divider, 4);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The inner layout in slot 1 hosts both includes. It and the root in slot 0 are kept here
     * because the superclass constructor only takes the two includes and the divider.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ContactUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed as described above. A
        // wrong count or index table would misplace views in the casts that follow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContactUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of observed local fields, matching localFieldIds 0 to 12 in
        // onFieldChange. Slot 2 is cast to SummaryTextBinding and slot 3 to ContactDetailsBinding,
        // so the order in setIncludes must stay in step with these casts.
        super(bindingComponent, root, 13
            , (app.databinding.SummaryTextBinding) bindings[2]
            , (android.view.View) bindings[4]
            , (app.databinding.ContactDetailsBinding) bindings[3]
            );
        // Marks both includes as contained in this binding. executeBindings later drives them
        // through executeBindingsOn after pushing values into them.
        setContainedBinding(this.headerText);
        setContainedBinding(this.footerView);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding tag the layout left on the view, now that the view has been resolved.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; without it no value would reach the includes until a
        // variable or LiveData changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x4000 (flag 14) lies inside every mask
                // executeBindings tests, e.g. 0x4000 & 0x6002 = 0x4000, so this bit alone forces
                // every read and every setter on the next pass.
                mDirtyFlags = 0x4000L;
        }
        // The includes are invalidated too, so their own bindings are redone and not only the
        // values this class pushes into them.
        headerText.invalidateAll();
        footerView.invalidateAll();
        // Queues executeBindings instead of running it at once, so several changes before the pass
        // are handled together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or either include still has
        // unbound changes. The lock guards mDirtyFlags against setters and observers on other
        // threads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerText.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is handled. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (6 == variableId) {
            setPackage((app.help.contact.viewmodel.ContactUsViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPackage(@Nullable app.help.contact.viewmodel.ContactUsViewModel ViewModel) {
        // The view model goes into the inherited item field that executeBindings reads. Bit 0x2000
        // (flag 13) is in all eleven read masks, so a new view model re-reads and re-registers
        // every LiveData. A null view model sends null to every child setter.
        this.item = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding's property 6, the same id setVariable accepts.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the includes' LiveData observers follow the same lifecycle as this
        // binding's.
        super.setLifecycleOwner(lifecycleOwner);
        headerText.setLifecycleOwner(lifecycleOwner);
        footerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateLiveDataRegistration, and each case sets bit 1 <<
        // slot; e.g. slot 4 (callCardDesc) sets 0x10. Slots 3 and 11 are the includes. Their bits
        // 0x8 and 0x800 fall outside the 0x77f7 mask, so such a change only triggers a pass that
        // ends with executeBindingsOn.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChatCardDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCallCardHeader((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelChatCardHeader((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeFooterView((app.databinding.ContactDetailsBinding) object, fieldId);
            case 4 :
                return onChangeViewModelCallCardDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelChatCardCtaText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelOutsideUkHeader((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelMobileCtaText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelMobileHeader((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelUkCtaText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelOutsideUkCtaText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeHeaderText((app.databinding.SummaryTextBinding) object, fieldId);
            case 12 :
                return onChangeViewModelUkHeader((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }
    private boolean onChangeViewModelChatCardDesc(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelChatCardDesc, int fieldId) {
        // fieldId 0 means the whole observed object changed, which is how a LiveData value update
        // arrives. Any other id sets no bit and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 makes the next pass re-read chatCardDesc and reset the footer's
                    // second text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallCardHeader(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCallCardHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatCardHeader(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelChatCardHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Set when the footer include reports a change. No read block tests bit 0x8, so only the
     * include's own bindings are redone.
     */
    private boolean onChangeFooterView(app.databinding.ContactDetailsBinding FooterView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCallCardDesc(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCallCardDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChatCardCtaText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelChatCardCtaText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutsideUkHeader(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOutsideUkHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileCtaText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMobileCtaText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileHeader(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMobileHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUkCtaText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUkCtaText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOutsideUkCtaText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOutsideUkCtaText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the footer case, for the header include with bit 0x800.
     */
    private boolean onChangeHeaderText(app.databinding.SummaryTextBinding HeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is read by the ukHeader block through mask 0x7000.
     */
    private boolean onChangeViewModelUkHeader(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelUkHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step. A change arriving mid-pass
        // therefore sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts null. If the view model or one of its LiveData is null, or a LiveData
        // has no value yet, the matching child setter receives null.
        java.lang.String viewModelChatCardDescGet = null;
        java.lang.String viewModelCallCardHeaderGet = null;
        java.lang.String viewModelChatCardHeaderGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelChatCardDesc = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCallCardHeader = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelChatCardHeader = null;
        java.lang.String viewModelCallCardDescGet = null;
        java.lang.String viewModelChatCardCtaTextGet = null;
        java.lang.String viewModelOutsideUkHeaderGet = null;
        java.lang.String viewModelMobileCtaTextGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCallCardDesc = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelChatCardCtaText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOutsideUkHeader = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobileCtaText = null;
        java.lang.String viewModelUkCtaTextGet = null;
        // Read once from the inherited item field, so every block in this pass works on the same
        // view model.
        app.help.contact.viewmodel.ContactUsViewModel viewModel = item;
        java.lang.String viewModelOutsideUkCtaTextGet = null;
        java.lang.String viewModelUkHeaderGet = null;
        java.lang.String viewModelMobileHeaderGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMobileHeader = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUkCtaText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOutsideUkCtaText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelUkHeader = null;

        // 0x77f7 is the union of the eleven read masks: bits 0-2, 4-10 and 12-14. For example, a
        // lone chatCardDesc update gives 0x1 & 0x77f7 = 0x1, and only the 0x6001 block below runs.
        if ((dirtyFlags & 0x77f7L) != 0) {


            // Each block fires on its own bit, on 0x2000 for a new view model, or on 0x4000 for a
            // full invalidate.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chatCardDesc
                        viewModelChatCardDesc = viewModel.getChatCardDesc();
                    }
                    // Points the slot 0 observer at whatever LiveData the view model now returns,
                    // so later value changes come back through onFieldChange case 0. The slot
                    // number must match that case.
                    updateLiveDataRegistration(0, viewModelChatCardDesc);


                    // A LiveData that has no value yet returns null from getValue, and that null
                    // is what the footer receives.
                    if (viewModelChatCardDesc != null) {
                        // read viewModel.chatCardDesc.getValue()
                        viewModelChatCardDescGet = viewModelChatCardDesc.getValue();
                    }
            }
            // Bit 0x2 covers callCardHeader, which the write phase sends to the header's subtitle.
            if ((dirtyFlags & 0x6002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.callCardHeader
                        viewModelCallCardHeader = viewModel.getCallCardHeader();
                    }
                    updateLiveDataRegistration(1, viewModelCallCardHeader);


                    if (viewModelCallCardHeader != null) {
                        // read viewModel.callCardHeader.getValue()
                        viewModelCallCardHeaderGet = viewModelCallCardHeader.getValue();
                    }
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chatCardHeader
                        viewModelChatCardHeader = viewModel.getChatCardHeader();
                    }
                    updateLiveDataRegistration(2, viewModelChatCardHeader);


                    if (viewModelChatCardHeader != null) {
                        // read viewModel.chatCardHeader.getValue()
                        viewModelChatCardHeaderGet = viewModelChatCardHeader.getValue();
                    }
            }
            // Bit 0x10 covers callCardDesc, which the write phase sends to the header's title.
            if ((dirtyFlags & 0x6010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.callCardDesc
                        viewModelCallCardDesc = viewModel.getCallCardDesc();
                    }
                    updateLiveDataRegistration(4, viewModelCallCardDesc);


                    if (viewModelCallCardDesc != null) {
                        // read viewModel.callCardDesc.getValue()
                        viewModelCallCardDescGet = viewModelCallCardDesc.getValue();
                    }
            }
            if ((dirtyFlags & 0x6020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.chatCardCtaText
                        viewModelChatCardCtaText = viewModel.getChatCardCtaText();
                    }
                    updateLiveDataRegistration(5, viewModelChatCardCtaText);


                    if (viewModelChatCardCtaText != null) {
                        // read viewModel.chatCardCtaText.getValue()
                        viewModelChatCardCtaTextGet = viewModelChatCardCtaText.getValue();
                    }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.outsideUkHeader
                        viewModelOutsideUkHeader = viewModel.getOutsideUkHeader();
                    }
                    updateLiveDataRegistration(6, viewModelOutsideUkHeader);


                    if (viewModelOutsideUkHeader != null) {
                        // read viewModel.outsideUkHeader.getValue()
                        viewModelOutsideUkHeaderGet = viewModelOutsideUkHeader.getValue();
                    }
            }
            // Slot 7 and bit 0x80 belong to mobileCtaText, both here and in onFieldChange case 7.
            if ((dirtyFlags & 0x6080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobileCtaText
                        viewModelMobileCtaText = viewModel.getBtMobileCtaText();
                    }
                    updateLiveDataRegistration(7, viewModelMobileCtaText);


                    if (viewModelMobileCtaText != null) {
                        // read viewModel.mobileCtaText.getValue()
                        viewModelMobileCtaTextGet = viewModelMobileCtaText.getValue();
                    }
            }
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobileHeader
                        viewModelMobileHeader = viewModel.getBtMobileHeader();
                    }
                    updateLiveDataRegistration(8, viewModelMobileHeader);


                    if (viewModelMobileHeader != null) {
                        // read viewModel.mobileHeader.getValue()
                        viewModelMobileHeaderGet = viewModelMobileHeader.getValue();
                    }
            }
            if ((dirtyFlags & 0x6200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ukCtaText
                        viewModelUkCtaText = viewModel.getUkCtaText();
                    }
                    updateLiveDataRegistration(9, viewModelUkCtaText);


                    if (viewModelUkCtaText != null) {
                        // read viewModel.ukCtaText.getValue()
                        viewModelUkCtaTextGet = viewModelUkCtaText.getValue();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.outsideUkCtaText
                        viewModelOutsideUkCtaText = viewModel.getOutsideUkCtaText();
                    }
                    updateLiveDataRegistration(10, viewModelOutsideUkCtaText);


                    if (viewModelOutsideUkCtaText != null) {
                        // read viewModel.outsideUkCtaText.getValue()
                        viewModelOutsideUkCtaTextGet = viewModelOutsideUkCtaText.getValue();
                    }
            }
            // 0x7000 is the ukHeader bit 0x1000 plus the two bits every block shares.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.ukHeader
                        viewModelUkHeader = viewModel.getUkHeader();
                    }
                    updateLiveDataRegistration(12, viewModelUkHeader);


                    if (viewModelUkHeader != null) {
                        // read viewModel.ukHeader.getValue()
                        viewModelUkHeaderGet = viewModelUkHeader.getValue();
                    }
            }
        }
        // The write phase reuses each read mask, so a setter runs only when its value was just
        // re-read. A value whose bit is clear keeps what the include already shows.
        if ((dirtyFlags & 0x6002L) != 0) {
            this.headerText.setSubtitle(viewModelCallCardHeaderGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.headerText.setTitle(viewModelCallCardDescGet);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            this.headerText.setFirstLine(viewModelUkHeaderGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            this.headerText.setSecondLine(viewModelUkCtaTextGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            this.headerText.setThirdLine(viewModelMobileHeaderGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            this.headerText.setFourthLine(viewModelMobileCtaTextGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.headerText.setFifthLine(viewModelOutsideUkHeaderGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.headerText.setSixthLine(viewModelOutsideUkCtaTextGet);
        }
        // The footer include takes the chat card's CTA text, description and header as its first,
        // second and third texts.
        if ((dirtyFlags & 0x6020L) != 0) {
            this.footerView.setFirstText(viewModelChatCardCtaTextGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.footerView.setSecondText(viewModelChatCardDescGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            this.footerView.setThirdText(viewModelChatCardHeaderGet);
        }
        // Runs the includes' pending bindings after they received the new values, so those values
        // reach their views in this same pass.
        executeBindingsOn(headerText);
        executeBindingsOn(footerView);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.chatCardDesc
        flag 1 (0x2L): viewModel.callCardHeader
        flag 2 (0x4L): viewModel.chatCardHeader
        flag 3 (0x8L): footerView
        flag 4 (0x10L): viewModel.callCardDesc
        flag 5 (0x20L): viewModel.chatCardCtaText
        flag 6 (0x40L): viewModel.outsideUkHeader
        flag 7 (0x80L): viewModel.mobileCtaText
        flag 8 (0x100L): viewModel.mobileHeader
        flag 9 (0x200L): viewModel.ukCtaText
        flag 10 (0x400L): viewModel.outsideUkCtaText
        flag 11 (0x800L): headerText
        flag 12 (0x1000L): viewModel.ukHeader
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): null
    flag mapping end*/
}
