/*
 * Keeps an ordered list of listeners and delivers action or focus events to a snapshot of them.
 * Each fire method copies the listeners into a typed array under the lock, then delivers it
 * directly or through a separate queued instance, and run picks the delivery routine from the
 * array's runtime type. Every listener must be of the type the fire method expects, because
 * copying casts each one and a mismatch throws ClassCastException. With no listeners added, fire
 * calls do nothing.
 */
import java.util.Vector;

/**
 * Holds listeners and delivers events on the EDT. It delivers directly when already on the EDT;
 * otherwise it queues a dispatcher holding this one event with callSerially and delivers in run.
 */
final class EventDispatcher implements Runnable {
    /**
     * Created on the first addListener; null means no listener has been added yet.
     */
    private Vector listeners;
    // listeners and event handed over to the event dispatch thread
    private Object[] pendingListeners;
    private Object pendingEvent;

    public final synchronized void addListener(Object listener) {
        if (listeners == null) {
            listeners = new Vector();
        }
        listeners.addElement(listener);
    }

    /**
     * Vector.removeElement drops only the first equal entry, so a listener added twice stays once.
     */
    public final synchronized void removeListener(Object listener) {
        if (listeners != null) {
            listeners.removeElement(listener);
        }
    }

    private static void fireDataChangeSync(DataChangedListener[] array, int type, int index) {
        for (int i = 0; i < array.length; i++) {
            array[i].dataChanged(type, index);
        }
    }

    public final void fireActionEvent(ActionEvent event) {
        // This emptiness check runs outside the lock; the size is read again under the lock to
        // size the snapshot.
        if (listeners != null && listeners.size() != 0) {
            ActionListener[] array;
            // Delivering from a copy lets listeners be added or removed during delivery without
            // changing who receives this event.
            synchronized (this) {
                array = new ActionListener[listeners.size()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = (ActionListener) listeners.elementAt(i);
                }
            }
            if (Display.getInstance().isEdt()) {
                fireActionSync(array, event);
                return;
            }
            queue(array, event);
        }
    }

    // queues a dispatcher that holds these listeners and this one event, delivered in its run
    private static void queue(Object[] array, Object event) {
        // Each queued event gets its own instance, so concurrent fires keep their own listeners
        // and events apart.
        EventDispatcher pending = new EventDispatcher();
        pending.pendingListeners = array;
        pending.pendingEvent = event;
        Display.getInstance().callSerially(pending);
    }

    private static void fireActionSync(ActionListener[] array, ActionEvent event) {
        for (int i = 0; i < array.length; i++) {
            array[i].actionPerformed(event);
        }
    }

    public final void fireFocus(Component component) {
        if (listeners != null && listeners.size() != 0) {
            FocusListener[] array;
            synchronized (this) {
                array = new FocusListener[listeners.size()];
                for (int i = 0; i < array.length; i++) {
                    array[i] = (FocusListener) listeners.elementAt(i);
                }
            }
            if (Display.getInstance().isEdt()) {
                fireFocusSync(array, component);
                return;
            }
            queue(array, component);
        }
    }

    private static void fireFocusSync(FocusListener[] array, Component component) {
        // The component's focus is read at delivery time, so a queued focus event reports the
        // focus at that later moment, not when it was fired.
        if (component.hasFocus()) {
            for (int i = 0; i < array.length; i++) {
                array[i].focusGained(component);
            }
            return;
        }
        for (int i = 0; i < array.length; i++) {
            array[i].focusLost(component);
        }
    }

    public final void run() {
        // Run is only valid as the queued delivery on the EDT.
        if (!Display.getInstance().isEdt()) {
            throw new IllegalStateException("This method should not be invoked by external code!");
        }
        if (pendingListeners instanceof ActionListener[]) {
            fireActionSync((ActionListener[]) pendingListeners, (ActionEvent) pendingEvent);
            return;
        }
        if (pendingListeners instanceof FocusListener[]) {
            fireFocusSync((FocusListener[]) pendingListeners, (Component) pendingEvent);
            return;
        }
        if (pendingListeners instanceof DataChangedListener[]) {
            // A data change event is a two-int array: the change type at index 0 and the index at
            // 1.
            fireDataChangeSync((DataChangedListener[]) pendingListeners, ((int[]) pendingEvent)[0],
                    ((int[]) pendingEvent)[1]);
            return;
        }
    }
}
