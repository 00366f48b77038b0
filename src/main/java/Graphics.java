/**
 * Wraps a native graphics object and forwards drawing to the platform implementation, adding an
 * accumulated translation to every coordinate it passes down. translate only changes the offsets,
 * so it affects calls made after it, and the clip getters subtract the offsets to answer in
 * translated coordinates. Text is drawn natively only for a SystemFont; any other font draws the
 * characters itself and is handed this object. The color helpers read the current color, move each
 * 8-bit channel with clamping and write it back without alpha.
 */
public class Graphics {
    private int translateX;
    private int translateY;
    /**
     * setFont always stores the font but pushes a native font only for a SystemFont.
     */
    private Font font = Font.getDefaultFont();
    private Implementation impl;
    private Object nativeGraphics;

    Graphics(Object nativeGraphics) {
        this.nativeGraphics = nativeGraphics;
        // The implementation is looked up once, when the wrapper is built.
        impl = Display.getInstance().getImplementation();
    }

    /**
     * Swapping the native surface keeps the current translation and font.
     */
    final void setGraphics(Object nativeGraphics) {
        this.nativeGraphics = nativeGraphics;
    }

    final Object getGraphics() {
        return nativeGraphics;
    }

    public final void translate(int x, int y) {
        // Offsets accumulate, so translate(5, 0) twice shifts later drawing by 10; undoing it
        // needs a call with the negated values.
        translateX += x;
        translateY += y;
    }

    public final int getTranslateX() {
        return translateX;
    }

    public final int getTranslateY() {
        return translateY;
    }

    public final int getColor() {
        return impl.getColor(nativeGraphics);
    }

    public final void setColor(int color) {
        impl.setColor(nativeGraphics, color);
    }

    public final void setFont(Font font) {
        this.font = font;
        if (font instanceof SystemFont) {
            impl.setNativeFont(nativeGraphics, ((SystemFont) font).getNativeFont());
        }
    }

    public final int getClipX() {
        // The native clip is in device coordinates, so subtracting the translation gives the
        // caller's coordinates; width and height need no change.
        return impl.getClipX(nativeGraphics) - translateX;
    }

    public final int getClipY() {
        return impl.getClipY(nativeGraphics) - translateY;
    }

    public final int getClipWidth() {
        return impl.getClipWidth(nativeGraphics);
    }

    public final int getClipHeight() {
        return impl.getClipHeight(nativeGraphics);
    }

    public final void setClip(int x, int y, int width, int height) {
        impl.setClip(nativeGraphics, translateX + x, translateY + y, width, height);
    }

    public final void clipRect(int x, int y, int width, int height) {
        impl.clipRect(nativeGraphics, translateX + x, translateY + y, width, height);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        impl.drawLine(nativeGraphics, translateX + x1, translateY + y1, translateX + x2, translateY + y2);
    }

    public final void fillRect(int x, int y, int width, int height) {
        impl.fillRect(nativeGraphics, translateX + x, translateY + y, width, height);
    }

    public final void drawRect(int x, int y, int width, int height) {
        impl.drawRect(nativeGraphics, translateX + x, translateY + y, width, height);
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        impl.drawRoundRect(nativeGraphics, translateX + x, translateY + y, width, height, arcWidth, arcHeight);
    }

    public final void lighterColor(int factor) {
        int color = getColor();
        // Only the low 24 bits are read as red, green and blue, so any alpha byte is dropped.
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        // Clamped at 255: a channel of 0x80 plus factor 0x90 is 272, which becomes 255.
        red = Math.min(255, red + factor);
        green = Math.min(255, green + factor);
        blue = Math.min(255, blue + factor);
        setColor(red << 16 & 0xff0000 | green << 8 & 0xff00 | blue & 0xff);
    }

    public final void darkerColor(int factor) {
        int color = getColor();
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;
        // Clamped at 0, so large factors reach black instead of wrapping.
        red = Math.max(0, red - factor);
        green = Math.max(0, green - factor);
        blue = Math.max(0, blue - factor);
        setColor(red << 16 & 0xff0000 | green << 8 & 0xff00 | blue & 0xff);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        impl.fillRoundRect(nativeGraphics, translateX + x, translateY + y, width, height, arcWidth, arcHeight);
    }

    public final void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        impl.fillArc(nativeGraphics, translateX + x, translateY + y, width, height, startAngle, arcAngle);
    }

    public final void drawString(String text, int x, int y) {
        if (font instanceof SystemFont) {
            // A native font draws at the translated position here.
            impl.drawString(nativeGraphics, text, x + translateX, y + translateY);
            return;
        }
        char[] chars = text.toCharArray();
        // Other fonts get the untranslated position and this Graphics to draw with.
        font.drawChars(this, chars, 0, chars.length, x, y);
    }

    public final void drawImage(Image image, int x, int y) {
        // The image decides how to draw itself and gets the untranslated position.
        image.draw(this, x, y);
    }

    final void drawNativeImage(Object image, int x, int y, int transform) {
        // A non-zero transform takes the transformed native path; 0 draws the image as is.
        if (transform != 0) {
            impl.drawImageTransformed(nativeGraphics, image, x + translateX, y + translateY, transform);
            return;
        }
        impl.drawImage(nativeGraphics, image, x + translateX, y + translateY);
    }

    public final void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        impl.fillTriangle(nativeGraphics, translateX + x1, translateY + y1, translateX + x2, translateY + y2,
                translateX + x3, translateY + y3);
    }

    final void drawRGB(int[] rgbData, int offset, int x, int y, int width, int height, boolean processAlpha) {
        impl.drawRGB(nativeGraphics, rgbData, offset, x + translateX, y + translateY, width, height, processAlpha);
    }

    public final void fillRadialGradient(int startColor, int endColor, int x, int y, int width, int height) {
        impl.fillRadialGradient(nativeGraphics, startColor, endColor, x + translateX, y + translateY, width, height);
    }

    public final void fillLinearGradient(int startColor, int endColor, int x, int y, int width, int height,
            boolean horizontal) {
        impl.fillLinearGradient(nativeGraphics, startColor, endColor, x + translateX, y + translateY, width, height,
                horizontal);
    }

    public final void fillTranslucentRect(int x, int y, int width, int height, byte alpha) {
        // The alpha lives on the implementation, not on this native graphics, so it is saved and
        // restored so that later drawing keeps the old alpha.
        int oldAlpha = impl.getAlpha();
        // The mask turns the signed byte into 0 to 255, so (byte) -128 becomes 128.
        impl.setAlpha(alpha & 0xff);
        impl.fillRect(nativeGraphics, x + translateX, y + translateY, width, height);
        impl.setAlpha(oldAlpha);
    }
}
