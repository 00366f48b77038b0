/*
 * Callback that draws through an M3G Graphics3D context.
 */
import javax.microedition.m3g.Graphics3D;

public interface Painter3D {
    void paint(Graphics3D g3d);
}
