/**
 * Something that a form animates: animate returns true when it changed and needs a repaint.
 */
public interface Animation {
    /**
     * Called on each EDT turn; true makes the display repaint.
     */
    boolean animate();

    void paint(Graphics g);
}
