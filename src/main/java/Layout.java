/**
 * Base for layout managers: subclasses place a container's components and report a preferred size.
 * By default it rejects constraints, ignores removals and reports no constraint. The static
 * helpers add or remove margins the way the layouts do, with margins 0 and 2 vertical and 1 and 3
 * horizontal.
 */
public abstract class Layout {
    public abstract void layoutContainer(Container parent);

    public abstract Dimension getPreferredSize(Container parent);

    public void addLayoutComponent(Object constraint, Component component, Container parent) {
        // A layout that accepts constraints must override this, or adding with one throws.
        throw new IllegalStateException("Layout doesn't support adding with arguments: " + getClass().getName());
    }

    public void removeLayoutComponent(Component component) {
    }

    public Object getComponentConstraint(Component component) {
        return null;
    }

    /**
     * Gives the component the box x, y, width, height less its margins.
     */
    static void place(Component cmp, int x, int y, int width, int height) {
        Style style = cmp.getStyle();
        cmp.setX(x + style.getMargin(1));
        cmp.setY(y + style.getMargin(0));
        // A 100-wide box with margins of 2 and 3 leaves the component 95 wide at x + 2.
        cmp.setWidth(width - style.getMargin(1) - style.getMargin(3));
        cmp.setHeight(height - style.getMargin(0) - style.getMargin(2));
    }

    static int outerWidth(Component cmp) {
        // Preferred width plus both horizontal margins, for example 50 + 2 + 3 = 55.
        return cmp.getPreferredW() + cmp.getStyle().getMargin(1) + cmp.getStyle().getMargin(3);
    }

    static int outerHeight(Component cmp) {
        return cmp.getPreferredH() + cmp.getStyle().getMargin(0) + cmp.getStyle().getMargin(2);
    }
}
