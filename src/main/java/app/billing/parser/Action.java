package app.billing.parser;

/** What a dialog does when its user asks for it (try again, go on). */
public interface Action {
    void perform();
}
