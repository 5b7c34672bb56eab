/*
 * Holds one event date with its place and detail ids and renders it as an Epoxy data-binding list
 * item. How it binds depends on the layout resource set on the model. The datasheet dates layout
 * gets a bold day followed by a plainer time. The default layout colours a day label by whether
 * the event is within 20 minutes of its start, and forwards clicks to the model's callbacks.
 * Static helpers apply the same day and time spans to a joined list of dates, and
 * RoundedBackgroundSpan draws text inside a rounded pill with an icon. Models sort by dateTime
 * with null first, and they can be written to and read from a Parcel.
 */
package com.mirovel.tv.details.programs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.fernandocejas.arrow.collections.Lists;
import com.ixrenex.commons.helpers.DateTimeHelper;
import com.ixrenex.commons.helpers.Preconditions;
import com.ixrenex.widgets.R;
import com.ixrenex.widgets.ThemeUtil;
import com.ixrenex.widgets.helpers.DrawableHelper;
import com.ixrenex.widgets.helpers.WidgetUtils;
import com.mirovel.tv.databinding.ModelDatasheetDatesBinding;
import com.mirovel.tv.lists.ItemViewModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.joda.time.DateTime;

import rx.Observable;

import trikita.log.Log;

public class EventDateViewModel extends ItemViewModel implements Parcelable, Comparable<EventDateViewModel> {

    /**
     * Start of the event; compareTo orders by it and the default-layout bind compares it with the
     * current local time, so it must be set before that layout is bound.
     */
    public DateTime dateTime;

    public String detailId;

    /**
     * Day label; the span helpers treat the first dateText.length() characters of the formatted
     * string as the day, so it must be the exact text written there.
     */
    public String dateText;

    /**
     * Time label placed after the day and one space; bind treats null as empty, but
     * getSpannableDateStringBuilder reads its length and so needs a value.
     */
    public String timeText;

    public String placeName;

    public String placeId;

    public String attributes;

    public EventDateViewModel() {}

    /**
     * Returns the base model's layoutRes field, so bind's switch follows whichever layout was set
     * through layoutRes().
     */
    @Override
    protected int getDefaultLayout() {
        return layoutRes;
    }

    /**
     * Copies the fields into a new EventDateViewModel_ through its chained setters; each setter
     * returns the subclass type, which lets the chain continue after id() and uid().
     */
    @NonNull
    @Override
    public final EventDateViewModel_ clone() {
        return new EventDateViewModel_()
                .id(id())
                .uid(uid)
                .dateTime(dateTime)
                .dateText(dateText)
                .timeText(timeText)
                .placeId(placeId)
                .placeName(placeName)
                .attributes(attributes)
                .detailId(detailId)
                .layoutRes(layoutRes());
    }

    /**
     * ViewDataBinding.setVariable returns false when the layout declares no variable with that id,
     * and that result goes to Preconditions.checkArgument with a message naming the missing
     * viewModel variable.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        Preconditions.checkArgument(
                binding.setVariable(1, this),
                String.format(
                        "The attribute %s was defined in your data binding model %s but a data variable of that name was not found in the layout.",
                        "viewModel",
                        getClass().getSimpleName()));
    }


    /**
     * Runs after super.bind has applied the data binding, then does the view work the binding
     * alone doesn't do, chosen by the layout resource.
     */
    @Override public void bind(final DataBindingEpoxyModel.DataBindingHolder holder) {
        super.bind(holder);

        switch (getDefaultLayout()) {
            // datasheet dates layout
            case 2131492939: {
                Log.v("bind", this);
                ModelDatasheetDatesBinding dateBinding = ((ModelDatasheetDatesBinding) holder.getDataBinding());
                Context context = dateBinding.getRoot().getContext();

                // With no day text nothing is set here, so dayText keeps its previous text.
                if(!TextUtils.isEmpty(dateText)) {
                    String time = timeText == null ? "" : timeText;
                    // Example: dateText "Mon 12" and timeText "20:30" give "Mon 12 20:30"; the day
                    // span covers 0 to 6, and the time span starts at 7, past the single space,
                    // and ends at 12. A null time becomes "" so the format doesn't write "null",
                    // and the time span is then empty.
                    String dateString = String.format("%s %s", dateText, time);
                    SpannableStringBuilder builder = new SpannableStringBuilder(dateString);

                    addDaySpan(builder, dateText, 0, context);
                    addTimeSpan(builder, time, dateText.length() + 1, context);

                    dateBinding.dayText.setText(builder);
                }
                break;
            }
            // Nothing is bound for this layout beyond what super.bind already did.
            case 2131492940: {
                break;
            }
            // Any other layout is treated as a day label with a tinted background and a leading
            // icon, all chosen from the same isHot result so text, icon and background agree.
            default: {
                View view = holder.getDataBinding().getRoot();
                Context context = view.getContext();

                // Highlighted once the event starts within 20 minutes
                boolean isHot = DateTimeHelper.nowLocal().isAfter(dateTime.minusMinutes(20));

                // Looked up by id on the root view because this branch only has the binding as a
                // plain ViewDataBinding.
                TextView dayText = view.findViewById(2131296681);

                int colorText = ContextCompat.getColor(context, isHot? R.color.white : 2131099717);
                WidgetUtils.setTextColorOf(dayText, colorText);

                dayText.setBackground(DrawableHelper.withContext(context)
                        .withDrawable(2131230829)
                        .withColorRes(isHot? 2131099776 : 2131099885)
                        .tint()
                        .get());

                // The icon is tinted with colorText, the same colour as the text, and placed on
                // the left side only.
                dayText.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableHelper.withContext(context)
                                .withDrawable(2131230888)
                                .withColor(colorText)
                                .tint()
                                .get(),
                        null, null, null);

                // callbacks is read when the click happens, not at bind time; with no callbacks
                // set, a click does nothing.
                view.setOnClickListener(v -> {
                    if (callbacks != null) {
                        callbacks.onModelClicked(v, this);
                    }
                });
                break;
            }
        }
    }

    /**
     * Makes dayText's length from dayStart bold and white. The spans are inclusive at both ends,
     * so text later inserted at either edge takes the same style.
     */
    private static void addDaySpan(@NonNull SpannableStringBuilder builder, String dayText, int dayStart, Context context) {
        int dayEnd = dayStart + dayText.length();

        builder.setSpan(new StyleSpan(Typeface.BOLD), dayStart, dayEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        int textColor = ContextCompat.getColor(context, R.color.white);
        builder.setSpan(new ForegroundColorSpan(textColor), dayStart, dayEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Like addDaySpan but normal weight in another colour resource; timeText must be non-null
     * because its length sets the span end.
     */
    public static void addTimeSpan(@NonNull SpannableStringBuilder builder, String timeText, int timeStart, Context context) {
        int timeEnd = timeStart + timeText.length();
        int textColor = ContextCompat.getColor(context, 2131099709);
        builder.setSpan(new StyleSpan(Typeface.NORMAL), timeStart, timeEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(textColor), timeStart, timeEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Replaces the time range with a RoundedBackgroundSpan that draws the text itself; exclusive
     * ends keep text inserted at the edges outside the pill.
     */
    public static void createTimeSpan(@NonNull SpannableStringBuilder builder, String timeText, int timeStart, int lineHeight, int textColor, int backgroundColor, Drawable marker, Context context) {
        int timeEnd = timeStart + timeText.length();
        builder.setSpan(new RoundedBackgroundSpan(lineHeight, textColor, backgroundColor, context),  timeStart, timeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Draws its range as icon plus text on a rounded rectangle and, as a LineHeightSpan, also
     * stretches the line's metrics toward the configured lineHeight.
     */
    public static class RoundedBackgroundSpan extends ReplacementSpan implements LineHeightSpan.WithDensity {
        /**
         * Ratio of capital-letter top to font ascent, computed on first need and shared by every
         * instance; zero means not yet computed.
         */
        private static float sProportion;
        private int mRadius;
        private int mBackgroundColor = 0;
        private int mIconHeight;
        private int mHeight;
        private int mLineHeight;
        private int mTextColor = 0;
        private int mIconWidth;
        private int mIconPadding;
        private int mPaddingX;
        private int mPadding;
        private Bitmap mIconBitmap;

        /**
         * Sizes are pixels converted from dp. Example where 2dp is 2px and the icon is 24px:
         * iconHeight and iconWidth are 28 and mHeight is 30; a lineHeight of 40 exceeds that, so
         * mIconPadding becomes (40 - 30) / 2 = 5 and mHeight becomes 40 + 5 = 45.
         */
        public RoundedBackgroundSpan(int lineHeight, int textColor, int backgroundColor, Context context) {
            super();
            mBackgroundColor = backgroundColor;
            mTextColor = textColor;
            mRadius = ThemeUtil.dpToPx(context, 15f);
            mPaddingX = ThemeUtil.dpToPx(context, 10f);
            mPadding = ThemeUtil.dpToPx(context, 4f);
            Drawable drawable = DrawableHelper
                    .withContext(context)
                    .withDrawable(2131230888)
                    .withColor(mTextColor)
                    .tint()
                    .get();
            // Converted once here so draw paints a ready bitmap instead of tinting the drawable
            // again.
            mIconBitmap = WidgetUtils.drawableToBitmap(drawable);
            mIconPadding = ThemeUtil.dpToPx(context, 2f);
            mIconHeight = drawable.getIntrinsicHeight() + (mIconPadding * 2);
            mIconWidth = drawable.getIntrinsicWidth() + (mIconPadding * 2);
            mHeight = mIconHeight + mIconPadding;
            mLineHeight = lineHeight;

            // Only a taller line height changes the padding; the new mIconPadding also shifts the
            // icon in draw and widens getSize, while mIconWidth and mIconHeight keep their earlier
            // values.
            if(mLineHeight > mHeight) {
                mIconPadding = (lineHeight - mHeight) / 2;
                mHeight =   mLineHeight + mIconPadding;
            }
        }

        /**
         * The pill runs from x + mPadding to past the icon and text plus another padding, and from
         * top down mHeight + mPadding; the icon sits mIconPadding in and 2 * mIconPadding down,
         * and the text baseline is at top + mIconHeight.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            float width = paint.measureText(text.subSequence(start, end).toString());
            paint.getFontMetrics();

            RectF rect = new RectF(x + mPadding, top ,x + mIconWidth + width + (mPadding * 2), top + mHeight + mPadding);
            paint.setColor(mBackgroundColor);
            canvas.drawRoundRect(rect, mRadius, mRadius, paint);
            paint.setColor(mTextColor);
            canvas.drawBitmap(mIconBitmap, x + mPadding + mIconPadding, top + (mIconPadding * 2), paint);
            canvas.drawText(text, start, end, x + mIconWidth + mPadding, top + mIconHeight, paint);
        }

        /**
         * Width reported to layout: icon width plus measured text width plus mIconPadding and
         * mPadding; fm is left unchanged here, and vertical room comes from chooseHeight.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
            return (int) (mIconWidth  + paint.measureText(text.subSequence(start, end)
                    .toString()) + mIconPadding + mPadding);
        }

        /**
         * Passes a null paint, so mLineHeight is used without density scaling.
         */
        @Override
        public void chooseHeight(CharSequence text, int start, int end,
                                 int spanstartv, int v, Paint.FontMetricsInt fm) {
            chooseHeight(text, start, end, spanstartv, v, fm, null);
        }

        /**
         * size is mLineHeight times the paint's density when a paint is given. If the font's
         * bottom-to-top height is below size, top and ascent grow upward; otherwise the line is
         * refitted so the letter tops keep room. Example: fm.top -40 and sProportion 0.7 give need
         * 28; with size 30 and descent 10, 30 - 10 is below 28 but 30 is not, so top and ascent
         * become -28 and bottom and descent 2.
         */
        @Override
        public void chooseHeight(CharSequence text, int start, int end,
                                 int spanstartv, int v, Paint.FontMetricsInt fm, TextPaint paint) {

            int size = mLineHeight;
            if (paint != null) {
                size *= paint.density;
            }

            if (fm.bottom - fm.top < size) {
                fm.top = fm.bottom - size;
                fm.ascent = fm.ascent - size;
            } else {
                if (sProportion == 0) {
                    /**
                     * Computes a default proportion of the letters' top bound
                     * to the font ascent from sample capital letters.
                     */
                    Paint p = new Paint();
                    p.setTextSize(100);
                    Rect rect = new Rect();
                    String aaa = "ABCDEFG";
                    p.getTextBounds(aaa, 0, aaa.length(), rect);

                    // Both rect.top and ascent are negative, so the ratio is positive.
                    sProportion = (rect.top / p.ascent());

                }

                // Pixels above the baseline the letters need, scaled from the font's top.
                int need = (int) Math.ceil(-fm.top * sProportion);

                // Cases in order: keep the descent and lift the top; else pin the top at need and
                // let size set the bottom; else put the whole size above the baseline and nothing
                // below.
                if (size - fm.descent >= need) {
                    fm.top = fm.bottom - size;
                    fm.ascent = fm.descent - size;
                } else if (size >= need) {
                    fm.top = fm.ascent = -need;
                    fm.bottom = fm.descent = fm.top + size;
                } else {
                    fm.top = fm.ascent = -size;
                    fm.bottom = fm.descent = 0;
                }
            }
        }
    }

    /**
     * Null dates sort before any set date and two nulls compare equal; otherwise DateTime order
     * decides, so an ascending sort lists undated entries first.
     */
    @Override
    public int compareTo(@NonNull EventDateViewModel model) {
        if (model.dateTime == null) {return dateTime == null ? 0 : 1;}
        if (dateTime == null) {return model.dateTime == null ? 0 : -1;}
        return dateTime.compareTo(model.dateTime);
    }

    /**
     * Joins each date as "dateText timeText" with single spaces and styles each part in place.
     * Observable.from and range subscribed without a scheduler run synchronously, so both passes
     * finish before the builder is returned. Example: "Mon 12"/"20:30" and "Tue 13"/"19:00" join
     * to "Mon 12 20:30 Tue 13 19:00", and the offsets go 0, 7, 13, 20.
     */
    public static SpannableStringBuilder getSpannableDateStringBuilder(List<EventDateViewModel> dates, Context context) {
        final StringBuffer stringBuffer = new StringBuffer();
        final List<String> dateStrings = Lists.newArrayList();

        Observable.from(dates).subscribe(eventDate -> {
            String dateTimeString = String.format("%s %s", eventDate.dateText, eventDate.timeText);
            stringBuffer.append(dateTimeString);
            dateStrings.add(dateTimeString);
        });

        String joined = TextUtils.join(" ", dateStrings);

        SpannableStringBuilder builder = new SpannableStringBuilder(joined);

        AtomicInteger accumulatedIndex = new AtomicInteger(0);

        Observable.range(0, dates.size()).subscribe(index -> {
            EventDateViewModel date = dates.get(index);
            if(!TextUtils.isEmpty(date.dateText)) {

                addDaySpan(builder, date.dateText, accumulatedIndex.get(), context);
            }
            // String.valueOf turns a null dateText into "null", the same four characters
            // String.format wrote, so later offsets stay aligned even though no day span is added.
            accumulatedIndex.getAndAdd(String.valueOf(date.dateText).length() + 1);

            addTimeSpan(builder, date.timeText, accumulatedIndex.get(), context);
            // The extra 1 steps over the space the join put between entries; after the last entry
            // the index runs one past the end but is not used again.
            accumulatedIndex.getAndAdd(date.timeText.length() + 1);
        });

        return builder;
    }

    /**
     * The base writes its fields first; these follow in an order the Parcel constructor must read
     * back identically, including placeId before placeName.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.dateTime);
        dest.writeString(this.dateText);
        dest.writeString(this.timeText);
        dest.writeString(this.placeId);
        dest.writeString(this.placeName);
        dest.writeString(this.attributes);
        dest.writeString(this.detailId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel wrote; any mismatch would shift every later string
     * into the wrong field.
     */
    protected EventDateViewModel(Parcel in) {
        super(in);
        this.dateTime = (DateTime) in.readSerializable();
        this.dateText = in.readString();
        this.timeText = in.readString();
        this.placeId = in.readString();
        this.placeName = in.readString();
        this.attributes = in.readString();
        this.detailId = in.readString();
    }

    /**
     * Lets Android rebuild models and arrays of them from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<EventDateViewModel> CREATOR = new Parcelable.Creator<EventDateViewModel>() {
        @Override
        public EventDateViewModel createFromParcel(Parcel source) {
            return new EventDateViewModel(source);
        }

        @Override
        public EventDateViewModel[] newArray(int size) {
            return new EventDateViewModel[size];
        }
    };
}
