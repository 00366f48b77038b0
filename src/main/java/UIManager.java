import java.util.Hashtable;

/**
 * Holds the theme and builds each component's style from it. A key "UIID.name" is looked up
 * first, then "name"; colours are hex, transparency decimal, and a border is the colour of its
 * line.
 */
public final class UIManager {
    private static final UIManager instance = new UIManager();
    private final LookAndFeel lookAndFeel = new LookAndFeel();
    /**
     * setThemeProps replaces this table and does not merge into it. Styles already built keep
     * their values, because each call builds a new Style.
     */
    private Hashtable theme = new Hashtable();

    public static UIManager getInstance() {
        return instance;
    }

    public final LookAndFeel getLookAndFeel() {
        return lookAndFeel;
    }

    final void setThemeProps(Hashtable theme) {
        this.theme = theme;
    }

    /**
     * A value that does not parse throws NumberFormatException. Without a border key there is no
     * border.
     */
    final Style getComponentStyle(String uiid) {
        // forms are opaque unless the theme says otherwise
        int transparency = Integer.parseInt(value(uiid, "transparency", "Form".equals(uiid) ? "255" : "0"));
        String border = value(uiid, "border", null);
        // Colours are parsed base 16, e.g. "ff0000", while transparency is base 10.
        return new Style(Integer.parseInt(value(uiid, "fgColor", "000000"), 16),
                Integer.parseInt(value(uiid, "bgColor", "ffffff"), 16), transparency,
                border == null ? null : new Border(Integer.parseInt(border, 16), false));
    }

    private String value(String uiid, String key, String fallback) {
        Object value = theme.get(uiid + "." + key);
        if (value == null) {
            value = theme.get(key);
        }
        // Theme values must be Strings, or ClassCastException is thrown.
        return value == null ? fallback : (String) value;
    }
}
