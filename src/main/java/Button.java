/**
 * A focusable label that keeps one of three states (focused 0, pressed 1, default 2) and notifies
 * its own action listeners when released. Key fire, pointer events and fireClicked all go through
 * pressed and released. Those two change the state and repaint only while the button is enabled,
 * and a release fires the event first through the superclass and then through the dispatcher.
 * Painting and preferred size come from the current look and feel, and while pressed the border
 * becomes a pressed version of the style border.
 */
public class Button extends Label {
    private static String uiid = "Button";
    private EventDispatcher dispatcher = new EventDispatcher();
    // 0: focused, 1: pressed, 2: default
    private int state = 2;
    private Image rolloverIcon;
    private Image pressedIcon;

    public Button() {
        this("");
    }

    private Button(String text) {
        this(text, null);
    }

    public Button(String text, Image icon) {
        super(text);
        setFocusable(true);
        setIcon(icon);
        // Both the rollover and the pressed icon start as the normal icon, so here all states show
        // the same image.
        this.rolloverIcon = icon;
        pressedIcon = icon;
    }

    final void focusGained() {
        // The state is overwritten directly, so gaining focus while pressed drops the pressed
        // state.
        state = 0;
    }

    final void focusLost() {
        state = 2;
    }

    protected String getUIID() {
        return uiid;
    }

    public final int getState() {
        return state;
    }

    public final Image getRolloverIcon() {
        return rolloverIcon;
    }

    public final Image getPressedIcon() {
        return pressedIcon;
    }

    public final void addActionListener(ActionListener listener) {
        dispatcher.addListener(listener);
    }

    void fireActionEvent() {
        super.fireActionEvent();
        dispatcher.fireActionEvent(new ActionEvent(this));
    }

    final void pressed() {
        // A disabled button ignores the press, so the state stays where it was and nothing
        // repaints.
        if (isEnabled()) {
            state = 1;
            repaint();
        }
    }

    void released() {
        // A release moves to focused (0), not default, and is not checked against an earlier
        // press, so a release alone still fires listeners when enabled.
        if (isEnabled()) {
            state = 0;
            repaint();
            fireActionEvent();
        }
    }

    // game action 8 is the fire key
    public final void keyPressed(int keyCode) {
        // Only the fire game action reacts; other keys are ignored.
        if (Display.getInstance().getGameAction(keyCode) == 8) {
            pressed();
        }
    }

    public final void keyReleased(int keyCode) {
        if (Display.getInstance().getGameAction(keyCode) == 8) {
            released();
        }
    }

    protected final void fireClicked() {
        pressed();
        released();
    }

    protected final boolean isSelectableInteraction() {
        return true;
    }

    public final void pointerPressed(int x, int y) {
        pressed();
    }

    public final void pointerReleased(int x, int y) {
        released();
    }

    public void paint(Graphics g) {
        UIManager.getInstance().getLookAndFeel().drawButton(g, this);
    }

    protected Dimension calcPreferredSize() {
        return UIManager.getInstance().getLookAndFeel().getButtonPreferredSize(this);
    }

    protected final Border getBorder() {
        // Only state 1 swaps in the pressed version of the style border; states 0 and 2 keep the
        // inherited border.
        if (state != 1) {
            return super.getBorder();
        }
        return getStyle().getBorder().createPressedVersion();
    }
}
