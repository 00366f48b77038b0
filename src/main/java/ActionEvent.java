/**
 * An action of a component or a command; the source is the object that fired it.
 */
public class ActionEvent {
    private final Object source;

    /**
     * The source is kept as given and returned unchanged by getSource.
     */
    public ActionEvent(Object source) {
        this.source = source;
    }

    public final Object getSource() {
        return source;
    }
}
