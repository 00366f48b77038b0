/**
 * A company with the star image of its rating.
 */
final class CompanyListItem extends ListEntry {
    /**
     * The entry shows the company name beside the star image.
     */
    CompanyListItem(aPhones phones, String name, Image starImage) {
        super(name, starImage);
    }
}
