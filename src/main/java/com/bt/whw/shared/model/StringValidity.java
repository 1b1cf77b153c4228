/*
 * Holds the server's verdict on a candidate string: an overall validity flag, a numeric strength
 * and one boolean per rule it checked.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class StringValidity {

    /**
     * Has no SerializedName, so Gson maps it from a JSON key named "strength".
     */
    private int strength;

    @SerializedName("is_valid")
    public boolean is_valid;
    @SerializedName("meets_max_length")
    public boolean meets_max_length;
    @SerializedName("meets_min_length")
    public boolean meets_min_length;
    @SerializedName("has_symbol")
    public boolean has_symbol;
    @SerializedName("has_number")
    public boolean has_number;
    @SerializedName("has_uppercase")
    public boolean has_uppercase;
    @SerializedName("has_lowercase")
    public boolean has_lowercase;
    @SerializedName("contains_repeating_chars")
    public boolean contains_repeating_chars;
    @SerializedName("contains_forbidden_sequence")
    public boolean contains_forbidden_sequence;

    public int getStrength() {
        return strength;
    }

    public boolean hasMinLength() {
        return meets_min_length;
    }

    /**
     * True only if both the maximum and the minimum length rules pass.
     */
    public boolean isLengthValid() {
        return meets_max_length && meets_min_length;
    }

    public boolean isValid() {
        return is_valid;
    }
}
