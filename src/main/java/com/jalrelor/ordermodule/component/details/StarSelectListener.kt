/*
 * Callback reporting the view a star was selected on and the star value as a string.
 */
package com.jalrelor.ordermodule.component.details

import android.view.View

interface StarSelectListener{

    fun onStarSelected(view: View, star: String)
}
