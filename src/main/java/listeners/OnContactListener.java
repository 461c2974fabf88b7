package listeners;

import models.ContactModel;

/**
 * Told when a contact row is tapped.
 */
public interface OnContactListener {
    void onClick(ContactModel contact);
}
