/**
 * The first screen: the program's name until the timeout has passed, then the directory is
 * loaded and its main categories shown.
 */
final class SplashScreen extends Form {
    private final aPhones phones;
    private long deadline;

    SplashScreen(aPhones phones) {
        super("aPhones");
        this.phones = phones;
        Label name = new Label("aPhones");
        name.setAlignment(4);
        addComponent("Center", name);
    }

    final void setTimeout(long millis) {
        deadline = System.currentTimeMillis() + millis;
    }

    public final boolean animate() {
        // 0 means no timeout is pending. It is cleared before the call so startParseBBBB runs
        // once.
        if (deadline != 0 && System.currentTimeMillis() >= deadline) {
            deadline = 0;
            phones.startParseBBBB();
        }
        // Still called so that the form's other animations keep running.
        return super.animate();
    }
}
