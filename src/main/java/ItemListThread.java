/**
 * Follows the same import and store steps as the search thread, but fills the item list. It always
 * shows the list, even when empty.
 */
final class ItemListThread extends Thread {
    private aPhones phones;

    ItemListThread(aPhones phones) {
        this.phones = phones;
    }

    public final void run() {
        try {
            System.gc();
            aPhones.setItemIndex(phones, aPhones.getItemList(phones).getSelectedIndex());
            String value = (String) aPhones.getItemValues(phones).elementAt(aPhones.getItemIndex(phones));
            aPhones.getImporter(phones).importFile("IIII_" + Integer.toString(aPhones.getFileNumber(phones)) + ".ap",
                    "IIIIxml_" + value);
            phones.openStore("IIIIxml_" + value);
            aPhones.getItems(phones).removeAllElements();
            // Record ids start at 1, so the loop runs from 1 through getNumRecords inclusive.
            for (int i = 1; i <= aPhones.getStore(phones).getNumRecords(); i++) {
                ItemRecord record = new ItemRecord();
                record.load(i, aPhones.getStore(phones));
                aPhones.getItems(phones).addElement(record);
            }
            phones.showItems();
            System.gc();
        } catch (Exception e) {
            Log.error("aPhone:startParseIIII:" + e.getMessage());
        } finally {
            try {
                phones.closeStore();
            } catch (Exception e) {
            }
        }
    }
}
