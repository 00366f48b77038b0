/**
 * Imports the selected name list into a store and fills names and nameIds with one entry per
 * distinct name.
 */
final class NameListThread extends Thread {
    private aPhones phones;

    NameListThread(aPhones phones) {
        this.phones = phones;
    }

    public final void run() {
        try {
            System.gc();
            aPhones.getImporter(phones).importFile("GGGG_" + Integer.toString(aPhones.getFileNumber(phones)) + ".ap",
                    "GGGGxml_" + aPhones.getListValues(phones).elementAt(aPhones.getListIndex(phones)));
            // The import result is saved before the store is opened.
            aPhones.setImportResult(phones, aPhones.getImporter(phones).getResult());
            phones.openStore("GGGGxml_" + aPhones.getListValues(phones).elementAt(aPhones.getListIndex(phones)));
            aPhones.getNames(phones).removeAllElements();
            aPhones.getNameIds(phones).removeAllElements();
            // Record ids start at 1, so the loop runs from 1 through getNumRecords inclusive.
            for (int i = 1; i <= aPhones.getStore(phones).getNumRecords(); i++) {
                NameRecord record = new NameRecord();
                record.load(i, aPhones.getStore(phones));
                String name = record.getName();
                // only the first record of each name is kept
                boolean found = false;
                // The linear scan per record means n records cost up to about n²/2 string
                // comparisons.
                for (int j = 0; j < aPhones.getNames(phones).size(); j++) {
                    if (name.equals((String) aPhones.getNames(phones).elementAt(j))) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    aPhones.getNames(phones).addElement(record.getName().toString());
                    // The id is added in the same step as its name, so both vectors stay the same
                    // size and index i of one matches index i of the other.
                    aPhones.getNameIds(phones).addElement(Integer.toString(record.getId()));
                }
            }
            if (aPhones.getNames(phones).size() > 0) {
                phones.showNames();
            } else {
                phones.showNoResults();
            }
            System.gc();
        } catch (Exception e) {
            Log.error("aPhone:startParseGGGG:" + e.getMessage());
        } finally {
            // The store is closed even after a failure. Errors from closing are ignored.
            try {
                phones.closeStore();
            } catch (Exception e) {
            }
        }
    }
}
