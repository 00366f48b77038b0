/**
 * Told when a component gains or loses the focus.
 */
public interface FocusListener {
    /**
     * Both get the component concerned, so one listener can serve several.
     */
    void focusGained(Component component);

    void focusLost(Component component);
}
