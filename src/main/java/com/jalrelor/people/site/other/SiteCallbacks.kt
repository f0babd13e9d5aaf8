/*
 * Callback interfaces that the site screens use to report confirmation, title changes, data loaded
 * or failed as key-value maps, and loading, retry or cancel.
 */
package com.jalrelor.people.site.other

object SiteCallbacks {

    interface ConfirmCallback {
        fun onConfirm()
    }

    interface TitleCallback {
        fun onTitleSet(title: String?)
    }

    interface DataCallback {
        fun onDataLoaded(isShowLoading: Boolean, map: Map<String, Any>)
        fun onDataFailed(map: Map<String, Any>)
    }

    interface LoadingView {
        fun showLoading()
        fun onRetry()
        fun onCancel()
    }
}
