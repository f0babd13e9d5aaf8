/*
 * Empty model that satisfies MachineContract.Model for MachineEmptyPresenter.
 */
package com.jalrelor.people.authentication.mvp.certification

class MachineModel : MachineContract.Model {

}
