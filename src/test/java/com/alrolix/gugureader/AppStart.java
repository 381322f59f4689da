/*
 * Opens the app as a new user on a 360 by 640 dp xhdpi screen, then prints what the home screen
 * shows and saves a picture of it.
 */
package com.alrolix.gugureader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): the book server's stand-in on loopback, then the manifest's launcher
 * under Robolectric, its flow left to run as a new user goes through it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * openHome throws if the guide never comes to the front, so reaching savePicture means the
     * whole first-open flow ran.
     */
    @Test
    public void run() throws Exception {
        AppRunner app = new AppRunner(System.out);
        app.openHome();
        app.printTexts();
        app.savePicture(new File("target/start.png"));
    }
}
