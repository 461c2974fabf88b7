/*
 * Holds the key strings for stored preferences in mutable static fields, reachable through
 * INSTANCE's accessors or directly; a setter changes a key for every later reader.
 */
package app.backup;

import kotlin.jvm.internal.Intrinsics;

public final class PrefKeys {

    public static final PrefKeys INSTANCE = new PrefKeys();

    /**
     * fetched_configs has no accessor, so it is reached only through the public field.
     */
    public static String fetched_configs = "fetched_configs";

    public static String version = "version";
    public static String prefUserStatus = "status";
    public static String prefUserMobileNo = "userMobile";

    private PrefKeys() {
    }

    public final String getPrefUserMobileNo() {
        return prefUserMobileNo;
    }

    public final String getPrefUserStatus() {
        return prefUserStatus;
    }

    public final String getVersion() {
        return version;
    }

    public final void setPrefUserMobileNo(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        prefUserMobileNo = value;
    }

    public final void setPrefUserStatus(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        prefUserStatus = value;
    }

    /**
     * No null check here, unlike the other two setters, so version can be set to null.
     */
    public final void setVersion(String value) {
        version = value;
    }
}
