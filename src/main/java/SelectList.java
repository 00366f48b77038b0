/*
 * Keeps a Vector of items, the selected index and the first visible index, and paints rows of one
 * height from the renderer, starting at firstVisible. Keys and taps change the selection through
 * select, which clamps or wraps the index and scrolls firstVisible so the selection stays in view.
 * Actions go through the EventDispatcher only when the list has items. A renderer must be set
 * before a non-empty list is painted, moved or tapped.
 */
import java.util.Vector;

/**
 * A list of items drawn by a ListCellRenderer. UP and DOWN move the selection, and the list
 * scrolls to keep it in view; FIRE, or a tap on an item, fires an ActionEvent from the list.
 */
public class SelectList extends Component {
    private final Vector items;
    private final EventDispatcher dispatcher = new EventDispatcher();
    private ListCellRenderer renderer;
    private int selectedIndex;
    // 1: moving past either end wraps round
    private int selectionMode;
    /**
     * Index of the item drawn in the top row; only select changes it.
     */
    private int firstVisible;

    public SelectList() {
        this(new Vector());
    }

    public SelectList(Vector items) {
        this.items = items;
        setFocusable(true);
    }

    public final void addItem(Object item) {
        items.addElement(item);
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final Object getSelectedItem() {
        return items.isEmpty() ? null : items.elementAt(selectedIndex);
    }

    public final void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public final void setItemListener(ListCellRenderer renderer) {
        this.renderer = renderer;
    }

    public final void setCommandListener(ActionListener listener) {
        dispatcher.addListener(listener);
    }

    protected String getUIID() {
        return "List";
    }

    private void select(int index) {
        int size = items.size();
        if (size == 0) {
            return;
        }
        if (index < 0) {
            // In mode 1, moving up from 0 lands on the last item, and moving down from the last
            // lands on 0; otherwise the index stays at the end it ran into.
            index = selectionMode == 1 ? size - 1 : 0;
        } else if (index >= size) {
            index = selectionMode == 1 ? 0 : size - 1;
        }
        selectedIndex = index;
        // Rows that fit below the top padding, at least one: height 100, top padding 2 and cell 24
        // give 4. Moving down to index 5 from firstVisible 0 then sets firstVisible to 2.
        int visible = Math.max(1, (getHeight() - getStyle().getPadding(0)) / getCellHeight());
        if (selectedIndex < firstVisible) {
            firstVisible = selectedIndex;
        } else if (selectedIndex >= firstVisible + visible) {
            firstVisible = selectedIndex - visible + 1;
        }
        repaint();
    }

    private void fire() {
        if (!items.isEmpty()) {
            dispatcher.fireActionEvent(new ActionEvent(this));
        }
    }

    private int getCellHeight() {
        // Every row takes the preferred height of item 0's cell, at least 1 so the divisions by it
        // never divide by zero.
        return Math.max(1, renderer.getListCellRendererComponent(items.elementAt(0), 0, false).getPreferredH());
    }

    // the index of the item at the absolute y, or -1
    private int indexAt(int y) {
        if (items.isEmpty()) {
            return -1;
        }
        int index = firstVisible + (y - getAbsoluteY() - getStyle().getPadding(0)) / getCellHeight();
        return index < items.size() ? index : -1;
    }

    public final void keyPressed(int keyCode) {
        int action = Display.getInstance().getGameAction(keyCode);
        // MIDP game actions: 1 is UP, 6 DOWN and 8 FIRE.
        if (action == 1) {
            select(selectedIndex - 1);
        } else if (action == 6) {
            select(selectedIndex + 1);
        } else if (action == 8) {
            fire();
        }
    }

    public final void pointerPressed(int x, int y) {
        int index = indexAt(y);
        if (index >= 0) {
            select(index);
        }
    }

    public final void pointerReleased(int x, int y) {
        // A tap fires only when released over the selected item, which the press has just
        // selected.
        if (indexAt(y) == selectedIndex) {
            fire();
        }
    }

    public void paint(Graphics g) {
        if (items.isEmpty()) {
            return;
        }
        int cellHeight = getCellHeight();
        int y = getStyle().getPadding(0);
        for (int i = firstVisible; i < items.size() && y < getHeight(); i++) {
            if (i == selectedIndex) {
                // The focus component is painted first, so the selected cell is drawn over it.
                paintCell(g, renderer.getListFocusComponent(), y, cellHeight);
            }
            paintCell(g, renderer.getListCellRendererComponent(items.elementAt(i), i, i == selectedIndex), y,
                    cellHeight);
            y += cellHeight;
        }
    }

    private void paintCell(Graphics g, Component cell, int y, int cellHeight) {
        cell.setBounds(getStyle().getPadding(1), y,
                getWidth() - getStyle().getPadding(1) - getStyle().getPadding(3), cellHeight);
        // A container cell is laid out again because setBounds has just changed its size.
        if (cell instanceof Container) {
            ((Container) cell).layoutContainer();
        }
        cell.paintInParent(g);
    }
}
