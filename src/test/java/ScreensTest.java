/*
 * Covers the screens around the directory: Help and About, the no data alert, the loading screen
 * and the slide between forms. Before each test the host shows the main categories and waits for
 * their slide to end. After each test the main categories form must be current again, so every
 * test ends by going back. Screens are compared as whole pixel arrays from Host.screen, or as one
 * column of them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The screens round the directory, each test starting and ending on the main categories.
 */
public class ScreensTest {
    private aPhones phones;
    private Form main;

    @Before
    public void showMainCategories() throws Exception {
        phones = Host.start();
        main = Host.waitFor("Main Category", null);
        // the main categories' own slide is over
        Thread.sleep(1000L);
    }

    @After
    public void backToMainCategories() throws Exception {
        assertSame(main, Display.getInstance().getCurrent());
    }

    /**
     * Pixels are stored row by row, so the pixel at x in row y sits at y * width + x, and the
     * column has length / width entries.
     */
    private static int[] column(int[] screen, int x) {
        int width = Display.getInstance().getImplementation().getWidth();
        int[] column = new int[screen.length / width];
        for (int y = 0; y < column.length; y++) {
            column[y] = screen[y * width + x];
        }
        return column;
    }

    @Test
    public void helpAndAboutShowTheirTextAndOkShowsTheSameFormAgain() throws Exception {
        // The main form's command bar holds About, Help and Exit, so index 1 opens Help.
        Host.tapCommand(1);
        Form help = Host.waitFor("Help", null);
        TextViewer text = (TextViewer) help.findFocusable();
        String lines = text.getLines(text.getWidth() - 4).toString();
        assertTrue(lines.startsWith("[(1) Highlight"));
        assertTrue(lines.endsWith("close the application.)]"));
        Thread.sleep(1000L);
        int[] top = Host.screen();
        // Down must scroll the help text, and up must bring back exactly the first picture.
        Host.press(Host.DOWN);
        assertFalse(java.util.Arrays.equals(top, Host.screen()));
        Host.press(Host.UP);
        assertTrue(java.util.Arrays.equals(top, Host.screen()));
        Host.press(Host.LEFT_SOFT);
        assertSame(main, Display.getInstance().getCurrent());

        Host.tapFirstItem();
        Form sub = Host.waitFor(" ", main);
        // On the sub category form index 2 opens About, and About's index 0 command returns to the
        // form it came from.
        Host.tapCommand(2);
        Form about = Host.waitFor("About aPhones", null);
        assertTrue(((TextViewer) about.findFocusable()).getLines(1000).toString().startsWith("[aPhones, Version 1.0"));
        Host.tapCommand(0);
        assertSame(sub, Display.getInstance().getCurrent());
        Host.press(Host.LEFT_SOFT);
    }

    @Test
    public void noDataAlertOnTheEventThreadAndFromALoaderThread() throws Exception {
        // Travel has no sub categories
        Host.press(Host.UP);
        Host.press(Host.FIRE);
        Form alert = Host.waitFor("Information Message", null);
        assertEquals("[No Data Found For Selected Record]",
                ((TextViewer) alert.findFocusable()).getLines(1000).toString());
        Host.press(Host.LEFT_SOFT);
        assertSame(main, Host.waitFor("Main Category", alert));

        // Seafood has no companies: NameListThread finds none
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        Form sub = Host.waitFor(" ", main);
        Host.press(Host.DOWN);
        Host.press(Host.FIRE);
        // Passing the first alert as the form to skip makes sure that a new alert came up.
        Host.waitFor("Information Message", alert);
        Host.tapCommand(0);
        Thread.sleep(200L);
        assertSame(sub, Display.getInstance().getCurrent());
        Host.press(Host.LEFT_SOFT);
    }

    @Test
    public void loadingScreenTurnsThroughItsTwelveFrames() throws Exception {
        final Method showLoadingScreen = aPhones.class.getDeclaredMethod("showLoadingScreen");
        showLoadingScreen.setAccessible(true);
        // showLoadingScreen is private and shows a form, so it is invoked by reflection on the
        // event thread, where a failure surfaces as a RuntimeException.
        Display.getInstance().callSerially(new Runnable() {
            public void run() {
                try {
                    showLoadingScreen.invoke(phones);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        Form loading = Host.waitFor("Loading...", null);
        WaitIndicator indicator = (WaitIndicator) loading.findFocusable();
        Field frame = WaitIndicator.class.getDeclaredField("frame");
        frame.setAccessible(true);
        boolean[] seen = new boolean[12];
        // About two seconds of sampling every 10 ms must see each of the twelve frame values; a
        // value outside 0 to 11 would fail on the array index.
        for (int i = 0; i < 200; i++) {
            seen[frame.getInt(indicator)] = true;
            Thread.sleep(10L);
        }
        for (int i = 0; i < seen.length; i++) {
            assertTrue("frame " + i, seen[i]);
        }
        main.show();
    }

    @Test
    public void aFormSlidesInFromTheRightForItsThemesDuration() throws Exception {
        int[] before = Host.screen();
        Host.tapFirstItem();
        long shown = System.currentTimeMillis();
        Thread.sleep(200L);
        int[] sliding = Host.screen();
        // The picture must be taken while the slide is still running, so the test demands that it
        // came within 600 ms of the tap.
        assertTrue(System.currentTimeMillis() - shown < 600L);
        // the old form still shows at the left edge while the new one comes in from the right
        assertTrue(java.util.Arrays.equals(column(before, 10), column(sliding, 10)));
        assertFalse(java.util.Arrays.equals(before, sliding));
        // Once the slide has ended, the new form covers the left edge too.
        Thread.sleep(800L);
        assertFalse(java.util.Arrays.equals(column(before, 10), column(Host.screen(), 10)));
        Host.press(Host.LEFT_SOFT);
    }
}
