/*
 * A marker interface with no methods; MoreMenuLoader takes it as its host and casts it to
 * MoreFragment.
 */
package app.more.menu;

public interface MoreView {
}
