package com.ixrenex.widgets.forms;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixrenex.widgets.R;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Text form field: an EditText in a row (subclasses add views to the row), with the label and
 * helper text of every field. The value is the text. Text changes can be observed through
 * ensureWidgetSubs, rate limited by textChangeFrequency.
 *
 * With fieldEditable="false" the text only shows the value: it takes no focus and no input, and
 * clicks on it go to the widget.
 */

public class EditFieldWidget extends FieldWidget {

    /**
     * Focus flag: the EditText gravity switches between the focused and the unfocused alignment.
     */
    public static final int FOCUS_ALIGN = 0x02;

    /**
     * The row holding the EditText; subclasses append their views to it.
     */
    final LinearLayout mFieldRow;
    private final EditText mEditText;
    private final boolean mEditable;

    /**
     * Flags of setFocusBehavior, read by applyFocusFlags.
     */
    int mFocusFlags;
    private View.OnFocusChangeListener mOnFocusChangeListener;
    private int mFocusedAlign;
    private int mUnfocusedAlign;

    private long mTextChangeFrequency;
    private boolean mIgnoreTextChange;
    private TextChangeObserver mTextChangeObserver;
    private Subscription mTextChangeSubscription;

    /**
     * Receives the text change events of the field. Completion is never signalled by the
     * EditText, so only onNext and onError need an implementation.
     */
    public abstract static class TextChangeObserver implements Observer<TextViewTextChangeEvent> {
        @Override
        public void onCompleted() {
        }
    }

    public EditFieldWidget(Context context) {
        this(context, null);
    }

    public EditFieldWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditFieldWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditFieldWidget, defStyleAttr, 0);
        CharSequence hint = a.getText(R.styleable.EditFieldWidget_android_hint);
        mEditable = a.getBoolean(R.styleable.EditFieldWidget_fieldEditable, true);
        a.recycle();

        mFieldRow = new LinearLayout(context);
        mFieldRow.setOrientation(HORIZONTAL);
        mFieldRow.setGravity(Gravity.CENTER_VERTICAL);

        mEditText = new AppCompatEditText(context);
        // A generated id keeps the EditText's saved state apart from other fields on the screen.
        mEditText.setId(View.generateViewId());
        mEditText.setHint(hint);
        if (!mEditable) {
            mEditText.setKeyListener(null);
            mEditText.setFocusable(false);
            mEditText.setFocusableInTouchMode(false);
            mEditText.setClickable(false);
            mEditText.setLongClickable(false);
            mEditText.setCursorVisible(false);
        }
        mFocusedAlign = mUnfocusedAlign = mEditText.getGravity();
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            applyFocusFlags(hasFocus);
            if (mOnFocusChangeListener != null) {
                mOnFocusChangeListener.onFocusChange(v, hasFocus);
            }
        });
        mFieldRow.addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addFieldContent(mFieldRow);
    }

    public EditText getEditText() {
        return mEditText;
    }

    boolean isEditable() {
        return mEditable;
    }

    /**
     * The text, never null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public String getValue() {
        return mEditText.getText().toString();
    }

    /**
     * Shows value.toString(), or empties the field for null. Text equal to the current one is not
     * set again, so rebinding the same value neither moves the cursor nor reports a change.
     */
    @Override
    public void setValue(Object value) {
        String text = value == null ? "" : value.toString();
        if (TextUtils.equals(text, mEditText.getText())) return;
        mEditText.setText(text);
    }

    /**
     * Sets a listener for the EditText's focus changes and the focus flags (FOCUS_ALIGN, and in
     * subclasses more). The flags are applied on every focus change before the listener runs.
     */
    public void setFocusBehavior(View.OnFocusChangeListener onFocusChangeListener, int focusFlags) {
        mOnFocusChangeListener = onFocusChangeListener;
        mFocusFlags = focusFlags;
    }

    /**
     * Applies the focus flags for the given focus state, for example to show the unfocused state
     * before the field was ever focused.
     */
    public void applyFocusFlags(boolean hasFocus) {
        if ((mFocusFlags & FOCUS_ALIGN) != 0) {
            mEditText.setGravity(hasFocus ? mFocusedAlign : mUnfocusedAlign);
        }
    }

    /**
     * Gravity of the text while focused, used with FOCUS_ALIGN.
     */
    public void setFocusedFieldAlign(int gravity) {
        mFocusedAlign = gravity;
    }

    /**
     * Gravity of the text while not focused, used with FOCUS_ALIGN.
     */
    public void setUnfocusedFieldAlign(int gravity) {
        mUnfocusedAlign = gravity;
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * Minimum quiet time in milliseconds before a text change is reported: a change is delivered
     * only after no other change followed it for this long. 0 reports every change. Takes effect
     * with the next ensureWidgetSubs.
     */
    public void textChangeFrequency(long millis) {
        mTextChangeFrequency = millis;
    }

    /**
     * A flag for the observer to skip changes made while it is set, for example text set from code.
     * Events are still delivered.
     */
    public void ignoreTextChange(boolean ignore) {
        mIgnoreTextChange = ignore;
    }

    public boolean isIgnoreTextChange() {
        return mIgnoreTextChange;
    }

    /**
     * Makes observer the one receiver of text changes, replacing an earlier one. The current text
     * is delivered first. The subscription is dropped while the widget is detached from the window
     * and made again when it is attached.
     */
    public void ensureWidgetSubs(TextChangeObserver observer) {
        mTextChangeObserver = observer;
        subscribeTextChanges();
    }

    private void subscribeTextChanges() {
        unsubscribeTextChanges();
        Observable<TextViewTextChangeEvent> events = RxTextView.textChangeEvents(mEditText);
        if (mTextChangeFrequency > 0) {
            // debounce waits on a background scheduler, so the events come back to the main thread.
            events = events.debounce(mTextChangeFrequency, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread());
        }
        mTextChangeSubscription = events.subscribe(mTextChangeObserver);
    }

    private void unsubscribeTextChanges() {
        if (mTextChangeSubscription != null) {
            mTextChangeSubscription.unsubscribe();
            mTextChangeSubscription = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTextChangeObserver != null && mTextChangeSubscription == null) {
            subscribeTextChanges();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        unsubscribeTextChanges();
        super.onDetachedFromWindow();
    }
}
