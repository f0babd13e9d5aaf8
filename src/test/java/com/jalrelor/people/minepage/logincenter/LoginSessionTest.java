/*
 * Checks that LoginUtils.getPushOnOff() rebuilds the session from the JSON saved in DataCachePrefs
 * when AppComplication.mLoginNewBean is null, as in a freshly started process, and returns the
 * saved push settings.
 */
package com.jalrelor.people.minepage.logincenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.jalrelor.common.base.bean.LoginNewBean;
import com.jalrelor.common.utils.DataCachePrefs;
import com.jalrelor.people.common.base.AppComplication;
import com.jalrelor.people.minepage.logincenter.login.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The saved session after a restart: its readers restore it from storage before they answer. */
@RunWith(RobolectricTestRunner.class)
public class LoginSessionTest {

    @Test
    public void pushSettingsAreReadFromTheSavedSessionAfterARestart() {
        // Saves a session holding exactly one push setting, which the size check of 1 below relies
        // on.
        DataCachePrefs.getInstance().putString("MINE_LOGIN_BEAN_NEW1", "{\"token\":\"test-token\",\"user\":{\"id\":1},"
                + "\"pushOnOff\":[{\"content\":\"订单消息\",\"onOff\":0,\"configTypeId\":2}]}");
        // Clearing the in-memory bean forces the getter to go to storage; if it were left set, the
        // getter could answer from memory and the test would show nothing about restoring.
        AppComplication.mLoginNewBean = null; // a new process: nothing restored yet

        List<LoginNewBean.PushOnOffBean> settings = LoginUtils.getPushOnOff();
        assertNotNull(settings);
        assertEquals(1, settings.size());
        assertEquals(0, settings.get(0).getOnOff());
    }
}
