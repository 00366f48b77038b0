/**
 * A font of the phone itself, drawn by the native graphics.
 */
final class SystemFont extends Font {
    private final javax.microedition.lcdui.Font font;

    SystemFont(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    /**
     * Returned as Object; Implementation.setNativeFont casts such a value back to the MIDP font.
     */
    final Object getNativeFont() {
        return font;
    }

    public final int stringWidth(String text) {
        return font.stringWidth(text);
    }

    public final int getHeight() {
        return font.getHeight();
    }

    /**
     * Copies the given range into a String and draws it through the program's Graphics at x, y.
     */
    public final void drawChars(Graphics g, char[] chars, int offset, int length, int x, int y) {
        g.drawString(new String(chars, offset, length), x, y);
    }
}
