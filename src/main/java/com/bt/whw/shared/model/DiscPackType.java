package com.bt.whw.shared.model;

import androidx.annotation.Keep;

/**
 * Supported Disc pack types. This will hold the values of no of discs included in the pack.
 * */
@Keep
public enum DiscPackType {

    /**
     * MULTIPLE_PACK stores 0 rather than a count, so getNoOfDiscsInPack gives no usable size for
     * it.
     */
    MULTIPLE_PACK(0),
    DOUBLE_PACK(2),
    TRIPLE_PACK(3);

    private int mNoOfDiscsInPack;

    DiscPackType(int noOfDiscsInPack) {
        mNoOfDiscsInPack = noOfDiscsInPack;
    }

    public int getNoOfDiscsInPack() {
        return mNoOfDiscsInPack;
    }

}
