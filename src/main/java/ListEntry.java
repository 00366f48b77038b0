/**
 * An item of the company and contact lists: its text and its icon.
 */
class ListEntry {
    private final String text;
    private final Image icon;

    /**
     * Both fields are set only here.
     */
    ListEntry(String text, Image icon) {
        this.text = text;
        this.icon = icon;
    }

    final String getText() {
        return text;
    }

    final Image getIcon() {
        return icon;
    }
}
