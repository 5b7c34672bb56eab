/*
 * A form field that shows a chosen value and lets the user pick it from a dialog list. Tapping the
 * button, or an optional extra view named in XML, runs pickChoice. pickChoice builds a fresh Epoxy
 * list controller, shows it in an AlertDialog sized from a screen-width fraction, and waits for
 * the list's first layout to fill it with one toggleable row per choice. Tapping a row re-toggles
 * all rows and records a pending Selection; only the OK button copies it into the field's value
 * and text. A preset index is applied on each attach.
 */
package com.mirovel.tv.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.widgets.ThemeUtil;
import com.ixrenex.widgets.forms.ChoiceFieldWidget;
import com.mirovel.tv.R;
import com.mirovel.tv.appframework.helpers.epoxy.BaseEpoxyController;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyControllerCallbacks;
import com.mirovel.tv.appframework.helpers.epoxy.EpoxyRecyclerView;
import com.mirovel.tv.lists.IconTextViewModel;
import com.mirovel.tv.lists.IconTextViewModel_;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import trikita.log.Log;

public class SpinnerChoiceWidget extends ChoiceFieldWidget<String> implements ViewTreeObserver.OnGlobalLayoutListener, EpoxyControllerCallbacks {
    private ImageView mButton;
    private TextView mValueview;

    private EpoxyRecyclerView mRecyclerView;
    private BaseEpoxyController<IconTextViewModel> mListController;
    private AlertDialog mDialog;
    private View.OnClickListener mOnClickListener;

    private int mClickableViewId;
    private View mClickableView;

    private final String mDialogTitle;
    /**
     * -1 means no preset; onAttachedToWindow applies only values of 0 or more.
     */
    private int mSelectedIndex = -1;

    public interface OnChoiceSelectionListener {
        public void onChoiceSelected(SpinnerChoiceWidget forWidget, Selection selected);
    }
    private OnChoiceSelectionListener mOnChoiceSelectionListener;

    private TypedValue mDialogPercent;

    private float mDialogWidth;

    private final float mDialogHeight;

    /**
     * Pending pick from the dialog. It is set by a row click or by the preset index, and it is
     * read when OK is pressed and when rows are built, to mark the toggled row.
     */
    private Selection mSelected;

    public SpinnerChoiceWidget(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.SpinnerChoiceWidget, defStyleAttr, 0);
        // Title, preset index, width fraction, clickable view id and height are read from the
        // styleable array by position. A missing width value falls back to the platform's minor
        // dialog min-width, which pickChoice reads as a fraction.
        mDialogTitle = a.getString(3);
        mSelectedIndex = a.getInt(6, -1);
        mDialogPercent = new TypedValue();
        if(a.hasValue(4)){
            a.getValue(4, mDialogPercent);
        }else{
            context.getResources().getValue(android.R.dimen.dialog_min_width_minor, mDialogPercent, true);
        }
        // 0 is the default, and initView looks the view up only when the id is greater than 0.
        mClickableViewId = a.getResourceId(0, 0);
        mDialogHeight = a.getDimension(1, ThemeUtil.dimenToPx(getContext(), 2131165498));
        a.recycle();
        initView(context);
    }

    /**
     * Both shorter constructors end in the three-argument one with a null attribute set and style
     * 0, so use without XML gets no preset, the platform width fraction and the default height.
     */
    public SpinnerChoiceWidget(Context context) {
        this(context, null);
    }

    public SpinnerChoiceWidget(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    @Override
    public int choiceIdTypedValueType() {
        return TypedValue.TYPE_INT_DEC;
    }

    @Override
    public int choiceValueTypedValueType() {
        return TypedValue.TYPE_STRING;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        mButton = (ImageView) mItemView.findViewById(R.id.choice_selector_button);
        mValueview = (TextView) mItemView.findViewById(R.id.choice_selected_value);
        // The view is searched inside mItemView, so the id must name a view within the widget's
        // own layout.
        if(mClickableViewId>0){
            mClickableView = mItemView.findViewById(mClickableViewId);
        }
    }

    @Override
    public Func1<Integer, Integer> keyAtFunc() {
        // Looks the given integer up as a key in choiceIds() through SparseArray.get, not as a
        // position.
        return integer -> choiceIds().get(integer);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Overrides View's setter: the listener is only stored. It is called after pickChoice when
        // the button or the clickable view is tapped.
        mOnClickListener = onClickListener;
    }
    public void setOnChoiceSelectionListener(OnChoiceSelectionListener onChoiceSelectionListener) {
        mOnChoiceSelectionListener = onChoiceSelectionListener;
    }

    public void setupAdapter(){

        // A new RecyclerView and controller are created on every pickChoice, so each dialog starts
        // with an empty list.
        mRecyclerView = (EpoxyRecyclerView) LayoutInflater.from(getContext()).inflate(2131492928, this, false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListController = new BaseEpoxyController() {
            @Override
            public void setViewModels(EpoxyModel ... viewModels) {
                Log.d("setViewModels");
                Log.v(viewModels);
                // The list is cleared and refilled in place. Observable.from is synchronous, so
                // the whole array is added before requestModelBuild runs once, when collect emits.
                mViewModels.clear();
                Observable.from(viewModels)
                        .collect(() -> mViewModels, (list, item) -> list.add(item))
                        .subscribe(l->requestModelBuild())
                ;
            }
        };
        mRecyclerView.setAdapter(mListController.getAdapter());
        // Rows are built only after this RecyclerView's first layout, in onGlobalLayout.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The callbacks are copied into the controller at this point, so setCallbacks must be
        // called before pickChoice to reach this controller.
        mListController.setCallbacks(mCallbacks);
    }

    private EpoxyControllerCallbacks mCallbacks;

    public SpinnerChoiceWidget setCallbacks(EpoxyControllerCallbacks callbacks) {
        mCallbacks = callbacks;
        return this;
    }

    public void setupList() {
        Log.d("setupList", choiceIds());
        Log.d(choiceValues());
        SparseArray<Integer> choiceIds = choiceIds();
        List<IconTextViewModel> list = Lists.newArrayList(
            )
        ;
        // Runs synchronously, so list is full before setViewModels is called below. Each position
        // becomes a key through keyAt. The row's Epoxy id is that key, its uid the choice value
        // and its title the name, e.g. key 7 gives id 7, uid valueByKey(7) and title nameByKey(7).
        Observable.range(0, choiceIds.size())
                .flatMap(index->Observable.just(keyAt(index)))
                .flatMap(key->{
                    String value = valueByKey(key);
                    IconTextViewModel_ model = new IconTextViewModel_();
                    model
                        .id(key)
                        .uid(value)
                        .iconRes(2131230900)
                        .layoutRes(2131492958)
                        .title(nameByKey(key))

                    ;
                    // A row starts toggled only when a selection with the same key already exists;
                    // callbacks(this) routes row clicks to onModelClicked.
                    return Observable.just(model.toggled(mSelected!=null && mSelected.key.equals(key)).callbacks(this));
                })
                .collect(()->list, (list1, iconTextViewModel) -> list1.add(iconTextViewModel))
                .subscribe()
        ;

        mListController.setViewModels(list.toArray(new IconTextViewModel[0]));
        mRecyclerView.setAdapter(mListController.getAdapter());
        
    }

    @Override
    public void onActionClick(View view, Object... params) {
    }

    @Override
    public void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int position) {
        Log.v("onModelBound", boundModel.getClass().getSimpleName(),boundModel.id());
        Log.v(boundModel);
    }

    @Override
    public void onModelClicked(View view, EpoxyModel<?> clickedModel) {
        Log.d("onModelClicked", view.getId(), clickedModel.getClass().getSimpleName(),clickedModel.id());
        Log.v(clickedModel);
        // Only IconTextViewModel_ rows change the selection; clicks on other model types are just
        // logged.
        if(clickedModel instanceof IconTextViewModel_){
            updateSelection(((IconTextViewModel_) clickedModel));
        }

    }

    /**
     * Rows are matched by uid, which is the value string, so two rows sharing a value would both
     * show as toggled. Each row is cloned before toggling, and the listener is told on every row
     * tap, before OK is pressed.
     */
    private void updateSelection(IconTextViewModel_ clickedModel) {
        List<IconTextViewModel> list = Lists.newArrayList(
        )
        ;

        // rebuild every row, toggling only the clicked one
        mListController.findModel(model -> Boolean.TRUE)
                .collect(()->list, (list1, model) -> list1.add(model.clone().toggled(model.uid().equals(clickedModel.uid()))))
                .subscribe()
        ;

        mListController.setViewModels(list.toArray(new IconTextViewModel[0]));

        // id() returns the long that setupList set from the int key, so the cast gives the key
        // back. This selection stays pending until OK.
        mSelected = new Selection((int) clickedModel.id(), clickedModel.uid(), clickedModel.title());
        if(mOnChoiceSelectionListener!=null){
            mOnChoiceSelectionListener.onChoiceSelected(this, mSelected);
        }
    }

    @Override
    public void onModelUnbound(EpoxyViewHolder holder, EpoxyModel<?> unboundModel) {

    }

    @Override
    public void onGlobalLayout() {

        // The listener is removed after the first call, so later layouts of the list do not
        // rebuild its rows again.
        setupList();
        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are wired on each attach. Both the button and the clickable view open the
        // dialog first and then call the stored click listener.
        mButton.setOnClickListener(v -> {
            pickChoice(getContext());
            if (mOnClickListener != null) {
                mOnClickListener.onClick(v);
            }
        });
        if(mClickableView!=null){
            mClickableView.setOnClickListener(v -> {
                pickChoice(getContext());
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            });
        }

        // Skipped in the layout editor preview. For example, preset index 2 takes keyAt(2), builds
        // a Selection from that key's value and name, and shows it at once.
        if(mSelectedIndex>=0 && !isInEditMode()){
            int key = keyAt(mSelectedIndex);
            mSelected = new Selection(key, valueByKey(key), nameByKey(key));
            setValueBySelection(mSelected);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching clears the listeners and dismisses any open dialog, so the dialog does not
        // outlive the view's window.
        mItemView.setOnClickListener(null);
        setOnChoiceSelectionListener(null);
        closeDialog();
        super.onDetachedFromWindow();
    }

    public void setSelectedIndex(int selectedIndex) {
        // The index is read only in onAttachedToWindow, so a new value takes effect at the next
        // attach.
        mSelectedIndex = selectedIndex;
    }

    public void setValueBySelection(Selection selected) {
        // The field's value is the choice's value string, while the TextView shows its name.
        setValue(selected.value);
        mValueview.setText(selected.name);
        if(mOnChoiceSelectionListener!=null){
            mOnChoiceSelectionListener.onChoiceSelected(this, mSelected);
        }
    }

    public void closeDialog() {
        // Does nothing when no dialog has been shown yet or it is already closed.
        if(mDialog!=null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    public void pickChoice(Context context) {

        setupAdapter();

        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131886087);
        builder.setCancelable(true);

        final String ok = context.getString(2131820929).toUpperCase();

        final String cancel = context.getString(2131820926).toUpperCase();

        // Both buttons share this listener. Only OK with a pending selection applies it;
        // AlertDialog buttons close the dialog either way.
        DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> {
            if(i== DialogInterface.BUTTON_POSITIVE && mSelected != null){
                setValueBySelection(mSelected);
            }
        };

        // An empty or missing title attribute falls back to a string resource.
        builder.setTitle(TextUtils.isEmpty(mDialogTitle)?context.getString(2131820935):mDialogTitle)
                .setPositiveButton(ok, onClickListener)
                .setNegativeButton(cancel, onClickListener);


        if(mRecyclerView!=null){
            builder.setView(mRecyclerView);
        }

        mDialog = builder.show();

        // Width is the fraction times the display width in pixels, e.g. 0.65 of 1920 px gives 1248
        // px; height is the dimension read in the constructor. The size is set after show() so it
        // applies to the shown window.
        if(mDialogPercent!=null){

            DisplayMetrics metrics = new DisplayMetrics();
            mDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float dimension = mDialogPercent.getFraction(1, 1);
            mDialogWidth = ((float) metrics.widthPixels) * dimension;
        }
        mDialog.getWindow().setLayout((int) mDialogWidth, (int) mDialogHeight);
    }


    /**
     * One choice: key from choiceIds, value stored as the field's value, and name shown in the
     * TextView.
     */
    class Selection{
        public Integer key;
        public String name;
        public String value;


        /**
         * Arguments come in the order key, value, name, while the fields are declared key, name,
         * value, so callers pass the value before the name.
         */
        public Selection(Integer idValue, String value, String name) {
            this.key = idValue;
            this.value = value;
            this.name = name;
        }
    }
}
