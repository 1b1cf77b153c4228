/*
 * Module contract that exposes the test types it provides.
 */
package com.calvevik.android

interface IModule {

    val tests: List<TestType>
}
