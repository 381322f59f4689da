package com.alrolix.gugureader.jobs;

import com.alrolix.gugureader.AppRunner;
import com.alrolix.gugureader.activity.HomeActivity;
import com.alrolix.gugureader.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstOpenRegistersAndShowsTheGuideThenLaterOpensGoHome() {
        AppRunner app = new AppRunner(System.out);
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(app.openHome() instanceof HomeActivity);
        assertTrue(prefs.getString("user_code", "").length() > 0);
        assertFalse(prefs.getBoolean("isLogin", true));
        assertFalse(prefs.getBoolean("isFirst", true));

        String userCode = prefs.getString("user_code", "");
        app.current().finish();
        app.run(0);
        app.launch();
        assertTrue(app.run(3000) instanceof HomeActivity);
        assertEquals(userCode, prefs.getString("user_code", ""));
        assertEquals(2, prefs.getInt("openCount", 0));
    }
}
