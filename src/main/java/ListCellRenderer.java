/**
 * Gives the component that draws one cell of a SelectList, and the one drawn behind the selected
 * cell.
 */
public interface ListCellRenderer {
    /**
     * SelectList sets the bounds of the returned component and paints it at once, so one component
     * may be reused for every cell.
     */
    Component getListCellRendererComponent(Object value, int index, boolean isSelected);

    Component getListFocusComponent();
}
