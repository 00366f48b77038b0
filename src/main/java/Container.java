/*
 * A tree of components: addComponent links each child to this container and lets the layout record
 * a constraint, layoutContainer sets the child bounds top-down, and paint draws the children in
 * order of addition, each translated and clipped by paintInParent. componentAt and findFocusable
 * walk the same tree, for pointer hits and for the first focus.
 */
import java.util.Vector;

/**
 * Holds components and places them with its layout.
 */
public class Container extends Component {
    private Layout layout;
    /**
     * The order of addition is the paint order, so later children paint on top, and componentAt
     * searches them in reverse.
     */
    private final Vector components = new Vector();

    public Container() {
        this(new FlowLayout(1));
    }

    public Container(Layout layout) {
        this.layout = layout;
    }

    public final void setLayout(Layout layout) {
        this.layout = layout;
    }

    /**
     * parent is set before initComponent, so the component already sees its container there.
     */
    public void addComponent(Component component) {
        components.addElement(component);
        component.parent = this;
        component.initComponent();
    }

    /**
     * The layout records the constraint before the component is added; BorderLayout, for example,
     * files it as north, south or center.
     */
    public void addComponent(Object constraint, Component component) {
        layout.addLayoutComponent(constraint, component, this);
        addComponent(component);
    }

    public final int getComponentCount() {
        return components.size();
    }

    public final Component getComponentAt(int index) {
        return (Component) components.elementAt(index);
    }

    public final int getLayoutWidth() {
        return getWidth();
    }

    public final int getLayoutHeight() {
        return getHeight();
    }

    // no scrollbars here, so nothing is kept free at the side or bottom
    public final int getSideGap() {
        return 0;
    }

    public final int getBottomGap() {
        return 0;
    }

    protected String getUIID() {
        return "Container";
    }

    protected Dimension calcPreferredSize() {
        return layout.getPreferredSize(this);
    }

    /**
     * Lays out this container, then each container inside it.
     */
    final void layoutContainer() {
        // This layout sets each child's bounds first, so each inner container then lays out inside
        // its new size.
        layout.layoutContainer(this);
        for (int i = 0; i < getComponentCount(); i++) {
            if (getComponentAt(i) instanceof Container) {
                ((Container) getComponentAt(i)).layoutContainer();
            }
        }
    }

    /**
     * The innermost component at x, y (relative to this container), or this container.
     */
    final Component componentAt(int x, int y) {
        // Last to first, so the topmost painted child wins; the point becomes relative to the
        // child before recursing, so 50,30 in a child at 10,20 is 40,10 inside it.
        for (int i = getComponentCount() - 1; i >= 0; i--) {
            Component cmp = getComponentAt(i);
            if (x >= cmp.getX() && y >= cmp.getY() && x < cmp.getX() + cmp.getWidth()
                    && y < cmp.getY() + cmp.getHeight()) {
                return cmp instanceof Container ? ((Container) cmp).componentAt(x - cmp.getX(), y - cmp.getY()) : cmp;
            }
        }
        return this;
    }

    /**
     * The first focusable component inside, depth first, or null.
     */
    final Component findFocusable() {
        for (int i = 0; i < getComponentCount(); i++) {
            Component cmp = getComponentAt(i);
            // A focusable container is returned itself; only a container that is not focusable is
            // searched inside.
            Component found = cmp.isFocusable() ? cmp : null;
            if (found == null && cmp instanceof Container) {
                found = ((Container) cmp).findFocusable();
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void paint(Graphics g) {
        for (int i = 0; i < getComponentCount(); i++) {
            getComponentAt(i).paintInParent(g);
        }
    }
}
