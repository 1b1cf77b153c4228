/*
 * Gson-mapped navigation entry read from JSON keys such as item_action and omniture_tag; the menu
 * listeners read its action URL, payment flag and tracking tag.
 */
package app.account;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class NavigationItem {

    public String getItemAction() {
        return itemAction;
    }

    public String getGuid() {
        return guid;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isMakeAPaymentOpenInternally() {
        return makeAPaymentOpenInternally;
    }

    public String getOmnitureTag() {
        return omnitureTag;
    }

    @Expose
    @SerializedName("guid")
    private String guid;

    @Expose
    @SerializedName("item_name")
    private String itemName;

    @Expose
    @SerializedName("item_action")
    private String itemAction;

    @Expose
    @SerializedName("omniture_tag")
    private String omnitureTag;

    @Expose
    @SerializedName("make_a_payment_open_internally")
    private boolean makeAPaymentOpenInternally;

    /**
     * Equality needs the exact class and compares guid, name, action and tag with null-safe
     * checks; the payment flag is ignored, so two items differing only there are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj == null) || (obj.getClass() != NavigationItem.class)) return false;
        // object must be NavigationItem at this point
        NavigationItem test = (NavigationItem)obj;
        return
            (Objects.equals(guid, test.guid)) &&
                (Objects.equals(itemName, test.itemName)) &&
                (Objects.equals(itemAction, test.itemAction)) &&
                (Objects.equals(omnitureTag, test.omnitureTag));
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, keeping equal items in the same hash
        // bucket.
        int hash = Objects.hash(guid, itemName, itemAction, omnitureTag);
        return hash;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns Object's default class-and-hash text, not the field values.
        return super.toString();
    }
}
