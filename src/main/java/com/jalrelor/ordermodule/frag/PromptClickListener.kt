/*
 * Opens the prompt web page, built from the prompt copy base URL plus a fixed path, unless
 * ClickGuardListener leaves lastViewId at -1.
 */
package com.jalrelor.ordermodule.frag

import android.view.View
import app.listeners.ClickGuardListener
import bridge.ServiceRegistry
import com.jalrelor.common.network.ServerUrls

class PromptClickListener internal constructor() : ClickGuardListener() {
    override fun onClick(v: View?) {
        super.onClick(v)
        if (lastViewId == -1) return
        ServiceRegistry.eventHandler.openWebPage(
            "${ServerUrls.UrlBuilder.getPromptCopyUrl()}" + "serviceCompletion/index.html"
        )
    }


}
