/*
 * Extends MvpMarker rather than MvpView; receives a message, an empty-state call, or a deprecated
 * refresh.
 */
package app.norsanix;

import com.jalrelor.common.base.mvp.MvpContract;

public interface NorsaNixView extends MvpContract.MvpMarker {
    void showMessage(String text);

    void showEmpty();

    @Deprecated
    void refreshLegacy();
}
