/*
 * Draws a horizontal progress bar on the layout's own canvas: a rounded background track, a filled
 * segment for the completed fraction, and an optional bitmap indicator above the end of the fill.
 * The constructor reads styled attributes into tints, sizes, animation settings and the starting
 * value, then initView turns absolute completed/goal values into a fraction and builds the paints.
 * Each value setter ends in setPercentValue, which clamps to 0..1, refreshes the drawable state
 * and recomputes bar geometry in updateBars before invalidating; onSizeChanged recomputes geometry
 * on resize. Values given to setCompletionAnimValuesOnAttach are animated through the completed
 * value once the view is attached.
 */
package com.mirovel.tv.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;

import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.ThemeUtil;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.R;

import java.util.Arrays;

import oxim.digital.rxanim.RxValueAnimator;

import rx.Completable;

import trikita.log.Log;

public class BarProgressWidget extends LinearLayout {

    /**
     * Merged into the drawable state while the percent value is above zero.
     */
    public static final int[] FINISHED_STATE_SET
            = {R.attr.state_finished};
    /**
     * Used as the first state spec in createDefaultColorStateList.
     */
    public static final int[] FINISHED_STATES = {R.attr.state_finished, -R.attr.state_finished};

    /**
     * These three start at -1 when the attribute is absent; -1 means "not given".
     */
    private float mGoalValue = 0f;
    private float mCompletedValue = 0f;
    private float mPercentValue = 0.0f;
    /**
     * Bar geometry, in pixels, recomputed by updateBars and read by onDraw and getIndicatorX.
     */
    private float mBarCenterY;
    private int mBarStopX;
    private int mBarStartX;

    private Bitmap mIndicatorBitmap;
    private ColorStateList mIndicatorTint;
    private ColorStateList mBarBackgroundTint;
    private ColorStateList mBarValueTint;

    private int mWidth;
    private int mHeight;

    private boolean mAnimEnabled;
    private int mMaxBarWidth;
    private int mIndicatorWidth;
    private float mBarHeight;
    private float mOuterCircleRadius;
    private float mInnerCircleRadius;
    /**
     * Both are milliseconds passed to the progress ObjectAnimator.
     */
    private long mAnimDuration,mAnimDelay;
    private int mAnimInterpolatorRes;
    private Interpolator mAnimationInterPolator;
    private int mBarWidth;
    private Paint mBarPaint;
    private Paint mIndicatorPaint;
    private Paint mOuterBarPaint;

    private Drawable mIndicatorDrawable;
    private boolean mIndicatorEnabled = true;
    private boolean mDebugEnabled;
    private ObjectAnimator mProgressAnimator;

    private int mMinWidth;

    public BarProgressWidget(Context context) {
        this(context, null);
    }

    /**
     * Keyframes for the completed value, animated in onAttachedToWindow.
     */
    private float[] mAnimValuesOnAttach;
    public BarProgressWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private int mMinHeight;


    public BarProgressWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.BarProgressWidget, defStyleAttr, 0);

        // Tints must be read before initView, because setupPaint dereferences all three.
        setColorStateOf(a, R.styleable.BarProgressWidget_barBackgroundTint);
        setColorStateOf(a, R.styleable.BarProgressWidget_barValueTint);
        setColorStateOf(a, R.styleable.BarProgressWidget_indicatorTint);

        mIndicatorEnabled = a.getBoolean(R.styleable.BarProgressWidget_indicatorEnabled, true);
        // The drawable is only loaded when the indicator is enabled, so a disabled indicator
        // leaves the bitmap null and reserves no height.
        mIndicatorDrawable = a.hasValue(R.styleable.BarProgressWidget_indicatorDrawable) && mIndicatorEnabled
                ? a.getDrawable(R.styleable.BarProgressWidget_indicatorDrawable)
                : null;

        if(mIndicatorEnabled && mIndicatorDrawable != null){
            mIndicatorBitmap = WidgetUtils.drawableToBitmap(mIndicatorDrawable);
        }

        mGoalValue = a.getFloat(R.styleable.BarProgressWidget_absGoalValue, -1);
        mCompletedValue = a.getFloat(R.styleable.BarProgressWidget_absCompletedValue, -1);
        mPercentValue = a.getFloat(R.styleable.BarProgressWidget_completedPercentValue,-1);

        // Passes with completedPercentValue 0.4 alone, or with absCompletedValue 3 and
        // absGoalValue 10; fails with only absCompletedValue.
        Preconditions.checkArgument(mPercentValue >= 0 || (mCompletedValue >= 0 && mGoalValue >= 0),
                "You must specify either 'completedPercentValue' or 'absCompletedValue' and 'absGoalValue' argument(s)");

        mBarHeight = a.getDimension(R.styleable.BarProgressWidget_barHeight, ThemeUtil.dimenToPx(getContext(), R.dimen.barHeight));
        // The track is as tall as barHeight; the fill defaults to 2dp less, so it sits inside the
        // track. For example, a 12px bar at density 2 gives an outer radius of 6 and an inner
        // radius of 4.
        mOuterCircleRadius = mBarHeight/2;
        mInnerCircleRadius = a.getDimension(R.styleable.BarProgressWidget_barValueHeight, mBarHeight - ThemeUtil.dpToPx(getContext(), 2)) / 2;

        mAnimDuration = a.getInt(R.styleable.BarProgressWidget_animDuration, (int) (long) getResources().getInteger(android.R.integer.config_longAnimTime));
        mAnimDelay = a.getInt(R.styleable.BarProgressWidget_animDuration, getResources().getInteger(android.R.integer.config_shortAnimTime));
        mAnimInterpolatorRes = a.getResourceId(R.styleable.BarProgressWidget_animInterpolator, android.R.anim.decelerate_interpolator);
        mAnimationInterPolator = AnimationUtils.loadInterpolator(getContext(), mAnimInterpolatorRes);
        // The attribute disables animation, so its value is inverted here.
        mAnimEnabled = !a.getBoolean(R.styleable.BarProgressWidget_animDisabled, false);

        mDebugEnabled = a.getBoolean(R.styleable.BarProgressWidget_debugEnabled, false);


        // Floors for the stored size in onSizeChanged.
        mMinWidth = ThemeUtil.dpToPx(getContext(), 200);
        mMinHeight = ThemeUtil.dpToPx(getContext(), 2);

        // Must run last: setPercentValue reaches updateBars, which needs mBarHeight and
        // mOuterCircleRadius already set.
        initView(getContext());
    }

    /**
     * Routes each styleable index to its own field; any other index leaves the fields as they are.
     */
    private void setColorStateOf(TintTypedArray a, int type) {
        switch (type){
            case R.styleable.BarProgressWidget_barBackgroundTint:
                mBarBackgroundTint = createDefaultColorStateList(a, type, android.R.attr.textColorSecondary, R.color.barBackgroundTint);
                break;
            case R.styleable.BarProgressWidget_barValueTint:
                // No dynamic color is passed, so the default falls back to the theme's secondary
                // text color.
                mBarValueTint = createDefaultColorStateList(a, type, android.R.attr.textColorSecondary);
                break;
            case R.styleable.BarProgressWidget_indicatorTint:
                mIndicatorTint = createDefaultColorStateList(a, type, android.R.attr.textColorSecondary, R.color.barBackgroundTint);
                break;
        }
    }

    /**
     * A LinearLayout skips onDraw by default; clearing the flag makes onDraw run.
     */
    private void initView(Context context) {

        setWillNotDraw(false);

        // Only converts when no percent was given and the completed value is positive, e.g. 3 of
        // 10 gives 0.3. With a completed value of 0 the percent keeps its -1 sentinel and
        // updateBars clamps the fill width to 0.
        if(mPercentValue < 0 && mCompletedValue > 0){
            setPercentValue(mCompletedValue / mGoalValue);
        }

        mIndicatorWidth = ThemeUtil.dimenToPx(getContext(), R.dimen.barIndicatorWidth);

        setupPaint();
    }

    /**
     * Returns null when the theme cannot resolve textColorSecondary or colorPrimary. The default
     * color is the first dynamic color resource if one is given, otherwise the base list's
     * default.
     */
    private ColorStateList createDefaultColorStateList(TintTypedArray a, int key, int defaultColorAttr, int... dynamicColorId) {
        final TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(defaultColorAttr, value, true)) {
            return null;
        }
        ColorStateList baseColor = AppCompatResources.getColorStateList(getContext(), value.resourceId);

        if (!getContext().getTheme().resolveAttribute(androidx.preference.R.attr.colorPrimary, value, true)) {
            return null;
        }
        int defaultColor = dynamicColorId.length > 0
                ? ContextCompat.getColor(getContext(), dynamicColorId[0])
                : baseColor.getDefaultColor();

        // A ColorStateList uses the first matching spec; EMPTY_STATE_SET matches any state and
        // acts as the fallback, taking the XML color or the default.
        int[][] states = new int[][]{FINISHED_STATES, EMPTY_STATE_SET};
        int[] colors = new int[]{
                baseColor.getColorForState(FINISHED_STATE_SET, defaultColor),
                a.hasValue(key) ? a.getColor(key, defaultColor) : defaultColor
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Colors are resolved once from the drawable state current at construction;
     * refreshDrawableState alone does not recolor these paints.
     */
    private void setupPaint(){

        mOuterBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOuterBarPaint.setColor(mBarBackgroundTint.getColorForState(getDrawableState(), mBarValueTint.getDefaultColor()));
        mOuterBarPaint.setStyle(Paint.Style.FILL);
        // Stroke width equals the track diameter, so drawLine gives a thick line whose ends meet
        // the round caps drawn by drawCircle.
        mOuterBarPaint.setStrokeWidth(mOuterCircleRadius * 2);

        mBarPaint = new Paint();
        mBarPaint.setColor(mBarValueTint.getColorForState(getDrawableState(), mBarValueTint.getDefaultColor()));
        mBarPaint.setAntiAlias(true);
        mBarPaint.setStrokeWidth(mInnerCircleRadius * 2);
        mBarPaint.setStyle(Paint.Style.FILL);

        if(mIndicatorEnabled) {
            mIndicatorPaint = new Paint();
            mIndicatorPaint.setColor(mBarValueTint.getColorForState(getDrawableState(), mBarValueTint.getDefaultColor()));
            mIndicatorPaint.setAntiAlias(true);
        }
    }

    /**
     * Clamps to 0..1, e.g. 1.3 gives 1 and -0.2 gives 0. A zero goal with a positive completed
     * value gives Infinity, clamped to 1; 0/0 gives NaN, which Math.min and Math.max pass through.
     */
    public static float safeGoalPercentValue(float value){
        return Math.min(1f, Math.max(0f, value));
    }

    private void updateViews() {
        updateBars();
    }

    /**
     * Uses the width passed in, or the measured width. Example: width 400, bar height 12, radius
     * 6, percent 0.5 gives a max of 388, a fill of 194, a start of 6 and a stop of 200.
     */
    private void updateBars(int... w) {
        mMaxBarWidth = (int) ((w.length > 0 ? w[0] : getMeasuredWidth()) - mBarHeight);
        mBarWidth = Math.max((int) (mMaxBarWidth * mPercentValue), 0);
        // barHeight minus the radius equals the radius, so the fill starts at the center of the
        // left cap.
        mBarStartX = (int) (mBarHeight - (int)mOuterCircleRadius);
        mBarStopX = mBarStartX + mBarWidth;
        mBarWidth = mBarStopX - mBarStartX;

        ThemeUtil.dpToPx(getContext(), 4);
        // Vertical center = indicator height + top padding + half the view height + bottom
        // padding.
        mBarCenterY = getIndicatorHeight() + (float)getPaddingTop() + (float)(getHeight() / 2) + (float)getPaddingBottom();

        invalidate();
    }

    private int getIndicatorHeight() {
        return mIndicatorBitmap!= null ? mIndicatorBitmap.getHeight() : 0;
    }

    /**
     * Places the bitmap's left edge one indicator width before the fill's end, no less than
     * barHeight and no more than mMaxBarWidth minus that width. With stop 200, a 24px indicator
     * and a max of 388, the result is 176. The width comes from the dimen resource, not the
     * bitmap.
     */
    private int getIndicatorX(){
        int barEndX = mBarStartX + mBarWidth;
        int rightLimit= (int) Math.max(mBarHeight, barEndX - (mIndicatorWidth));
        rightLimit = Math.min(rightLimit, mMaxBarWidth - mIndicatorWidth);
        return rightLimit;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The stored size is floored, but updateBars gets the raw width.
        mWidth = Math.max(mMinWidth, w);
        mHeight = Math.max(mMinHeight, h);

        updateBars(w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //draw progress bar
        float left = getTranslationX() + mOuterCircleRadius;
        // left is the left cap's center, shifted by the view's translation; right is one max bar
        // width further.
        float right = left + mMaxBarWidth;

        canvas.drawCircle(left , mBarCenterY, mOuterCircleRadius, mOuterBarPaint);
        drawLine(canvas, mBarStartX, right, mOuterBarPaint);
        canvas.drawCircle(right , mBarCenterY, mOuterCircleRadius, mOuterBarPaint);

        // Fill caps are only drawn when there is progress, so at zero only a zero-length line is
        // drawn.
        if(mPercentValue>0 || mCompletedValue>0) {
            canvas.drawCircle(left , mBarCenterY, mInnerCircleRadius, mBarPaint);
            canvas.drawCircle(mBarStopX , mBarCenterY, mInnerCircleRadius, mBarPaint);
        }

        drawLine(canvas, mBarStartX, mBarStopX,  mBarPaint);

        //draw progress indicator
        if(mIndicatorBitmap != null && mIndicatorEnabled ) {
            // Places the bitmap so its bottom edge touches the top of the track.
            int indicatorTop = (int) (mBarCenterY - mOuterCircleRadius - getIndicatorHeight());
            canvas.drawBitmap(mIndicatorBitmap, getIndicatorX(), indicatorTop, mIndicatorPaint);
        }

        // LinearLayout's own drawing, such as dividers, goes over the bar.
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired height is spec size + vertical padding + indicator height + bar height;
        // resolveSize then keeps the spec size for EXACTLY and caps at it for AT_MOST. For
        // example, AT_MOST 100 with no padding, a 24px indicator and a 12px bar wants 136 and
        // resolves to 100.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // dpToPx of 0 is 0, so minHeight equals the vertical padding.
        int minWidth = ThemeUtil.dpToPx(getContext(), 0);
        int minHeight = minWidth + getPaddingBottom() + getPaddingTop() ;

        int wPadding = getPaddingLeft() + getPaddingRight();
        int hPadding = minHeight;

        measureMe(widthMeasureSpec, mMinWidth);
        measureMe(heightMeasureSpec, mMinHeight);

        mWidth = MeasureSpec.getSize(widthMeasureSpec) + wPadding;
        mHeight = (int) ((MeasureSpec.getSize(heightMeasureSpec)
                        + hPadding
                        + (mIndicatorEnabled ? getIndicatorHeight() : 0)
                        + mBarHeight));
        mHeight += minWidth;

        setMeasuredDimension(resolveSize(mWidth, widthMeasureSpec), resolveSize(mHeight, heightMeasureSpec));
    }

    private void measureMe(int widthMeasureSpec, int minWidth) {
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        if (wSpecMode == MeasureSpec.AT_MOST){
            int measured = MeasureSpec.getSize(widthMeasureSpec);
            MeasureSpec.makeMeasureSpec(Math.min(measured, minWidth), MeasureSpec.EXACTLY);
        }
    }

    /**
     * Horizontal line at the bar's vertical center.
     */
    private void drawLine(Canvas canvas, float x1, float x2, Paint paint) {
        canvas.drawLine(x1, mBarCenterY, x2, mBarCenterY, paint);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Animates only at runtime, when enabled and when values were set before attaching.
        if(!isInEditMode() && mAnimEnabled && mAnimValuesOnAttach != null && mAnimValuesOnAttach.length>0){
            ensureAnimators(mAnimValuesOnAttach).subscribe();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserves two extra slots so mergeDrawableStates has room for the added state.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 2);
        return getDrawableState(drawableState);
    }

    private int[] getDrawableState(final int[] drawableState) {
        if(mPercentValue>0){
            mergeDrawableStates(drawableState, FINISHED_STATE_SET);
        }
        return drawableState;
    }

    private Completable mCompletionAnimationCompletable;
    private Completable ensureAnimators(float[] values){
        // The Completable is built once from the first values; values passed later are ignored
        // while it is cached.
        if(mCompletionAnimationCompletable == null){
            mCompletionAnimationCompletable = createAnimator(values);
        }

        return mCompletionAnimationCompletable;
    }

    public float getPercentValue() {
        return mPercentValue;
    }

    /**
     * Boxed argument: a null throws on unboxing in safeGoalPercentValue.
     */
    public void setPercentValue(Float percentValue) {
        this.mPercentValue = safeGoalPercentValue(percentValue);
        super.refreshDrawableState();
        updateViews();
    }

    private Completable createAnimator(float[] values){
        Log.d("Creating animator", "interpolator", mAnimationInterPolator, "duration", mAnimDuration, "range", Arrays.toString(values));

        // ObjectAnimator finds setCompletedValue by the property name, so each frame goes through
        // setPercentValue and redraws the bar.
        mProgressAnimator = ObjectAnimator.ofFloat(this, "CompletedValue", values);
        mProgressAnimator.setStartDelay(mAnimDelay);
        mProgressAnimator.setDuration(mAnimDuration);
        mProgressAnimator.setInterpolator(mAnimationInterPolator);
        return RxValueAnimator
                .from(mProgressAnimator, animator -> {

                })
        .schedule();
    }

    /**
     * @return the absCompletedValue
     */
    public float getCompletedValue() {
        return mCompletedValue;
    }

    /**
     * @param completedValue the absCompletedValue to set
     */
    public void setCompletedValue(float completedValue) {
        this.mCompletedValue = completedValue;
        // Percent is completed over goal, e.g. 30 of 120 gives 0.25.
        setPercentValue(completedValue / mGoalValue);
    }

    public float getGoalValue() {
        return mGoalValue;
    }

    public void setGoalValue(float endValue) {
        this.mGoalValue = endValue;
        // Recomputes the fraction from the current completed value and the new goal.
        setPercentValue(mCompletedValue / mGoalValue);
    }

    public void setCompletionAnimValuesOnAttach(float... values){
        // Takes effect on the next attach, and only if no animator has been created yet.
        mAnimValuesOnAttach = values;
    }
}
