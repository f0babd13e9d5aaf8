package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Declares the same single removeMachine call as MachineActionView, keyed by a string id.
 */
interface MachineRemoveView : MvpContract.MvpMarker {
    fun removeMachine(id: String)
}
