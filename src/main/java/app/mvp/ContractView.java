package app.mvp;

import com.jalrelor.common.base.mvp.MvpContract;

/**
 * Declares no methods; it only ties views to the MvpContract marker type.
 */
public interface ContractView extends MvpContract.MvpMarker {

}
