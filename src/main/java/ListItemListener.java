/**
 * Renders the plain text items of the category lists; the selected item gets a highlight.
 */
final class ListItemListener implements ListCellRenderer {
    /**
     * The same label serves every cell; each call overwrites its text, focus and transparency.
     */
    private final Label cell = new Label("");
    private final Label focus = new Label("");

    ListItemListener(aPhones phones) {
    }

    public final Component getListCellRendererComponent(Object value, int index, boolean isSelected) {
        // The value must be a String, or ClassCastException is thrown.
        cell.setText((String) value);
        cell.setFocus(isSelected);
        // By Style's rule, 100 gives a translucent highlight and 0 no background.
        cell.getStyle().setBgTransparency(isSelected ? 100 : 0);
        return cell;
    }

    public final Component getListFocusComponent() {
        return focus;
    }
}
