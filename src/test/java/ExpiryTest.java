/*
 * Runs its tests in name order because each builds on the one before: a_ starts the host and keeps
 * the MIDlet, then exits and checks which stores are left; b_ writes an old date and restarts the
 * MIDlet through MicroEmulator; c_ calls the private isDatabaseOutdated by reflection on the kept
 * MIDlet. storeExpireDate overwrites record 1 of ExpireDate, which must already exist because the
 * store is opened without create.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Calendar;

import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

/**
 * Exit, then a start past the stored expiry date, then the rules of that date. The expiry check
 * is only ever seen refusing.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExpiryTest {
    /**
     * Static so that c_ can reach the instance a_ started, since JUnit makes a new test object for
     * each method.
     */
    private static aPhones phones;

    private static void storeExpireDate(String date) throws Exception {
        RecordStore store = RecordStore.openRecordStore("ExpireDate", false);
        store.setRecord(1, date.getBytes(), 0, date.length());
        store.closeRecordStore();
    }

    @Test
    public void a_exitDeletesEveryStoreButExpireDate() throws Exception {
        phones = Host.start();
        Form main = Host.waitFor("Main Category", null);
        Host.tapFirstItem();
        Host.waitFor(" ", main);
        Host.press(Host.LEFT_SOFT);
        // Opening a sub category has created more stores than ExpireDate alone, so the check after
        // Exit shows that leaving deletes them.
        assertTrue(RecordStore.listRecordStores().length > 3);
        Host.press(Host.RIGHT_SOFT);
        Host.assertOnlyExpireDateLeft();
        assertNull(Display.getInstance().getCurrent());
    }

    @Test
    public void b_expiredStartShowsTheExpireFormAndOkLeaves() throws Exception {
        storeExpireDate("1~0~2000");
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        Form expire = Host.waitFor("Application Expire", null);
        Label message = (Label) ((Container) expire.getComponentAt(1)).getComponentAt(0);
        assertEquals("Outdated Database! Please re-install aPhones", message.getText());
        // The message must be ticking: after 300 ms its ticker shift has moved from zero.
        assertTrue(message.isTicking());
        Thread.sleep(300L);
        assertTrue(message.getTickerShift() != 0);
        Host.press(Host.LEFT_SOFT);
        assertNull(Display.getInstance().getCurrent());
    }

    @Test
    public void c_theStoredDateExpiresOnItsDay() throws Exception {
        Method outdated = aPhones.class.getDeclaredMethod("isDatabaseOutdated");
        outdated.setAccessible(true);
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DATE);
        int month = now.get(Calendar.MONTH);
        int year = now.get(Calendar.YEAR);
        String[] dates = {day + "~" + month + "~" + year, (day + 1) + "~" + month + "~" + year,
            day + "~" + (month - 1) + "~" + year, day + "~" + (month + 1) + "~" + year,
            day + "~" + month + "~" + (year - 1), day + "~" + month + "~" + (year + 1), "garbage"};
        // A date counts as outdated on its own day and on any earlier day, month or year, and not
        // on a later one; the month is Calendar's zero-based MONTH, and text that is not such a
        // date counts as not outdated.
        boolean[] expected = {true, false, true, false, true, false, false};
        for (int i = 0; i < dates.length; i++) {
            storeExpireDate(dates[i]);
            assertEquals(dates[i], expected[i], outdated.invoke(phones));
        }
    }
}
