package com.alrolix.gugureader.jobs;

import com.alrolix.gugureader.AppRunner;
import com.alrolix.gugureader.activity.HomeActivity;
import com.alrolix.gugureader.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

    @Test
    public void aFirstOpenTheServerRefusesClosesTheSplashWithItsMessage() {
        AppRunner app = new AppRunner(System.out);
        System.setProperty("bookserver.firstOpenCode", "500");
        try {
            app.launch();
            app.allowPermissions();
            assertNull(app.run(3000));
            assertEquals("提示：服务器正在维护中，初始化配置失败", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("bookserver.firstOpenCode");
        }
    }
}
