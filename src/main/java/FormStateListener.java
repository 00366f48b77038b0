/**
 * Logs each form as it is shown and as another replaces it.
 */
final class FormStateListener {
    final void formShown(Form form) {
        // Called by Form.shown after layout and focus, and by Form.hidden after the switch.
        Logger.info("form shown:" + form.getTitle());
    }

    final void formHidden(Form form) {
        Logger.info("form hidden:" + form.getTitle());
    }
}
