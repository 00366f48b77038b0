/**
 * How a form comes on screen: it slides in over the previous form for the duration, from the
 * right when forward, else from the left.
 */
public final class Theme {
    private final int duration;
    private final boolean forward;

    Theme(int duration, boolean forward) {
        this.duration = duration;
        this.forward = forward;
    }

    /**
     * Paints the state of the slide after elapsed ms and returns whether it is still running.
     */
    final boolean paint(Graphics g, Form previous, Form next, long elapsed) {
        // When duration is 0, this returns before the division below (given elapsed is not
        // negative).
        if (elapsed >= duration) {
            next.paintComponent(g);
            return false;
        }
        // Width 240, duration 300, elapsed 100 gives an offset of 160. The product is computed as
        // a long because elapsed is one.
        int offset = (int) (next.getWidth() * (duration - elapsed) / duration);
        if (!forward) {
            offset = -offset;
        }
        previous.paintComponent(g);
        // Undone after painting so g is left as it came in.
        g.translate(offset, 0);
        next.paintComponent(g);
        g.translate(-offset, 0);
        return true;
    }
}
