package app.billing.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.broadband.status.AccountRole;
import app.broadband.status.AppSession;
import app.broadband.status.BroadbandAccount;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules AccountParser reads the profile's billing accounts and products by (content groups of the bundled CMS). */
@RunWith(RobolectricTestRunner.class)
public class AccountParserTest {
    private AccountParser parser;

    @Before
    public void setUp() {
        // AppSession is a singleton, so it is cleared to stop accounts from one test leaking into
        // the next.
        AppSession.instance = null;
        parser = new AccountParser();
        parser.accountSet = AppSession.getInstance();
    }

    private static String account(String number, String role, String consumer) {
        return "{\"billingAccountNumber\":\"" + number + "\",\"accountRole\":\"" + role + "\",\"consumerBillingAccount\":\"" + consumer + "\"}";
    }

    private static String detail(String number, String customerId, String products) {
        // A null customerId leaves the key out of the detail entirely.
        return "{\"billingAccountNumber\":\"" + number + "\"" + (customerId == null ? "" : ",\"customerId\":\"" + customerId + "\"")
                + ",\"productList\":{\"product\":[" + products + "]}}";
    }

    private static String tv(String clubTier) {
        return "{\"productCode\":\"S0500001\",\"startDate\":\"2021-03-01\"" + (clubTier == null ? "" : ",\"clubTier\":\"" + clubTier + "\"") + "}";
    }

    private List<String> parse(String accounts, String details) throws Exception {
        // Accounts and details are separate lists, and the parser pairs them by account number.
        parser.parseBillingAccounts(new JSONObject("{\"billingAccountList\":{\"billingAccount\":[" + accounts
                + "]},\"billingAccountDetailsList\":{\"billingAccountDetail\":[" + details + "]}}"));
        List<String> parsed = new ArrayList<>();
        for (BroadbandAccount account : parser.accountSet.accounts) {
            parsed.add(account.title + " " + account.role + " " + account.chapter);
        }
        return parsed;
    }

    @Test
    public void consumerAccountsWithACustomerAreKeptMatchedOnTheDigitsOfTheirNumber() throws Exception {
        List<String> accounts = parse(
                account("0211111111", "service_manager", "Y") + "," + account("0222222222", "ACCOUNT_HOLDER", "N") + ","
                        + account("0233333333", "SUPERVISOR", "Y") + "," + account("0244444444", "ACCOUNT_HOLDER", "Y") + ","
                        + account("0255555555", "ACCOUNT_HOLDER", "Y"),
                detail("GB11111111", "C1", "") + "," + detail("GB22222222", "C2", "") + "," + detail("XX33333333", "C3", "") + ","
                        + detail("GB44444444", null, ""));

        // Kept: GB11111111, and 0233333333 matched to XX33333333 by its digits, titled GB33333333.
        // Dropped: the non-consumer, the detail without a customerId, and the account with no
        // detail.
        assertEquals("[GB11111111 SERVICE_MANAGER NOT_QUALIFIED, GB33333333 UNKNOWN NOT_QUALIFIED]", accounts.toString());
        // The role is read without regard to case ("service_manager"). An unknown role like
        // SUPERVISOR becomes UNKNOWN.
        assertEquals(AccountRole.SERVICE_MANAGER, parser.accountSet.accounts.get(0).role);
    }

    @Test
    public void theLoyaltyChapterFollowsTheClubTierOfTheTvProduct() throws Exception {
        List<String> accounts = parse(
                account("0211111111", "ACCOUNT_HOLDER", "Y") + "," + account("0222222222", "ACCOUNT_HOLDER", "Y") + ","
                        + account("0233333333", "ACCOUNT_HOLDER", "Y") + "," + account("0244444444", "ACCOUNT_HOLDER", "Y") + ","
                        + account("0255555555", "ACCOUNT_HOLDER", "Y"),
                detail("GB11111111", "C1", tv("Chapter2")) + "," + detail("GB22222222", "C2", tv("Halo3Premium")) + ","
                        + detail("GB33333333", "C3", tv("Gold")) + "," + detail("GB44444444", "C4", tv(null)) + ","
                        + detail("GB55555555", "C5", "{\"productCode\":\"S0300001\",\"startDate\":\"2021-03-01\"}"));

        // Chapter2 and Halo3Premium map to their chapters and Gold gives CHAPTER_ONE. No tier, or
        // a product other than the one tv builds, gives NOT_QUALIFIED.
        assertEquals("[GB11111111 ACCOUNT_HOLDER CHAPTER_TWO, GB22222222 ACCOUNT_HOLDER CHAPTER_THREE_PREMIUM, "
                + "GB33333333 ACCOUNT_HOLDER CHAPTER_ONE, GB44444444 ACCOUNT_HOLDER NOT_QUALIFIED, "
                + "GB55555555 ACCOUNT_HOLDER NOT_QUALIFIED]", accounts.toString());
        assertTrue(parser.accountSet.accounts.get(2).isChapterOne());
        // Index 4 holds the other product, so it has no TV package.
        assertFalse(parser.accountSet.accounts.get(4).hasTvPackage);
    }

    @Test
    public void aTrialWithoutAReadableEndDateStillMarksTheAccountActive() throws Exception {
        parse(account("0211111111", "ACCOUNT_HOLDER", "Y"), detail("GB11111111", "C1",
                "{\"productCode\":\"S0410001\",\"productIdentifier\":\"tbyb_speedboost\",\"ceasedDate\":\"31/01/2030\"}"));

        BroadbandAccount account = parser.accountSet.accounts.get(0);
        assertTrue(account.active);
        // A ceased date in day/month/year form isn't read, so it stays null while the account is
        // still marked active.
        assertNull(account.tryBeforeYouBuyProduct.getCeasedDate());
    }

    @Test
    public void theSavedAccountIsSelectedElseTheFirst() throws Exception {
        parse(account("0211111111", "ACCOUNT_HOLDER", "N"), detail("GB11111111", "C1", ""));
        // The only account isn't a consumer account, so nothing is left to select.
        assertFalse(parser.selectActiveAccount("GB11111111"));

        parse(account("0211111111", "ACCOUNT_HOLDER", "Y") + "," + account("0222222222", "ACCOUNT_USER", "Y"),
                detail("GB11111111", "C1", "") + "," + detail("GB22222222", "C2", ""));
        assertTrue(parser.selectActiveAccount("GB22222222"));
        assertEquals("GB22222222", parser.accountSet.currentAccount.title);
        // An unknown saved account falls back to the first and still returns true.
        assertTrue(parser.selectActiveAccount("GB99999999"));
        assertEquals("GB11111111", parser.accountSet.currentAccount.title);
    }

    @Test
    public void speedsAreReadInKbpsAndTheRbsIdFallsBackToANumericServiceId() throws Exception {
        // Mbps is multiplied by 1024: 80Mbps gives 81920 kbps. An empty or null speed gives -1.
        assertEquals(80 * 1024, parser.parseSpeedKbps("80Mbps"), 0);
        assertEquals(512, parser.parseSpeedKbps("512kbps"), 0);
        assertEquals(-1, parser.parseSpeedKbps(""), 0);
        assertEquals(-1, parser.parseSpeedKbps(null), 0);

        assertEquals("RBS-1", parser.resolveRbsId(new JSONObject("{\"rbsid\":\"RBS-1\",\"serviceId\":\"0123\"}")));
        // Without rbsid, a serviceId of only digits is used as it is, with its leading zero kept.
        assertEquals("0123", parser.resolveRbsId(new JSONObject("{\"serviceId\":\"0123\"}")));
        // A serviceId that isn't all digits gives an empty string.
        assertEquals("", parser.resolveRbsId(new JSONObject("{\"serviceId\":\"BB12\"}")));
    }
}
