package app.backup;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import checks.NullChecks;

/**
 * Holder of app-wide settings. Every field is static, so all users of INSTANCE share one copy. No
 * accessor takes a lock.
 */
public final class AppState {

    public static final AppState INSTANCE = new AppState();

    private static String formated_mobile_number = "";

    /**
     * Constant with no setter, so getToken always returns this value.
     */
    private static final String token = "TOKEN_PLACEHOLDER";
    private static boolean isFirst;
    private static boolean isContactSynced;
    private static long RegistrationTimerStartsAt;
    /**
     * Public and mutable, and unlike the other fields it has no getter or setter.
     */
    public static String UserMobileNo = "+920000000000";
    private static int appLaunchFirst;

    /**
     * Default status codes 1, 2 and 3. Each has a setter, so callers comparing against them should
     * read the getter rather than assume these defaults.
     */
    private static int userRegistered = 1;
    private static int userVerified = 2;
    private static int userProfileSynced = 3;
    private static int UserRegisterStatus;
    private static int UserAvailabilityStatus;
    private static int Registration_timer_try;
    private static String IsfirstRequest = "";
    /**
     * Durations are in milliseconds: 60*1000 = 60,000 ms (60 s), 90*1000 = 90 s and 120*1000 = 120
     * s.
     */
    private static long Registration_Timer_Time_One_Minute = 60*1000;
    private static long Registration_Timer_Time_Ten_minute = 90*1000;
    private static long Registration_Timer_Time_one_hour = 120*1000;
    /**
     * Starts as "f". The setter accepts any string that passes the not-null check.
     */
    private static String Refresh= "f";

    private static String UserFacebookProfile = "";
    private static String UserTwitterProfile = "";
    private static String UserInstagramProfile = "";
    private static String SyncedContacts = "";
    private static String favoriteContacts = "";

    private AppState() {
    }

    public final int getAppLaunchFirst() {
        return appLaunchFirst;
    }

    public final String getFavoriteContacts() {
        return favoriteContacts;
    }

    /**
     * Formats str with PhoneNumberUtils for region "pk". context must pass the not-null check; str
     * is passed on without a check.
     */
    public final String getForamttedNumberInternationalFormat(String str, Context context) {
        NullChecks.checkNotNullParameter(context, "context");
        String formatNumber = PhoneNumberUtils.formatNumber(str, "pk");
        // The formatted result goes through the same not-null check as the parameters before it is
        // returned.
        NullChecks.checkNotNullExpressionValue(formatNumber, "formatNumber(phoneNumber,\"pk\")");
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
        return RegistrationTimerStartsAt;
    }

    public final long getRegistration_Timer_Time_One_Minute() {
        return Registration_Timer_Time_One_Minute;
    }

    public final long getRegistration_Timer_Time_Ten_minute() {
        return Registration_Timer_Time_Ten_minute;
    }

    public final long getRegistration_Timer_Time_one_hour() {
        return Registration_Timer_Time_one_hour;
    }

    public final int getRegistration_timer_try() {
        return Registration_timer_try;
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

    public final int getUserRegisterStatus() {
        return UserRegisterStatus;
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

    public final void setAppLaunchFirst(int i) {
        appLaunchFirst = i;
    }

    public final void setContactSynced(boolean z) {
        isContactSynced = z;
    }

    public final void setFavoriteContacts(String str) {
        // String setters run the not-null check on their argument; the int, long and boolean
        // setters store any value, including 0 or negatives.
        NullChecks.checkNotNullParameter(str, "<set-?>");
        favoriteContacts = str;
    }

    public final void setFirst(boolean z) {
        isFirst = z;
    }

    public final void setFormated_mobile_number(String str) {
        NullChecks.checkNotNullParameter(str, "<set-?>");
        formated_mobile_number = str;
    }

    public final void setIsfirstRequest(String str) {
        NullChecks.checkNotNullParameter(str, "<set-?>");
        IsfirstRequest = str;
    }

    public final void setRefresh(String str) {
        NullChecks.checkNotNullParameter(str, "<set-?>");
        Refresh = str;
    }

    public final void setRegistrationTimerStartsAt(long j) {
        RegistrationTimerStartsAt = j;
    }

    public final void setRegistration_Timer_Time_One_Minute(long j) {
        Registration_Timer_Time_One_Minute = j;
    }

    public final void setRegistration_Timer_Time_Ten_minute(long j) {
        Registration_Timer_Time_Ten_minute = j;
    }

    public final void setRegistration_Timer_Time_one_hour(long j) {
        Registration_Timer_Time_one_hour = j;
    }

    public final void setRegistration_timer_try(int i) {
        Registration_timer_try = i;
    }

    public final void setSyncedContacts(String str) {
        NullChecks.checkNotNullParameter(str, "<set-?>");
        SyncedContacts = str;
    }

    public final void setUserAvailabilityStatus(int i) {
        UserAvailabilityStatus = i;
    }

    public final void setUserFacebookProfile(String str) {
        NullChecks.checkNotNullParameter(str, "<set-?>");
        UserFacebookProfile = str;
    }

    public final void setUserInstagramProfile(String str) {
        NullChecks.checkNotNullParameter(str, "<set-?>");
        UserInstagramProfile = str;
    }

    public final void setUserProfileSynced(int i) {
        userProfileSynced = i;
    }

    public final void setUserRegisterStatus(int i) {
        UserRegisterStatus = i;
    }

    public final void setUserRegistered(int i) {
        userRegistered = i;
    }

    public final void setUserTwitterProfile(String str) {
        NullChecks.checkNotNullParameter(str, "<set-?>");
        UserTwitterProfile = str;
    }

    public final void setUserVerified(int i) {
        userVerified = i;
    }
}
