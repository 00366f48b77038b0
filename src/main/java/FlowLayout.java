/**
 * Places components left to right in rows, wrapping when the next one would reach the available
 * width. Each finished row is then shifted by the orientation, and its components are centered
 * vertically in it. layoutContainer sizes each component to its preferred size capped by the
 * space, positions it and calls alignRow once per row, with the last row after the loop.
 * getPreferredSize assumes one unwrapped row.
 */
public final class FlowLayout extends Layout {
    // 3 aligns each row to the right, 4 centers it, anything else keeps it left
    private int orientation = 1;

    public FlowLayout(int orientation) {
        this.orientation = orientation;
    }

    public final void layoutContainer(Container parent) {
        // The width is measured from the container's left edge: it drops the side gap and padding
        // 3, while maxWidth also removes the left padding 1.
        int width = parent.getLayoutWidth() - parent.getSideGap() - parent.getStyle().getPadding(3);
        int x = parent.getStyle().getPadding(1);
        int y = parent.getStyle().getPadding(0);
        int rowHeight = 0;
        int rowStart = 0;
        int maxWidth = width - parent.getStyle().getPadding(1);
        int maxHeight = parent.getLayoutHeight() - y - parent.getStyle().getPadding(2);
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component cmp = parent.getComponentAt(i);
            int marginY = cmp.getStyle().getMargin(0) + cmp.getStyle().getMargin(2);
            cmp.setWidth(Math.min(maxWidth - (cmp.getStyle().getMargin(1) + cmp.getStyle().getMargin(3)),
                    cmp.getPreferredW()));
            cmp.setHeight(Math.min(cmp.getPreferredH(), maxHeight - marginY));
            // The first component of a row never wraps, even when too wide, so every row holds at
            // least one. The test uses the preferred width, not the capped width. For example,
            // with width 100, x 70 and a preferred width of 30, 70 + 30 = 100 reaches the edge and
            // wraps.
            if (x != parent.getStyle().getPadding(1) && x + cmp.getPreferredW() >= width) {
                // the component doesn't fit: finish the row and start a new one
                alignRow(parent, parent.getStyle().getPadding(1), y, width - x, rowHeight, rowStart, i);
                int left = parent.getStyle().getPadding(1);
                y += rowHeight;
                cmp.setX(left + cmp.getStyle().getMargin(1));
                cmp.setY(y + cmp.getStyle().getMargin(0));
                rowHeight = cmp.getPreferredH() + cmp.getStyle().getMargin(0) + cmp.getStyle().getMargin(2);
                x = left + (cmp.getPreferredW() + cmp.getStyle().getMargin(3));
                rowStart = i;
            } else {
                cmp.setX(x + cmp.getStyle().getMargin(1));
                cmp.setY(y + cmp.getStyle().getMargin(0));
                x += cmp.getPreferredW() + cmp.getStyle().getMargin(3);
                rowHeight = Math.max(rowHeight,
                        cmp.getPreferredH() + cmp.getStyle().getMargin(0) + cmp.getStyle().getMargin(2));
            }
        }
        // The last row is aligned here; with no components this is an empty range and moves
        // nothing.
        alignRow(parent, parent.getStyle().getPadding(1), y, width - x, rowHeight, rowStart, count);
    }

    /**
     * remainingWidth is the space left on the row. Orientation 3 shifts by all of it and 4 by
     * half, so 40 px left centers the row by 20. x is the row's left edge, where the components
     * already stand, padding and margins included.
     */
    private void alignRow(Container parent, int x, int y, int remainingWidth, int rowHeight, int start, int end) {
        switch (orientation) {
            case 3:
                x += remainingWidth;
                break;
            case 4:
                x += remainingWidth / 2;
                break;
            default:
                break;
        }
        for (int i = start; i < end; i++) {
            Component cmp = parent.getComponentAt(i);
            // Only the alignment shift is added, since the components already stand at their row
            // positions; for left alignment x minus padding 1 is 0.
            cmp.setX(cmp.getX() + x - parent.getStyle().getPadding(1));
            // Row height includes margins, so a row of 40 and a component of 20 give a 10 px
            // offset plus the top margin.
            cmp.setY(y + cmp.getStyle().getMargin(0) + (rowHeight - cmp.getPreferredH()) / 2);
        }
    }

    public final Dimension getPreferredSize(Container parent) {
        int width = 0;
        int height = 0;
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component cmp = parent.getComponentAt(i);
            height = Math.max(height, cmp.getPreferredH() + cmp.getStyle().getMargin(0) + cmp.getStyle().getMargin(2));
            // Widths add up as if every component shared one row.
            width += cmp.getPreferredW() + cmp.getStyle().getMargin(3) + cmp.getStyle().getMargin(1);
        }
        return new Dimension(width + parent.getStyle().getPadding(1) + parent.getStyle().getPadding(3),
                height + parent.getStyle().getPadding(0) + parent.getStyle().getPadding(2));
    }
}
