/*
 * One node of a three-step progress bar: itemStep picks the label, with 1 or any unmatched value
 * giving the first label, and comparing itemStep with currentStep gives the state.
 */
package com.jalrelor.ordermodule.component.details

import net.evrirex.custom.component.StatusProgressView

/**
 * 三步流程的进度条节点，根据 itemStep 返回标签，根据 currentStep 返回状态。
 */
class ProgressItemService(private val currentStep: Int, private val itemStep: Int) : StatusProgressView.StatusItem {

    override fun getLabel(): String {
        return when (itemStep) {
            2 -> "开工"
            3 -> "完成"
            else -> "接单"
        }
    }

    override fun getStatus(): StatusProgressView.ItemStatus {
        // With currentStep 2, node 1 is outdated, node 2 is underway and node 3 is future.
        if (currentStep == itemStep) return StatusProgressView.ItemStatus.UNDERWAY
        return if (currentStep > itemStep) StatusProgressView.ItemStatus.OUTDATED
        else StatusProgressView.ItemStatus.FUTURE
    }
}
