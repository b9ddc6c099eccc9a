/*
 * Checks that the manifest's application is built as QipaoxianApplication and that its startup
 * called MultiDex.install.
 */
package io.dcloud.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QipaoxianApplicationTest {

    @Test
    public void manifestApplicationStartsThroughMultiDexInstall() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof QipaoxianApplication);
        // install leaves only a log entry under this tag.
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());
    }
}
