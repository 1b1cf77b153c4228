/*
 * Enumerates the error codes an agent can report, each tied to a string resource for its
 * user-facing label.
 */
package com.calvevik.android.model

import androidx.annotation.StringRes
import com.calvevik.android.sdk.common.R

/**
 * labelResId is nullable in the type, but every constant here supplies a resource id.
 */
enum class ErrorCode(@StringRes val labelResId: Int?) {
    TT_UNRECOGNISED_UNIT(R.string.error_unrecognised_unit),
    TT_NOT_COMPATIBLE(R.string.error_not_compatible),
    TT_NO_AVAILABLE_TESTS(R.string.error_no_available_tests),
    TT_NOT_READY(R.string.error_not_ready),
    TT_UNREACHABLE(R.string.error_unreachable),
    TT_UNKNOWN(R.string.error_unknown),
    TT_UNREGISTERED(R.string.error_unregistered),
    TT_INTERNAL(R.string.error_internal),
    TT_BUSY(R.string.error_busy),
    TT_ACCESS_DENIED(R.string.error_access_denied),
}
