/*
 * Checks the permission cold time and HFLocalStorage under Robolectric. The cold time begins when
 * a request timestamp is saved and ends once the stored timestamp is older than
 * Constants.PERMISSION_COLD_TIME. The store keeps one row per key, orders keys by their latest
 * write, and gives null for a missing key or an out-of-range index.
 */
package cn.selmeza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The permission cold time and the key/value store, on the app's own SQLite. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Test
    public void permissionColdTimeLastsOneDayAfterASavedRequest() {
        CommonApp app = CommonApp.getApp();
        assertFalse(app.isInPermissionColdTime());

        app.saveRequestPermissionTimestamp();
        assertTrue(app.isInPermissionColdTime());

        // Writing an old timestamp under the key the app reads avoids waiting a day. Going back by
        // the cold time plus 1000 ms puts it one second outside the window.
        long dayAndOneAgo = System.currentTimeMillis() - Constants.PERMISSION_COLD_TIME - 1000;
        HFLocalStorage.setItem(Constants.TIME_STAMP_KEY, String.valueOf(dayAndOneAgo));
        assertFalse(app.isInPermissionColdTime());
    }

    @Test
    public void keyValueStoreKeepsOneRowPerKeyInInsertionOrder() {
        HFLocalStorage.setItem("a", "1");
        HFLocalStorage.setItem("b", "2");
        // Writing a again keeps the count at two, but the getKey checks below show the rewrite
        // puts a after b.
        HFLocalStorage.setItem("a", "3");

        assertEquals("3", HFLocalStorage.getItem("a"));
        assertEquals(2, HFLocalStorage.getLength());
        // A replaced key moves to the end of the order.
        assertEquals("b", HFLocalStorage.getKey(0));
        assertEquals("a", HFLocalStorage.getKey(1));
        assertNull(HFLocalStorage.getKey(2));
        assertNull(HFLocalStorage.getKey(-1));

        HFLocalStorage.removeItem("b");
        assertNull(HFLocalStorage.getItem("b"));
        assertEquals(1, HFLocalStorage.getLength());

        HFLocalStorage.clear();
        assertEquals(0, HFLocalStorage.getLength());
        assertNull(HFLocalStorage.getItem("a"));
    }
}
