/*
 * Stand-in for Google Pay's PaymentData (com.google.android.gms:play-services-wallet, not served): the device is
 * never ready to pay and no payment completes. Only what the app calls.
 */
package com.google.android.gms.wallet;

public final class PaymentData {
    private PaymentData() {
    }
}
