/*
 * Writes a string, an int, a boolean and a string list under separate keys, then reads each back
 * with a default of the same type and checks that the stored value wins over that default.
 */
package com.jalrelor.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The app's key-value storage: what it writes comes back as written, by type. */
@RunWith(RobolectricTestRunner.class)
public class SpUtilsTest {

    @Test
    public void valuesComeBackByType() {
        SpUtils.putValue("name", "张三 abc");
        SpUtils.putValue("count", 7);
        SpUtils.putValue("on", true);
        SpUtils.putValue("tags", new ArrayList<>(Arrays.asList("挖掘机", "吊车")));

        assertEquals("张三 abc", SpUtils.getValue("name", ""));
        assertEquals(Integer.valueOf(7), SpUtils.getValue("count", 0));
        assertEquals(Boolean.TRUE, SpUtils.getValue("on", false));
        assertEquals(Arrays.asList("挖掘机", "吊车"), SpUtils.getValue("tags", new ArrayList<String>()));
        // Nothing was written under this key, so the default passed in is what comes back.
        assertEquals("默认", SpUtils.getValue("missing", "默认"));
    }
}
