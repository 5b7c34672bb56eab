/*
 * A year selector form field that fills its choice maps with one entry per year from 1900 onward
 * and lets the user pick from a scrollable list in an AlertDialog. Tapping the button calls
 * pickChoice, which first runs setupAdapter to inflate a fresh RecyclerView and register a
 * one-shot global layout listener; when the list first lays out, setupList builds one row per year
 * and scrolls to the initial or selected position. Clicking a row rebuilds the rows with only that
 * one checked, records it in mSelected and notifies the listener. The positive button then writes
 * mSelected into the field value and the text box.
 */
package com.mirovel.tv.widgets;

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
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.DateTimeHelper;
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

public class YearPickerWidget extends ChoiceFieldWidget<Integer> implements
    ViewTreeObserver.OnGlobalLayoutListener,
    EpoxyControllerCallbacks
{

  private ImageView mButton;
  /**
   * Holds either the width fraction from the attribute or the platform dialog minimum width, and
   * is turned into pixels in pickChoice.
   */
  private TypedValue mDialogPercent;
  private float mDialogWidth;
  private float mDialogHeight;
  private AlertDialog mDialog;
  private BaseEpoxyController<IconTextViewModel> mListController;
  private EpoxyRecyclerView mRecyclerView;
  /**
   * The constructor overwrites this with the attribute value or -1. It is used both as a list
   * position for scrolling and as a position passed to keyAt.
   */
  private int mSelectedIndex = 1980;
  /**
   * Defaults to 0, so onGlobalLayout scrolls to the top unless a caller sets this.
   */
  private int mInitialScrollIndex;
  private ParametricSmoothScroller mSmoothScroller;
  private View.OnClickListener mOnClickListener;
  private OnChoiceSelectionListener mOnChoiceSelectionListener;
  private EditText mEditText;
  /**
   * Set by row clicks before the dialog is confirmed, so the save button can apply the latest
   * click.
   */
  private Selection mSelected;
  private final String mDialogTitle;

  public class Selection{
    public Integer key;
    public Integer value;
    public String name;

    public Selection(Integer key, Integer value, String name) {
      this.key = key;
      this.value = value;
      this.name = name;
    }

    @Override
    public String toString() {
      return "Selection{" +
          "key=" + key +
          ", value=" + value +
          ", name='" + name + '\'' +
          '}';
    }
  }

  public interface OnChoiceSelectionListener {
    void onChoiceSelected(YearPickerWidget widget, Selection selection);
  }

  public YearPickerWidget(Context context) {
    this(context, null);
  }

  public YearPickerWidget(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public YearPickerWidget (Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerChoiceWidget, defStyleAttr, 0);
    mDialogTitle = a.getString(R.styleable.SpinnerChoiceWidget_overlays_dialog_title);

    // A value of -1 means no preselection, and both onAttachedToWindow and onGlobalLayout skip
    // negative indexes.
    mSelectedIndex = a.getInt(R.styleable.SpinnerChoiceWidget_initial_item_index, -1);

    mDialogPercent = new TypedValue();
    if (a.hasValue(R.styleable.SpinnerChoiceWidget_dialog_width_percent))
    {
      a.getValue(R.styleable.SpinnerChoiceWidget_dialog_width_percent, mDialogPercent);
    }
    else
    {
      context.getResources()
          .getValue(android.R.dimen.dialog_min_width_minor, mDialogPercent, true);
    }

    // Height in pixels, taken from the attribute or from the default scrollable dialog height.
    mDialogHeight = a.getDimension(R.styleable.SpinnerChoiceWidget_dialog_height, ThemeUtil
        .dimenToPx(getContext(), R.dimen.dialog_default_scrollable_height));
    a.recycle();

  }

  @Override
  public void initView(Context context) {
    super.initView(context);

    mButton = (ImageView) mItemView.findViewById(R.id.spinner_choice_widget_button);
    mEditText = (EditText) mItemView.findViewById(R.id.spinner_choice_widget_text);
    mSmoothScroller = new ParametricSmoothScroller(getContext());
  }

  @Override
  public int choiceIdTypedValueType() {
    return TypedValue.TYPE_INT_DEC;
  }

  @Override
  public int choiceValueTypedValueType() {
    return TypedValue.TYPE_INT_DEC;
  }

  @Override
  protected void initKeysAndValues(TypedArray ta) {

    this.mChoiceIdMap = new SparseArray<>();
    this.mChoiceNameMap = new SparseArray<>();
    this.mChoiceValueMap = new SparseArray<>();

    int minDateYear = 1900;
    // Example: in 2024 the range is 124, the loop runs 1900..2023, and the ids run 0..123.
    int range = DateTimeHelper.nowLocal().getYear() - 1900;

    // Years from 1900 up to, but not including, the current year; ids start at 0.
    for (int i = minDateYear; i < minDateYear + range; i++){
      // The id map goes from position to year, while the value and name maps are keyed by the year
      // itself.
      this.mChoiceIdMap.put(i - minDateYear, i);
      this.mChoiceValueMap.put(i, i);
      this.mChoiceNameMap.put(i, String.valueOf(i));
    }
  }

  @Override
  public Func1<Integer, Integer> keyAtFunc() {
    // Looks up a list position in the id map built above, so position 80 gives 1980.
    return integer -> choiceIds().get(integer);
  }

  @Override
  public Integer valueByKey(Integer integer) {
    return integer;
  }

  /**
   * Keeps the listener instead of passing it to the parent view. It runs from the button's click
   * handler after the dialog opens.
   */
  @Override
  public void setOnClickListener(View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
  }

  public void setOnChoiceSelectionListener(OnChoiceSelectionListener onChoiceSelectionListener) {
    this.mOnChoiceSelectionListener = onChoiceSelectionListener;
  }

  /**
   * Each call inflates a new RecyclerView and controller, so every dialog starts with a fresh
   * list.
   */
  public void setupAdapter(){
    LayoutInflater inflater = LayoutInflater.from(getContext());
    this.mRecyclerView = (EpoxyRecyclerView) inflater
        .inflate(R.layout.epoxy_generic_scrollable_fragment, this, false);

    this.mRecyclerView.setHasFixedSize(true);
    this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    this.mListController = new BaseEpoxyController() {
      @Override
      public void setViewModels(EpoxyModel... viewModels) {
        Log.d("setViewModels");
        Log.v((Object) viewModels);
        // Clearing first makes repeated calls replace the rows rather than append to them.
        this.mViewModels.clear();
        Observable
            .from(viewModels)
            .collect(() -> this.mViewModels, (models, models1) -> models.add(models1))
            .subscribe(epoxyModels -> this.requestModelBuild());
      }
    };

    this.mRecyclerView.setAdapter(this.mListController.getAdapter());
    this.mSmoothScroller.attachTo(mRecyclerView);
    this.mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this);
  }

  public void setupList(){

    Log.d("setupList", choiceIds());
    Log.d(choiceValues());
    SparseArray<Integer> choiceIds = choiceIds();

    List<IconTextViewModel> newVms = Lists.newArrayList();


    Observable
        .range(0, choiceIds.size())
        .flatMap(integer -> {
          return Observable.just(keyAt(integer));
        })
        .flatMap(yearId -> {
          // The id is the year minus 1900, which equals its position: 1985 gets id 85, and
          // updateSelection later turns that id back into the year.
          IconTextViewModel_ vm = new IconTextViewModel_()
              .id(yearId - 1900)
              .uid(nameByKey(yearId))
              .iconRes(R.drawable.ic_item_selection_check_circle)
              .layoutRes(R.layout.list_item_dialog_year_picker_small)
              .title(nameByKey(yearId));

          // A row is checked only when it matches the stored selection, so reopening the dialog
          // shows the earlier choice.
          return Observable.just(vm.toggled(mSelected != null && mSelected.key.equals(yearId)).callbacks(this));

        })
        .collect(() -> newVms, (models, vm) -> models.add(vm))
        .subscribe();

    this.mListController.setViewModels(newVms.toArray(new IconTextViewModel[0]));
    this.mRecyclerView.setAdapter(this.mListController.getAdapter());
  }

  @Override
  public String nameByKey(Integer key) {
    return String.valueOf(key);
  }

  @Override
  public void onModelBound(EpoxyViewHolder holder, EpoxyModel<?> boundModel, int position) {
    Log.v("onModelBound", boundModel.getClass().getSimpleName(), boundModel.id());
    Log.v(boundModel);
  }

  @Override
  public void onModelUnbound(EpoxyViewHolder holder, EpoxyModel<?> model) {

  }

  @Override
  public void onModelClicked(View modelView, EpoxyModel<?> clickedModel) {
    Log.d("onModelClicked", modelView.getId(), clickedModel.getClass().getSimpleName(), clickedModel.id());
    Log.v(clickedModel);
    if(clickedModel instanceof IconTextViewModel_){
      this.updateSelection((IconTextViewModel_)clickedModel);
    }
  }

  /**
   * Clones every current model and checks only the one whose uid matches the clicked row. Each new
   * model is a separate instance from those the controller already holds.
   */
  private void updateSelection(IconTextViewModel_ clickedModel) {

    List<IconTextViewModel> newVms = Lists.newArrayList();

    this.mListController.findModel(model -> {
      return true;
    })
    .collect(() -> newVms, (models, vm) -> models.add(vm.clone().toggled(vm.uid().equals(clickedModel.uid()))))
    .subscribe();

    this.mListController.setViewModels(newVms.toArray(new IconTextViewModel[0]));

    // Maps the position-based id back to the year, so id 85 gives keyAt(85), which is 1985.
    int keyAt = keyAt((int)clickedModel.id());

    // Only mSelected changes here; the field value and the text wait for the positive button.
    this.mSelected = new Selection(keyAt, keyAt, clickedModel.title());

    if(this.mOnChoiceSelectionListener != null) {
      this.mOnChoiceSelectionListener.onChoiceSelected(this, mSelected);
    }
  }

  @Override
  public void onGlobalLayout() {
    // Runs once per setupAdapter because the listener removes itself right after, so the rows are
    // not rebuilt on later layouts.
    setupList();

    this.mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    // When both indexes are non-negative, the second scroll to mSelectedIndex decides the final
    // position.
    if(this.mInitialScrollIndex >=0){
      this.mRecyclerView.scrollToPosition(mInitialScrollIndex);
    }

    if(this.mSelectedIndex >=0){
      this.mRecyclerView.scrollToPosition(mSelectedIndex);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The dialog opens only when a click listener has been set; without one, taps on the button do
    // nothing.
    this.mButton.setOnClickListener(view -> {
      if (mOnClickListener != null) {
        pickChoice(getContext());
        mOnClickListener.onClick(view);
      }
    });

    // Applies the preselected index from the attribute, skipped in the layout editor. Index 80
    // shows 1980.
    if (mSelectedIndex >= 0 && !isInEditMode()){
      final int keyAt = keyAt(mSelectedIndex);
      mSelected = new Selection(keyAt, valueByKey(keyAt), nameByKey(keyAt));
      setValueBySelection(mSelected);

    }
  }

  @Override
  protected void onDetachedFromWindow() {
    mItemView.setOnClickListener(null);
    setOnChoiceSelectionListener(null);
    super.onDetachedFromWindow();
  }

  public void setSelectedIndex(int index) {
    this.mSelectedIndex = index;
  }

  public YearPickerWidget setInitialScrollIndex(int index) {
    this.mInitialScrollIndex = index;
    return this;
  }

  /**
   * Also updates mSelectedIndex through indexByValue, so the next dialog scrolls to this year. The
   * listener receives the mSelected field, which equals the argument on both call paths here.
   */
  public void setValueBySelection(Selection item) {
    setValue(item.value);
    setSelectedIndex(indexByValue(item.value));
    this.mEditText.setText(item.name);
    if (this.mOnChoiceSelectionListener != null) {
      this.mOnChoiceSelectionListener.onChoiceSelected(this, mSelected);
    }
  }


  @Override
  public void onActionClick(View view, Object... args) {

  }

  public void pickChoice(Context context) {

    setupAdapter();
    // Builds the list before the dialog so the RecyclerView can be passed to setView below.
    final int themeId = R.style.Theme_Beta_Global_Dialog;
    AlertDialog.Builder builder = new AlertDialog.Builder(context, themeId);

    builder.setCancelable(true);
    String save = context.getString(2131820929).toUpperCase();
    String cancel = context.getString(2131820926).toUpperCase();
    // One handler serves both buttons; only the positive button with a recorded selection commits
    // it, and the negative button just closes the dialog.
    DialogInterface.OnClickListener dialogButtonClickListener = (dialogInterface, i) -> {
      if (i == DialogInterface.BUTTON_POSITIVE && mSelected != null) {
        setValueBySelection(mSelected);
      }
    };

    builder.setTitle(TextUtils.isEmpty(mDialogTitle) ? context.getString(R.string.please_select) : mDialogTitle)
        .setPositiveButton(save, dialogButtonClickListener)
        .setNegativeButton(cancel, dialogButtonClickListener);

    if (this.mRecyclerView != null) {
      builder.setView(this.mRecyclerView);
    }

    // The window is sized only after show, because setLayout acts on the shown dialog window.
    this.mDialog = builder.show();

    if (mDialogPercent != null) {

      DisplayMetrics displaymetrics = new DisplayMetrics();
      mDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
      // getFraction with base 1 gives the raw fraction: a 65% value on a 1920 px wide display
      // gives 1248 px.
      float percentage = mDialogPercent.getFraction(1.0f, 1.0f);
      mDialogWidth = displaymetrics.widthPixels * percentage;
    }
    mDialog.getWindow().setLayout((int) mDialogWidth, (int) mDialogHeight);
  }
}
