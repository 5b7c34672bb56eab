/*
 * Checks the scroller's distance to move a view within its box, with preference 2 centring it and
 * the standard start preference snapping it as LinearSmoothScroller does.
 */
package com.mirovel.tv.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.LinearSmoothScroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The TV channel list centres the running hour with this scroller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParametricSmoothScrollerTest {

  @Test
  public void centresTheViewOrFallsBackToLinearSnapping() {
    ParametricSmoothScroller scroller =
        new ParametricSmoothScroller(RuntimeEnvironment.getApplication());

    // The view spans 200–240 and the box 0–100, so its centre is 220 and the box's centre is 50,
    // and 50 − 220 gives −170.
    assertEquals(-170, scroller.calculateDtToFit(200, 240, 0, 100, 2));
    // Snapping to start moves the view's start onto the box's start, and 0 − 200 gives −200.
    assertEquals(-200, scroller.calculateDtToFit(200, 240, 0, 100, LinearSmoothScroller.SNAP_TO_START));
  }
}
