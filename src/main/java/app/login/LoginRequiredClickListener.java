/*
 * Click listener that, after the parent's onClick, sends a logged-out user to login only when
 * lastViewId is not -1 and a subclass overrides needLogin to return true, then resets lastViewId
 * to -1.
 */
package app.login;

import android.view.View;

import app.listeners.ClickGuardListener;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;

public class LoginRequiredClickListener extends ClickGuardListener {
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (lastViewId != -1 && needLogin() && !LoginUtils.isLoggedIn()) {
            LoginUtils.jumpToLogin();
            lastViewId = -1;
        }
    }

    public boolean needLogin() {
        return false;
    }
}
