/*
 * Enumerates the product types, marked @Keep so code shrinking leaves the constant names intact.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

@Keep
public enum WhwProductType {
    WHW_MINI,
    WHW_1,
    WHW_PREMIUM,
}
