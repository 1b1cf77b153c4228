package app.accounts.switcher;

/** One entry of the account switcher: a billing account, or one of its phone lines. */
public class AccountRow {
    /** The account's description (empty when it has none). */
    public String title;
    public String accountNumber;
    /** The line's phone number; null for an account without lines. */
    public String altTitle;
    /** The line's product code. */
    public String accountId;
    /** The line is a mobile line (its usage can be shown). */
    public boolean primary;
}
