/**
 * Imports the companies of the selected sub category into a store and fills the sub sub category
 * 2 names and ids with one entry per distinct category name.
 */
final class NameListThread extends Thread {
    private aPhones phones;

    NameListThread(aPhones phones) {
        this.phones = phones;
    }

    public final void run() {
        try {
            System.gc();
            // The source file depends on the category code, and the store name on the id of the
            // selected sub category.
            aPhones.getRecordStoreHelper(phones).importFile("GGGG_" + Integer.toString(aPhones.getBbbbCategoryCode(phones)) + ".ap",
                    "GGGGxml_" + aPhones.getSubCategoryIds(phones).elementAt(aPhones.getSubCategoryIndex(phones)));
            // The helper's store is handed to aPhones before openRecordStore is called for the
            // same name.
            aPhones.setRecordStore(phones, aPhones.getRecordStoreHelper(phones).getRecordStore());
            phones.openRecordStore("GGGGxml_" + aPhones.getSubCategoryIds(phones).elementAt(aPhones.getSubCategoryIndex(phones)));
            // Names and ids are cleared together so that index j in one list matches index j in
            // the other.
            aPhones.getSubSubCategory2Names(phones).removeAllElements();
            aPhones.getSubSubCategory2Ids(phones).removeAllElements();
            for (int i = 1; i <= aPhones.getRecordStore(phones).getNumRecords(); i++) {
                CompanyRecord record = new CompanyRecord();
                record.load(i, aPhones.getRecordStore(phones));
                String name = record.getCategoryName();
                // only the first record of each name is kept
                boolean found = false;
                // The linear scan over the names so far makes the loop quadratic in the number of
                // records.
                for (int j = 0; j < aPhones.getSubSubCategory2Names(phones).size(); j++) {
                    if (name.equals(aPhones.getSubSubCategory2Names(phones).elementAt(j))) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    aPhones.getSubSubCategory2Names(phones).addElement(record.getCategoryName());
                    // The id kept is the first matching record's category id, stored as text.
                    aPhones.getSubSubCategory2Ids(phones).addElement(Integer.toString(record.getCategoryId()));
                }
            }
            // With no names, the no-data alert is shown instead of the form.
            if (aPhones.getSubSubCategory2Names(phones).size() > 0) {
                phones.showSubSubCategoryForm2();
            } else {
                phones.showNoDataAlert();
            }
            System.gc();
        } catch (Exception e) {
            // Errors are logged only; the store is still closed in finally.
            Logger.error("aPhone:startParseGGGG:" + e.getMessage());
        } finally {
            try {
                phones.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
}
