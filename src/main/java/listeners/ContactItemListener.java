package listeners;

import models.DeletedContact;

/**
 * Told when a row of the recycle bin is tapped.
 */
public interface ContactItemListener {
    void onClick(int position, DeletedContact contact);
}
