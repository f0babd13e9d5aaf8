/*
 * Wires an empty machine presenter to MachineModel through createModel and adds no requests or
 * view callbacks of its own.
 */
package com.jalrelor.people.authentication.mvp.certification

import com.jalrelor.common.base.mvp.BasePresenter

class MachineEmptyPresenter : BasePresenter<MachineContract.View2,MachineModel>(),MachineContract.Presenter {

    override fun createModel(): MachineModel {
        return MachineModel()
    }

}
