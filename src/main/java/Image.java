/*
 * Wraps a native MIDP image together with the Sprite transform it is drawn with. createImage loads
 * one untransformed, and rotate returns a new wrapper that shares the same native image but
 * carries a rotation transform. getWidth and getHeight report the size after that transform, and
 * draw hands both image and transform to the program's Graphics.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.game.Sprite;

/**
 * A phone image with the transform it is drawn with.
 */
public final class Image {
    private final javax.microedition.lcdui.Image image;
    private final int transform;

    private Image(javax.microedition.lcdui.Image image, int transform) {
        this.image = image;
        this.transform = transform;
    }

    public static Image createImage(InputStream stream) throws IOException {
        return new Image(javax.microedition.lcdui.Image.createImage(stream), Sprite.TRANS_NONE);
    }

    /**
     * Returns the image turned clockwise by 90, 180 or 270 degrees.
     */
    public final Image rotate(int degrees) {
        switch (degrees) {
            case 90:
                return new Image(image, Sprite.TRANS_ROT90);
            case 180:
                return new Image(image, Sprite.TRANS_ROT180);
            case 270:
                return new Image(image, Sprite.TRANS_ROT270);
            default:
                return this;
        }
    }

    /**
     * A quarter turn (90 or 270) swaps width and height, while 180 keeps them; a 40x20 image
     * rotated by 90 reports width 20 and height 40.
     */
    private boolean isTurned() {
        return transform == Sprite.TRANS_ROT90 || transform == Sprite.TRANS_ROT270;
    }

    public final int getWidth() {
        return isTurned() ? image.getHeight() : image.getWidth();
    }

    public final int getHeight() {
        return isTurned() ? image.getWidth() : image.getHeight();
    }

    final void draw(Graphics g, int x, int y) {
        g.drawNativeImage(image, x, y, transform);
    }
}
