package com.bt.btserviceapp.teldelin.state

/** Where a package api request is: sent, answered, or failed. */
enum class LoadState {
    /**
     * LOADING comes first. COMPLETE and ERROR both end a request.
     */
    LOADING, COMPLETE, ERROR
}
