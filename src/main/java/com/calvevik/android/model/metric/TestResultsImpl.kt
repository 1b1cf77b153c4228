package com.calvevik.android.model.metric

import com.calvevik.android.TestType
import com.calvevik.android.model.metric.result.IResult

/**
 * A model holding all the test results obtained by the test execution.
 */
class TestResultsImpl : HashMap<String, Any?>, TestResults {

    /**
     * Kept as a plain map entry, so this key shares the map with every TestType result key.
     */
    override var testId: String?
        get() = get("testId")?.toString()
        set(testId) { put("testId", testId) }

    override var uuid: String?
        get() = get("uuid")?.toString()
        set(uuid) {put("uuid", uuid)}

    /**
     * Reads false when the key is absent or holds a non-Boolean value.
     */
    override var isCached: Boolean
        get()  = get("isCached") as? Boolean ?: false
        set(isCached) {put("isCached", isCached)}

    constructor() : super()

    /**
     * Create the results map with provided test Id
     * @param testId test identifier
     */
    constructor(testId: String) : super() {
        this.testId = testId
    }

    override fun set(key: TestType, value: IResult?) {
        put(key.resultKey, value)
    }

    /**
     * Returns null when no result was stored for this test type.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun get(key: TestType): IResult? = get(key.resultKey) as IResult?

    override fun hasSuccessful(): Boolean {
        // The map also holds non-result entries such as testId, uuid and isCached
        val count = values.count { (it as? IResult)?.isSuccess == true }
        // True once at least one stored result succeeded; an empty map gives false.
        return count > 0
    }
}
