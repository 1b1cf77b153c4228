/*
 * Lists the two kinds of target a test can be run against.
 */
package com.calvevik.android.model

enum class TestTarget {
    INTERNET,

    WHITE_BOX
}
