/**
 * Colours, border, font, padding and margin of one component. Padding and margin index 0 is the
 * top, 1 the left, 2 the bottom and 3 the right.
 */
public final class Style {
    private final int fgColor;
    private final int bgColor;
    private int bgTransparency;
    private final Border border;
    /**
     * Always the default font; no setter exists.
     */
    private final Font font = Font.getDefaultFont();
    /**
     * Every side starts with a padding of 2; margins start at 0.
     */
    private final int[] padding = {2, 2, 2, 2};
    private final int[] margin = new int[4];

    Style(int fgColor, int bgColor, int bgTransparency, Border border) {
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        this.bgTransparency = bgTransparency;
        this.border = border;
    }

    public final int getFgColor() {
        return fgColor;
    }

    public final int getBgColor() {
        return bgColor;
    }

    /**
     * 0 draws no background, 255 an opaque one, anything between a translucent one.
     */
    public final int getBgTransparency() {
        return bgTransparency;
    }

    public final void setBgTransparency(int bgTransparency) {
        this.bgTransparency = bgTransparency;
    }

    public final Border getBorder() {
        return border;
    }

    public final Font getFont() {
        return font;
    }

    public final int getPadding(int side) {
        // side must be 0 to 3, or ArrayIndexOutOfBoundsException is thrown.
        return padding[side];
    }

    /**
     * The argument order (top, bottom, left, right) differs from the index order (top, left,
     * bottom, right).
     */
    public final void setPadding(int top, int bottom, int left, int right) {
        padding[0] = top;
        padding[1] = left;
        padding[2] = bottom;
        padding[3] = right;
    }

    public final int getMargin(int side) {
        return margin[side];
    }

    /**
     * Sets the margin of all four sides.
     */
    public final void setMargin(int value) {
        for (int i = 0; i < margin.length; i++) {
            margin[i] = value;
        }
    }
}
