package javax.microedition.m3g;

/**
 * Stand-in for the JSR 184 (M3G) Graphics3D class, which no package on Maven Central serves.
 * Painter3D only names the type; nothing calls a member of it, so the class is empty.
 */
public class Graphics3D {
}
