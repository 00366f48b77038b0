/**
 * Renders list entries by reusing one container: a transparent title label in the center and an
 * icon label at the bottom. Each call refreshes the container from the entry and returns it;
 * selection sets focus and a partly opaque background.
 */
final class ListItemRenderer extends Container implements ListCellRenderer {
    private Label titleLabel = new Label("");
    /**
     * Never added to the layout; it is only returned as the list's focus component.
     */
    private Label focusLabel = new Label("");
    private Label iconLabel = new Label("");

    public ListItemRenderer(aPhones phones) {
        setLayout(new BorderLayout());
        addComponent("South", iconLabel);
        Container center = new Container(new BoxLayout(2));
        titleLabel.getStyle().setBgTransparency(0);
        center.addComponent(titleLabel);
        addComponent("Center", center);
    }

    public final Component getListCellRendererComponent(Object value, int index, boolean isSelected) {
        ListEntry entry = (ListEntry) value;
        titleLabel.setText(entry.getText());
        iconLabel.setIcon(entry.getIcon());
        if (isSelected) {
            setFocus(true);
            getStyle().setBgTransparency(100);
        } else {
            setFocus(false);
            getStyle().setBgTransparency(0);
        }
        // The same instance is returned for every index, so it always shows the entry from the
        // last call.
        return this;
    }

    public final Component getListFocusComponent() {
        return focusLabel;
    }
}
