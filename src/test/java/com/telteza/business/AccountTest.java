package com.telteza.business;

import com.telteza.business.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        Robo.resetStatics();
        Robo.grantAll();
    }

    @Test
    public void passwordLoginOpensMain() {
        assertEquals(MainActivity.class, Robo.loginApproved().getClass());
    }
}
