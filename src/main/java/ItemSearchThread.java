/**
 * Loads the contacts of the company chosen in companyList1List on its own thread, then shows them
 * or the no-data alert.
 */
final class ItemSearchThread extends Thread {
    private aPhones phones;

    ItemSearchThread(aPhones phones) {
        this.phones = phones;
    }

    public final void run() {
        try {
            System.gc();
            // The index is saved in aPhones before it picks the company id from the matching ids
            // list.
            aPhones.setCompanyList1SelectedIndex(phones, aPhones.getCompanyList1List(phones).getSelectedIndex());
            String value = (String) aPhones.getCompanyList1Ids(phones).elementAt(aPhones.getCompanyList1SelectedIndex(phones));
            Logger.debug("startParseIIII1:selectedItemColumnValue:" + value);
            // The import fills the store named after the company id, which is opened next for
            // reading.
            aPhones.getRecordStoreHelper(phones).importFile("IIII_" + Integer.toString(aPhones.getBbbbCategoryCode(phones)) + ".ap",
                    "IIIIxml_" + value);
            phones.openRecordStore("IIIIxml_" + value);
            // Only the second contact list is refilled; the list used by the other thread is left
            // alone.
            aPhones.getContactItems1(phones).removeAllElements();
            // Records are read by id from 1 through the current record count.
            for (int i = 1; i <= aPhones.getRecordStore(phones).getNumRecords(); i++) {
                ContactRecord record = new ContactRecord();
                record.load(i, aPhones.getRecordStore(phones));
                aPhones.getContactItems1(phones).addElement(record);
            }
            // An empty result shows the no-data alert instead of the contact form.
            if (aPhones.getContactItems1(phones).size() > 0) {
                phones.showContactAddressForm1();
            } else {
                phones.showNoDataAlert();
            }
            System.gc();
        } catch (Exception e) {
            // Errors are logged with their message only; the finally block still closes the store
            // and swallows any close error.
            Logger.error("aPhone:startParseIIII1:" + e.getMessage());
        } finally {
            try {
                phones.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}
