package app.products.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bt.btserviceapp.login.SignInRuns;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.AppRun;

/** The Package tab: the overview of the account's packages, from the package api and the CMS cards. */
@RunWith(SignInRuns.Runner.class)
public class PackageOverviewTest {
    private AppRun run;

    @After
    public void stop() {
        if (run != null) {
            run.server.stop();
        }
    }

    @Test
    public void thePackageTabShowsTheAccountsPackages() throws Exception {
        run = PackageRuns.packageTab();
        assertEquals(GalveDexFragment.class, PackageRuns.shown(run).getClass());
        assertTrue(run.packageServer.requests.contains("GET /backend.example/apps/secure/v1/package"));
        List<String> texts = PackageRuns.texts(PackageRuns.shown(run).getView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Your products", "Broadband", "Mobile")));
    }
}
