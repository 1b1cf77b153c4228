package app.common;

/** What a tracked tap was on: the tag gets ":button" or ":link". */
public enum ButtonType {
    BUTTON,
    LINK
}
