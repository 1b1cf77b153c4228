package com.calvevik.android

abstract class TestType(
        internal val resultKey: String
) {

    val name: String
        get() = TestType::class.java.simpleName
}
