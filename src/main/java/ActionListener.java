/**
 * Receives the action events of buttons, lists and form commands.
 */
public interface ActionListener {
    /**
     * The event's source tells which button, list or command fired.
     */
    void actionPerformed(ActionEvent event);
}
