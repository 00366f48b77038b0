/**
 * Follows the same import and store steps as ItemSearchThread, but fills the contacts of the company
 * chosen in companyList. It always shows the list, even when empty.
 */
final class ItemListThread extends Thread {
    private aPhones phones;

    ItemListThread(aPhones phones) {
        this.phones = phones;
    }

    public final void run() {
        try {
            System.gc();
            // The selected index is stored back into aPhones before it is used to pick the company
            // id.
            aPhones.setCompanyListIndex(phones, aPhones.getCompanyList(phones).getSelectedIndex());
            String value = (String) aPhones.getCompanyListIds(phones).elementAt(aPhones.getCompanyListIndex(phones));
            // The store name written by the import is the one opened next, so the loop reads the
            // imported records.
            aPhones.getRecordStoreHelper(phones).importFile("IIII_" + Integer.toString(aPhones.getBbbbCategoryCode(phones)) + ".ap",
                    "IIIIxml_" + value);
            phones.openRecordStore("IIIIxml_" + value);
            // Clearing first leaves only this company's contacts in the list.
            aPhones.getContactItems(phones).removeAllElements();
            // Records are loaded by id, from 1 through the record count.
            for (int i = 1; i <= aPhones.getRecordStore(phones).getNumRecords(); i++) {
                ContactRecord record = new ContactRecord();
                record.load(i, aPhones.getRecordStore(phones));
                aPhones.getContactItems(phones).addElement(record);
            }
            phones.showContactAddressForm();
            System.gc();
        } catch (Exception e) {
            // A failure is only logged and leaves the form unchanged; the store is still closed
            // below, and errors while closing are ignored.
            Logger.error("aPhone:startParseIIII:" + e.getMessage());
        } finally {
            try {
                phones.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}
