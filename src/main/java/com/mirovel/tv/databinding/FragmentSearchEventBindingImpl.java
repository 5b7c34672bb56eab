/*
 * Concrete binding that links the event search view model's fields and click callbacks to the form
 * widgets. Setting the view model marks dirty bit 0x1 and requests a rebind, and executeBindings
 * then copies seven search values from the model into the matching widgets. Click listeners are
 * attached only when bit 0x2 is set, and each carries a source id from 1 to 6 that
 * _internalCallbackOnClick uses to route the click to the model's callbacks. The root scroll view
 * sits in slot 0 of the mapped view array and the form container in slot 9.
 */
package com.mirovel.tv.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mirovel.tv.R;

public class FragmentSearchEventBindingImpl extends FragmentSearchEventBinding implements com.mirovel.tv.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The form container lands in slot 9, while slots 0 to 8 hold the root and the other
        // widgets cast in the constructor below.
        sViewsWithIds.put(R.id.formContent, 9);
    }
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Each listener carries one source id, and the number in a field's name differs from that id:
     * mCallback35 carries id 1 and mCallback40 carries id 6.
     */
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback40;

    public FragmentSearchEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0, the eight widgets at 1 to 8, and the form container at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSearchEventBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ixrenex.widgets.forms.CompoundButtonWidget) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.ixrenex.widgets.forms.CompoundButtonFieldWidget) bindings[4]
            , (com.ixrenex.widgets.forms.CheckboxFieldWidget) bindings[7]
            , (com.ixrenex.widgets.forms.EditFieldWidget) bindings[1]
            , (com.ixrenex.widgets.forms.CompoundButtonFieldWidget) bindings[5]
            , (com.mirovel.tv.search.SpinnerChoiceWidget) bindings[2]
            , (com.mirovel.tv.search.SpinnerChoiceWidget) bindings[3]
            , (com.mirovel.tv.search.SpinnerChoiceWidget) bindings[6]
            );
        this.actionSearchEvent.setTag(null);
        this.inputFrom.setTag(null);
        this.inputOnlyFavorite.setTag(null);
        this.inputSearchTerm.setTag(null);
        this.inputUntil.setTag(null);
        this.inputWhat.setTag(null);
        this.inputWhen.setTag(null);
        this.inputWhere.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The second argument is the source id passed back to _internalCallbackOnClick, which uses
        // it to pick the handler.
        mCallback38 = new com.mirovel.tv.generated.callback.OnClickListener(this, 4);
        mCallback39 = new com.mirovel.tv.generated.callback.OnClickListener(this, 5);
        mCallback36 = new com.mirovel.tv.generated.callback.OnClickListener(this, 2);
        mCallback37 = new com.mirovel.tv.generated.callback.OnClickListener(this, 3);
        mCallback35 = new com.mirovel.tv.generated.callback.OnClickListener(this, 1);
        mCallback40 = new com.mirovel.tv.generated.callback.OnClickListener(this, 6);
        // Runs last, so the first pass finds the listeners already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. The next pass attaches the listeners, and because the value
                // test masks with 0x3, it also refreshes every widget value.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Variable id 1 is the view model; any other id is refused by returning false.
        boolean variableSet = true;
        // 1: viewModel
        if (1 == variableId) {
            setViewModel((com.mirovel.tv.search.EventSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.mirovel.tv.search.EventSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 refreshes the widget values on the next pass but leaves the listeners as
            // they are.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 1 changed before scheduling the rebind.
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
            // Reads and resets the flags under the lock, so a change made while this pass runs
            // sets new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelOnlyFavorite = false;
        java.lang.String viewModelSearchTerm = null;
        java.lang.String viewModelSearchWhat = null;
        java.lang.String viewModelSearchUntil = null;
        java.lang.String viewModelSearchWhen = null;
        java.lang.String viewModelSearchWhere = null;
        java.lang.String viewModelSearchFrom = null;
        com.mirovel.tv.search.EventSearchViewModel viewModel = mViewModel;

        // Mask 0x3 covers both bits: flags 0x1 after setViewModel or 0x2 after invalidateAll both
        // read the model. With a null model, the defaults false and null are what get pushed to
        // the widgets.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onlyFavorite
                    viewModelOnlyFavorite = viewModel.onlyFavorite;
                    // read viewModel.searchTerm
                    viewModelSearchTerm = viewModel.searchTerm;
                    // read viewModel.searchWhat
                    viewModelSearchWhat = viewModel.searchWhat;
                    // read viewModel.searchUntil
                    viewModelSearchUntil = viewModel.searchUntil;
                    // read viewModel.searchWhen
                    viewModelSearchWhen = viewModel.searchWhen;
                    // read viewModel.searchWhere
                    viewModelSearchWhere = viewModel.searchWhere;
                    // read viewModel.searchFrom
                    viewModelSearchFrom = viewModel.searchFrom;
                }
        }
        // Wiring: what gets mCallback35 (id 1), when gets 36 (id 2), from gets 37 (id 3), until
        // gets 38 (id 4), where gets 39 (id 5) and the search button gets 40 (id 6). The
        // only-favorite checkbox and the search term field get no listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionSearchEvent.setOnClickListener(mCallback40);
            this.inputFrom.setOnClickListener(mCallback37);
            this.inputUntil.setOnClickListener(mCallback38);
            this.inputWhat.setOnClickListener(mCallback35);
            this.inputWhen.setOnClickListener(mCallback36);
            this.inputWhere.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each widget receives the value read above; with no model, the text inputs get null
            // and the checkbox gets false.
            this.inputFrom.setValue(viewModelSearchFrom);
            this.inputOnlyFavorite.setValue(viewModelOnlyFavorite);
            this.inputSearchTerm.setValue(viewModelSearchTerm);
            this.inputUntil.setValue(viewModelSearchUntil);
            this.inputWhat.setValue(viewModelSearchWhat);
            this.inputWhen.setValue(viewModelSearchWhen);
            this.inputWhere.setValue(viewModelSearchWhere);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.mirovel.tv.search.EventSearchViewModel viewModel = mViewModel;
        // callbacks != null
        boolean callbacksJavaLangObjectNull = false;
        // callbacks
        com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks callbacks = null;



        // Every branch first checks the model captured above and then its callbacks object, so a
        // click does nothing when either is null.
        switch(sourceId) {
            // Ids 1 and 2, the what and when spinners, call onActionClick with only the clicked
            // view.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                       // callbacks
                       callbacks = viewModel.callbacks();
                    // callbacks != null
                    callbacksJavaLangObjectNull = (callbacks) != (null);
                    if (callbacksJavaLangObjectNull) {
                        callbacks.onActionClick(callbackArg_0);
                    }
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                       // callbacks
                       callbacks = viewModel.callbacks();
                    // callbacks != null
                    callbacksJavaLangObjectNull = (callbacks) != (null);
                    if (callbacksJavaLangObjectNull) {
                        callbacks.onActionClick(callbackArg_0);
                    }
                }
                break;
            }
            // Ids 3 and 4, the from and until fields, call onModelClicked with the clicked view
            // and the model itself.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                       // callbacks
                       callbacks = viewModel.callbacks();
                           // callbacks != null
                           callbacksJavaLangObjectNull = (callbacks) != (null);
                        if (callbacksJavaLangObjectNull) {
                            callbacks.onModelClicked(callbackArg_0, viewModel);
                        }
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                       // callbacks
                       callbacks = viewModel.callbacks();
                           // callbacks != null
                           callbacksJavaLangObjectNull = (callbacks) != (null);
                        if (callbacksJavaLangObjectNull) {
                            callbacks.onModelClicked(callbackArg_0, viewModel);
                        }
                }
                break;
            }
            // Id 5, the where spinner, passes only the view, like ids 1 and 2.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                       // callbacks
                       callbacks = viewModel.callbacks();
                    // callbacks != null
                    callbacksJavaLangObjectNull = (callbacks) != (null);
                    if (callbacksJavaLangObjectNull) {
                        callbacks.onActionClick(callbackArg_0);
                    }
                }
                break;
            }
            // The search button, id 6, takes the same onModelClicked route as the from and until
            // fields.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                       // callbacks
                       callbacks = viewModel.callbacks();
                           // callbacks != null
                           callbacksJavaLangObjectNull = (callbacks) != (null);
                        if (callbacksJavaLangObjectNull) {
                            callbacks.onModelClicked(callbackArg_0, viewModel);
                        }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
