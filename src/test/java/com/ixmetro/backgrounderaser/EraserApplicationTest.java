/*
 * Boots the application that the manifest names under Robolectric. It checks, through the shared
 * context and the log lines ShadowLog captured under the Fabric and MobileAds tags, that its
 * startup ran.
 */
package com.ixmetro.backgrounderaser;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EraserApplicationTest {
    @Test
    public void bootsFromTheManifestAndReachesCrashReportingAndAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof EraserApplication);
        assertSame(RuntimeEnvironment.getApplication(), EraserApplication.getAppContext());
        assertTrue(ShadowLog.getLogsForTag("Fabric").stream().anyMatch(l -> l.msg.equals("started Crashlytics")));
        // Only a substring is checked, so the rest of that log line may change.
        assertTrue(ShadowLog.getLogsForTag("MobileAds").stream().anyMatch(l -> l.msg.contains("YOUR_ADMOB_APP_ID")));
    }
}
