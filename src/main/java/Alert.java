/**
 * A modal message: show returns once one of its commands is chosen. On the event dispatch thread
 * it goes on handling events while it waits.
 */
final class Alert implements ActionListener {
    /**
     * Volatile because the command listener sets it and the waiting loop reads it, possibly on
     * different threads.
     */
    private volatile boolean chosen;

    public final void actionPerformed(ActionEvent event) {
        chosen = true;
    }

    static void show(String title, String text, String okText, String cancelText) {
        Form form = new Form(title);
        TextViewer message = new TextViewer(3, 20, 0);
        message.setText(text);
        form.addComponent("Center", message);
        form.addCommand(new Command(okText));
        if (cancelText != null) {
            form.addCommand(new Command(cancelText));
        }
        Alert alert = new Alert();
        form.setCommandListener(alert);
        form.show();
        Display display = Display.getInstance();
        // On the EDT the loop runs the queue itself, or no command press could be dispatched and
        // chosen would stay false.
        while (!alert.chosen) {
            if (display.isEdt()) {
                display.processEvents();
            }
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                // An interrupt ends the wait with no command chosen.
                return;
            }
        }
    }
}
