/*
 * Holds one company read from a record store. load takes the fields of the record and fills five
 * values in field order, parsing the id and the category id as integers and the rating as a
 * double, and the getters return them.
 */
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A company of GGGG_<code>.ap, imported without its key: id|name|categoryId|categoryName|rating.
 */
final class CompanyRecord {
    private int id;
    private String name;
    private int categoryId;
    private String categoryName;
    private double rating;

    final void load(int recordId, RecordStore store) throws IOException, RecordStoreException {
        String[] fields = RecordStoreHelper.fields(store, recordId);
        id = Integer.parseInt(fields[0]);
        name = fields[1];
        categoryId = Integer.parseInt(fields[2]);
        categoryName = fields[3];
        // The fields are set one by one, so a rating that is not a number throws after the id,
        // name and category values are already overwritten.
        rating = Double.parseDouble(fields[4]);
    }

    final int getId() {
        return id;
    }

    final String getName() {
        return name;
    }

    final int getCategoryId() {
        return categoryId;
    }

    final String getCategoryName() {
        return categoryName;
    }

    final double getRating() {
        return rating;
    }
}
