/**
 * A command of a form's command bar.
 */
public class Command {
    private final String name;

    public Command(String name) {
        this.name = name;
    }

    /**
     * The name becomes the label of the command bar button.
     */
    public final String getName() {
        return name;
    }
}
