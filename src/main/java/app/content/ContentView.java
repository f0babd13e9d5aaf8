/*
 * MVP view contract that receives either content text or error text.
 */
package app.content;

import com.jalrelor.common.base.mvp.MvpContract;

public interface ContentView extends MvpContract.MvpView {
    void showContent(String text);

    void showError(String text);
}
