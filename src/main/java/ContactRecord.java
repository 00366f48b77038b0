/*
 * Holds one contact read from a record store: load copies the first three fields of the record,
 * unparsed, into the company name, contact name and phone number that the getters return.
 */
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A contact of IIII_<code>.ap, imported without its company id: companyName|contactName|phoneNumber.
 */
final class ContactRecord {
    private String companyName;
    private String contactName;
    private String phoneNumber;

    final void load(int recordId, RecordStore store) throws IOException, RecordStoreException {
        // None of the fields is parsed, so load throws only if the record yields fewer than three
        // fields.
        String[] fields = RecordStoreHelper.fields(store, recordId);
        companyName = fields[0];
        contactName = fields[1];
        phoneNumber = fields[2];
    }

    final String getCompanyName() {
        return companyName;
    }

    final String getContactName() {
        return contactName;
    }

    final String getPhoneNumber() {
        return phoneNumber;
    }
}
