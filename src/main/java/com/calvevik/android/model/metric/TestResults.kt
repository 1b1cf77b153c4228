/*
 * Declares a mutable store of results keyed by TestType, read and written with bracket syntax
 * through the get and set operators.
 */
package com.calvevik.android.model.metric

import com.calvevik.android.TestType
import com.calvevik.android.model.metric.result.IResult

interface TestResults {

    var testId: String?
    var isCached: Boolean
    var uuid: String?

    operator fun set(testType: TestType, result: IResult?)
    operator fun get(testType: TestType): IResult?
    fun hasSuccessful(): Boolean

}
