package com.mirovel.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirovel.tv.activities.MainActivity;
import com.mirovel.tv.activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import tvguide.server.TvGuideServer;

/**
 * Robolectric as the app's host: the server replacement on loopback, the launcher intent, the main
 * looper turning while background work runs, and pictures of what a screen shows.
 */
public final class AppHost {

  private static HttpServer server;
  /** The activities of the last launch; the next launch ends them, as leaving the app would. */
  private static final List<ActivityController<?>> launched = new ArrayList<>();

  private AppHost() {}

  /** Starts the server replacement once on a free loopback port and points the app at it. */
  public static synchronized void startServer() throws IOException {
    if (server == null) {
      server = TvGuideServer.start(0);
      System.setProperty("tvguide.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }
  }

  /**
   * Starts SplashActivity as the launcher does and follows it to the activity it opens. Activities
   * of an earlier launch are ended first, so that they stop listening to the app's event bus.
   */
  public static MainActivity launch() {
    end();
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    Intent next = shadowOf(splash.get()).getNextStartedActivity();
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
    launched.add(splash);
    launched.add(main);
    idleFor(1500);
    return main.get();
  }

  /** Ends the activities of the last launch, as leaving the app would. */
  public static void end() {
    for (ActivityController<?> controller : launched) {
      if (controller.get().isDestroyed()) continue;
      try {
        controller.pause().stop().destroy();
      } catch (IllegalStateException e) {
        // An activity of an earlier test: Robolectric cleared that test's looper, so its window
        // cannot remove the frame it had scheduled; onDestroy has run by then.
      }
    }
    launched.clear();
  }

  /**
   * Draws frames only as the clock moves, as a device does: idleUntil moves it with the wall
   * clock, so that an item animation lasts its time while the app's timers run beside it. A test
   * that calls this ends its activities with {@link #end()} before the next test starts.
   */
  public static void framesInRealTime() {
    ShadowChoreographer.setPaused(true);
  }

  /**
   * Turns the main looper, moving its clock with the wall clock, until the condition holds; false
   * when it still fails at the timeout.
   */
  public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
    long end = System.currentTimeMillis() + timeoutMillis;
    do {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
      if (condition.getAsBoolean()) return true;
      sleep(25);
    } while (System.currentTimeMillis() < end);
    return false;
  }

  /** Turns the main looper for a while, so that background answers reach the screen. */
  public static void idleFor(long millis) {
    idleUntil(() -> false, millis);
  }

  /** The text of every shown TextView under the activity's window, a line each. */
  public static String shownText(Activity activity) {
    StringBuilder text = new StringBuilder();
    collectText(activity.getWindow().getDecorView(), text);
    return text.toString();
  }

  /** The first shown view under root, root included, that passes the test; null when none does. */
  public static View find(View root, Predicate<View> test) {
    if (root == null || !root.isShown()) return null;
    if (test.test(root)) return root;
    if (root instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) root;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), test);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Whether some row of the list shows the text, scrolling through it. */
  public static boolean listShows(RecyclerView list, String text) {
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      idleFor(10);
      if (viewWithText(list, text) != null) return true;
    }
    return false;
  }

  /** The first shown TextView under root whose text is exactly text; null when none shows it. */
  public static View viewWithText(View root, String text) {
    return find(root, view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
  }

  /** Draws the activity's window into name.png and writes its shown text to name.txt in dir. */
  public static void capture(Activity activity, File dir, String name) throws IOException {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    dir.mkdirs();
    try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    Files.write(new File(dir, name + ".txt").toPath(),
        (activity.getClass().getSimpleName() + "\n" + shownText(activity)).getBytes(StandardCharsets.UTF_8));
  }

  private static void collectText(View view, StringBuilder text) {
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      text.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collectText(group.getChildAt(i), text);
    }
  }

  private static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
