/*
 * Checks the directory's data rules below the screens: RecordStoreHelper imports a resource file
 * into a named record store, CompanyRecord and ContactRecord load one record and split its fields,
 * and SelectList moves, wraps, scrolls and fires on keys and taps. Host is started once before all
 * tests so that Display and the record store system exist. Store contents are compared as one
 * string built by records, and command events are counted only after Host.idle lets the event
 * thread deliver them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class DirectoryRulesTest {
    @BeforeClass
    public static void startHost() {
        Host.start();
    }

    /**
     * Reads record ids 1 to getNumRecords in order, so it expects ids without gaps; each record's
     * text is followed by a semicolon, giving for example "2021|Plumbers;2022|Pipe Suppliers;" for
     * two records.
     */
    private static String records(RecordStore store) throws Exception {
        StringBuffer text = new StringBuffer();
        for (int i = 1; i <= store.getNumRecords(); i++) {
            text.append(new String(store.getRecord(i))).append(';');
        }
        return text.toString();
    }

    @Test
    public void importKeepsTheLinesOfTheStoreKeyAndRebuildsAStoreThatExists() throws Exception {
        RecordStoreHelper helper = new RecordStoreHelper();
        helper.importFile("FFFF.ap", "FFFFxml_202");
        // The second import into the same store must rebuild it rather than append, so the
        // expected text still holds each line once.
        helper.importFile("FFFF.ap", "FFFFxml_202");
        RecordStore store = RecordStore.openRecordStore("FFFFxml_202", false);
        assertEquals("2021|Plumbers;2022|Pipe Suppliers;", records(store));
        store.closeRecordStore();

        helper.importFile("BBBB.ap", "dsTest");
        store = RecordStore.openRecordStore("dsTest", false);
        assertEquals("1;", records(store));
        store.closeRecordStore();
        // the filled store is closed, so it can be deleted
        RecordStore.deleteRecordStore("dsTest");
    }

    @Test
    public void recordsParseTheirFields() throws Exception {
        RecordStoreHelper helper = new RecordStoreHelper();
        helper.importFile("GGGG_1.ap", "GGGGxml_2021");
        RecordStore store = RecordStore.openRecordStore("GGGGxml_2021", false);
        CompanyRecord company = new CompanyRecord();
        // Loads record id 2; the expected string joins id, name, category id, category name and
        // rating with single spaces.
        company.load(2, store);
        assertEquals("302 Pipe Pros 71 Emergency Plumbing 3.2", company.getId() + " " + company.getName() + " "
                + company.getCategoryId() + " " + company.getCategoryName() + " " + company.getRating());
        store.closeRecordStore();

        helper.importFile("IIII_1.ap", "IIIIxml_401");
        store = RecordStore.openRecordStore("IIIIxml_401", false);
        ContactRecord contact = new ContactRecord();
        contact.load(2, store);
        assertEquals("Luigi's Pizzeria|Manager|5550502",
                contact.getCompanyName() + "|" + contact.getContactName() + "|" + contact.getPhoneNumber());
        store.closeRecordStore();
    }

    @Test
    public void selectListMovesWrapsAndFiresOnlyWithItems() throws Exception {
        Vector names = new Vector();
        names.addElement("a");
        names.addElement("b");
        names.addElement("c");
        SelectList list = new SelectList(names);
        // The item listener also builds the cell renderer whose row height sizes the list further
        // down.
        list.setItemListener(new ListItemListener(null));
        final Vector fired = new Vector();
        ActionListener recorder = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                fired.addElement(event.getSource());
            }
        };
        list.setCommandListener(recorder);
        int up = Display.getInstance().getImplementation().getKeyCode(1);
        int fire = Display.getInstance().getImplementation().getKeyCode(8);
        // Before setSelectionMode(1), up on the first item keeps a selected; after it, up from a
        // wraps round to c.
        list.keyPressed(up);
        assertEquals("a", list.getSelectedItem());
        list.setSelectionMode(1);
        list.keyPressed(up);
        assertEquals("c", list.getSelectedItem());
        // From c, the last index, this key is expected to go round to index 0.
        list.keyPressed(Display.getInstance().getImplementation().getKeyCode(6));
        assertEquals(0, list.getSelectedIndex());
        list.keyPressed(fire);
        // Command events reach the recorder through the event thread, so the count is read only
        // after Host.idle.
        Host.idle();
        assertEquals(1, fired.size());
        assertEquals(list, fired.elementAt(0));

        // three rows in view: after moving to the sixth item, the top row shows the fourth
        for (int i = 0; i < 3; i++) {
            list.addItem("more" + i);
        }
        int row = new ListItemListener(null).getListCellRendererComponent("a", 0, false).getPreferredH();
        list.setBounds(0, 0, 100, 3 * row + list.getStyle().getPadding(0));
        for (int i = 0; i < 5; i++) {
            list.keyPressed(Display.getInstance().getImplementation().getKeyCode(6));
        }
        // A tap one pixel below the top padding hits the first visible row; getting more0, index
        // 3, shows that the list had scrolled.
        list.pointerPressed(5, list.getStyle().getPadding(0) + 1);
        assertEquals("more0", list.getSelectedItem());

        SelectList empty = new SelectList();
        empty.setCommandListener(recorder);
        // On an empty list neither fire nor up may fire an event or select anything, so the count
        // stays at the one event from before.
        empty.keyPressed(fire);
        empty.keyPressed(up);
        Host.idle();
        assertEquals(1, fired.size());
        assertNull(empty.getSelectedItem());
    }
}
