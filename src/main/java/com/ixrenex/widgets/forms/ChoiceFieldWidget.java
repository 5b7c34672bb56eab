package com.ixrenex.widgets.forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixrenex.widgets.R;

import rx.functions.Func1;

/**
 * Form field whose value is one of a list of choices. Each choice has a key, a display name and a
 * value of type T; choices are also numbered by their index in the list.
 *
 * The choices come from array resources in the layout: choiceNames, choiceValues and choiceIds
 * (the keys). Without choiceIds the keys are the indexes; without choiceValues the value is the
 * key for integer choices and the name for text choices; without choiceNames the name is the
 * value's text. Subclasses can build the choices in code by overriding initKeysAndValues.
 *
 * The default view (mItemView) is a row with the chosen name in a read-only EditText (id
 * choiceValueViewId, default R.id.choice_selected_value) and a button (id fieldButtonId, default
 * R.id.choice_selector_button; icon fieldButtonIcon). Opening a picker is left to subclasses.
 */

public abstract class ChoiceFieldWidget<T extends Comparable<?>> extends FieldWidget {

    /**
     * Index in the list to key.
     */
    protected SparseArray<Integer> mChoiceIdMap;
    /**
     * Key to display name.
     */
    protected SparseArray<String> mChoiceNameMap;
    /**
     * Key to value.
     */
    protected SparseArray<T> mChoiceValueMap;

    /**
     * The field's content view, built once by initView.
     */
    protected View mItemView;

    private final int mValueViewId;
    private final int mButtonId;
    private final int mButtonIcon;
    private EditText mValueView;
    private T mValue;

    public ChoiceFieldWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChoiceFieldWidget, defStyleAttr, 0);
        mValueViewId = a.getResourceId(R.styleable.ChoiceFieldWidget_choiceValueViewId, R.id.choice_selected_value);
        mButtonId = a.getResourceId(R.styleable.ChoiceFieldWidget_fieldButtonId, R.id.choice_selector_button);
        mButtonIcon = a.getResourceId(R.styleable.ChoiceFieldWidget_fieldButtonIcon, R.drawable.mtrl_ic_arrow_drop_down);
        initKeysAndValues(a);
        a.recycle();
        initView(context);
    }

    /**
     * How the entries of the choiceIds array are read: TypedValue.TYPE_REFERENCE for resource ids
     * (such as @id/…), anything else for plain integers.
     */
    public abstract int choiceIdTypedValueType();

    /**
     * How the entries of the choiceValues array are read: TypedValue.TYPE_INT_DEC gives Integer,
     * TYPE_INT_BOOLEAN gives Boolean, TYPE_REFERENCE gives the resource id as Integer, anything
     * else gives String. The result must be the widget's T.
     */
    public abstract int choiceValueTypedValueType();

    /**
     * Fills the three choice maps from the widget's attributes (see the class comment).
     */
    protected void initKeysAndValues(TypedArray ta) {
        mChoiceIdMap = new SparseArray<>();
        mChoiceNameMap = new SparseArray<>();
        mChoiceValueMap = new SparseArray<>();

        TypedArray ids = arrayOf(ta, R.styleable.ChoiceFieldWidget_choiceIds);
        TypedArray names = arrayOf(ta, R.styleable.ChoiceFieldWidget_choiceNames);
        TypedArray values = arrayOf(ta, R.styleable.ChoiceFieldWidget_choiceValues);
        int count = Math.max(lengthOf(ids), Math.max(lengthOf(names), lengthOf(values)));

        for (int i = 0; i < count; i++) {
            int key = i < lengthOf(ids) ? readKey(ids, i) : i;
            String name = i < lengthOf(names) ? names.getString(i) : null;
            T value = i < lengthOf(values) ? readValue(values, i) : defaultValue(key, name);
            if (name == null && value != null) {
                name = value.toString();
            }
            mChoiceIdMap.put(i, key);
            mChoiceNameMap.put(key, name);
            mChoiceValueMap.put(key, value);
        }

        if (ids != null) ids.recycle();
        if (names != null) names.recycle();
        if (values != null) values.recycle();
    }

    private TypedArray arrayOf(TypedArray ta, int index) {
        int arrayRes = ta.getResourceId(index, 0);
        return arrayRes == 0 ? null : getResources().obtainTypedArray(arrayRes);
    }

    private static int lengthOf(TypedArray array) {
        return array == null ? 0 : array.length();
    }

    private int readKey(TypedArray ids, int index) {
        return choiceIdTypedValueType() == TypedValue.TYPE_REFERENCE
                ? ids.getResourceId(index, index)
                : ids.getInt(index, index);
    }

    @SuppressWarnings("unchecked")
    private T readValue(TypedArray values, int index) {
        switch (choiceValueTypedValueType()) {
            case TypedValue.TYPE_INT_DEC:
                return (T) Integer.valueOf(values.getInt(index, 0));
            case TypedValue.TYPE_INT_BOOLEAN:
                return (T) Boolean.valueOf(values.getBoolean(index, false));
            case TypedValue.TYPE_REFERENCE:
                return (T) Integer.valueOf(values.getResourceId(index, 0));
            default:
                return (T) values.getString(index);
        }
    }

    @SuppressWarnings("unchecked")
    private T defaultValue(int key, String name) {
        return (T) (choiceValueTypedValueType() == TypedValue.TYPE_INT_DEC ? Integer.valueOf(key) : name);
    }

    /**
     * Builds mItemView the first time it is called; later calls keep the views, so subclasses can
     * call it again after reading their own attributes.
     */
    public void initView(Context context) {
        if (mItemView != null) return;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        mValueView = new AppCompatEditText(context);
        mValueView.setId(mValueViewId);
        mValueView.setKeyListener(null);
        mValueView.setFocusable(false);
        mValueView.setCursorVisible(false);
        mValueView.setSaveEnabled(false);
        row.addView(mValueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        ImageView button = new AppCompatImageView(context);
        button.setId(mButtonId);
        button.setImageResource(mButtonIcon);
        button.setScaleType(ImageView.ScaleType.CENTER);
        int size = getResources().getDimensionPixelSize(R.dimen.widgets_choice_button_size);
        row.addView(button, new LayoutParams(size, size));

        mItemView = row;
        addFieldContent(mItemView);
    }

    public SparseArray<Integer> choiceIds() {
        return mChoiceIdMap;
    }

    public SparseArray<T> choiceValues() {
        return mChoiceValueMap;
    }

    /**
     * Maps a list index to its key; null for an index outside the list.
     */
    public Func1<Integer, Integer> keyAtFunc() {
        return index -> choiceIds().get(index);
    }

    public Integer keyAt(int index) {
        return keyAtFunc().call(index);
    }

    public T valueByKey(Integer key) {
        return mChoiceValueMap.get(key);
    }

    public String nameByKey(Integer key) {
        return mChoiceNameMap.get(key);
    }

    /**
     * List index of the first choice with this value, or -1.
     */
    public int indexByValue(T value) {
        if (value == null) return -1;
        int count = choiceIds().size();
        for (int i = 0; i < count; i++) {
            Integer key = keyAt(i);
            if (key != null && value.equals(valueByKey(key))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        return mValue;
    }

    /**
     * Stores the value (which must be a T or null) and shows its choice's name; a value that is
     * not one of the choices shows as its text.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        mValue = (T) value;
        if (mValueView == null) return;
        int index = indexByValue(mValue);
        String name = index >= 0 ? nameByKey(keyAt(index)) : (mValue == null ? null : mValue.toString());
        mValueView.setText(name);
    }
}
