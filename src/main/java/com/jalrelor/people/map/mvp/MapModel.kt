/*
 * Map model whose loadData has an empty body and returns immediately.
 */
package com.jalrelor.people.map.mvp

class MapModel : MapContract.MapContractModel {

    override fun loadData() {

    }
}
