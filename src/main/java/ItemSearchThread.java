/**
 * Loads the records for the selected search entry on its own thread, then shows them or a
 * no-results screen.
 */
final class ItemSearchThread extends Thread {
    private aPhones phones;

    ItemSearchThread(aPhones phones) {
        this.phones = phones;
    }

    public final void run() {
        try {
            System.gc();
            // The index is stored first because the value it selects names both the import target
            // and the store that is opened.
            aPhones.setSearchIndex(phones, aPhones.getSearchList(phones).getSelectedIndex());
            String value = (String) aPhones.getSearchValues(phones).elementAt(aPhones.getSearchIndex(phones));
            Log.debug("startParseIIII1:selectedItemColumnValue:" + value);
            aPhones.getImporter(phones).importFile("IIII_" + Integer.toString(aPhones.getFileNumber(phones)) + ".ap",
                    "IIIIxml_" + value);
            phones.openStore("IIIIxml_" + value);
            aPhones.getSearchResults(phones).removeAllElements();
            // Record ids start at 1, so the loop runs from 1 through getNumRecords inclusive.
            for (int i = 1; i <= aPhones.getStore(phones).getNumRecords(); i++) {
                ItemRecord record = new ItemRecord();
                record.load(i, aPhones.getStore(phones));
                aPhones.getSearchResults(phones).addElement(record);
            }
            if (aPhones.getSearchResults(phones).size() > 0) {
                phones.showSearchResults();
            } else {
                phones.showNoResults();
            }
            System.gc();
        } catch (Exception e) {
            Log.error("aPhone:startParseIIII1:" + e.getMessage());
        } finally {
            try {
                phones.closeStore();
            } catch (Exception e) {
            }
        }
    }
}
