/**
 * Measures and draws text; getDefaultFont wraps the platform's default font in a SystemFont on its
 * first call and returns that same instance afterwards.
 */
public abstract class Font {
    private static Font defaultFont;

    public static Font getDefaultFont() {
        if (defaultFont == null) {
            defaultFont = new SystemFont(javax.microedition.lcdui.Font.getDefaultFont());
        }
        return defaultFont;
    }

    public abstract int stringWidth(String text);

    public abstract int getHeight();

    public abstract void drawChars(Graphics g, char[] chars, int offset, int length, int x, int y);
}
