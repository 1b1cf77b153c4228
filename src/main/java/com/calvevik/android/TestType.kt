/*
 * Base for test kinds: a result key plus a class-derived name.
 */
package com.calvevik.android

abstract class TestType(
        internal val resultKey: String
) {

    val name: String
        get() = javaClass.simpleName
}
