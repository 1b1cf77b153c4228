package com.calvevik.android.model.agent.runner.properties

/**
 * Performance Test Properties all implement this type.
 */
interface ITestProperties
