/*
 * Collects static helpers used around a contact backup: a non-cancelable loading dialog, an
 * upgrade prompt that leads to the purchase screen, string reads and writes in the ContactPrefs
 * shared-preferences file, one Amplify API create mutation, a .vcf download from Amplify Storage
 * into app-private storage, reading a content URI into a string, and trimming and checking
 * text-field input. creatDir sets the shared static vcfFile and downloadFile writes into it, so
 * creatDir must run first. downloadFile builds its storage key from values that getPreference
 * reads from the same file setPreference writes. The Amplify callbacks only log.
 */
package app.backup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.api.graphql.model.ModelMutation;
import com.amplifyframework.core.Amplify;
import com.amplifyframework.datastore.generated.model.MetaTable;
import com.amplifyframework.storage.StorageException;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.amplifyframework.storage.result.StorageDownloadFileResult;
import com.amplifyframework.storage.result.StorageTransferProgress;
import com.bumptech.glide.Glide;
import com.solteren.cloudstorage.restoredata.ApplicationClass;
import com.solteren.cloudstorage.restoredata.R;
import com.solteren.cloudstorage.restoredata.inapp.InAppPurchases;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static helper methods plus static fields. INSTANCE stays for the callers that reach the methods
 * through it.
 */
public final class AppUtils {
    /**
     * Download target for downloadFile; stays null until creatDir assigns it, and each creatDir
     * call replaces it.
     */
    private static File vcfFile;
    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * Builds but does not show a titleless, non-cancelable dialog over a transparent window, with
     * Glide loading the loading animation into the layout's image; the caller shows and dismisses
     * it, and Back cannot close it.
     */
    public static final Dialog progressDialog(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        // It must be requested before setContentView, or the framework throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.setCancelable(false);
        dialog.create();
        ImageView lottieAnimationView = dialog.findViewById(R.id.lottieAnimation);
        Glide.with(context).load(R.drawable.loadinggif).into(lottieAnimationView);
        return dialog;
    }

    /**
     * Builds the same unshown, non-cancelable loading dialog as progressDialog and also sets a
     * title on it.
     */
    public static final Dialog progressDialognew(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Dialog dialog = new Dialog(context, R.style.CustomAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.setTitle("Session Expired");
        dialog.setCancelable(false);
        dialog.create();
        ImageView lottieAnimationView = dialog.findViewById(R.id.lottieAnimation);
        Glide.with(context).load(R.drawable.loadinggif).into(lottieAnimationView);
        return dialog;
    }

    /**
     * Shows the upgrade-plan prompt at once as a cancelable, full-width dialog. The close icon
     * only dismisses it, while the upgrade button dismisses it and opens InAppPurchases. The
     * context must be one a dialog can be shown from.
     */
    public static final void showDialogNew(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        View view = LayoutInflater.from(context).inflate(R.layout.upgrade_plan_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        builder.setView(view);
        ConstraintLayout btnUpgradePlan = view.findViewById(R.id.btn_upgrade_plan);
        ImageView iv_close = view.findViewById(R.id.iv_close_backup);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Window window1 = dialog.getWindow();
        Intrinsics.checkNotNull(window1);
        // It is set before show, so the window opens full width.
        window1.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.show();
        iv_close.setOnClickListener(v -> dismissIfShowing(dialog, v));
        btnUpgradePlan.setOnClickListener(v -> openUpgradePlan(dialog, context, v));
    }

    private AppUtils() {
    }

    /**
     * Success callback for CopyTable; the response is accepted and dropped, so neither its data
     * nor any GraphQL errors inside it are examined.
     */
    static final void onCopyTableResponse(GraphQLResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    /**
     * Failure callback for CopyTable; it only logs under the MyAmplifyApp tag.
     */
    private static final void onCopyTableError(ApiException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Log.e("MyAmplifyApp", "Create failed", error);
    }

    /**
     * Guarded dismiss used by the close icon; the view argument only fits the click-listener
     * shape.
     */
    static final void dismissIfShowing(Dialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // Closes the dialog and opens the purchase screen.
    private static final void openUpgradePlan(Dialog dialog, Context context, View view) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(context, "$context");
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        context.startActivity(new Intent(context, InAppPurchases.class));
    }

    /**
     * Storage callbacks for downloadFile all log at error level and report nothing back to the
     * caller; progress logs a fixed line with no byte counts.
     */
    static final void onDownloadFailure(StorageException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Log.e("MyAmplifyApp", "Download Failure", error);
    }

    static final void onDownloadProgress(StorageTransferProgress progress) {
        Intrinsics.checkNotNullParameter(progress, "progress");
        Log.e("MyAmplifyApp", "File downloading is in progress...");
    }

    /**
     * Logs only the local file name of the result, which is vcfFile's name.
     */
    static final void onDownloadSuccess(StorageDownloadFileResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        Log.e("MyAmplifyApp", "Download Success " + result.getFile().getName());
    }


    /**
     * Removes every key in the ContactPrefs file, including those getPreference and setPreference
     * use; apply writes to disk in the background, but reads in this process see the empty state
     * at once.
     */
    public static final void ClearSharadResources(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences(ContactPrefs.Companion.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
    /**
     * Storage key parts built by downloadFile; shared static state overwritten on each call.
     */
    private static String fileKey;
    private static String fileKeyuser;


    /**
     * Sends a create mutation for one MetaTable row with fixed contact fields, where the image URI
     * is the string "null" rather than a null value. It returns before the request finishes, and
     * the result goes to onCopyTableResponse or onCopyTableError.
     */
    public static final void CopyTable() {
        MetaTable itemMeta = MetaTable.builder().contactName("Jane Doe").contactNumber("+15555550100").contactEmail("jane.doe@mail.example").contactImageUri("null").build();
        Amplify.API.mutate(ModelMutation.create(itemMeta),
                AppUtils::onCopyTableResponse,
                AppUtils::onCopyTableError);

    }

    /**
     * Creates backup_contacts under internal files storage if it is missing and points vcfFile at
     * the backup file name inside it; this must run before downloadFile.
     */
    public static final void creatDir(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File dir = new File(context.getFilesDir(), "backup_contacts");
        if (!dir.exists()) {
            dir.mkdir();
        }

        vcfFile = new File(dir, ContactPrefs.Companion.getBackupFileName());
        Log.e("MyAmplifyApp", "Dir Created:" + vcfFile.getAbsolutePath());
    }

    @SuppressLint("NewApi")
    public static final void downloadFile(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StorageDownloadFileOptions options = StorageDownloadFileOptions.defaultInstance();
        Intrinsics.checkNotNullExpressionValue(options, "defaultInstance()");
        ApplicationClass.Companion.getInstance().ReadSettings();

        fileKey = getPreference(context, context.getResources().getString(R.string.userEmail));
        fileKey = fileKey.replace(" ", "");
        fileKey = fileKey.replace("@gmail.com", "");

        // Phone is used only when the cleaned email is empty; a missing email reads as "0" from
        // getPreference, which is not empty, so no fallback happens then.
        if (fileKey.length() == 0) {
            fileKey = getPreference(context, context.getResources().getString(R.string.User_phone));
        }
        // Repeats the name as folder and file, e.g. "ab" gives "ab/ab" on Android, and the
        // download call appends ".vcf".
        fileKeyuser = fileKey + File.separator + fileKey;


        // Asynchronous: returns at once and later writes the remote object into vcfFile, which
        // creatDir must already have set; outcomes reach only the logging callbacks.
        Amplify.Storage.downloadFile(
                fileKeyuser + ".vcf",
                vcfFile,
                options,
                AppUtils::onDownloadProgress,
                AppUtils::onDownloadSuccess,
                AppUtils::onDownloadFailure);

    }


    /**
     * Returns the installed versionName joined to PrefKeys.fetched_configs with "_" between them,
     * or null if the package lookup throws. If versionName itself is null, concatenation gives
     * "null_" plus the suffix.
     */
    public static final String getFetchConfigString(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        String versionName = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionName = versionName + "_" + PrefKeys.fetched_configs;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = null;
        }
        return versionName;
    }

    /**
     * Reads the ContactPrefs file in private mode. A missing key returns "0", never null.
     */
    public static final String getPreference(Context context, String input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");

        SharedPreferences prefs = context.getSharedPreferences(ContactPrefs.Companion.getName(), Context.MODE_PRIVATE);
        String value = prefs.getString(input, "0");
        Intrinsics.checkNotNull(value);
        return value;
    }

    /**
     * Reads all content behind uri into a string. A null uri or a failed open returns "". A read
     * error keeps what was read before it, and an opened stream is closed in every case.
     */
    public static final String parseContactVCard(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        ContentResolver resolver = context.getContentResolver();
        InputStream inputStream = null;
        if (uri != null) {
            try {
                inputStream = resolver.openInputStream(uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        String data = "";
        if (inputStream != null) {
            StringBuffer byteBuffer = new StringBuffer();

            try {
                int nextByte;
                // Each byte from 0 to 255 becomes the char with that same code.
                while ((nextByte = inputStream.read()) != -1) {
                    byteBuffer = byteBuffer.append((char) nextByte);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            data = byteBuffer.toString();
            // Logs the full content at error level.
            Log.e("TAG", "data: " + data);
        }
        return data;
    }

    /**
     * Stores input under key_String in the ContactPrefs file that getPreference reads; apply
     * persists it in the background.
     */
    public static final void setPreference(Context context, String key_String, String input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key_String, "key_String");
        Intrinsics.checkNotNullParameter(input, "input");

        SharedPreferences prefs = context.getSharedPreferences(ContactPrefs.Companion.getName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key_String, input);
        editor.apply();
    }

    /**
     * True when the trimmed text is non-empty. The loop trims characters with code 32 or lower,
     * e.g. "  ab " ends with start 2 and end 3 and yields "ab". All-blank text moves start past
     * end and yields empty text, and empty input skips the loop.
     */
    public static final boolean validateAddress(TextInputEditText addressET) {
        Intrinsics.checkNotNullParameter(addressET, "addressET");
        CharSequence name = String.valueOf(addressET.getText());
        int startIndex = 0;
        int endIndex = name.length() - 1;
        boolean startFound = false;
        // Trim leading and trailing whitespace
        while (startIndex <= endIndex) {
            // Checks from the front until the first non-blank character, then switches to checking
            // from the back.
            boolean value = Intrinsics.compare(name.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
            if (!startFound) {
                if (!value) {
                    startFound = true;
                } else {
                    ++startIndex;
                }
            } else {
                if (!value) {
                    break;
                }
                --endIndex;
            }
        }

        CharSequence finalName = name.subSequence(startIndex, endIndex + 1);
        return !(finalName.toString().length() == 0 || finalName.toString().length() == 0);
    }

    /**
     * Same trim as validateAddress; true for any non-blank text, with no date format check.
     */
    public static final boolean validateBirthday(TextInputEditText birthdayET) {
        Intrinsics.checkNotNullParameter(birthdayET, "birthdayET");
        CharSequence name = String.valueOf(birthdayET.getText());
        int startIndex = 0;
        int endIndex = name.length() - 1;
        boolean startFound = false;
        // Trim leading and trailing whitespace
        while (startIndex <= endIndex) {
            boolean value = Intrinsics.compare(name.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
            if (!startFound) {
                if (!value) {
                    startFound = true;
                } else {
                    ++startIndex;
                }
            } else {
                if (!value) {
                    break;
                }
                --endIndex;
            }
        }

        CharSequence finalName = name.subSequence(startIndex, endIndex + 1);
        return !(finalName.toString().length() == 0 || finalName.toString().length() == 0);
    }

    /**
     * Same trim; true only when the trimmed text has exactly 11 characters of any kind, e.g. "
     * 12345678901 " passes and "1234" fails.
     */
    public static final boolean validateContactNumber(TextInputEditText contactNumET) {
        Intrinsics.checkNotNullParameter(contactNumET, "contactNumET");
        CharSequence name = String.valueOf(contactNumET.getText());
        int startIndex = 0;
        int endIndex = name.length() - 1;
        boolean startFound = false;
        // Trim leading and trailing whitespace
        while (startIndex <= endIndex) {
            boolean value = Intrinsics.compare(name.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
            if (!startFound) {
                if (!value) {
                    startFound = true;
                } else {
                    ++startIndex;
                }
            } else {
                if (!value) {
                    break;
                }
                --endIndex;
            }
        }

        CharSequence finalName = name.subSequence(startIndex, endIndex + 1);
        return !(finalName.toString().length() == 0 || finalName.toString().length() == 0 || finalName.toString().length() != 11);
    }

    /**
     * Same trim; true when the trimmed text is non-empty and fully matches Patterns.EMAIL_ADDRESS.
     */
    public static final boolean validateEmail(TextInputEditText emailET) {
        Intrinsics.checkNotNullParameter(emailET, "emailET");
        CharSequence name = String.valueOf(emailET.getText());
        int startIndex = 0;
        int endIndex = name.length() - 1;
        boolean startFound = false;
        // Trim leading and trailing whitespace
        while (startIndex <= endIndex) {
            boolean value = Intrinsics.compare(name.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
            if (!startFound) {
                if (!value) {
                    startFound = true;
                } else {
                    ++startIndex;
                }
            } else {
                if (!value) {
                    break;
                }
                --endIndex;
            }
        }

        CharSequence finalName = name.subSequence(startIndex, endIndex + 1).toString();
        return !(finalName.length() == 0) && Patterns.EMAIL_ADDRESS.matcher(finalName).matches();
    }

    /**
     * Same trim; true for any non-blank text, whatever its value.
     */
    public static final boolean validateGender(TextInputEditText genderET) {
        Intrinsics.checkNotNullParameter(genderET, "genderET");
        CharSequence name = String.valueOf(genderET.getText());
        int startIndex = 0;
        int endIndex = name.length() - 1;
        boolean startFound = false;
        // Trim leading and trailing whitespace
        while (startIndex <= endIndex) {
            boolean value = Intrinsics.compare(name.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
            if (!startFound) {
                if (!value) {
                    startFound = true;
                } else {
                    ++startIndex;
                }
            } else {
                if (!value) {
                    break;
                }
                --endIndex;
            }
        }

        CharSequence finalName = name.subSequence(startIndex, endIndex + 1);
        return !(finalName.toString().length() == 0 || finalName.toString().length() == 0);
    }

    /**
     * Same trim; true for any non-blank text.
     */
    public static final boolean validateName(TextInputEditText nameET) {
        Intrinsics.checkNotNullParameter(nameET, "nameET");
        CharSequence name = String.valueOf(nameET.getText());
        int startIndex = 0;
        int endIndex = name.length() - 1;
        boolean startFound = false;
        // Trim leading and trailing whitespace
        while (startIndex <= endIndex) {
            boolean value = Intrinsics.compare(name.charAt(!startFound ? startIndex : endIndex), 32) <= 0;
            if (!startFound) {
                if (!value) {
                    startFound = true;
                } else {
                    ++startIndex;
                }
            } else {
                if (!value) {
                    break;
                }
                --endIndex;
            }
        }

        CharSequence finalName = name.subSequence(startIndex, endIndex + 1);
        return !(finalName.toString().length() == 0 || finalName.toString().length() == 0);
    }
}
