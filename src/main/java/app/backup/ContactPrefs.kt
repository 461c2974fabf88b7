/*
 * Stores strings in two separate private preference files and holds shared keys, file names and
 * navigation shortcuts. Instance methods read and write the file named by PREF_FILE. The
 * companion's getPreference and setPreference use the file named by the mutable name field, so
 * reassigning name redirects both. Each open_* extension builds an Intent for the target class and
 * starts it from the receiver Context, and open_next_activity also finishes the given Activity.
 * The @JvmName wrappers let callers pass that Context as an ordinary first argument.
 */
package app.backup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.Toast

class ContactPrefs {
    private val PREF_FILE: String = "ContactBackup"

    fun getSharedPreferenceString(context: Context, key: String?, defValue: String?): String? {
        // Uses the "ContactBackup" file, not the "ContactsSharedPref" file used by
        // getPreference/setPreference, so keys never cross between them.
        val prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        // Returns defValue when the key is absent from the file.
        return prefs.getString(key, defValue)
    }

    fun setSharedPreferenceString(context: Context, key: String?, value: String?) {
        val prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(key, value)
        // apply() writes to disk in the background, but a read through the same preferences right
        // after sees the new value.
        editor.apply()
    }
    public companion object AppHelper{
        // Java callers reach this object as ContactPrefs.Companion.
        @JvmField val Companion: AppHelper = this
        const val islogin: String = "islogin"
        const val passcodeChange: String = "passcodeChange"
        const val entered_password: String = "entered_password"
        const val disableApplock: String = "disableapplock"
        const val isDarkModeOn: String = "isDarkModeOn"
        const val password_changed: String = "password_changed"
        const val checkboxStatus = true
        var unitId : String = ""
        var Banner: String = ""
        var AppId : String = ""
        /**
         * Read on every getPreference and setPreference call, so assigning a new value switches
         * both to another file.
         */
        var name: String = "ContactsSharedPref"

        val fileName: String = "contact_file.vcf"
        val onBoardingStatus = "onBoardingStatus"
        val appLockStatus = "appLockStatus"
        var backupFileName: String = "backup_contacts.vcf"
        // Kotlin callers also ask for the name as a function.
        @JvmName("backupFileNameOf") fun getBackupFileName(): String = backupFileName
         /**
          * Declared inside the companion, so it can only be called where the companion is in scope
          * or imported.
          */
         fun Activity.makeToast(message: String) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        fun getPreference(context: Context, input: String): String {

            val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
            // A missing key comes back as "0", so an unset key reads the same as a stored "0".
            return preferences.getString(input, "0")!!

        }
        fun setPreference(context: Context, key_String: String, input: String) {

            val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putString(key_String, input)
            editor.apply()
        }
        /**
         * Starts activityClass from the receiver and then finishes context, which removes that
         * screen from the back stack.
         */
        fun <T> Context.open_next_activity(activityClass: Class<T>, context: Activity) {

            val intent = Intent(this, activityClass)
            startActivity(intent)
            context.finish()
        }

        // Kotlin callers pass the receiver as the first argument.
        @JvmName("openNextActivity") fun <T> open_next_activity(from: Context, activityClass: Class<T>, context: Activity) = from.open_next_activity(activityClass, context)

        /**
         * Unlike open_next_activity, this version leaves the current screen running under the new
         * one.
         */
        fun <T> Context.open_next_activity_new(activityClass: Class<T>, context: Activity) {

            val intent = Intent(this, activityClass)
            startActivity(intent)
        }
        @JvmName("openNextActivityNew") fun <T> open_next_activity_new(from: Context, activityClass: Class<T>, context: Activity) = from.open_next_activity_new(activityClass, context)

        /**
         * The id is stored under the extra key "storedVerificationId", and the started screen can
         * read it back only with that same key.
         */
        fun <T> Context.open_next_activitynew(activityClass: Class<T>,storedVerificationId: String){
            val intent = Intent(this,activityClass)
            intent.putExtra("storedVerificationId", storedVerificationId)
            startActivity(intent)
        }
        /**
         * The extras lambda fills a new Bundle before it is attached, for example {
         * it.putString("k", "v") }. The default adds nothing, so the Intent gets an empty bundle.
         */
        fun <T> Context.open_Activity_with_Bundles(activityClass: Class<T>, extras: (Bundle) -> Unit = {}){
            val intent = Intent(this, activityClass)
            val bundle = Bundle()
            extras(bundle)
            intent.putExtras(bundle)
            startActivity(intent)

        }

    }




}
