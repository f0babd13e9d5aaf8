/*
 * Callback fired when a city entry or an area entry gets selected.
 */
package com.jalrelor.people.homepage.citypicker

import android.view.View

interface CitySelectListener {


    fun onCitySelected(v: View?,pos:Int,cityType:CitySelectUI.CityLevel?)
}
