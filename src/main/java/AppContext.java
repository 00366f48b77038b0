import javax.microedition.midlet.MIDlet;

/**
 * Starts the toolkit for a MIDlet: its canvas and the event dispatch thread. null stops it.
 */
public final class AppContext {
    /**
     * null stops the EDT and drops the forms; otherwise a new canvas starts.
     */
    public static void setMidlet(MIDlet midlet) {
        if (midlet == null) {
            Display.getInstance().stop();
        } else {
            Display.getInstance().start(midlet);
        }
    }
}
