/*
 * Holds one category read from a record store: load takes the fields of the record, parses the
 * first as the integer id and keeps the second as the name, which the getters return.
 */
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A category of FFFF.ap, imported without its parent id: id|name.
 */
final class CategoryRecord {
    private int id;
    private String name;

    final void load(int recordId, RecordStore store) throws IOException, RecordStoreException {
        // A first field that is not an integer makes load throw NumberFormatException, and fewer
        // than two fields makes it throw an index exception.
        String[] fields = RecordStoreHelper.fields(store, recordId);
        id = Integer.parseInt(fields[0]);
        name = fields[1];
    }

    final int getId() {
        return id;
    }

    final String getName() {
        return name;
    }
}
