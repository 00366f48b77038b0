import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import java.util.Vector;

/**
 * Imports the shipped .ap data files into record stores. A file holds one record a line, its
 * fields split by '|'.
 */
final class RecordStoreHelper {
    /**
     * The store from the last import, already closed when importFile returns.
     */
    private RecordStore recordStore;

    /**
     * Rebuilds the store storeName from the resource "/" + fileName. For a store named
     * "...xml_KEY" only the lines whose first field is KEY are imported, without that field;
     * otherwise every line is imported whole. The store is closed once filled.
     */
    final void importFile(String fileName, String storeName) throws IOException, RecordStoreException {
        String[] names = RecordStore.listRecordStores();
        // listRecordStores returns null when there are no stores.
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].equals(storeName)) {
                // Deleted first so a second import does not add the records again.
                RecordStore.deleteRecordStore(storeName);
            }
        }
        int keyAt = storeName.indexOf("xml_");
        // For "FFFFxml_12" the prefix is "12|". The line "12|a|b" is then stored as "a|b", and
        // "123|a" is skipped because of the bar.
        String prefix = keyAt < 0 ? "" : storeName.substring(keyAt + 4) + "|";
        Vector lines = DesignResources.readLines("/" + fileName);
        recordStore = RecordStore.openRecordStore(storeName, true);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            if (line.startsWith(prefix)) {
                // Records are UTF-8 here and in fields; both must change together.
                byte[] record = line.substring(prefix.length()).getBytes("UTF-8");
                recordStore.addRecord(record, 0, record.length);
            }
        }
        recordStore.closeRecordStore();
    }

    final RecordStore getRecordStore() {
        return recordStore;
    }

    /**
     * The fields of one record.
     */
    static String[] fields(RecordStore store, int recordId) throws IOException, RecordStoreException {
        String record = new String(store.getRecord(recordId), "UTF-8");
        Vector fields = new Vector();
        int start = 0;
        // Empty fields are kept: "a||b" gives {"a", "", "b"}, a trailing bar gives a trailing
        // empty field, and a record without a bar gives one field.
        for (int end = record.indexOf('|'); end >= 0; end = record.indexOf('|', start)) {
            fields.addElement(record.substring(start, end));
            start = end + 1;
        }
        fields.addElement(record.substring(start));
        String[] array = new String[fields.size()];
        fields.copyInto(array);
        return array;
    }
}
