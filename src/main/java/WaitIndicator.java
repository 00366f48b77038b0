/**
 * Button that cycles through frame images as a busy animation, with a fixed wait caption.
 * initComponent registers it with the form for animation. animate advances one frame once more
 * than 50 ms have passed and returns true only when the frame changed.
 */
final class WaitIndicator extends Button {
    private int frame;
    private long lastFrameTime;
    private final Form form;
    private final Image[] frames;

    WaitIndicator(aPhones phones, Form form, Image[] frames) {
        this.form = form;
        this.frames = frames;
        frame = 0;
    }

    public final void initComponent() {
        form.registerAnimated(this);
    }

    // advances to the next frame at most every 50 ms
    public final boolean animate() {
        long now = System.currentTimeMillis();
        if (now - lastFrameTime > 50L) {
            lastFrameTime = now;
            frame++;
            // Wraps to the first frame after the last image.
            if (frame == frames.length) {
                frame = 0;
            }
            return true;
        }
        return false;
    }

    public final void paint(Graphics g) {
        // The frame is drawn at a quarter of the width and height, and the caption at a fixed
        // position.
        g.drawImage(frames[frame], getWidth() / 4, getHeight() / 4);
        g.drawString("Please Wait", 75, 165);
    }
}
