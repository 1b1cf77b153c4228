package com.calvevik.android

/**
 * Singleton test kind for uploads; its name resolves to "UPLOAD".
 */
object UPLOAD : TestType("upload")
