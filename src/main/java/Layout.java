public abstract class Layout {
    public abstract void layoutContainer(Container parent);

    public abstract Dimension getPreferredSize(Container parent);

    /**
     * By default any constraint is rejected with IllegalStateException. Layouts that take
     * constraints override this.
     */
    public void addLayoutComponent(Object constraint, Component component, Container parent) {
        throw new IllegalStateException("Layout doesn't support adding with arguments: " + getClass().getName());
    }

    public void removeLayoutComponent(Component component) {
    }

    public Object getComponentConstraint(Component component) {
        return null;
    }
}
