/**
 * A line of text with an optional icon. A ticking label whose text is wider than itself scrolls
 * the text, driven by its form's animations.
 */
public class Label extends Component {
    private String text;
    private Image icon;
    // 1 left, 3 right, 4 center
    private int alignment = 1;
    /**
     * When false, startTicker does nothing.
     */
    private boolean tickerEnabled = true;
    private boolean ticking;
    private boolean rightToLeft;
    private long tickerDelay;
    private long lastTick;
    /**
     * Pixels the drawn text is moved left; LookAndFeel subtracts it from x. It can be negative.
     */
    private int tickerShift;

    public Label(String text) {
        this.text = text;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
        repaint();
    }

    public final Image getIcon() {
        return icon;
    }

    public final void setIcon(Image icon) {
        this.icon = icon;
        repaint();
    }

    public final int getAlignment() {
        return alignment;
    }

    public final void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public final void setTickerEnabled(boolean tickerEnabled) {
        this.tickerEnabled = tickerEnabled;
    }

    /**
     * Starts scrolling the text, one step at most every delay ms (and every 50 ms at the fastest),
     * leftwards when rightToLeft. The label must already be on its form.
     */
    public final void startTicker(long delay, boolean rightToLeft) {
        if (tickerEnabled) {
            // Delays under 50 ms are raised to 50.
            tickerDelay = Math.max(delay, 50L);
            this.rightToLeft = rightToLeft;
            ticking = true;
            getComponentForm().registerAnimated(this);
        }
    }

    public final boolean isTicking() {
        return ticking;
    }

    final int getTickerShift() {
        return tickerShift;
    }

    public boolean animate() {
        long now = System.currentTimeMillis();
        // lastTick starts at 0, so the first call after starting steps at once.
        if (!ticking || now - lastTick < tickerDelay) {
            return false;
        }
        lastTick = now;
        int textWidth = getStyle().getFont().stringWidth(text);
        int available = getWidth() - getStyle().getPadding(1) - getStyle().getPadding(3);
        // Text that fits never scrolls, and the shift is left where it was.
        if (textWidth <= available) {
            return false;
        }
        // once the text has left one side it comes back in from the other
        tickerShift += rightToLeft ? 2 : -2;
        // For text 100 wide in 60 pixels, the shift runs between -60 and 100, moving 2 pixels a
        // step.
        if (tickerShift > textWidth) {
            tickerShift = -available;
        } else if (tickerShift < -available) {
            tickerShift = textWidth;
        }
        return true;
    }

    // a plain label fires no event
    void fireActionEvent() {
    }

    protected String getUIID() {
        return "Label";
    }

    public void paint(Graphics g) {
        UIManager.getInstance().getLookAndFeel().drawLabel(g, this, icon);
    }

    protected Dimension calcPreferredSize() {
        return UIManager.getInstance().getLookAndFeel().getLabelPreferredSize(this);
    }
}
