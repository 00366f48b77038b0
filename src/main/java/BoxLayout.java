/**
 * Axis 2 stacks the components top to bottom at their preferred heights and the full width; axis
 * 1 places them left to right at their preferred widths and the full height.
 */
public final class BoxLayout extends Layout {
    /**
     * Only the value 2 stacks vertically; any other value takes the horizontal branches below.
     */
    private final int axis;

    public BoxLayout(int axis) {
        this.axis = axis;
    }

    public final void layoutContainer(Container parent) {
        Style style = parent.getStyle();
        // As the indices are used here, padding 0 is the top, 1 the left, 2 the bottom and 3 the
        // right.
        int x = style.getPadding(1);
        int y = style.getPadding(0);
        int width = parent.getLayoutWidth() - x - style.getPadding(3);
        int height = parent.getLayoutHeight() - y - style.getPadding(2);
        // Each component starts where the previous one ended: vertically, with top padding 2 and
        // outer heights 10 and 15, they get y 2 and 12, and the next would start at 27.
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component cmp = parent.getComponentAt(i);
            if (axis == 2) {
                place(cmp, x, y, width, outerHeight(cmp));
                y += outerHeight(cmp);
            } else {
                place(cmp, x, y, outerWidth(cmp), height);
                x += outerWidth(cmp);
            }
        }
    }

    /**
     * Vertically, the width is the widest component and the height is the sum of the heights; for
     * widths 30 and 40, heights 10 and 15 and padding 1 on every side, this gives 42 by 27.
     */
    public final Dimension getPreferredSize(Container parent) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component cmp = parent.getComponentAt(i);
            if (axis == 2) {
                width = Math.max(width, outerWidth(cmp));
                height += outerHeight(cmp);
            } else {
                width += outerWidth(cmp);
                height = Math.max(height, outerHeight(cmp));
            }
        }
        return new Dimension(width + parent.getStyle().getPadding(1) + parent.getStyle().getPadding(3),
                height + parent.getStyle().getPadding(0) + parent.getStyle().getPadding(2));
    }
}
