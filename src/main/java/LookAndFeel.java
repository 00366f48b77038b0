/**
 * Draws labels and buttons: the icon, then the text, placed by the label's alignment and ticker.
 */
public class LookAndFeel {
    /**
     * Pixels between the icon and the text; both drawing and preferred size count this gap.
     */
    private static final int GAP = 2;

    /**
     * State 0 (focused) draws the rollover icon, 1 (pressed) the pressed icon, any other the icon.
     */
    public void drawButton(Graphics g, Button button) {
        Image icon = button.getIcon();
        if (button.getState() == 0) {
            icon = button.getRolloverIcon();
        } else if (button.getState() == 1) {
            icon = button.getPressedIcon();
        }
        drawLabel(g, button, icon);
    }

    public Dimension getButtonPreferredSize(Button button) {
        return getLabelPreferredSize(button);
    }

    /**
     * Worked example: width 100, side padding 2 and 2, an icon 16 wide (18 with the gap) and text
     * 40 wide leave free at 38. Centered (4) then starts at 2 + 19 = 21, right (3) at 40, and left
     * at 2. Text wider than the space makes free negative, which pushes a right or centered label
     * left past its padding.
     */
    final void drawLabel(Graphics g, Label label, Image icon) {
        Style style = label.getStyle();
        Font font = style.getFont();
        int iconWidth = icon == null ? 0 : icon.getWidth() + GAP;
        int x = style.getPadding(1);
        int free = label.getWidth() - x - style.getPadding(3) - iconWidth - font.stringWidth(label.getText());
        if (label.getAlignment() == 3) {
            x += free;
        } else if (label.getAlignment() == 4) {
            x += free / 2;
        }
        // A positive ticker shift moves icon and text left together.
        x -= label.getTickerShift();
        if (icon != null) {
            // Icon and text are each centered in the label's full height, without regard to top or
            // bottom padding.
            g.drawImage(icon, x, (label.getHeight() - icon.getHeight()) / 2);
        }
        g.setFont(font);
        g.setColor(style.getFgColor());
        g.drawString(label.getText(), x + iconWidth, (label.getHeight() - font.getHeight()) / 2);
    }

    /**
     * Width is the text, plus the icon and gap, plus left and right padding; height is the taller
     * of text and icon, plus top and bottom padding.
     */
    final Dimension getLabelPreferredSize(Label label) {
        Style style = label.getStyle();
        Font font = style.getFont();
        Image icon = label.getIcon();
        int width = font.stringWidth(label.getText());
        int height = font.getHeight();
        if (icon != null) {
            width += icon.getWidth() + GAP;
            height = Math.max(height, icon.getHeight());
        }
        return new Dimension(width + style.getPadding(1) + style.getPadding(3),
                height + style.getPadding(0) + style.getPadding(2));
    }
}
