package com.mirovel.tv.lists;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.mirovel.tv.AppHost;
import com.mirovel.tv.R;
import com.mirovel.tv.TestPortApplication;
import com.mirovel.tv.activities.MainActivity;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestPortApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TvExploreTest {
  @BeforeClass public static void server() throws Exception { AppHost.startServer(); java.lang.reflect.Field f = Class.forName("tvguide.server.TvGuideServer").getDeclaredField("sLog"); f.setAccessible(true); f.set(null, true); }

  @Test public void explore() throws Exception {
    MainActivity main = AppHost.launch();
    TextView noLogin = main.findViewById(R.id.action_no_login);
    Spanned s = (Spanned) noLogin.getText();
    s.getSpans(0, s.length(), ClickableSpan.class)[0].onClick(noLogin);
    AppHost.idleFor(2000);
    AppHost.capture(main, new File("target/screens"), "e1");
    main.findViewById(R.id.nav_tv_programme).performClick();
    AppHost.idleFor(4000);
    AppHost.capture(main, new File("target/screens"), "e2");
    System.out.println("SCREEN\n" + AppHost.shownText(main));
  }
}
