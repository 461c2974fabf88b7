package selection;

import models.ContactModel;

/**
 * Told when a contact row is added to or taken out of the multi-selection.
 */
public interface SelectionListener {
    void selectContact(ContactModel contactModel);

    void removeContact(ContactModel contactModel);
}
