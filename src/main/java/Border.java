/**
 * A one-pixel line of a colour round a component; the pressed version adds a second line inside
 * it.
 */
public class Border {
    private final int color;
    private final boolean pressed;

    Border(int color, boolean pressed) {
        this.color = color;
        this.pressed = pressed;
    }

    public final Border createPressedVersion() {
        return new Border(color, true);
    }

    final void paint(Graphics g, Component component) {
        g.setColor(color);
        g.drawRect(0, 0, component.getWidth() - 1, component.getHeight() - 1);
        if (pressed) {
            // The inner line is inset one pixel on each side: on a component 10 wide it spans x 1
            // to 8.
            g.drawRect(1, 1, component.getWidth() - 3, component.getHeight() - 3);
        }
    }
}
