package app.splash.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/** The rule behind SplashActivity's version gates: is the CMS's version newer than the app's? */
public class VersionComparatorTest {

    private final VersionComparator rule = new VersionComparator();

    @Test
    public void comparesEachNumberedPartAsANumber() {
        // The first argument is the config's version and the second the app's. Each part compares
        // as a number, so 100 > 50 and 9 < 50.
        assertTrue(rule.isNewerVersion("8.51.0", "8.50.0"));
        assertTrue(rule.isNewerVersion("8.100.0", "8.50.0"));
        assertFalse(rule.isNewerVersion("8.9.9", "8.50.0"));
        // An equal version is not newer.
        assertFalse(rule.isNewerVersion("8.50.0", "8.50.0"));
    }

    @Test
    public void aLongerVersionWithTheSamePrefixIsNewer() {
        // An extra part makes a version newer. A shorter version with the same prefix is not
        // newer.
        assertTrue(rule.isNewerVersion("8.50.0.1", "8.50.0"));
        assertFalse(rule.isNewerVersion("8.50", "8.50.0"));
    }

    @Test
    public void noVersionInTheConfigIsNeverNewer() {
        // Both empty and null give false.
        assertFalse(rule.isNewerVersion("", "8.50.0"));
        assertFalse(rule.isNewerVersion(null, "8.50.0"));
    }

    @Test
    public void upcomingOsBlockReadsAsTheSplashParsesIt() {
        UpdateConfig config = new Gson().fromJson("{\"version\":29,\"updateDialog\":{\"title\":\"New Android needed\","
                + "\"updateButtonUrl\":\"https://support.example/os\"}}", UpdateConfig.class);
        assertEquals(29, config.getVersion());
        assertEquals("New Android needed", config.getUpdateDialog().title);
        assertEquals("https://support.example/os", config.getUpdateDialog().updateButtonUrl);
    }
}
