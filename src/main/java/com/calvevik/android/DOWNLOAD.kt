/*
 * Test type object built with the name "download".
 */
package com.calvevik.android

object DOWNLOAD : TestType("download")
