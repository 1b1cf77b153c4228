/*
 * Lists password strength grades, from invalid to strong.
 */
package com.bt.whw.shared.model;

import androidx.annotation.Keep;

@Keep
public enum PasswordStrength {
    INVALID, WEAK, OK, GOOD, STRONG
}
