/**
 * Splits the container's inner area into equal cells, fills them row by row from left to right,
 * and sizes each component to its cell less margins. The row count is the configured rows until
 * the components outnumber the cells; then enough rows are added to hold them all.
 * getPreferredSize multiplies the largest outer component size by the column and row counts, then
 * adds padding.
 */
public final class GridLayout extends Layout {
    // more rows are added when the components don't fit
    private int rows = 1;
    private int columns;

    /**
     * columns must not be 0, since the layout divides by it.
     */
    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public final void layoutContainer(Container parent) {
        int width = parent.getLayoutWidth() - parent.getSideGap() - parent.getStyle().getPadding(3)
                - parent.getStyle().getPadding(1);
        int height = parent.getLayoutHeight() - parent.getBottomGap() - parent.getStyle().getPadding(2)
                - parent.getStyle().getPadding(0);
        int x = parent.getStyle().getPadding(1);
        int y = parent.getStyle().getPadding(0);
        int count = parent.getComponentCount();
        // Integer division leaves unused pixels at the right: a width of 100 over 3 columns gives
        // cells of 33 and 1 px spare.
        int cellWidth = width / columns;
        // Beyond rows * columns components, the height is split over the rows they fill. For
        // example, 7 components in 3 columns give 3 rows of height / 3.
        int cellHeight = height / rowCount(count);
        int row = 0;
        for (int i = 0; i < count; i++) {
            Component cmp = parent.getComponentAt(i);
            Style style = cmp.getStyle();
            int marginLeft = style.getMargin(1);
            int marginTop = style.getMargin(0);
            cmp.setWidth(cellWidth - marginLeft - style.getMargin(3));
            cmp.setHeight(cellHeight - marginTop - style.getMargin(2));
            // i % columns gives the column; the row counter advances after each full row.
            cmp.setX(x + i % columns * cellWidth + marginLeft);
            cmp.setY(y + row * cellHeight + marginTop);
            if ((i + 1) % columns == 0) {
                row++;
            }
        }
    }

    private int rowCount(int count) {
        // Ceiling division: with 1 row of 2 columns and 5 components, (5 + 2 - 1) / 2 = 3 rows.
        return count > rows * columns ? (count + columns - 1) / columns : rows;
    }

    public final Dimension getPreferredSize(Container parent) {
        int width = 0;
        int height = 0;
        int count = parent.getComponentCount();
        for (int i = 0; i < count; i++) {
            Component cmp = parent.getComponentAt(i);
            width = Math.max(width, cmp.getPreferredW() + cmp.getStyle().getMargin(1) + cmp.getStyle().getMargin(3));
            height = Math.max(height, cmp.getPreferredH() + cmp.getStyle().getMargin(0) + cmp.getStyle().getMargin(2));
        }
        // With 1 column, or a column count below 1, the width stays that of one cell.
        if (columns > 1) {
            width *= columns;
        }
        height *= rowCount(count);
        return new Dimension(width + parent.getStyle().getPadding(1) + parent.getStyle().getPadding(3),
                height + parent.getStyle().getPadding(0) + parent.getStyle().getPadding(2));
    }
}
