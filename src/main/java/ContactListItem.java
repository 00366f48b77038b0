/**
 * A contact of a company: the name and the phone number.
 */
final class ContactListItem extends ListEntry {
    ContactListItem(aPhones phones, Image icon, String contactName, String phoneNumber) {
        // Name and number share one line, separated by a single space.
        super(contactName + " " + phoneNumber, icon);
    }
}
