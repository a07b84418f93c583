package com.melratix.sanmedley.activity;

import static org.junit.Assert.assertEquals;

import com.melratix.sanmedley.AppHarness;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import org.junit.Test;

/** Jobs 1-4: open the app, configure the company server, accept the privacy policy, log in. */
public class StartTest extends AppHarness {

    @Test
    public void firstStartLeadsThroughConfigurationPolicyAndLoginToHome() {
        HomeActivity home = loginAs("rep1", "rep1pass");
        assertEquals("rep1", Shared_Preference_Common.getusernameFromSP(home));
    }
}
