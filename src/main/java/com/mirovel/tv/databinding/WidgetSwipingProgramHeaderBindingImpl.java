/*
 * Wires the back and forward buttons of the program header to the item view model's callbacks.
 * Both buttons get listeners on the first executeBindings pass after invalidateAll. Each click is
 * routed by its callback id into _internalCallbackOnClick, which reads the view model at that
 * moment and passes the clicked view and the model to onModelClicked. Setting a new view model
 * only marks bit 0x1 and notifies property 1, and the view pager gets no bound values.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.generated.callback.OnClickListener;

public class WidgetSwipingProgramHeaderBindingImpl extends WidgetSwipingProgramHeaderBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The pager is found by id in slot 3 and gets no bound values, so it is not among the
        // views whose tags the constructor clears.
        sViewsWithIds.put(R.id.date_view_pager, 3);
    }
    /**
     * Bit 0x1 flags a new view model, and 0x2 a full invalidate.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public WidgetSwipingProgramHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the header root, 1 and 2 are the buttons, and 3 is the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WidgetSwipingProgramHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.btnHeadBack.setTag(null);
        this.btnHeadForward.setTag(null);
        this.programHeader.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 2);
        // Ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on. In
        // executeBindings, 1 goes on the back button and 2 on the forward button.
        mCallback42 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the one bit that executeBindings tests here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.lists.SimpleItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.mirovel.tv.lists.SimpleItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A 0x1 bit alone changes nothing in executeBindings; the new model takes effect
            // because the click callbacks read mViewModel when they run.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.mirovel.tv.lists.SimpleItemViewModel viewmodel = mViewModel;
        // Runs after invalidateAll, for example with 0x3 after the constructor plus a
        // setViewModel, but not for 0x1 alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnHeadBack.setOnClickListener(mCallback42);
            this.btnHeadForward.setOnClickListener(mCallback43);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Forward click. The model is copied to a local so it cannot turn null between the
            // check and the use.
            case 2: {
                // viewModel
                com.mirovel.tv.lists.SimpleItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    EpoxyControllerCallbacks callbacks = viewModel.callbacks();
                    if (callbacks != null) {
                        callbacks.onModelClicked(callbackArg_0, viewModel);
                    }
                }
                break;
            }
            // Back click, handled the same way as id 2; the receiver can tell the two apart only
            // by the view passed in.
            case 1: {
                // viewModel
                com.mirovel.tv.lists.SimpleItemViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    EpoxyControllerCallbacks callbacks = viewModel.callbacks();
                    if (callbacks != null) {
                        callbacks.onModelClicked(callbackArg_0, viewModel);
                    }
                }
                break;
            }
        }
    }

}
