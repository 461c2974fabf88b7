/*
 * Shows one contact's details and offers SMS, dialing, sharing as a vCard and editing. onCreate
 * binds the views, fills them from the launching intent's extras in showIntentData, wires the
 * click listeners, then overlays date of birth, address and gender that loadStoredDetails reads
 * from preferences keyed by the phone number. The static click handlers take the activity as an
 * explicit first argument and read its fields. sendSmsClick and dialPhoneClick use the editable
 * phone field, while onEditContactClick and createVCF use the values received from the intent.
 * shareContact writes the vCard file through createVCF and offers it to a chooser as a
 * FileProvider URI.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.solteren.cloudstorage.restoredata.R;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import models.ContactModel;

import app.backup.AppUtils;
import app.backup.ContactPrefs;

public final class ContactDetail extends AppCompatActivity {
    private TextView userName;
    private EditText editTextEmail;
    private TextView ec_DOB, ec_address, editTextGender;
    private EditText editTextPhone;
    /**
     * Starts as an empty model and can be replaced through setContact.
     */
    private ContactModel contact = new ContactModel();
    /**
     * Read once from the initial model while the field initializers run, after contact has been
     * created; being final, it does not follow later setContact calls.
     */
    private final String image_uri = contact.getIs_favourite();
    /**
     * showIntentData fills name, number, email, gender, contact_img, contact_id and imageVisible
     * from the intent extras; loadStoredDetails then replaces gender and sets dob and address. Any
     * of them stays null when its extra or preference is absent.
     */
    private String address,gender, contact_id, dob, contact_img, name, number, email, imageVisible;
    private ImageView profilePic, cloud_Icon;
    private SharedPreferences prefs;
    private final ColorGenerator generator = ColorGenerator.MATERIAL;
    /**
     * One random material color per activity instance, used as the letter avatar's background, so
     * the color can differ each time the screen opens.
     */
    private final int colorImage = generator.getRandomColor();
    /**
     * Stays null until shareContact assigns it just before createVCF writes to it.
     */
    private File vcfFile;
    private final String MY_PREFS_NAME = "MyPrefsFile";
    private ContactModel phoneContacts = new ContactModel();

    public final ContactModel getContact() {
        return this.contact;
    }

    public final void setContact(ContactModel contact) {
        // checkNotNullParameter throws on null, so this setter never leaves contact null.
        Intrinsics.checkNotNullParameter(contact, "<set-?>");
        this.contact = contact;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getDob() {
        return this.dob;
    }

    public final void setDob(String dob) {
        this.dob = dob;
    }

    public final String getGender() {
        return this.gender;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final String getImage_uri() {
        return this.image_uri;
    }

    public final String getContact_id() {
        return this.contact_id;
    }

    public final void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public final String getContact_img() {
        return this.contact_img;
    }

    public final void setContact_img(String contact_img) {
        this.contact_img = contact_img;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getNumber() {
        return this.number;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getImageVisible() {
        return this.imageVisible;
    }

    public final void setImageVisible(String imageVisible) {
        this.imageVisible = imageVisible;
    }

    public final ImageView getCloud_Icon() {
        return this.cloud_Icon;
    }

    public final void setCloud_Icon(ImageView cloud_Icon) {
        this.cloud_Icon = cloud_Icon;
    }

    public final ColorGenerator getGenerator() {
        return this.generator;
    }

    public final int getColorImage() {
        return this.colorImage;
    }

    public final String getMY_PREFS_NAME() {
        return this.MY_PREFS_NAME;
    }

    public final ContactModel getPhoneContacts() {
        return this.phoneContacts;
    }

    public final void setPhoneContacts(ContactModel phoneContacts) {
        Intrinsics.checkNotNullParameter(phoneContacts, "<set-?>");
        this.phoneContacts = phoneContacts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_design);
        ActionBar supportActionBar = getSupportActionBar();
        // checkNotNull throws if the theme supplies no action bar, so this screen fails to open
        // without one.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.hide();
        // bindViews must run before showIntentData, which writes into the bound views.
        // loadStoredDetails must run after showIntentData, because its preference keys are built
        // from the number read there.
        bindViews();
        showIntentData();
        View groupViews = findViewById(R.id.group_views_constraintLayout);

        ((TextView) findViewById(R.id.share1)).setOnClickListener(new ScreenClickListener(0, this));

        ((TextView) findViewById(R.id.textTV)).setOnClickListener(new ProfileClickListener(0, this));
        ((TextView) findViewById(R.id.callTV)).setOnClickListener(new SwitchingClickListener(0, this));

        // Any exception in this block, such as a missing string resource, is swallowed and leaves
        // the group as the layout declares it.
        try {
            // An int extra of 1 under the my_profile key hides the group. Any other value, or no
            // extra, shows it.
            if(getIntent().getIntExtra( getResources().getString(R.string.my_profile),0) == 1) {
                groupViews.setVisibility(View.GONE);
            } else {
                groupViews.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
        View editButton = findViewById(R.id.iv_editContact);
        View backButton = findViewById(R.id.contact_detail_back_btn);
        editButton.setOnClickListener(new RoutedClickListener(1,this));
        backButton.setOnClickListener(new ActionClickListener(1, this));

        // The keyboard does not open for the editable phone and email fields when the screen
        // appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        loadStoredDetails();
    }
    /**
     * Caches the views the other methods use; later code checks several of them for null because
     * findViewById returns null for an ID absent from the layout.
     */
    private final void bindViews(){
        userName = findViewById(R.id.etPersonName);
        editTextPhone = findViewById(R.id.editTextPhone);
        editTextEmail = findViewById(R.id.editTextEmail);
        profilePic = findViewById(R.id.ProfilePicIV);
        ec_DOB = findViewById(R.id.ec_DOB);
        ec_address = findViewById(R.id.ec_address);
        editTextGender = findViewById(R.id.editTextGender);
        cloud_Icon = findViewById(R.id.cloud_Icon);
    }
    /**
     * Most extra keys come from string resources, so senders must use the same resources. The
     * method then sets the cloud icon, the avatar and the name, phone and email fields.
     */
    public final void showIntentData(){
        if (getIntent() != null) {
            Intent intent = getIntent();
            Intrinsics.checkNotNull(intent);
            name = intent.getStringExtra(getResources().getString(R.string.name));
            number = getIntent().getStringExtra(getResources().getString(R.string.number));
            email = getIntent().getStringExtra(getResources().getString(R.string.email));
            gender = getIntent().getStringExtra(getResources().getString(R.string.gender));
            contact_img = getIntent().getStringExtra(getResources().getString(R.string.imageurl));
            // These two keys are literals, unlike the resource-based keys above, so the sender
            // must use exactly contact_Id and Visible.
            contact_id = getIntent().getStringExtra("contact_Id");
            imageVisible = getIntent().getStringExtra("Visible");
            TextDrawable drawable;
            // Only the exact string 1 shows the cloud icon; null or any other value hides it.
            if (Intrinsics.areEqual(imageVisible, "1")) {
                ImageView imageView = cloud_Icon;
                Intrinsics.checkNotNull(imageView);
                imageView.setVisibility(View.VISIBLE);
            } else {
                ImageView imageView = cloud_Icon;
                Intrinsics.checkNotNull(imageView);
                imageView.setVisibility(View.GONE);
            }

            if (contact_img == null || Intrinsics.areEqual(contact_img, "") || Intrinsics.areEqual(contact_img, "0")) {
                // letter avatar from the first character of the name
                if (name != null && name.length() != 0) {
                    // Example: the name Maria gives a 100 by 100 bold square showing M on
                    // colorImage. With a null or empty name the view keeps whatever image the
                    // layout sets.
                    TextDrawable.IShapeBuilder builder = TextDrawable.builder().beginConfig().width(100).height(100).bold().endConfig();
                    drawable = builder.buildRect(name.substring(0, 1), colorImage);
                    profilePic.setImageDrawable(drawable);
                }
            } else {
                Intrinsics.checkNotNull(profilePic);
                // Any other image string is parsed as a URI and loaded directly by the ImageView.
                profilePic.setImageURI(Uri.parse(contact_img));
            }
            if (userName != null) {
                // A null extra makes these fields show empty text, since TextView treats null text
                // as empty.
                userName.setText(name);
            }
            if (editTextPhone != null) {
                editTextPhone.setText(number);
            }
            if (editTextEmail != null) {
                editTextEmail.setText(email);
            }

            // These are placeholders only. loadStoredDetails, called at the end of onCreate,
            // replaces them with stored values when present.
            Intrinsics.checkNotNull(ec_DOB);
            ec_DOB.setText("None");
            if (ec_address != null) {
                ec_address.setText("None");
            }

            Intrinsics.checkNotNull(editTextGender);
            editTextGender.setText("None");
        }
    }
    /**
     * Uri.fromParts escapes the number, which is taken from the phone field, so edits made on this
     * screen are used rather than the number from the intent. ACTION_VIEW on an sms URI opens a
     * messaging app addressed to that number.
     */
    public static void sendSmsClick(ContactDetail activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EditText editText = activity.editTextPhone;
        Intrinsics.checkNotNull(editText);
        Uri uri = Uri.fromParts("sms", editText.getText().toString(), null);
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(smsIntent);
    }
    /**
     * ACTION_DIAL only opens the dialer prefilled with the phone field's text and places no call
     * itself. The CALL_PHONE check runs only on API level 23 and below, using request code 9,
     * which onRequestPermissionsResult matches.
     */
    public static void dialPhoneClick(ContactDetail activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent callIntent = new Intent(Intent.ACTION_DIAL);

        EditText editText = activity.editTextPhone;
        Intrinsics.checkNotNull(editText);
        callIntent.setData(Uri.parse("tel:" + editText.getText()));
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // Without the permission it is asked for; the call waits for the next tap.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(activity, "Permission Not Granted ", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 9);
                return;
            }
        }
        activity.startActivity(callIntent);
    }
    public static void shareContactsClick(ContactDetail activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.shareContact();
    }
    /**
     * With no other handling in this class, onBackPressed finishes the activity.
     */
    public static void backClick(ContactDetail activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
    /**
     * Forwards the values received from the intent, not text edited in the fields, to
     * EditContactNew; the id goes under the key contact_ID.
     */
    public static void onEditContactClick(ContactDetail activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent editIntent = new Intent(activity, EditContactNew.class);
        editIntent.putExtra("contact_ID",activity.contact_id);
        editIntent.putExtra(activity.getResources().getString(R.string.imageurl), activity.contact_img);
        editIntent.putExtra( activity.getResources().getString(R.string.name), activity.name);
        editIntent.putExtra( activity.getResources().getString(R.string.number), activity.number);
        editIntent.putExtra(activity.getResources().getString(R.string.email), activity.email);
        editIntent.putExtra(activity.getResources().getString(R.string.gender), activity.gender);
        activity.startActivity(editIntent);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 9 is the request code used in dialPhoneClick. Each permission is re-checked with
        // checkSelfPermission rather than read from grantResults, and one toast is shown per
        // permission.
        if (requestCode == 9) {
            for (int i = 0; i < permissions.length; i++) {
                int permissionCheck = checkSelfPermission(permissions[i]);
                String message = permissionCheck == PackageManager.PERMISSION_GRANTED ?
                        "Permission Granted for " : "Permission not Granted for ";
                Toast.makeText(this, message + permissions[i], Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Writes a minimal vCard 3.0 with N and FN both set to name and one work TEL set to number.
     * The text begins with a newline, and string concatenation writes a null name or number as the
     * word null.
     */
    public final void createVCF(File file) {
        try {
            // FileWriter truncates an existing file, so an earlier share's file of the same name
            // is overwritten. Only a failure to open it reaches the outer catch and is rethrown
            // unchecked; write and close failures are printed and swallowed.
            FileWriter fileWriter = new FileWriter(file);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("\n" + "BEGIN:VCARD" + "\n" + "VERSION:3.0");
            stringBuffer.append("\n" + "N:" + name);
            stringBuffer.append("\n" + "FN:" + name);
            stringBuffer.append("\n" +"TEL;TYPE=WORK:" +  number);
            stringBuffer.append("\n" + "END:VCARD");

            try {
                fileWriter.append(stringBuffer);
                fileWriter.flush();
            } catch (IOException e) { e.printStackTrace(); }
            // close file writer
            try {
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            throw rethrow(e);
        }
    }
    /**
     * Uses a contact_file directory under internal storage, creating it when absent, and takes the
     * file name from ContactPrefs. It writes the vCard there and opens a share chooser for it.
     */
    public final void shareContact() {
        try {
            File file =  new File(getFilesDir(),"contact_file");
            if (!file.exists()) {
                file.mkdir();
            }
            this.vcfFile = new File(file, ContactPrefs.Companion.getFileName());
        } catch (Exception e) {
            // only I/O failures are reported, anything else propagates
            if (!(e instanceof IOException)) {
                throw e;
            }
            e.printStackTrace();
        }
        createVCF(this.vcfFile);
        ArrayList<Uri> uris = new ArrayList<>();
        Uri uri = null;

        if (this.vcfFile != null) {
            // The authority must match a FileProvider the app declares with a path covering
            // contact_file, otherwise getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(getApplicationContext(), "com.solteren.cloudstorage.restoredata.contact", this.vcfFile);
        }

        if (uri != null) {
            uris.add(uri);
        }
        Intent intent = new Intent();
        // SEND_MULTIPLE carries a list holding this single file, or an empty list when no URI was
        // built.
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.setType("text/x-vcard");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Contacts File");
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /**
     * Each key joins the number and a suffix. For example, the number 5550100 reads
     * 5550100+User_Dob, and a null number gives null+User_Dob. For date of birth and address, both
     * null and the text 0 show None.
     */
    public final void loadStoredDetails() {
        this.gender = AppUtils.INSTANCE.getPreference(this, this.number+"+User_Gender");
        this.dob = AppUtils.INSTANCE.getPreference(this, this.number+"+User_Dob");
        this.address = AppUtils.INSTANCE.getPreference(this, this.number+"+User_Address");

        if (this.dob != null && !Intrinsics.areEqual(this.dob, "0")) {
            if (this.ec_DOB != null) {
                this.ec_DOB.setText(this.dob);
            }
        } else {
            if (this.ec_DOB != null) {
                this.ec_DOB.setText("None");
            }
        }
        if (this.address != null && !Intrinsics.areEqual(this.address, "0")) {
            if (this.ec_address != null) {
                this.ec_address.setText(this.address);
            }
        } else{
            if (this.ec_address != null) {
                this.ec_address.setText("None");
            }
        }
        // Gender is shown only when it is neither 0 nor null; every other case falls through to
        // None. The early return when the view is missing skips that fallback too.
        if (!Intrinsics.areEqual(this.gender, "0")) {
            if (this.gender != null) {
                if(this.editTextGender == null)
                    return;
                this.editTextGender.setText(this.gender);
                return;
            }
        }
        if (this.editTextGender != null) {
            this.editTextGender.setText("None");
        }
    }
}
