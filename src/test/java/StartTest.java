/*
 * Checks a first start: the splash form shows at once, the expiry date is already stored, and the
 * main categories come no sooner than 10 s after start, with their items, theme colour and command
 * bar.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest {
    @Test
    public void firstStartStoresTheExpiryDateThenShowsTheSplashAndTheMainCategories() throws Exception {
        long started = System.currentTimeMillis();
        Host.start();
        Form splash = Display.getInstance().getCurrent();
        assertTrue(splash instanceof SplashScreen);

        Calendar now = Calendar.getInstance();
        // The stored date is the same day one month on, written with Calendar's zero-based month;
        // in December month here is 12, so the test expects 0 and the next year.
        int month = now.get(Calendar.MONTH) + 1;
        String expected = now.get(Calendar.DATE) + "~" + (month == 12 ? 0 : month) + "~"
                + (now.get(Calendar.YEAR) + (month == 12 ? 1 : 0));
        RecordStore expire = RecordStore.openRecordStore("ExpireDate", false);
        assertEquals(expected, new String(expire.getRecord(1)));
        expire.closeRecordStore();

        Form main = Host.waitFor("Main Category", null);
        assertTrue(System.currentTimeMillis() - started >= 10000L);
        Vector names = Host.listItems();
        assertEquals("[Restaurants, Home Services, Travel]", names.toString());
        Thread.sleep(1000L);
        // the theme's form colour fills the canvas, and the command bar holds About, Help, Exit
        int[] pixels = Host.screen();
        // Reads the pixel at x 170 in row 100 of the row-by-row screen array, without its alpha
        // byte.
        assertEquals(0x1b3a6b, pixels[Display.getInstance().getImplementation().getWidth() * 100 + 170] & 0xffffff);
        Container bar = (Container) main.getComponentAt(2);
        assertEquals("About", ((Label) bar.getComponentAt(0)).getText());
        assertEquals("Help", ((Label) bar.getComponentAt(1)).getText());
        assertEquals("Exit", ((Label) bar.getComponentAt(2)).getText());
    }
}
