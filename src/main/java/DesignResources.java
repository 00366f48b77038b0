/*
 * Loads a text resource of themes and images: readLines reads the file as non-empty, trimmed UTF-8
 * lines, and open sorts each line into a theme's key and value table or into the table of image
 * paths. getTheme returns such a table by name, and getImage loads the PNG at the path recorded
 * for a name.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A resource file of themes and images, in text: "theme NAME" starts a theme whose "key=value"
 * lines follow, and "image NAME PATH" names a PNG resource.
 */
public final class DesignResources {
    private final Hashtable themes = new Hashtable();
    private final Hashtable imagePaths = new Hashtable();

    public static DesignResources open(String path) throws IOException {
        DesignResources resources = new DesignResources();
        Hashtable theme = null;
        Vector lines = readLines(path);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            // The index of the first space, which ends the keyword on an image line.
            int space = line.indexOf(' ');
            if (line.startsWith("theme ")) {
                theme = new Hashtable();
                resources.themes.put(line.substring(6), theme);
            } else if (line.startsWith("image ")) {
                // The path is everything after the second space, so it may hold spaces: "image
                // logo /a.png" gives the name "logo" and the path "/a.png"; a line with no second
                // space makes substring throw.
                int pathAt = line.indexOf(' ', space + 1);
                resources.imagePaths.put(line.substring(space + 1, pathAt), line.substring(pathAt + 1));
            } else if (theme != null && line.indexOf('=') > 0) {
                theme.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
            }
        }
        return resources;
    }

    /**
     * The non-empty lines of a text resource.
     */
    static Vector readLines(String path) throws IOException {
        InputStream in = DesignResources.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("missing resource " + path);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // read returns -1 at the end of the stream, which ends the loop.
        for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
            bytes.write(buffer, 0, read);
        }
        in.close();
        String text = new String(bytes.toByteArray(), "UTF-8");
        Vector lines = new Vector();
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            // trim also removes a trailing '\r', so lines that end in CR LF give the same lines as
            // LF.
            String line = text.substring(start, end).trim();
            if (line.length() > 0) {
                lines.addElement(line);
            }
            start = end + 1;
        }
        return lines;
    }

    public final Hashtable getTheme(String name) {
        return (Hashtable) themes.get(name);
    }

    public final Image getImage(String name) throws IOException {
        return Image.createImage(DesignResources.class.getResourceAsStream((String) imagePaths.get(name)));
    }
}
