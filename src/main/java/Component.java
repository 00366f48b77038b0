/**
 * The base of the toolkit's widgets. A component paints relative to its own top-left corner: its
 * parent translates the graphics to the component's x and y first. It paints its background, then
 * its border, then itself.
 */
public class Component implements Animation {
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * When set, this wins in getPreferredW and getPreferredH; while it is null, both recompute
     * calcPreferredSize on every call.
     */
    private Dimension preferredSize;
    /**
     * Looked up from UIManager by the UIID on the first getStyle call, then kept; this class never
     * reassigns it, so overriding getUIID has effect only before that first call.
     */
    private Style style;
    private boolean focusable;
    private boolean focus;
    private boolean enabled = true;
    /**
     * Set by Container.addComponent; null for a component in no container, which is where the
     * walks of getAbsoluteY and getComponentForm stop.
     */
    Container parent;

    public final int getX() {
        return x;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final int getY() {
        return y;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Adds y up the parent chain: y 5 in a container at y 20 on a form at y 0 gives 25.
     */
    final int getAbsoluteY() {
        return parent == null ? y : y + parent.getAbsoluteY();
    }

    /**
     * Climbs the parents until a Form; if the chain ends first the result is null, which makes
     * repaint do nothing.
     */
    final Form getComponentForm() {
        Component component = this;
        while (component != null && !(component instanceof Form)) {
            component = component.parent;
        }
        return (Form) component;
    }

    protected Dimension calcPreferredSize() {
        return new Dimension(0, 0);
    }

    /**
     * A size set here wins over the calculated one.
     */
    public final void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public final int getPreferredW() {
        return (preferredSize == null ? calcPreferredSize() : preferredSize).getWidth();
    }

    public final int getPreferredH() {
        return (preferredSize == null ? calcPreferredSize() : preferredSize).getHeight();
    }

    public final Style getStyle() {
        if (style == null) {
            style = UIManager.getInstance().getComponentStyle(getUIID());
        }
        return style;
    }

    public final void setPadding(int top, int bottom, int left, int right) {
        getStyle().setPadding(top, bottom, left, right);
    }

    protected String getUIID() {
        return "Component";
    }

    public final boolean isFocusable() {
        return focusable;
    }

    public final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public final boolean hasFocus() {
        return focus;
    }

    /**
     * The listener hook runs on every call, even when the value does not change.
     */
    public final void setFocus(boolean focus) {
        this.focus = focus;
        if (focus) {
            focusGained();
        } else {
            focusLost();
        }
    }

    void focusGained() {
    }

    void focusLost() {
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A component on no form, such as a list's cell renderer while it paints, asks for nothing.
     */
    public final void repaint() {
        if (getComponentForm() != null) {
            Display.getInstance().repaint();
        }
    }

    protected Border getBorder() {
        return getStyle().getBorder();
    }

    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    /**
     * Called when the component is added to a container.
     */
    public void initComponent() {
    }

    public boolean animate() {
        return false;
    }

    public void paint(Graphics g) {
    }

    final void paintComponent(Graphics g) {
        Style style = getStyle();
        int transparency = style.getBgTransparency();
        // A transparency of 0 skips the fill; any other value fills the whole bounds in the
        // background colour at that translucency, under the border and the content.
        if (transparency != 0) {
            g.setColor(style.getBgColor());
            g.fillTranslucentRect(0, 0, width, height, (byte) transparency);
        }
        Border border = getBorder();
        if (border != null) {
            border.paint(g, this);
        }
        paint(g);
    }

    /**
     * Paints this component at its x and y in the parent's graphics, clipped to its bounds.
     */
    final void paintInParent(Graphics g) {
        // The clip is saved before clipRect narrows it and restored afterwards, so each sibling
        // starts from the parent's clip rather than the previous sibling's bounds; the translation
        // is undone by the negated offset.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.translate(x, y);
        g.clipRect(0, 0, width, height);
        paintComponent(g);
        g.translate(-x, -y);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}
