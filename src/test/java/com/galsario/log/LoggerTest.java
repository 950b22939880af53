/*
 * Checks that a logger's own level and the global level both gate output, and that an enabled
 * message reaches the installed sink as level, tag and message.
 */
package com.galsario.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    @After
    public void reset() {
        // The sink and the global level are static, so they are put back after each test.
        Logger.setSink(null);
        Logger.setGlobalLevel(Logger.LEVEL_ALL);
    }

    @Test
    public void levelsAndSink() {
        List<String> seen = new ArrayList<>();
        Logger.setSink((level, tag, message) -> seen.add(level + " " + tag + " " + message));
        Logger log = Logger.create("T", Logger.LEVEL_DEBUG);
        assertFalse(log.isVerboseEnabled());
        assertTrue(log.isDebugEnabled());
        // Raising the global level to WARN turns off info for a logger created at DEBUG, while
        // warn still reaches the sink with level 5.
        Logger.setGlobalLevel(Logger.LEVEL_WARN);
        assertFalse(log.isInfoEnabled());
        assertTrue(log.isErrorEnabled());
        log.warn("w");
        assertEquals("5 T w", seen.get(0));
    }
}
