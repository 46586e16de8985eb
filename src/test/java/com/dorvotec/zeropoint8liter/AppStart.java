package com.dorvotec.zeropoint8liter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command: `mvn -q test -Dtest=AppStart`. Starts the app in Robolectric with the
 * backend replacement, prints each activity that comes to the front and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void run() throws Exception {
        AppHost host = new AppHost(true);
        try {
            host.launch();
            System.out.println("screen: " + host.screenshot("start").getAbsolutePath());
        } finally {
            host.close();
        }
    }
}
