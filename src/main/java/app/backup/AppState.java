/*
 * Keeps process-wide app state in static fields: registration status codes and timer settings,
 * contact-sync flags, social profile strings, a formatted mobile number, and one loading dialog.
 * Most accessors are instance methods reached through INSTANCE, yet they read and write the same
 * statics, so every caller sees one shared copy. A few accessors are static and several fields are
 * public, so those values can also be changed without a setter. showLoader and dismissLoader share
 * the loader field.
 */
package app.backup;

import android.app.Dialog;
import android.content.Context;
import android.telephony.PhoneNumberUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AppState {

    /**
     * The private constructor leaves this as the only instance; the instance accessors need it
     * even though they touch only static fields.
     */
    public static final AppState INSTANCE = new AppState();

    private static String formated_mobile_number = "";

    /**
     * Final with no setter, so getToken returns this same string for the life of the process.
     */
    private static final String token = "TOKEN_PLACEHOLDER";
    private static boolean isFirst;
    private static boolean isContactSynced;
    /**
     * registrationTimerStartsAt and UserMobileNo are public, so code can assign them directly
     * without a setter; setRegistrationTimerStartsAt writes the same field.
     */
    public static long registrationTimerStartsAt;
    public static String UserMobileNo = "+920000000000";
    private static int appLaunchFirst;

    /**
     * The defaults 1, 2 and 3 keep userRegistered, userVerified and userProfileSynced distinct
     * from each other and from userRegisterStatus, which starts at 0.
     */
    public static int userRegistered = 1;
    private static int userVerified = 2;
    public static int userProfileSynced = 3;
    public static int userRegisterStatus;
    private static int UserAvailabilityStatus;
    public static int registration_timer_try;
    private static String IsfirstRequest = "";
    /**
     * Defaults are 60 * 1000 = 60000, 90 * 1000 = 90000 and 120 * 1000 = 120000; each is a public
     * field that its setter can also replace.
     */
    public static long registration_Timer_Time_One_Minute = 60*1000;
    public static long registration_Timer_Time_Ten_minute = 90*1000;
    public static long registration_Timer_Time_one_hour = 120*1000;
    private static String Refresh= "f";

    private static String UserFacebookProfile = "";
    private static String UserTwitterProfile = "";
    private static String UserInstagramProfile = "";
    private static String SyncedContacts = "";
    private static String favoriteContacts = "";

    private AppState() {
    }

    /**
     * The loading dialog that showLoader put up, until dismissLoader takes it down.
     */
    private static Dialog loader;

    /**
     * Dismisses any earlier loader first, so only one dialog is tracked at a time; otherwise the
     * old dialog would lose its reference and dismissLoader could no longer reach it.
     */
    public static void showLoader(Context context) {
        dismissLoader();
        loader = AppUtils.progressDialog(context);
        loader.show();
    }

    public static void dismissLoader() {
        // Skips dismiss when no loader exists or it is already hidden, so calling this twice, or
        // before showLoader, only clears the field.
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        // Cleared in every case, so a dialog hidden by other means is also forgotten and the next
        // showLoader starts fresh.
        loader = null;
    }

    public final int getAppLaunchFirst() {
        return appLaunchFirst;
    }

    public final String getFavoriteContacts() {
        return favoriteContacts;
    }

    /**
     * Formats phoneNumber with PhoneNumberUtils for region "pk"; a number the formatter cannot
     * format is returned as given. context must pass the not-null check; phoneNumber is passed on
     * without a check.
     */
    public final String getForamttedNumberInternationalFormat(String phoneNumber, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String formatNumber = PhoneNumberUtils.formatNumber(phoneNumber, "pk");
        if (formatNumber == null) {
            formatNumber = phoneNumber;
        }
        // Throws here only if phoneNumber was null and the formatter also gave null; any non-null
        // input passes.
        Intrinsics.checkNotNullExpressionValue(formatNumber, "formatNumber(phoneNumber,\"pk\")");
        return formatNumber;
    }

    public final String getFormated_mobile_number() {
        return formated_mobile_number;
    }

    public final String getIsfirstRequest() {
        return IsfirstRequest;
    }

    public final String getRefresh() {
        return Refresh;
    }

    public final long getRegistrationTimerStartsAt() {
        return registrationTimerStartsAt;
    }

    public final long getRegistration_Timer_Time_One_Minute() {
        return registration_Timer_Time_One_Minute;
    }

    public final long getRegistration_Timer_Time_Ten_minute() {
        return registration_Timer_Time_Ten_minute;
    }

    public final long getRegistration_Timer_Time_one_hour() {
        return registration_Timer_Time_one_hour;
    }

    public final int getRegistration_timer_try() {
        return registration_timer_try;
    }

    public final String getSyncedContacts() {
        return SyncedContacts;
    }

    public final String getToken() {
        return token;
    }

    public final int getUserAvailabilityStatus() {
        return UserAvailabilityStatus;
    }

    public final String getUserFacebookProfile() {
        return UserFacebookProfile;
    }

    public final String getUserInstagramProfile() {
        return UserInstagramProfile;
    }

    public final int getUserProfileSynced() {
        return userProfileSynced;
    }

    /**
     * Static, unlike most accessors here, so it can be called without INSTANCE; it reads the same
     * field as a direct access to userRegisterStatus.
     */
    public static int getUserRegisterStatus() {
        return userRegisterStatus;
    }

    public final int getUserRegistered() {
        return userRegistered;
    }

    public final String getUserTwitterProfile() {
        return UserTwitterProfile;
    }

    public final int getUserVerified() {
        return userVerified;
    }

    public final boolean isContactSynced() {
        return isContactSynced;
    }

    public final boolean isFirst() {
        return isFirst;
    }

    public final void setAppLaunchFirst(int value) {
        appLaunchFirst = value;
    }

    public final void setContactSynced(boolean value) {
        isContactSynced = value;
    }

    public final void setFavoriteContacts(String value) {
        // Rejects null with an exception, so favoriteContacts never becomes null through this
        // setter; the other String setters here check the same way.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        favoriteContacts = value;
    }

    public final void setFirst(boolean value) {
        isFirst = value;
    }

    public final void setFormated_mobile_number(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        formated_mobile_number = value;
    }

    public final void setIsfirstRequest(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        IsfirstRequest = value;
    }

    public final void setRefresh(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        Refresh = value;
    }

    public final void setRegistrationTimerStartsAt(long value) {
        registrationTimerStartsAt = value;
    }

    public final void setRegistration_Timer_Time_One_Minute(long value) {
        registration_Timer_Time_One_Minute = value;
    }

    public final void setRegistration_Timer_Time_Ten_minute(long value) {
        registration_Timer_Time_Ten_minute = value;
    }

    public final void setRegistration_Timer_Time_one_hour(long value) {
        registration_Timer_Time_one_hour = value;
    }

    public final void setRegistration_timer_try(int value) {
        registration_timer_try = value;
    }

    public final void setSyncedContacts(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        SyncedContacts = value;
    }

    public final void setUserAvailabilityStatus(int value) {
        UserAvailabilityStatus = value;
    }

    public final void setUserFacebookProfile(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        UserFacebookProfile = value;
    }

    public final void setUserInstagramProfile(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        UserInstagramProfile = value;
    }

    /**
     * Static like setUserRegisterStatus and setUserRegistered, so these three can be called
     * without INSTANCE.
     */
    public static void setUserProfileSynced(int value) {
        userProfileSynced = value;
    }

    public static void setUserRegisterStatus(int value) {
        userRegisterStatus = value;
    }

    public static void setUserRegistered(int value) {
        userRegistered = value;
    }

    public final void setUserTwitterProfile(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        UserTwitterProfile = value;
    }

    public final void setUserVerified(int value) {
        userVerified = value;
    }
}
