package listeners;

import models.DeletedContact;

/**
 * Told when a contact of the recycle bin is picked for restoring.
 */
public interface RestoreContactListener {
    void restoreContact(DeletedContact contact, int position);
}
