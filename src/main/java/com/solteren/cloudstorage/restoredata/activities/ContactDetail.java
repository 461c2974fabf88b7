package com.solteren.cloudstorage.restoredata.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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

/**
 * Shows one contact taken from the launching intent, adds the date of birth, address and gender
 * stored for it, and offers SMS, dial, edit and vCard share actions.
 */
public final class ContactDetail extends AppCompatActivity {
    private TextView userName;
    private EditText editTextEmail;
    private TextView ec_DOB, ec_address, editTextGender;
    private EditText editTextPhone;
    private ContactModel contact = new ContactModel();
    private final String image_uri = contact.getIs_favourite();
    private String address,gender, contact_id, dob, contact_img, name, number, email, imageVisible;
    private ImageView ProfilePicIV, cloud_Icon;
    private SharedPreferences prefs;
    private final ColorGenerator generator = ColorGenerator.MATERIAL;
    /**
     * Evaluated once when the activity is constructed, so every letter avatar drawn by this
     * instance uses the same value.
     */
    private final int colorImage = generator.getRandomColor();
    private File vcfFile;
    private final String MY_PREFS_NAME = "MyPrefsFile";
    private ContactModel phoneContacts = new ContactModel();

    public final ContactModel getContact() {
        return this.contact;
    }

    public final void setContact(ContactModel contact) {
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
        // Throws NullPointerException if the activity theme supplies no action bar. The other
        // screens check for null instead.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.hide();
        // BindViews must run before DataSetFun, which writes into the bound views. getData must
        // run after DataSetFun, because its preference keys are built from the number read there.
        BindViews();
        DataSetFun();
        View findViewById = findViewById(R.id.group_views_constraintLayout);

        View findViewById1 = findViewById(R.id.ec_address);

        View findViewById2 = findViewById(R.id.cd_title_toolbar);

        ((TextView) findViewById(R.id.share1)).setOnClickListener((new ScreenClickListener(0, this)));

        ((TextView) findViewById(R.id.textTV)).setOnClickListener((new ProfileClickListener(0, this)));
        ((TextView) findViewById(R.id.callTV)).setOnClickListener((new SwitchingClickListener(0, this)));

        // Any exception here, such as a missing string resource, is swallowed and leaves the group
        // at its layout visibility.
        try {
            // An int extra of 1 under the my_profile key hides the group (8 is View.GONE). Any
            // other value, or no extra, shows it (0 is View.VISIBLE).
            if(getIntent().getIntExtra( getResources().getString(R.string.my_profile),0) == 1) {
                findViewById.setVisibility(8);
            } else {
                findViewById.setVisibility(0);
            }
        } catch (Exception ignored) {
        }
        View findViewById3 = findViewById(R.id.iv_editContact);
        View back_btn = findViewById(R.id.contact_detail_back_btn);
        findViewById3.setOnClickListener((new RoutedClickListener(1,this)));
        back_btn.setOnClickListener((new ActionClickListener(1, this)));

        // 2 is SOFT_INPUT_STATE_HIDDEN, so the keyboard does not open for the editable phone and
        // email fields when the screen appears.
        getWindow().setSoftInputMode(2);
        getData();
    }
    private final void BindViews(){
        userName = findViewById(R.id.etPersonName);
        editTextPhone = findViewById(R.id.editTextPhone);
        editTextEmail = findViewById(R.id.editTextEmail);
        ProfilePicIV = findViewById(R.id.ProfilePicIV);
        ec_DOB = findViewById(R.id.ec_DOB);
        ec_address = findViewById(R.id.ec_address);
        editTextGender = findViewById(R.id.editTextGender);
        cloud_Icon = findViewById(R.id.cloud_Icon);
    }
    /**
     * Copies the contact fields from the launching intent into fields and views. A missing extra
     * leaves its field null, and setText(null) then shows empty text.
     */
    public final void DataSetFun(){
        if (getIntent() != null) {
            Intent intent = getIntent();
            Intrinsics.checkNotNull(intent);
            name = intent.getStringExtra(getResources().getString(R.string.name));
            number = getIntent().getStringExtra(getResources().getString(R.string.number));
            email = getIntent().getStringExtra(getResources().getString(R.string.email));
            gender = getIntent().getStringExtra(getResources().getString(R.string.gender));
            contact_img = getIntent().getStringExtra(getResources().getString(R.string.imageurl));
            contact_id = getIntent().getStringExtra("contact_Id");
            imageVisible = getIntent().getStringExtra("Visible");
            TextDrawable drawable;
            // Only the exact string "1" shows the cloud icon. Null or any other value hides it.
            if (Intrinsics.areEqual(imageVisible, "1")) {
                ImageView imageView = cloud_Icon;
                Intrinsics.checkNotNull(imageView);
                imageView.setVisibility(View.VISIBLE);
            } else {
                ImageView imageView = cloud_Icon;
                Intrinsics.checkNotNull(imageView);
                imageView.setVisibility(View.GONE);
            }

            // A null, empty or "0" image string means there is no picture. Any other string is
            // parsed as a URI and loaded directly.
            if (contact_img == null || Intrinsics.areEqual(contact_img, "") || Intrinsics.areEqual(contact_img, "0")) {
                // letter avatar from the first character of the name
                if (name != null && name.length() != 0) {
                    // Reached only for a non-empty name. With a null or empty name the picture
                    // keeps whatever the layout sets.
                    TextDrawable.IShapeBuilder builder = TextDrawable.builder().beginConfig().width(100).height(100).bold().endConfig();
                    String str = name;
                    Intrinsics.checkNotNull(str);
                    // For example, "Alice" gives "A".
                    String substring = str.substring(0, 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    drawable = builder.buildRect(substring, colorImage);
                    ProfilePicIV.setImageDrawable(drawable);
                }
            } else {
                ImageView imageView1 = ProfilePicIV;
                Intrinsics.checkNotNull(imageView1);
                imageView1.setImageURI(Uri.parse(contact_img));
            }
            if (userName != null) {
                userName.setText(name);
            }
            if (editTextPhone != null) {
                editTextPhone.setText(number);
            }
            if (editTextEmail != null) {
                editTextEmail.setText(email);
            }

            // These are placeholders only. getData, called at the end of onCreate, replaces them
            // with stored values when present.
            TextView textView2 = ec_DOB;
            Intrinsics.checkNotNull(textView2);
            textView2.setText("None");
            if (ec_address != null) {
                ec_address.setText("None");
            }

            TextView textView62 = editTextGender;
            Intrinsics.checkNotNull(textView62);
            textView62.setText("None");
        }
    }
    /**
     * Opens the messaging app addressed to the number currently in the phone field, so an edited
     * number is used rather than the original extra.
     */
    public static void sendSmsClick(ContactDetail contactDetail, View view) {
        Intrinsics.checkNotNullParameter(contactDetail, "this$0");
        EditText editText = contactDetail.editTextPhone;
        Intrinsics.checkNotNull(editText);
        Uri uri = Uri.fromParts("sms", editText.getText().toString(), null);
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, uri);
        contactDetail.startActivity(smsIntent);
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
     */
    public static void dialPhoneClick(ContactDetail contactDetail, View view) {
        Intrinsics.checkNotNullParameter(contactDetail, "this$0");
        Intent callIntent = new Intent(Intent.ACTION_DIAL);

        EditText editText = contactDetail.editTextPhone;
        Intrinsics.checkNotNull(editText);
        callIntent.setData(Uri.parse("tel:" + ((Object) editText.getText())));
        if (Build.VERSION.SDK_INT <= 23) {
            // Without the permission it is asked for; the call waits for the next tap.
            if (ContextCompat.checkSelfPermission(contactDetail, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(contactDetail, "Permission Not Granted ", Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(contactDetail, new String[]{Manifest.permission.CALL_PHONE}, 9);
                return;
            }
        }
        contactDetail.startActivity(callIntent);
    }
    public static void shareContactsClick(ContactDetail contactDetail, View view) {
        Intrinsics.checkNotNullParameter(contactDetail, "this$0");
        contactDetail.shareContacts2();
    }
    public static void backClick(ContactDetail contactDetail, View view) {
        Intrinsics.checkNotNullParameter(contactDetail, "this$0");
        contactDetail.onBackPressed();
    }
    /**
     * Passes the values received in the launch intent, not what the user typed into the phone or
     * email fields. The id goes under "contact_ID".
     */
    public static void onContactActionClick(ContactDetail contactDetail, View view) {
        Intrinsics.checkNotNullParameter(contactDetail, "this$0");
        Intent edit_contactIntent = new Intent(contactDetail, EditContactNew.class);
        edit_contactIntent.putExtra("contact_ID",contactDetail.contact_id);
        edit_contactIntent.putExtra(contactDetail.getResources().getString(R.string.imageurl), contactDetail.contact_img);
        edit_contactIntent.putExtra( contactDetail.getResources().getString(R.string.name), contactDetail.name);
        edit_contactIntent.putExtra( contactDetail.getResources().getString(R.string.number), contactDetail.number);
        edit_contactIntent.putExtra(contactDetail.getResources().getString(R.string.email), contactDetail.email);
        edit_contactIntent.putExtra(contactDetail.getResources().getString(R.string.gender), contactDetail.gender);
        contactDetail.startActivity(edit_contactIntent);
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
        // 9 is the request code used in onCallClick. Each permission is re-checked with
        // checkSelfPermission rather than read from grantResults, and one toast is shown per
        // permission.
        if (requestCode == 9) {
            int j = permissions.length;
            for (int i = 0; i < j; i++) {
                int permissionCheck = checkSelfPermission(permissions[i]);
                String message = permissionCheck == PackageManager.PERMISSION_GRANTED ?
                        "Permission Granted for " : "Permission not Granted for ";
                Toast.makeText(this, message + permissions[i], Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Writes a single vCard 3.0 entry whose N and FN both hold the full name and whose one TEL
     * line is typed WORK. FileWriter truncates the file, so each call replaces the previous card.
     * A null name or number is written as the text "null".
     */
    public final void createVCF(File file) {
        try {
            FileWriter fileWriter = new FileWriter(file);
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("\n" + "BEGIN:VCARD" + "\n" + "VERSION:3.0");
            stringBuffer.append("\n" + "N:" + name);
            stringBuffer.append("\n" + "FN:" + name);
            stringBuffer.append("\n" +"TEL;TYPE=WORK:" +  number);
            stringBuffer.append("\n" + "END:VCARD");

            // Write and close failures are only printed. Only a failure to open the file escapes,
            // rethrown unchecked.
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
     * Writes the card into a "contact_file" directory under the app's internal files directory and
     * offers it through the system chooser as a content URI.
     */
    public final void shareContacts2() {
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
        ArrayList arrayList2 = new ArrayList();
        Uri uri2 = null;
        Context applicationContext2 = getApplicationContext();
        File file3 = this.vcfFile;

        if (file3 != null) {
            String str2 = "com.solteren.cloudstorage.restoredata.contact";
            uri2 = FileProvider.getUriForFile(applicationContext2, str2, file3);
        }

        if (uri2 != null) {
            arrayList2.add(uri2);
        }
        Intent intent2 = new Intent();
        // SEND_MULTIPLE expects EXTRA_STREAM as an ArrayList of URIs, even for the single card
        // added here.
        intent2.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent2.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList2);
        intent2.setType("text/x-vcard");
        intent2.putExtra(Intent.EXTRA_SUBJECT, "Contacts File");
        startActivity(Intent.createChooser(intent2, "Share via"));
    }

    /**
     * Loads values stored under keys made of the phone number plus a suffix. For example, number
     * "555" gives "555+User_Dob". A null number yields keys starting with "null".
     */
    public final void getData() {
        this.gender = AppUtils.INSTANCE.getPreference(this, this.number+"+User_Gender");
        this.dob = AppUtils.INSTANCE.getPreference(this, this.number+"+User_Dob");
        this.address = AppUtils.INSTANCE.getPreference(this, this.number+"+User_Address");

        // A null value or the string "0" means nothing is stored, and "None" is shown.
        if (this.dob != null && !Intrinsics.areEqual(this.dob, "0")) {
            TextView textView = this.ec_DOB;
            if (textView != null) {
                textView.setText(this.dob);
            }
        } else {
            TextView textView2 = this.ec_DOB;
            if (textView2 != null) {
                textView2.setText("None");
            }
        }
        if (this.address != null && !Intrinsics.areEqual(this.address, "0")) {
            TextView textView3 = this.ec_address;
            if (textView3 != null) {
                textView3.setText(this.address);
            }
        } else{
            TextView textView4 = this.ec_address;
            if (textView4 != null) {
                textView4.setText("None");
            }
        }
        // Gender follows the same rule. A non-null value other than "0" returns early, so the
        // "None" below is not applied.
        if (!Intrinsics.areEqual(this.gender, "0")) {
            if (this.gender != null) {
                TextView textView6 = this.editTextGender;
                if(textView6 == null)
                    return;
                textView6.setText(this.gender);
                return;
            }
        }
        TextView textView7 = this.editTextGender;
        if (textView7 != null) {
            textView7.setText("None");
        }
    }
}
