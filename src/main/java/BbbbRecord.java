import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A record of BBBB.ap: the code in the names of the GGGG and IIII data files.
 */
final class BbbbRecord {
    private int code;

    final void load(int recordId, RecordStore store) throws IOException, RecordStoreException {
        // Only the first field is read; a non-numeric one throws NumberFormatException.
        code = Integer.parseInt(RecordStoreHelper.fields(store, recordId)[0]);
    }

    final int getCode() {
        return code;
    }
}
