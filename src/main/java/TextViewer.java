/*
 * Stores the text and the index of the first line shown. getLines rebuilds the lines on every
 * paint and key press, using the width inside the left and right padding. paint draws as many
 * lines as fit below the top padding, starting at firstLine. rows and columns only set the
 * preferred size.
 */
import java.util.Vector;

/**
 * Read-only text wrapped at word boundaries to the viewer's width. UP and DOWN scroll a text longer
 * than the viewer by a line.
 */
public class TextViewer extends Component {
    private final int rows;
    private final int columns;
    private String text = "";
    private int firstLine;

    public TextViewer(int rows, int columns, int constraint) {
        this.rows = rows;
        this.columns = columns;
        setFocusable(true);
    }

    public final void setText(String text) {
        this.text = text;
        firstLine = 0;
        repaint();
    }

    // the text is only ever shown here
    public final void setEditable(boolean editable) {
    }

    protected String getUIID() {
        return "TextArea";
    }

    /**
     * The text broken into lines no wider than width: at a newline, or before a word that does not
     * fit.
     */
    final Vector getLines(int width) {
        Font font = getStyle().getFont();
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int start = 0;
        // start may equal the length, so text ending in a newline yields a final empty line:
        // "hi\n" gives "hi" and "", and empty text gives one empty line.
        while (start <= text.length()) {
            int end = start;
            while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '\n') {
                end++;
            }
            String word = text.substring(start, end);
            // A word moves to a new line only when the line already holds something, so a single
            // word wider than width is kept whole on its own line.
            if (line.length() > 0 && font.stringWidth(line.toString() + " " + word) > width) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " + word : word);
            if (end >= text.length() || text.charAt(end) == '\n') {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            start = end + 1;
        }
        return lines;
    }

    private int getTextWidth() {
        return getWidth() - getStyle().getPadding(1) - getStyle().getPadding(3);
    }

    private int getVisibleLines() {
        return Math.max(1, (getHeight() - getStyle().getPadding(0) - getStyle().getPadding(2))
                / getStyle().getFont().getHeight());
    }

    public final void keyPressed(int keyCode) {
        int action = Display.getInstance().getGameAction(keyCode);
        // The highest first line that still fills the view: 10 lines with 4 visible give 6, and
        // fewer lines than fit give 0.
        int last = Math.max(0, getLines(getTextWidth()).size() - getVisibleLines());
        if (action == 1 && firstLine > 0) {
            firstLine--;
        } else if (action == 6 && firstLine < last) {
            firstLine++;
        }
        repaint();
    }

    public void paint(Graphics g) {
        Style style = getStyle();
        Vector lines = getLines(getTextWidth());
        g.setFont(style.getFont());
        g.setColor(style.getFgColor());
        int y = style.getPadding(0);
        for (int i = firstLine; i < lines.size() && i < firstLine + getVisibleLines(); i++) {
            g.drawString((String) lines.elementAt(i), style.getPadding(1), y);
            y += style.getFont().getHeight();
        }
    }

    /**
     * Width is columns times the width of "M", and height is rows lines; both add the padding.
     */
    protected Dimension calcPreferredSize() {
        Style style = getStyle();
        return new Dimension(columns * style.getFont().stringWidth("M") + style.getPadding(1) + style.getPadding(3),
                rows * style.getFont().getHeight() + style.getPadding(0) + style.getPadding(2));
    }
}
