/*
 * Robolectric tests of app start-up. They cover how the splash screen chooses the login or the
 * main screen from the saved login state, how the main screen's bottom tabs show their pages, that
 * every activity in the manifest can be created, and that a second back press finishes the main
 * screen. Each test starts from cleared statics and granted permissions, so the splash screen asks
 * for nothing and no earlier test's database, preferences or event bus is left over.
 */
package com.telteza.business;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.telteza.business.activity.LoginActivity;
import com.telteza.business.activity.MainActivity;
import com.telteza.business.activity.SplashActivity;
import com.telteza.business.model.Business;
import com.telteza.business.utils.DBManager;
import com.telteza.business.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Statics are cleared before anything can read the database or preferences of a previous
        // test's application.
        Robo.resetStatics();
        Robo.grantAll();
    }

    @Test
    public void splashWithoutLoginOpensLogin() {
        Robo.start(SplashActivity.class);
        // With no saved login, the splash screen goes to the login screen.
        assertEquals(LoginActivity.class, Robo.next().getClass());
    }

    @Test
    public void splashWithSavedLoginOpensOrderHallAndTabs() {
        Business business = new Business();
        business.setBusinessId(7);
        business.setBusinessName("测试锁店");
        business.setMobile("13800138000");
        // Both the saved business and the isLogin flag are in place before the splash screen
        // starts, so it takes the logged-in path.
        DBManager.getHelper(App.context).saveBusiness(business);
        SpUtils.putBoolean("isLogin", true);
        Robo.start(SplashActivity.class);
        Activity main = Robo.next();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(Robo.texts(main).contains("接单大厅"));
        com.ashokvarma.bottomnavigation.BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        bar.selectTab(1);
        // selectTab swaps the page asynchronously, so the test waits until its text shows.
        assertTrue(Robo.until(() -> Robo.texts(main).contains("待服务")));
        bar.selectTab(2);
        assertTrue(Robo.until(() -> Robo.texts(main).contains("客服电话")));
    }

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        Business business = new Business();
        business.setMobile("13800138000");
        // A business with a mobile number sits in App.business before any screen is created.
        App.business = business;
        ActivityInfo[] activities = App.context.getPackageManager()
                .getPackageInfo(App.context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // The manifest's activity count; adding or removing an activity means changing this
        // number, which keeps every new screen in this check.
        assertEquals(31, activities.length);
        for (ActivityInfo info : activities) {
            // Each screen gets an explicit intent with no extras, so every screen must come up
            // without the extras it usually gets.
            Activity activity = Robo.open(new Intent().setClassName(App.context, info.name));
            assertEquals(info.name, activity.getClass().getName());
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsFinishesMain() {
        SpUtils.putBoolean("isLogin", false);
        MainActivity main = Robo.start(MainActivity.class);
        // The first press only shows the toast and leaves the screen open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次后退键退出程序", Robo.toast());
        assertFalse(main.isFinishing());
        // The second press comes right after the first, well inside the window, so the screen
        // finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
