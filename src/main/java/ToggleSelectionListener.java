/**
 * Flips its check box's selection, then fires the check box's own action event.
 */
final class ToggleSelectionListener implements ActionListener {
    private final CheckBox checkBox;

    ToggleSelectionListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    public final void actionPerformed(ActionEvent event) {
        checkBox.setSelected(!checkBox.isSelected());
        checkBox.fireActionEvent();
    }
}
