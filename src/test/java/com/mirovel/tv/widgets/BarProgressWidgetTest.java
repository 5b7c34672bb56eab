/*
 * Inflates the progress bar from the TV-event row layout under the app theme, then checks that it
 * keeps the size its parent gives and that, drawn into a bitmap, its progress shows in a colour
 * apart from the track colour.
 */
package com.mirovel.tv.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View.MeasureSpec;

import androidx.core.content.ContextCompat;

import com.mirovel.tv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The progress bar of a running TV programme's row, as the app's theme and row layout make it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarProgressWidgetTest {

  private static BarProgressWidget barOfATvRow() {
    ContextThemeWrapper themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    // Inflating with a null parent gives the bar without any parent constraints, so each test sets
    // its size itself.
    return LayoutInflater.from(themed).inflate(R.layout.model_list_item_tv_event, null).findViewById(R.id.durationBar);
  }

  @Test
  public void keepsToTheSizeItsParentGives() {
    BarProgressWidget bar = barOfATvRow();
    bar.setPadding(4, 4, 4, 4);
    bar.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.AT_MOST));
    assertEquals(300, bar.getMeasuredWidth());
    // With an exact 300 px width, the width must be exactly 300 even with 4 px padding, while the
    // height may use at most the 50 px allowed.
    assertTrue(String.valueOf(bar.getMeasuredHeight()), bar.getMeasuredHeight() <= 50);
  }

  @Test
  public void progressShowsApartFromTheTrack() {
    BarProgressWidget bar = barOfATvRow();
    bar.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY));
    // The bar is laid out at the bitmap's size, so drawing covers the whole 300 by 20 bitmap.
    bar.layout(0, 0, 300, 20);
    bar.setPercentValue(1f);
    Bitmap bitmap = Bitmap.createBitmap(300, 20, Bitmap.Config.ARGB_8888);
    bar.draw(new Canvas(bitmap));
    int track = ContextCompat.getColor(bar.getContext(), R.color.barBackgroundTint);
    // Pixel (150, 10) is the bitmap's centre, and it must not have the barBackgroundTint colour;
    // the hex form is the failure message.
    assertNotEquals(Integer.toHexString(track), track, bitmap.getPixel(150, 10));
  }
}
