/*
 * Bridges the program's UI and the MIDP canvas. Painting goes to the Display singleton, and each
 * key or pointer event is posted to it as a three-int array. The drawing methods take the graphics
 * as an Object and cast it to the MIDP Graphics, so any other object fails with
 * ClassCastException. The alpha kept here affects only fillRect. The gradient fills compute each
 * step's colour with blend and restore the caller's colour afterwards.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen MIDP canvas: it paints the current form, hands keys and pointer events to the
 * Display, and does the drawing that Graphics forwards to it.
 */
final class Implementation extends Canvas {
    /**
     * Strings and images are placed by their top-left corner.
     */
    private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;
    /**
     * Opacity from 0 to 255, used only by fillRect; at 255 the plain native fill is used.
     */
    private int alpha = 255;

    Implementation() {
        setFullScreenMode(true);
    }

    protected final void paint(Graphics g) {
        Display.getInstance().paint(g);
    }

    protected final void keyPressed(int keyCode) {
        // Events are {kind, a, b}: kinds 0 and 1 are key press and release, with the key code in
        // a; kinds 2 and 3 are pointer press and release, with x and y in a and b.
        Display.getInstance().post(new int[] {0, keyCode, 0});
    }

    protected final void keyReleased(int keyCode) {
        Display.getInstance().post(new int[] {1, keyCode, 0});
    }

    protected final void pointerPressed(int x, int y) {
        Display.getInstance().post(new int[] {2, x, y});
    }

    protected final void pointerReleased(int x, int y) {
        Display.getInstance().post(new int[] {3, x, y});
    }

    final int getAlpha() {
        return alpha;
    }

    final void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    final int getColor(Object g) {
        return ((Graphics) g).getColor();
    }

    final void setColor(Object g, int color) {
        ((Graphics) g).setColor(color);
    }

    final void setNativeFont(Object g, Object font) {
        ((Graphics) g).setFont((javax.microedition.lcdui.Font) font);
    }

    final int getClipX(Object g) {
        return ((Graphics) g).getClipX();
    }

    final int getClipY(Object g) {
        return ((Graphics) g).getClipY();
    }

    final int getClipWidth(Object g) {
        return ((Graphics) g).getClipWidth();
    }

    final int getClipHeight(Object g) {
        return ((Graphics) g).getClipHeight();
    }

    final void setClip(Object g, int x, int y, int width, int height) {
        ((Graphics) g).setClip(x, y, width, height);
    }

    final void clipRect(Object g, int x, int y, int width, int height) {
        ((Graphics) g).clipRect(x, y, width, height);
    }

    final void drawLine(Object g, int x1, int y1, int x2, int y2) {
        ((Graphics) g).drawLine(x1, y1, x2, y2);
    }

    /**
     * Below full alpha the rectangle is drawn row by row as an image of ARGB data, which the host
     * blends with what is under it (its drawRGB would replace it).
     */
    final void fillRect(Object g, int x, int y, int width, int height) {
        Graphics graphics = (Graphics) g;
        if (alpha == 255) {
            graphics.fillRect(x, y, width, height);
            return;
        }
        // createRGBImage rejects a width of zero or less, so such a rectangle draws nothing.
        if (width <= 0) {
            return;
        }
        int[] row = new int[width];
        // For example, alpha 128 over colour 0xff0000 gives 0x80ff0000.
        int argb = alpha << 24 | graphics.getColor() & 0xffffff;
        for (int i = 0; i < width; i++) {
            row[i] = argb;
        }
        // The one-row image is built once and drawn once per row, so memory stays at one row
        // whatever the height.
        Image line = Image.createRGBImage(row, width, 1, true);
        for (int i = 0; i < height; i++) {
            graphics.drawImage(line, x, y + i, TOP_LEFT);
        }
    }

    final void drawRect(Object g, int x, int y, int width, int height) {
        ((Graphics) g).drawRect(x, y, width, height);
    }

    final void drawRoundRect(Object g, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        ((Graphics) g).drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    final void fillRoundRect(Object g, int x, int y, int width, int height, int arcWidth, int arcHeight) {
        ((Graphics) g).fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    final void fillArc(Object g, int x, int y, int width, int height, int startAngle, int arcAngle) {
        ((Graphics) g).fillArc(x, y, width, height, startAngle, arcAngle);
    }

    final void drawString(Object g, String text, int x, int y) {
        ((Graphics) g).drawString(text, x, y, TOP_LEFT);
    }

    /**
     * Image is the MIDP class imported above, not the program's wrapper.
     */
    final void drawImage(Object g, Object image, int x, int y) {
        ((Graphics) g).drawImage((Image) image, x, y, TOP_LEFT);
    }

    final void drawImageTransformed(Object g, Object image, int x, int y, int transform) {
        Image img = (Image) image;
        ((Graphics) g).drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, TOP_LEFT);
    }

    final void fillTriangle(Object g, int x1, int y1, int x2, int y2, int x3, int y3) {
        ((Graphics) g).fillTriangle(x1, y1, x2, y2, x3, y3);
    }

    /**
     * drawRGB gets width as its scan length, so rgbData must hold rows packed back to back from
     * offset.
     */
    final void drawRGB(Object g, int[] rgbData, int offset, int x, int y, int width, int height,
            boolean processAlpha) {
        ((Graphics) g).drawRGB(rgbData, offset, width, x, y, width, height, processAlpha);
    }

    /**
     * Rings from the outside (endColor) to the middle (startColor).
     */
    final void fillRadialGradient(Object g, int startColor, int endColor, int x, int y, int width, int height) {
        Graphics graphics = (Graphics) g;
        int color = graphics.getColor();
        // Each ring is inset one pixel per side, so a 40x20 area gets 10 rings, the innermost
        // being 22x2.
        int steps = Math.min(width, height) / 2;
        for (int i = 0; i < steps; i++) {
            // Ring 0 is endColor, and the last ring reaches only (steps-1)/steps of the way to
            // startColor.
            graphics.setColor(blend(endColor, startColor, i, steps));
            graphics.fillArc(x + i, y + i, width - 2 * i, height - 2 * i, 0, 360);
        }
        graphics.setColor(color);
    }

    /**
     * One line a step, from startColor to endColor: left to right when horizontal, else top to
     * bottom.
     */
    final void fillLinearGradient(Object g, int startColor, int endColor, int x, int y, int width, int height,
            boolean horizontal) {
        Graphics graphics = (Graphics) g;
        int color = graphics.getColor();
        // A width or height of zero or less draws no line but still restores the colour.
        int steps = horizontal ? width : height;
        for (int i = 0; i < steps; i++) {
            graphics.setColor(blend(startColor, endColor, i, steps));
            if (horizontal) {
                graphics.drawLine(x + i, y, x + i, y + height - 1);
            } else {
                graphics.drawLine(x, y + i, x + width - 1, y + i);
            }
        }
        graphics.setColor(color);
    }

    /**
     * Interpolates the blue, green and red bytes (shifts 0, 8, 16) separately and drops alpha.
     * Division truncates toward zero: at step 1 of 4, 0x00 to 0xff gives 63, and 0xff to 0x00
     * gives 192. steps is above zero in both callers' loops.
     */
    private static int blend(int from, int to, int step, int steps) {
        int color = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int a = from >> shift & 0xff;
            int b = to >> shift & 0xff;
            color |= (a + (b - a) * step / steps) << shift;
        }
        return color;
    }
}
