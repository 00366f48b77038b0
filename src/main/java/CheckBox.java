/**
 * A button that keeps a selected state.
 */
public class CheckBox extends Button {
    private boolean selected;

    public CheckBox(String text) {
        super(text, null);
    }

    public final boolean isSelected() {
        return selected;
    }

    /**
     * Repaints so the new state shows; a box on no form asks for nothing.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
        repaint();
    }
}
