package com.mirovel.tv;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (README: "Run the app"): the server replacement on loopback,
 * the launcher intent on SplashActivity, MainActivity and its first screen with its data, then a
 * picture and the text of the screen in target/screens/; then "Continue without signing in", whose
 * session the server replacement makes, and the screen after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  /** Before Robolectric creates the application, which reads the server's address (tvguide.url). */
  @BeforeClass
  public static void server() throws IOException {
    AppHost.startServer();
  }

  @Test
  public void run() throws Exception {
    Activity main = AppHost.launch();
    AppHost.idleFor(3000);
    File dir = new File("target/screens");
    show(main, dir, "1-first-screen");
    TextView guest = main.findViewById(R.id.action_no_login);
    ((Spanned) guest.getText()).getSpans(0, guest.length(), ClickableSpan.class)[0].onClick(guest);
    AppHost.idleFor(3000);
    show(main, dir, "2-guest-session");
  }

  private static void show(Activity main, File dir, String name) throws IOException {
    AppHost.capture(main, dir, name);
    System.out.println("Screen written to " + new File(dir, name + ".png").getAbsolutePath()
        + "\n" + AppHost.shownText(main));
  }
}
