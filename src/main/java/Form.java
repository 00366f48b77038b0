import java.util.Vector;

/**
 * A screen: a title bar (the title icon, then the title), a content pane that addComponent(Object,
 * Component) fills, and a command bar with a button for each command. Keys go to the first
 * focusable component of the content, the soft keys to the first and last command, and pointer
 * events to the component under the point.
 */
public class Form extends Container {
    private final Label title;
    /**
     * Empty until setTitleIcon; each call adds another icon to the right.
     */
    private final Container titleIcon = new Container(new BoxLayout(1));
    private final Container contentPane = new Container(new BorderLayout());
    private final Container commandBar = new Container(new GridLayout(1, 1));
    private final Vector commands = new Vector();
    private final Vector animations = new Vector();
    private ActionListener commandListener;
    private FormStateListener stateListener;
    private Theme theme;
    private Component focused;
    // the component that gets the pointer release
    private Component pressed;

    private final ActionListener commandButtonListener = new ActionListener() {
        public void actionPerformed(ActionEvent event) {
            // Buttons and commands are added together, so the button at index i belongs to command
            // i.
            for (int i = 0; i < commands.size(); i++) {
                if (commandBar.getComponentAt(i) == event.getSource() && commandListener != null) {
                    commandListener.actionPerformed(new ActionEvent(commands.elementAt(i)));
                }
            }
        }
    };

    public Form(String title) {
        super(new BorderLayout());
        this.title = new Label(title);
        Container titleBar = new Container(new FlowLayout(4));
        titleBar.addComponent(titleIcon);
        titleBar.addComponent(this.title);
        // super.addComponent puts these in the form's own BorderLayout; the overriding
        // addComponent(Object, Component) would send them into the content pane.
        super.addComponent("North", titleBar);
        super.addComponent("Center", contentPane);
        super.addComponent("South", commandBar);
    }

    protected String getUIID() {
        return "Form";
    }

    final String getTitle() {
        return title.getText();
    }

    public final void setTitleIcon(Label icon) {
        titleIcon.addComponent(icon);
    }

    public void addComponent(Object constraint, Component component) {
        // Everything a caller adds goes into the content pane and its BorderLayout.
        contentPane.addComponent(constraint, component);
    }

    public final void addCommand(Command command) {
        Button button = new Button(command.getName(), null);
        button.addActionListener(commandButtonListener);
        commands.addElement(command);
        commandBar.addComponent(button);
        // The grid is rebuilt with the new command count each time a command is added.
        commandBar.setLayout(new GridLayout(1, commands.size()));
    }

    public final void setCommandListener(ActionListener commandListener) {
        this.commandListener = commandListener;
    }

    public final void setStateListener(FormStateListener stateListener) {
        this.stateListener = stateListener;
    }

    // forms never scroll here: their list or text scrolls itself
    public final void setScrollable(boolean scrollable) {
    }

    public final void setTheme(Theme theme) {
        this.theme = theme;
    }

    final Theme getTheme() {
        return theme;
    }

    public void show() {
        Display.getInstance().setCurrent(this);
    }

    /**
     * Lays the form out on a screen of the given size and focuses the first focusable component.
     */
    final void shown(int width, int height) {
        // The form always fills the whole screen from 0,0.
        setBounds(0, 0, width, height);
        layoutContainer();
        // Only the content pane is searched, so command buttons never take the key focus.
        focused = contentPane.findFocusable();
        if (focused != null) {
            focused.setFocus(true);
        }
        if (stateListener != null) {
            stateListener.formShown(this);
        }
    }

    final void hidden() {
        if (stateListener != null) {
            stateListener.formHidden(this);
        }
    }

    public final void registerAnimated(Animation animation) {
        // A second registration is ignored, so an animation advances at most once per turn.
        if (!animations.contains(animation)) {
            animations.addElement(animation);
        }
    }

    public boolean animate() {
        boolean changed = false;
        for (int i = 0; i < animations.size(); i++) {
            // |= so every animation advances even after one has reported a change.
            changed |= ((Animation) animations.elementAt(i)).animate();
        }
        return changed;
    }

    public final void keyPressed(int keyCode) {
        // -6 and -7 are the soft keys: -6 fires the first command, -7 the last; with one command
        // both fire it.
        if (keyCode == -6 || keyCode == -7) {
            int count = commandBar.getComponentCount();
            if (count > 0) {
                ((Button) commandBar.getComponentAt(keyCode == -6 ? 0 : count - 1)).fireClicked();
            }
        } else if (focused != null) {
            focused.keyPressed(keyCode);
        }
    }

    public final void keyReleased(int keyCode) {
        // Soft key releases are swallowed, as keyPressed never forwards them either.
        if (keyCode != -6 && keyCode != -7 && focused != null) {
            focused.keyReleased(keyCode);
        }
    }

    public final void pointerPressed(int x, int y) {
        // a point on the form's own edge reaches no component
        pressed = componentAt(x, y);
        // The hit component gets the form's coordinates unchanged, not coordinates relative to
        // itself.
        if (pressed == this) {
            pressed = null;
        } else {
            pressed.pointerPressed(x, y);
        }
    }

    public final void pointerReleased(int x, int y) {
        // The release goes to the component that got the press, even if the pointer moved off it;
        // a release without a press is ignored.
        if (pressed != null) {
            pressed.pointerReleased(x, y);
            pressed = null;
        }
    }
}
