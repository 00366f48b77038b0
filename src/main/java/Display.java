/*
 * Owns the one event dispatch thread. Canvas input reaches post as int arrays and callSerially
 * adds Runnables to the same queue; each turn of processEvents drains that queue on the EDT,
 * dispatches events to the current form, animates it and asks for a repaint. setCurrent lays out
 * the new form and may start a slide in its theme, which paint plays with the time since the
 * switch until the theme reports it done.
 */
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * Runs the event dispatch thread (EDT): it takes the keys and pointer events of the canvas to the
 * current form, runs the work handed to callSerially, animates the current form and plays the
 * theme with which a form comes on screen.
 */
public final class Display implements Runnable {
    private static final Display instance = new Display();
    // Runnables, and input events as {type, a, b}: 0 key pressed, 1 key released, 2 pointer
    // pressed, 3 pointer released
    private final Vector queue = new Vector();
    private Implementation impl;
    private Thread edt;
    private Graphics graphics;
    private Form current;
    private Form previous;
    /**
     * The time at which the current form was set; paint hands the theme the time elapsed since
     * then.
     */
    private long shownAt;
    // the theme with which the current form still slides in, or null
    private Theme sliding;

    public static Display getInstance() {
        return instance;
    }

    final Implementation getImplementation() {
        return impl;
    }

    final synchronized void start(MIDlet midlet) {
        impl = new Implementation();
        javax.microedition.lcdui.Display.getDisplay(midlet).setCurrent(impl);
        edt = new Thread(this, "EDT");
        edt.start();
    }

    final synchronized void stop() {
        // Clearing edt makes isEdt false on the old thread too, so run's loop ends after its
        // current turn.
        edt = null;
        impl = null;
        current = null;
        previous = null;
    }

    public final boolean isEdt() {
        return Thread.currentThread() == edt;
    }

    public final void callSerially(Runnable work) {
        post(work);
    }

    final void post(Object work) {
        synchronized (queue) {
            queue.addElement(work);
            // notify wakes run from its timed wait, so posted work need not wait out the 20 ms.
            queue.notify();
        }
    }

    public final int getGameAction(int keyCode) {
        return impl.getGameAction(keyCode);
    }

    public final void applyTheme(Hashtable theme) {
        UIManager.getInstance().setThemeProps(theme);
    }

    public final Form getCurrent() {
        return current;
    }

    final void setCurrent(Form form) {
        Form old = current;
        // The form is laid out and focused at the screen size before it becomes current, outside
        // the lock.
        form.shown(impl.getWidth(), impl.getHeight());
        synchronized (this) {
            previous = old;
            current = form;
            shownAt = System.currentTimeMillis();
            // A slide plays only when a different form replaces one; the first form, or the same
            // form shown again, paints at once.
            sliding = old != null && old != form ? form.getTheme() : null;
        }
        if (old != null && old != form) {
            old.hidden();
        }
        repaint();
    }

    final void repaint() {
        if (impl != null) {
            impl.repaint();
        }
    }

    final synchronized void paint(Object nativeGraphics) {
        if (graphics == null) {
            graphics = new Graphics(nativeGraphics);
        }
        graphics.setGraphics(nativeGraphics);
        // While sliding, the theme draws both forms for the elapsed time; once it returns false,
        // sliding is cleared and the current form is painted directly from the next paint on.
        if (sliding != null && !sliding.paint(graphics, previous, current, System.currentTimeMillis() - shownAt)) {
            sliding = null;
        } else if (sliding == null && current != null) {
            current.paintComponent(graphics);
        }
    }

    public final void run() {
        // Ends as soon as stop clears edt or another thread becomes the EDT.
        while (isEdt()) {
            processEvents();
            synchronized (queue) {
                if (queue.isEmpty()) {
                    try {
                        // The wait is capped at 20 ms, so the form's animations still advance
                        // about every 20 ms while the queue is empty.
                        queue.wait(20L);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * One turn of the EDT: the queued work and events, then the current form's animations.
     */
    final void processEvents() {
        Object[] work;
        synchronized (queue) {
            // The queue is copied and emptied under its lock, and the work runs outside it, so
            // work that posts more items neither blocks nor runs them before the next turn.
            work = new Object[queue.size()];
            queue.copyInto(work);
            queue.removeAllElements();
        }
        for (int i = 0; i < work.length; i++) {
            if (work[i] instanceof Runnable) {
                ((Runnable) work[i]).run();
            } else {
                dispatch((int[]) work[i]);
            }
        }
        Form form = current;
        boolean changed = form != null && form.animate();
        // Any work or event that ran may have changed the screen, so it counts like a changed
        // animation or an ongoing slide.
        if (changed || sliding != null || work.length > 0) {
            repaint();
        }
    }

    private void dispatch(int[] event) {
        Form form = current;
        // Events that arrive while no form is current are dropped.
        if (form == null) {
            return;
        }
        switch (event[0]) {
            case 0:
                form.keyPressed(event[1]);
                break;
            case 1:
                form.keyReleased(event[1]);
                break;
            case 2:
                form.pointerPressed(event[1], event[2]);
                break;
            // Type 3, and any unknown type, is treated as a pointer release.
            default:
                form.pointerReleased(event[1], event[2]);
                break;
        }
    }
}
