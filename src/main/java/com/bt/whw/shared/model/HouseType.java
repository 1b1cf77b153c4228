/*
 * Lists house types, each paired with the label shown to users.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

/**
 * House types, each with its display string.
 */
@Keep
public enum HouseType {
    FLAT_BUNGALOW_COTTAGE ("Flat, bungalow or cottage"),
    SMALL_HOUSE ("Small house"),
    TOWN_HOUSE ("Townhouse"),
    LARGE_HOUSE ("Large house"),
    OTHER ("Other");

    private String mHouseTypeString;

    HouseType(String houseTypeString) {
        mHouseTypeString = houseTypeString;
    }

    /**
     * Returns the display label, not the constant name, so valueOf cannot parse the result; use
     * name() for that.
     */
    @Override
    public String toString() {
        return mHouseTypeString;
    }
}
