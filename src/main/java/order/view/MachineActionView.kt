package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Declares a single request to remove a machine, identified by its string id.
 */
interface MachineActionView : MvpContract.MvpMarker {
    fun removeMachine(id: String)
}
