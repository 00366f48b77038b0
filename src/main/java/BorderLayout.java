/**
 * "North" on top and "South" at the bottom, each at its preferred height and the full width;
 * "Center" takes the rest.
 */
public final class BorderLayout extends Layout {
    private Component north;
    private Component south;
    private Component center;

    /**
     * Any other constraint, null included, sets the center; a second add to the same slot replaces
     * the first.
     */
    public final void addLayoutComponent(Object constraint, Component component, Container parent) {
        if ("North".equals(constraint)) {
            north = component;
        } else if ("South".equals(constraint)) {
            south = component;
        } else {
            center = component;
        }
    }

    public final void layoutContainer(Container parent) {
        Style style = parent.getStyle();
        int x = style.getPadding(1);
        int top = style.getPadding(0);
        int width = parent.getLayoutWidth() - x - style.getPadding(3);
        int bottom = parent.getLayoutHeight() - style.getPadding(2);
        if (north != null) {
            place(north, x, top, width, outerHeight(north));
            top += outerHeight(north);
        }
        if (south != null) {
            bottom -= outerHeight(south);
            place(south, x, bottom, width, outerHeight(south));
        }
        if (center != null) {
            // Center gets what lies between north and south: height 100, north 20 and south 30
            // give center 50 tall at y 20, without padding.
            place(center, x, top, width, bottom - top);
        }
    }

    // the parts stand one above the other, as in a vertical box
    public final Dimension getPreferredSize(Container parent) {
        return new BoxLayout(2).getPreferredSize(parent);
    }
}
