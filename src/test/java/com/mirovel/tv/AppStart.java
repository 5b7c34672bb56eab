package com.mirovel.tv;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (README: "Run the app"): the server replacement on loopback,
 * the launcher intent on SplashActivity, MainActivity and its first screen with its data, then a
 * picture and the text of the screen in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  @Test
  public void run() throws Exception {
    AppHost.startServer();
    Activity main = AppHost.launch();
    AppHost.idleFor(3000);
    File dir = new File("target/screens");
    AppHost.capture(main, dir, "1-first-screen");
    System.out.println("Screen written to " + new File(dir, "1-first-screen.png").getAbsolutePath()
        + "\n" + AppHost.shownText(main));
  }
}
