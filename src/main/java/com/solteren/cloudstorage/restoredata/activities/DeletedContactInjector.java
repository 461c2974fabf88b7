/*
 * Injection method that HiltBaseActivity reaches through its generated component.
 */
package com.solteren.cloudstorage.restoredata.activities;

public interface DeletedContactInjector {
    void injectDeletedContactACtivity(DeletedContactACtivity deletedContactACtivity);
}
