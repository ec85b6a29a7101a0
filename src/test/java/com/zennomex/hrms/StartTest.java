package com.zennomex.hrms;

import static org.junit.Assert.assertTrue;

import com.zennomex.hrms.activity.GuideActivity;
import com.zennomex.hrms.activity.LoginActivity;
import com.zennomex.hrms.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        TestBackend.use();
    }

    @Test
    public void firstStartShowsTheGuideAndLaterStartsTheLogin() throws Exception {
        AppHost host = new AppHost(System.out);
        assertTrue(host.launch() instanceof GuideActivity);
        host.run("tap id_splash_guide_tv");
        assertTrue(host.top() instanceof LoginActivity);

        host.run("restart");
        assertTrue(host.top() instanceof LoginActivity);
        assertTrue(host.find("id_login_edit_name") != null);
    }
}
