/*
 * Holds one label and value shown as a details row, both public and mutable, with a toString that
 * prints the two fields.
 */
package disc.details;

public class DiscHubDetailsItem {
    public String mItemName;
    public String mItemValue;

    public DiscHubDetailsItem(String name, String value) {
        mItemName = name;
        mItemValue = value;
    }

    @Override
    public String toString() {
        return "DiscHubDetailsItem{" +
                "mItemName='" + mItemName + '\'' +
                ", mItemValue='" + mItemValue + '\'' +
                '}';
    }
}
