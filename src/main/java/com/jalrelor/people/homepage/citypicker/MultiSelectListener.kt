/*
 * Receives the selected area positions when a multi-select submit is confirmed.
 */
package com.jalrelor.people.homepage.citypicker

interface MultiSelectListener {

    fun onMultiSelectConfirmed(areaNames:ArrayList<Int>)
}
