import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Runs aPhones in MicroEmulator headless, once for each test JVM, and uses it as a person would:
 * keys and taps on its canvas, and what its canvas shows.
 */
final class Host {
    static final int UP = -1;
    static final int DOWN = -2;
    static final int FIRE = -5;
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;

    static aPhones start() {
        // MicroEmulator starts only once per JVM, and later calls return the MIDlet already
        // running.
        if (!(MIDletBridge.getCurrentMIDlet() instanceof aPhones)) {
            Headless.main(new String[] {"--usesystemclassloader", "aPhones"});
        }
        return (aPhones) MIDletBridge.getCurrentMIDlet();
    }

    /**
     * Waits up to 20 s for a form with this title, other than the one given.
     */
    static Form waitFor(String title, Form other) throws InterruptedException {
        // 400 tries 50 ms apart make up the 20 s.
        for (int i = 0; i < 400; i++) {
            Form form = Display.getInstance().getCurrent();
            // Passing the form shown before lets a caller wait for the next form with the same
            // title, since every list form is titled " ".
            if (form != null && form != other && form.getTitle().equals(title)) {
                // Lets the event thread finish the queued work of showing the form before the
                // caller reads it.
                idle();
                return form;
            }
            Thread.sleep(50L);
        }
        throw new AssertionError("no form \"" + title + "\" came up");
    }

    /**
     * Waits until the event dispatch thread has handled all that was queued before.
     */
    static void idle() throws InterruptedException {
        final Object done = new Object();
        // The lock is taken before posting, so the notify cannot come before the wait. Because
        // callSerially runs in queue order, waking here means earlier events are done. After 5 s
        // it returns anyway.
        synchronized (done) {
            Display.getInstance().callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        done.notify();
                    }
                }
            });
            done.wait(5000L);
        }
    }

    static void press(int keyCode) throws InterruptedException {
        Implementation canvas = Display.getInstance().getImplementation();
        // A press and a release, as one key stroke, then a wait until the event thread has handled
        // both.
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
        idle();
    }

    static void tap(int x, int y) throws InterruptedException {
        Implementation canvas = Display.getInstance().getImplementation();
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
        idle();
    }

    /**
     * Goes back with the key of the Back command, which must show the form before again, then
     * chooses the same item there again and returns the form that comes.
     */
    static Form backAndAgain(Form before, int backKey) throws InterruptedException {
        press(backKey);
        // FIRE then chooses again whatever item stayed selected on the form before.
        Assert.assertSame(before, Display.getInstance().getCurrent());
        press(FIRE);
        return waitFor(" ", before);
    }

    /**
     * Taps the button of the command at this index in the current form's command bar.
     */
    static void tapCommand(int index) throws InterruptedException {
        // Component 2 of a form is its command bar. Tapping 2 px in lands inside the button.
        Container bar = (Container) Display.getInstance().getCurrent().getComponentAt(2);
        Component button = bar.getComponentAt(index);
        tap(bar.getX() + button.getX() + 2, bar.getY() + button.getY() + 2);
    }

    /**
     * Taps the first item of the list on the current form.
     */
    static void tapFirstItem() throws InterruptedException {
        Component list = Display.getInstance().getCurrent().findFocusable();
        // The first row starts below the list's top padding.
        tap(list.getX() + 10, list.getAbsoluteY() + list.getStyle().getPadding(0) + 2);
    }

    /**
     * The text of each item of the list on the current form, with the width of its icon for a
     * list entry.
     */
    static String listed() throws InterruptedException {
        Vector items = listItems();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.elementAt(i);
            text.append(i == 0 ? "" : ", ");
            // A ListEntry shows its icon width, 8 px per star, so "Ace Plumbing 40" means five
            // stars.
            text.append(item instanceof ListEntry ? ((ListEntry) item).getText() + " "
                    + ((ListEntry) item).getIcon().getWidth() : item);
        }
        return text.toString();
    }

    /**
     * The URL of the next request that aPhones hands to the host.
     */
    static String[] watchHostRequests() {
        // One slot that also serves as the lock. The listener stays registered, so a later message
        // overwrites the slot.
        final String[] request = new String[1];
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                synchronized (request) {
                    request[0] = text;
                    request.notify();
                }
            }
        });
        return request;
    }

    static String awaitRequest(String[] request) throws InterruptedException {
        synchronized (request) {
            // Waits only if nothing has come yet. After 5 s without a request it returns null.
            if (request[0] == null) {
                request.wait(5000L);
            }
            return request[0];
        }
    }

    /**
     * Leaving deletes every record store but ExpireDate.
     */
    static void assertOnlyExpireDateLeft() throws Exception {
        Assert.assertEquals("[ExpireDate]", java.util.Arrays.asList(RecordStore.listRecordStores()).toString());
    }

    /**
     * The items of the list on the current form, read by moving the selection once round it.
     */
    static Vector listItems() throws InterruptedException {
        SelectList list = (SelectList) Display.getInstance().getCurrent().findFocusable();
        Vector items = new Vector();
        // Stops on an empty list or once the selection comes back to an item already read. Two
        // items with equal text would end the loop early.
        while (list.getSelectedItem() != null && !items.contains(list.getSelectedItem())) {
            items.addElement(list.getSelectedItem());
            press(DOWN);
        }
        return items;
    }

    /**
     * What the canvas shows now, as RGB pixels.
     */
    static int[] screen() {
        Implementation canvas = Display.getInstance().getImplementation();
        javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(canvas.getWidth(),
                canvas.getHeight());
        Display.getInstance().paint(image.getGraphics());
        // getRGB gives ARGB, so callers mask out the alpha. Pixel (x, y) sits at y * width + x.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return pixels;
    }
}
