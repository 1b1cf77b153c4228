/*
 * Describes anything access control can apply to. Tasks send its OwnerType ordinal to native code,
 * so the order of the constants matters.
 */
package app.disc.model;

import com.bt.whw.shared.model.AccessControl;

import java.io.Serializable;

public interface AccessOwner extends Serializable {
    String getOwnerId();
    String getOwnerName();
    AccessControl getAccessControl();
    OwnerType getOwnerType();
    enum OwnerType {
        GROUP,
        DEVICE,
        GUEST_WIFI
    }
}
