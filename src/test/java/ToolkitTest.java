/*
 * Exercises toolkit classes directly rather than through aPhones' screens: Button,
 * EventDispatcher, FlowLayout, GridLayout, Graphics and ToggleSelectionListener. Painting tests
 * show a form and read pixels back from Host.screen, finding a component by summing offsets up its
 * parent chain, so the expected colours depend on the theme applied once before all tests. Layout
 * tests build a padded container of fixed-size children, lay it out at once and compare child
 * positions. Event tests collect sources or values in heard and call Host.idle so that queued
 * deliveries finish before asserting.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The toolkit's own jobs, on forms shown on aPhones' canvas in MicroEmulator.
 */
public class ToolkitTest {
    /**
     * JUnit makes a new test object for each method, so heard starts empty in every test; recorder
     * adds each event's source to it.
     */
    private final Vector heard = new Vector();
    private final ActionListener recorder = new ActionListener() {
        public void actionPerformed(ActionEvent event) {
            heard.addElement(event.getSource());
        }
    };

    @BeforeClass
    public static void startHost() throws Exception {
        Host.start();
        Display.getInstance().applyTheme(DesignResources.open("/aPhoneDesign.res").getTheme("mainCategory"));
    }

    /**
     * Adds X offsets up the parent chain until null, giving the component's X on the canvas.
     */
    private static int absoluteX(Component component) {
        return component == null ? 0 : component.getX() + absoluteX(component.parent);
    }

    private static int pixel(int[] screen, Component component, int x, int y) {
        int width = Display.getInstance().getImplementation().getWidth();
        // The screen array is row by row, so the index is the absolute row times the canvas width
        // plus the absolute column; the mask drops alpha.
        return screen[(component.getAbsoluteY() + y) * width + absoluteX(component) + x] & 0xffffff;
    }

    /**
     * Each child is 30 by 10 with a 2 px margin on every side, so it takes 34 by 14; the 100 by
     * 100 container has 5 px padding, which leaves 90 by 90 inside.
     */
    private static Container container(Layout layout, int width, int height, int count) {
        Container container = new Container(layout);
        container.setPadding(5, 5, 5, 5);
        container.setBounds(0, 0, width, height);
        for (int i = 0; i < count; i++) {
            Component component = new Component();
            component.setPreferredSize(new Dimension(30, 10));
            component.getStyle().setMargin(2);
            container.addComponent(component);
        }
        layout.layoutContainer(container);
        return container;
    }

    /**
     * Gives each child's position as an x,y pair, with pairs separated by single spaces.
     */
    private static String xs(Container container) {
        StringBuffer xs = new StringBuffer();
        for (int i = 0; i < container.getComponentCount(); i++) {
            Component component = container.getComponentAt(i);
            xs.append(component.getX()).append(',').append(component.getY()).append(' ');
        }
        return xs.toString().trim();
    }

    @Test
    public void buttonFiresOnFireKeyAndTapUnlessDisabledAndDrawsItsPressedBorder() throws Exception {
        Form form = new Form("Buttons");
        Button button = new Button("Go", null);
        button.addActionListener(recorder);
        form.addComponent("Center", button);
        form.show();
        // Three inputs but only two events are expected: the tap at the canvas corner must not
        // reach the button, while fire and the tap on it do.
        Host.tap(0, 0);
        Host.press(Host.FIRE);
        Host.tap(absoluteX(button) + 5, button.getAbsoluteY() + 5);
        assertEquals(2, heard.size());
        assertEquals(button, heard.elementAt(1));

        button.setEnabled(false);
        Host.press(Host.FIRE);
        Host.tap(absoluteX(button) + 5, button.getAbsoluteY() + 5);
        button.fireClicked();
        Host.idle();
        assertEquals(2, heard.size());
        button.setEnabled(true);
        button.fireClicked();
        Host.idle();
        assertEquals(3, heard.size());

        assertEquals(0x0f2447, pixel(Host.screen(), button, 1, 1));
        // Only the key press is sent, with no release, so the button is drawn in its pressed
        // state; the full press after the check releases it.
        Display.getInstance().getImplementation().keyPressed(Host.FIRE);
        Host.idle();
        assertEquals(0xf0c040, pixel(Host.screen(), button, 1, 1));
        Host.press(Host.FIRE);
    }

    @Test
    public void eventDispatcherDeliversOnTheEventThreadAndTellsFocusAtDelivery() throws Exception {
        final EventDispatcher dispatcher = new EventDispatcher();
        final Vector threads = new Vector();
        dispatcher.addListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                threads.addElement(Display.getInstance().isEdt() ? "edt" : "other");
            }
        });
        final Vector direct = new Vector();
        Display.getInstance().callSerially(new Runnable() {
            public void run() {
                // When fired on the event thread, the event is delivered before fireActionEvent
                // returns, so direct records a count of 1.
                dispatcher.fireActionEvent(new ActionEvent(this));
                direct.addElement(new Integer(threads.size()));
            }
        });
        Host.idle();
        assertEquals("[1]", direct.toString());
        dispatcher.fireActionEvent(new ActionEvent(this));
        Host.idle();
        assertEquals("[edt, edt]", threads.toString());

        EventDispatcher focus = new EventDispatcher();
        final Vector told = new Vector();
        focus.addListener(new FocusListener() {
            public void focusGained(Component component) {
                told.addElement("gained");
            }

            public void focusLost(Component component) {
                told.addElement("lost");
            }
        });
        // heard is still empty here, so it ends up holding only the two events fired at the gate.
        dispatcher.addListener(recorder);
        final Object gate = new Object();
        Label label = new Label("x");
        label.setFocus(true);
        // The test holds gate while queuing the runnable, so the runnable's notify can only run
        // once gate.wait has let go of the monitor, and no wake-up is lost; the event thread then
        // blocks at the gate for up to 5 s.
        synchronized (gate) {
            Display.getInstance().callSerially(new Runnable() {
                public void run() {
                    synchronized (gate) {
                        gate.notify();
                        try {
                            gate.wait(5000L);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });
            gate.wait();
            // the event thread waits at the gate, so these events are queued
            dispatcher.fireActionEvent(new ActionEvent("first"));
            dispatcher.fireActionEvent(new ActionEvent("second"));
            focus.fireFocus(label);
            // Focus is dropped after firing but before delivery, and the listener must hear lost,
            // so focus is read when the event is delivered.
            label.setFocus(false);
            gate.notify();
        }
        Host.idle();
        assertEquals("[lost]", told.toString());
        assertEquals("[first, second]", heard.toString());
    }

    @Test
    public void flowLayoutWrapsRowsAndAlignsThem() {
        // Inside 90 px two 34 px children fit in a row, but a third would need 102, so in each
        // case it wraps to a second row.
        assertEquals("7,9 39,9 7,23", xs(container(new FlowLayout(1), 100, 100, 3)));
        assertEquals("33,9 65,9 65,23", xs(container(new FlowLayout(3), 100, 100, 3)));
        assertEquals("20,9 52,9 36,23", xs(container(new FlowLayout(4), 100, 100, 3)));
        Container row = container(new FlowLayout(1), 100, 100, 3);
        // The preferred size is one row of all the children: 3 × 34 + 10 padding = 112 wide, and
        // 14 + 10 = 24 high.
        assertEquals(112, row.getPreferredW());
        assertEquals(24, row.getPreferredH());
    }

    @Test
    public void gridLayoutFillsCellsAndAddsOnlyTheRowsItNeeds() {
        // 90 px high inside the padding
        assertEquals("7,7 7,29", xs(container(new GridLayout(4, 1), 100, 100, 2)));
        // With four rows of 22 px the first case puts the second child at y 5 + 22 + 2 = 29; two
        // columns with four children grow to two rows of 45 px, starting at 7 and 52, and five
        // children need three rows of 30, at 7, 37 and 67.
        assertEquals("7,7 52,7 7,52 52,52", xs(container(new GridLayout(1, 2), 100, 100, 4)));
        assertEquals("7,7 52,7 7,37 52,37 7,67", xs(container(new GridLayout(1, 2), 100, 100, 5)));
        Container grid = container(new GridLayout(1, 2), 100, 100, 4);
        // Two columns by two rows of 34 by 14 cells plus 10 padding give 78 by 38.
        assertEquals(78, grid.getPreferredW());
        assertEquals(38, grid.getPreferredH());
    }

    @Test
    public void graphicsDrawsTranslatedClippedAndWithItsArgumentsOnTheCanvas() throws Exception {
        final int[] colors = new int[2];
        Component canvas = new Component() {
            public void paint(Graphics g) {
                g.setColor(0xffffff);
                g.fillRect(0, 0, 60, 60);
                // After translate(10, 0) the red square covers x 10 to 14, and the clip limits the
                // second square to the 2 by 2 block at 10,10, so 11,11 is red while 13,13 stays
                // white.
                g.translate(10, 0);
                g.setColor(0xff0000);
                g.fillRect(0, 0, 5, 5);
                g.setClip(0, 10, 2, 2);
                g.fillRect(0, 10, 5, 5);
                g.setClip(-10, 0, 60, 60);
                g.translate(-10, 0);
                g.setColor(0x10f0ff);
                // lighterColor adds 0x20 to each channel and stops at 0xff, so 0x10f0ff becomes
                // 0x30ffff; darkerColor subtracts and stops at 0, so 0x30100f becomes 0x100000.
                g.lighterColor(0x20);
                colors[0] = g.getColor();
                g.setColor(0x30100f);
                g.darkerColor(0x20);
                colors[1] = g.getColor();
                g.setColor(0x000000);
                // Half-transparent black over white is expected as a mid grey between 0x60 and
                // 0xa0.
                g.fillTranslucentRect(20, 0, 5, 5, (byte) 0x80);
                g.fillRect(20, 5, 5, 5);
                // The 0 to 90 degree arc fills the upper right quarter of its box, so 45,5 is
                // black and 35,15 stays white.
                g.fillArc(30, 0, 20, 20, 0, 90);
                // Offset 1 skips the first pixel, so the single pixel drawn at 0,20 is blue.
                g.drawRGB(new int[] {0xffff0000, 0xff0000ff}, 1, 0, 20, 1, 1, false);
                // The gradient must run from dark at the left to light at the right and stay the
                // same down each column.
                g.fillLinearGradient(0x000000, 0xffffff, 0, 30, 10, 10, true);
            }
        };
        Form form = new Form("Graphics");
        form.addComponent("Center", canvas);
        form.show();
        int[] screen = Host.screen();
        assertEquals(0x30ffff, colors[0]);
        assertEquals(0x100000, colors[1]);
        assertEquals(0xff0000, pixel(screen, canvas, 10, 0));
        assertEquals(0xffffff, pixel(screen, canvas, 9, 0));
        assertEquals(0xff0000, pixel(screen, canvas, 11, 11));
        assertEquals(0xffffff, pixel(screen, canvas, 13, 13));
        int gray = pixel(screen, canvas, 22, 2) & 0xff;
        assertTrue(gray > 0x60 && gray < 0xa0);
        assertEquals(0x000000, pixel(screen, canvas, 22, 7));
        assertEquals(0x000000, pixel(screen, canvas, 45, 5));
        assertEquals(0xffffff, pixel(screen, canvas, 35, 15));
        assertEquals(0x0000ff, pixel(screen, canvas, 0, 20));
        assertTrue((pixel(screen, canvas, 0, 35) & 0xff) < (pixel(screen, canvas, 9, 35) & 0xff));
        assertEquals(pixel(screen, canvas, 5, 30), pixel(screen, canvas, 5, 39));
    }

    @Test
    public void toggleSelectionFlipsTheCheckBoxBeforeItsListenersHear() throws Exception {
        final CheckBox box = new CheckBox("x");
        box.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                heard.addElement(Boolean.valueOf(box.isSelected()));
            }
        });
        ToggleSelectionListener toggle = new ToggleSelectionListener(box);
        // Each event must flip the box before its listener reads isSelected, so two events give
        // true and then false.
        toggle.actionPerformed(new ActionEvent(box));
        Host.idle();
        toggle.actionPerformed(new ActionEvent(box));
        Host.idle();
        assertEquals("[true, false]", heard.toString());
    }
}
