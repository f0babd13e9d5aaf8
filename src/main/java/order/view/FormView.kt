package order.view

import com.jalrelor.common.base.mvp.MvpContract

/**
 * Lets a view delete a record by string id or submit form fields as a map with nullable values.
 */
interface FormView : MvpContract.MvpMarker {
    fun deleteById(id: String)
    fun submitForm(map: Map<String, Any?>)
}
