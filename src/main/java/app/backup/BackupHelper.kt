/*
 * Helpers for the OTP screens. They write a fixed string into a named private preferences file,
 * get the database through the application context, hide the soft keyboard for an OTP field, and
 * pull a code of a set length out of a message. No helper keeps its own state. The database getter
 * needs ApplicationClass.instance to be set before it is called.
 */
package app.backup

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.view.inputmethod.InputMethodManager
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.Helpers.OtpEditText
import com.solteren.cloudstorage.restoredata.activities.SendOtp
import com.solteren.cloudstorage.restoredata.activities.VerifyOtp
import com.solteren.restoredata.db.Apps_database

class BackupHelper {

    fun saveData(context: SendOtp, filename: String) {
        // Each call writes the same constant under the key "name" in the file named by filename,
        // and apply() saves it in the background.
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(filename, Context.MODE_PRIVATE)
        sharedPreferences.edit()
            .putString("name", "Nora")
            .apply()
    }


    companion object HelperCompanion {
        fun getDataBaseObject(): Apps_database {
            // Throws if ApplicationClass.instance is still null, because !! runs before the
            // database is looked up.
            return Apps_database.getInstance(ApplicationClass.instance!!.applicationContext)
        }

        // Kotlin callers also read the database as a property.
        val dataBaseObject: Apps_database
            @JvmName("dataBaseObject") get() = getDataBaseObject()

        fun hideKeyboard(context: VerifyOtp, text: OtpEditText?) {
            val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // A null text throws here instead of being skipped.
            inputMethodManager.hideSoftInputFromWindow(text!!.windowToken, 0)
        }

        // Returns the first run of digits whose length equals codeLength
        fun extractCode(str: String, codeLength: Int): String? {
            // Splitting on each non-digit leaves digit runs and empty strings. For example, "Code
            // 4821, valid 10 min" with length 4 gives "4821" as the first match.
            val list = str.split("[^0-9]".toRegex()).toTypedArray()
            for (s in list) {
                if (s.length == codeLength) {
                    return s
                }
            }
            // Returns null when no run has exactly codeLength digits, so a 6-digit run never
            // matches a length of 4.
            return null
        }




    }

}
