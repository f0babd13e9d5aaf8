/*
 * One node of a four-step progress bar: itemStep picks the label, with 1 or any unmatched value
 * giving the first label, and comparing itemStep with currentStep gives the node's state.
 */
package com.jalrelor.ordermodule.component.details

import net.evrirex.custom.component.StatusProgressView

/**
 * 四步流程的进度条节点，根据 itemStep 返回标签，根据 currentStep 返回状态。
 */
class ProgressItemFinance(private val currentStep: Int, private val itemStep: Int) : StatusProgressView.StatusItem {

    override fun getLabel(): String {
        return when (itemStep) {
            2 -> "开工"
            3 -> "结算"
            4 -> "劳务费到手"
            else -> "接单"
        }
    }

    override fun getStatus(): StatusProgressView.ItemStatus {
        // With currentStep 3, nodes 1 and 2 are outdated, node 3 is underway and node 4 is future.
        if (currentStep == itemStep) return StatusProgressView.ItemStatus.UNDERWAY
        return if (currentStep > itemStep) StatusProgressView.ItemStatus.OUTDATED
        else StatusProgressView.ItemStatus.FUTURE
    }
}
