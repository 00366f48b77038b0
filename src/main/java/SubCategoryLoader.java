/**
 * Imports the sub sub categories 1 of the selected sub category on its own thread, then shows them
 * or the no-data alert.
 */
final class SubCategoryLoader extends Thread {
    private aPhones phones;

    SubCategoryLoader(aPhones phones) {
        this.phones = phones;
    }

    public final void run() {
        try {
            System.gc();
            // The store name is FFFFxml_ followed by the selected sub category's id, so importFile
            // keeps only that id's lines of FFFF.ap.
            String storeName = "FFFFxml_" + aPhones.getSubCategoryIds(phones).elementAt(aPhones.getSubCategoryIndex(phones));
            aPhones.getRecordStoreHelper(phones).importFile("FFFF.ap", storeName);
            aPhones.setRecordStore(phones, aPhones.getRecordStoreHelper(phones).getRecordStore());
            phones.openRecordStore(storeName);
            aPhones.getSubSubCategory1Names(phones).removeAllElements();
            aPhones.getSubSubCategory1Ids(phones).removeAllElements();
            // importFile deletes and recreates the store, so its record ids run from 1 up to the
            // record count.
            for (int i = 1; i <= aPhones.getRecordStore(phones).getNumRecords(); i++) {
                CategoryRecord record = new CategoryRecord();
                record.load(i, aPhones.getRecordStore(phones));
                aPhones.getSubSubCategory1Names(phones).addElement(record.getName());
                aPhones.getSubSubCategory1Ids(phones).addElement(Integer.toString(record.getId()));
            }
            // An empty result shows the no-data alert instead of the form.
            if (aPhones.getSubSubCategory1Names(phones).size() > 0) {
                phones.showSubSubCategoryForm1();
            } else {
                phones.showNoDataAlert();
            }
            System.gc();
        } catch (Exception e) {
            Logger.error("aPhone:startParseFFFF2:" + e.getMessage());
        } finally {
            try {
                phones.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}
