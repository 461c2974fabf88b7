/*
 * Signs the user in with Google or Facebook through Firebase, exchanges the Firebase ID token for
 * an AWS Cognito federated session, then looks up or creates a Users record through the Amplify
 * API before moving on to EditContact or DashBoardActivity. A Google tap builds a client and
 * starts its intent; the result comes back through onActivityResult and then
 * firebaseAuthWithGoogle. A Facebook tap starts LoginManager; FacebookLoginCallback hands the
 * token to GraphLoginRequest and then to handleFacebookAccessToken. Both paths meet in setToken,
 * AwsCognitoRequest, AwsCognitoCallback, creatDynamoUser and onCreateUserResponse. The steps share
 * progressDilaog, the stored "userEmail" preference and _userId, and each step is started from the
 * callback of the one before it.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.core.Amplify
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.result.StorageRemoveResult
import com.amplifyframework.datastore.generated.model.Users
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.OnAdLoadResponse
import com.solteren.cloudstorage.restoredata.R
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException as SignInApiException
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException

import toast.ToastHelper

import app.backup.ContactPrefs.AppHelper
import app.backup.AppUtils
import app.backup.AppState

/**
 * Signin Activity Class
 */
class Signin : AppCompatActivity()
{
    /**
     * Request code for the Google sign-in intent, so onActivityResult can tell the Google result
     * apart from results it passes on to the Facebook callback manager.
     */
    private val RC_SIGN_IN = 1234
    /**
     * Working values for ClearData: the key derived from the stored email, and the "key/key" path
     * built from it. Each call overwrites both.
     */
    private var fileKey = ""
    private var fileKeyuser = ""

    /**
     * Assigned only inside the Facebook button's click handler. onActivityResult uses it for every
     * request code other than RC_SIGN_IN.
     */
    lateinit var callbackManager: CallbackManager
    private var mAuth: FirebaseAuth? = null
    /**
     * Shared loading dialog. Every sign-in path calls isShowing on it, so onCreate must assign it
     * before any click. Each path shows it at the start and dismisses it on failure or before
     * leaving.
     */
    lateinit var progressDilaog: Dialog
    private var userToken: String? = null
    private var email: String? = null
    private var name: String? = null
    private var mobileNumber: String? = ""
    private var vcfFile: File? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Set in creatDynamoUser from the stored "userEmail". onCreateUserResponse then uses it as the
     * id, email and phone number of a new Users record.
     */
    private var _userId = ""

    /**
     * Signs the local state out. It deletes the remote contacts file, resets AppState and
     * overwrites stored profile values with placeholders such as "0", "Profile Name" and "Male".
     */
    private fun ClearData() {
        fileKey = AppUtils.getPreference(this,resources.getString(R.string.userEmail))
        fileKey = fileKey.replace(" ","")
        fileKey = fileKey.replace("@gmail.com","")
        fileKeyuser = "$fileKey${File.separator}${fileKey}"

        // The removal is asynchronous. The reset below does not wait for it, and the outcome is
        // only logged by the companion handlers.
        RemoveFile("$fileKeyuser.vcf")
        AppState.userProfileSynced = 0
        AppState.userRegistered = 0
        AppState.userRegisterStatus = 0
        AppHelper.setPreference(this,"islogin","0")
        AppState.UserMobileNo = ""
        AppUtils.setPreference(this, "Fcm_id", "")
        AppUtils.setPreference(this,"userEmail","0")
        AppUtils.setPreference(this,"User_phone","0")
        AppUtils.setPreference(this,"mobilenumber","0")

        AppUtils.setPreference(this,"User_Name","Profile Name")
        AppUtils.setPreference(this,"User_Gender","Male")
        AppUtils.setPreference(this,"User_Email","0")
        AppUtils.setPreference(this,"User_image","0")
        AppUtils.setPreference(this,"switch","0")
        // Runs after the AppState fields are reset so the persisted settings hold the cleared
        // values.
        ApplicationClass.getInstance()!!.SaveSettings()
    }

    private fun RemoveFile(key: String) {
        Amplify.Storage.remove(
            key,
            { result -> onRemoveFileSuccess(result) },
            { error -> onRemoveFileError(error) }
        )
    }

    /**
     * Requests an ID token for the web client id because firebaseAuthWithGoogle turns that token
     * into a Firebase credential. Runs on each Google click, replacing the earlier client.
     */
    private fun CreateRequest() {
        // Configure Google Sign In

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signin)

        // Later steps dereference mAuth with !!, so it has to be set here before any click.
        mAuth = FirebaseAuth.getInstance()
        // Hide the action bar.
        if (supportActionBar != null) supportActionBar!!.hide()
        progressDilaog = AppUtils.progressDialog(this)
        ApplicationClass.getInstance()!!.ReadSettings()
        // The session result is only logged; nothing in the sign-in flow waits for it.
        Amplify.Auth.fetchAuthSession(
            { result -> Log.i("AmplifyQuickstart", "Auth session = $result") },
            { error -> Log.e("AmplifyQuickstart", "Auth session error", error) }
        )
        val llContinueWithNumber = findViewById<LinearLayout>(R.id.ll_continueWithNumber)
        val llSignin = findViewById<LinearLayout>(R.id.ll_signin)
        // The phone-number path leaves this activity for SendOtp and does not use any of the
        // sign-in steps below.
        llContinueWithNumber.setOnClickListener {
            AppHelper.open_next_activity(this, SendOtp::class.java, this)
        }

        llSignin.setOnClickListener({ onGoogleSignInClick(this, it) })
        mobileNumber = AppUtils.getPreference(this,"mobilenumber")

        findViewById<LinearLayout>(R.id.facebook_btn_new).setOnClickListener {
            // Logging out first clears any earlier Facebook access token, so each tap runs the
            // login dialog again.
            LoginManager.getInstance().logOut()
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
            // Initialize Facebook Login button
            callbackManager = CallbackManagerImpl()

            LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback(
                    this
                )
            )
        }

    }

    /**
     * Loads an interstitial ad for registered users without a subscription
     */
    private fun loadInterstitialAds() {
        // Ads are considered only once registration status is 1. Owning any one of the three
        // subscription ids skips the ad.
        if (AppState.userRegisterStatus == 1)  {
            if ((ApplicationClass.isPurchased("contactbackup_monthly02")
                        || ApplicationClass.isPurchased("contactbackup_sixmonth"))
                        || ApplicationClass.isPurchased("contactbackup_yearly")
            ) {
                //NO Interstitial Ads.
            } else {
                // The empty openActivity means nothing follows when the ad finishes.
                ApplicationClass.getInstance()!!.adsManager.loadInterstitialAd(object :
                    OnAdLoadResponse {
                    override fun openActivity() {
                    }
                })
                Log.e("Ads", "interstitial ad Loaded")

            }
        }
    }

    /**
     * Replaces progressDilaog with an AlertDialog that has a transparent window background.
     * Because it is cancelable, the back button can close it.
     */
    private fun progressDialog() {
        val view: View = LayoutInflater.from(this).inflate(R.layout.progressdialog, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(view)

        builder.setCancelable(true)
        progressDilaog = builder.create()
        progressDilaog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws SignInApiException when the Google sign-in is cancelled or
                // fails. The catch then closes the dialog and the flow ends.
                val account = task.getResult(SignInApiException::class.java)
                Log.e("accountToken", "id token received: " + (account.idToken != null))
                // Each profile value is stored only when present, so a missing one keeps the
                // earlier preference. The "userEmail" saved here is what creatDynamoUser later
                // turns into the record id.
                if (account.email != null)
                    AppUtils.setPreference(
                        this,
                        "userEmail",
                        account.email.toString()
                    )
                if (account.displayName != null)
                    AppUtils.setPreference(
                        this,
                        "User_Name",
                        account.displayName.toString()
                    )
                if (account.photoUrl != null)
                    AppUtils.setPreference(
                        this,
                        "User_image",
                        account.photoUrl.toString()
                    )
                // Continues with the ID token from the account; the rest of the flow runs in
                // firebaseAuthWithGoogle's listener.
                firebaseAuthWithGoogle(account.idToken!!)
            } catch (e: SignInApiException) {
                val message = e.message
                if (progressDilaog.isShowing)
                    progressDilaog.dismiss()
            }

        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }

    }

    /******************************* Sign in using Google  */
    private fun firebaseAuthWithGoogle(idToken: String) {

        // The check keeps a dialog that the click handler already showed from being shown twice.
        if (!progressDilaog.isShowing) {
            progressDilaog.show()
        }

        // The Google credential is built from the ID token alone; the access-token argument is
        // null.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        mAuth!!.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // After a successful credential sign-in, FirebaseAuth holds the signed-in
                    // user.
                    val user = mAuth!!.currentUser!!
                    // Shown again because onResume, which runs after onActivityResult, may have
                    // closed it.
                    if (!progressDilaog.isShowing) {
                        progressDilaog.show()
                    }
                    user.displayName
                    user.photoUrl
                    if (user.displayName != null)
                        AppUtils.setPreference(this, "User_Name", user.displayName.toString())
                    if (user.phoneNumber != null)
                        AppUtils.setPreference(this, "User_phone", user.phoneNumber.toString())
                    if (user.photoUrl != null)
                        AppUtils.setPreference(this, "User_image", user.photoUrl.toString())
                    // These flags mark a Google login; the Facebook path sets both to "0".
                    AppUtils.setPreference(this, "from_google", "1")
                    AppUtils.setPreference(this, "is_login_with_google", "1")
                    // setToken starts the Cognito step asynchronously. Registration status is set
                    // and saved right away, before Cognito and the Users query finish.
                    setToken(user, "GMAIL")
                    AppState.userRegisterStatus = 1
                    ApplicationClass.getInstance()!!.SaveSettings()
                } else {
                    if (progressDilaog.isShowing) {
                        progressDilaog.dismiss()
                    }
                    ToastHelper.create(this, "Authentication failed.").show()
                }
            }
    }


    /** Facebook Authentication   */
    class FacebookLoginCallback(private val activity: Signin) : FacebookCallback<LoginResult> {
        /**
         * Cancelling leaves the screen as it is. On this path the dialog is first shown only once
         * GraphLoginRequest receives a profile.
         */
        override fun onCancel() {
        }

        override fun onError(exception: FacebookException) {
            if (activity.progressDilaog.isShowing) {
                activity.progressDilaog.dismiss()
            }
        }

        override fun onSuccess(loginResult: LoginResult) {
            // Passes the Facebook access token to the Graph "me" request, which later reuses it
            // for Firebase.
            activity.GraphLoginRequest(loginResult.accessToken)
        }
    }

    /**
     * Fetches the Facebook profile, stores email, name and picture in preferences, and only then
     * hands the token to Firebase. That order makes "userEmail" available when creatDynamoUser
     * reads it.
     */
    internal fun GraphLoginRequest(token: AccessToken?) {
        // Use the Graph API to get the user's profile information.
        val request = GraphRequest.newMeRequest(token, GraphRequest.GraphJSONObjectCallback { jsonObject, _ ->
            // A failed request (no network, an expired token) answers no object.
            if (jsonObject == null) {
                // Ends the Facebook flow here; no dialog has been shown yet on this path.
                ToastHelper.create(this, "Authentication failed.").show()
                return@GraphJSONObjectCallback
            }
            try {
                if (!progressDilaog.isShowing) {
                    progressDilaog.show()
                }
                // Facebook may omit the email. The account's Facebook id is then stored, and the
                // DynamoDB id derived from it is that user's own.
                if (jsonObject.has("email")) {
                    email = jsonObject.getString("email")
                    // Only spaces are removed here. The "@gmail.com" suffix is stripped later, in
                    // creatDynamoUser.
                    AppUtils.setPreference(this, "userEmail", email.toString().replace(" ", ""))
                } else {
                    AppUtils.setPreference(this, "userEmail", jsonObject.getString("id"))
                }
                if (jsonObject.has("name")) {
                    name = jsonObject.getString("name")
                    AppUtils.setPreference(this, "User_Name", name.toString())
                }
                if (jsonObject.has("picture")) {
                    // Reads the nested picture.data.url. If a nested key is missing, JSONException
                    // jumps to the catch and the Firebase step does not run.
                    val profileImage = jsonObject.getJSONObject("picture").getJSONObject("data").getString("url")
                    AppUtils.setPreference(
                        this,
                        "User_image",
                        profileImage
                    )
                }

                if (token != null) {
                    handleFacebookAccessToken(token)
                }


            } catch (e: JSONException) {
                e.printStackTrace()
            }
        })
        val parameters = Bundle()
        // Requests the profile fields read above, with the picture sized 1080 by 1080.
        parameters.putString("fields", "id,email,gender,name,picture.width(1080).height(1080)")
        request.parameters = parameters
        // Runs asynchronously, so this method returns before the callback runs.
        request.executeAsync()

    }

    private fun handleFacebookAccessToken(token: AccessToken) {

        if (!progressDilaog.isShowing) {
            progressDilaog.show()
        }
        // Wraps the Facebook access-token string as a Firebase credential.
        var credential = FacebookAuthProvider.getCredential(token.token)
        mAuth!!.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    // Sign in success, update UI with the signed-in user's information
                    val user = mAuth!!.currentUser!!
                    user.displayName
                    user.photoUrl
                    // Written without null checks, so a missing name or photo is stored as the
                    // text "null".
                    AppUtils.setPreference(this, "User_Name", user.displayName.toString())
                    AppUtils.setPreference(this, "User_image", user.photoUrl.toString())
                    AppUtils.setPreference(this, "from_google", "0")
                    AppUtils.setPreference(this, "is_login_with_google", "0")
                    // Unlike the Google path, registration status is not set here;
                    // onCreateUserResponse sets it later.
                    setToken(user, "Facebook")

                } else {
                    // If sign in fails, display a message to the user.
                    if (progressDilaog.isShowing) {
                        progressDilaog.dismiss()
                    }
                    ToastHelper.create(this, "Authentication failed.").show()

                }

            }
    }

    /**
     * Gets the AWSMobileClient behind the Cognito plugin's escape hatch and starts a federated
     * sign-in with the Firebase token. If the escape hatch is null, the safe call skips sign-in
     * and no callback runs.
     */
    fun AwsCognitoRequest(user: FirebaseUser, userToken: String, initiator: String) {

        val authplugin = Amplify.Auth.getPlugin("awsCognitoAuthPlugin")
        val client =
            authplugin.escapeHatch as AWSMobileClient?

        client?.federatedSignIn(
            "securetoken.google.com/YOUR_FIREBASE_PROJECT_ID",
            userToken,
            AwsCognitoCallback(this, user, initiator)
        )

    }

    fun creatDynamoUser(user: FirebaseUser, initiator: String) {

        // Every call first asks for an interstitial ad; that request does not block the query.
        loadInterstitialAds()
        _userId = AppUtils.getPreference(this, "userEmail").replace(" ", "")
        _userId = _userId.replace("@gmail.com", "")
        val userQuery = ModelQuery.get(Users::class.java, _userId)

        // The answer goes to onCreateUserResponse. A query error only closes the dialog and leaves
        // the user on this screen.
        Amplify.API.query(userQuery, { response: GraphQLResponse<Users> -> onCreateUserResponse(user, this, initiator, response)
        },
            { error: ApiException ->
                Log.e("amplify-app", "Failed query", error)
                if (progressDilaog.isShowing) {
                    progressDilaog.dismiss()
                }
            })

    }

    class AwsCognitoCallback(private val activity: Signin, private val user: FirebaseUser, private val initiator: String) : Callback<UserStateDetails> {
        // AWS Callback handlers run on a worker thread.
        // UI updates must run on the UI thread.
        override fun onResult(userStateDetails: UserStateDetails?) {
            // Continues to the Users query for any reported user state; the details are not
            // inspected.
            CoroutineScope(Dispatchers.Main).launch {
                activity.creatDynamoUser(user, initiator)
            }
        }

        /**
         * Cognito sign-in failure: logs the error, then shows the toast and closes the dialog on
         * the UI thread.
         */
        override fun onError(e: Exception?) {
            Log.e("mmm", "sign-in error", e)
            activity.runOnUiThread {
                ToastHelper.create(activity, "Authentication failed.").show()
                if (activity.progressDilaog.isShowing) activity.progressDilaog.dismiss()
            }
        }
    }

    /*********************** Fetch the Firebase ID token and sign in to Cognito with it  */
    private fun setToken(user: FirebaseUser, initiator: String) {

        // With false, Firebase returns its cached token unless it has expired. Only a success
        // listener is attached, so a failed fetch ends the flow without anything further.
        user.getIdToken(false).addOnSuccessListener { result ->
            userToken = result.token
            AwsCognitoRequest(user, userToken!!, initiator)
            Log.d("initiator_token", "$initiator: token received")
        }
    }

    /**
     * Shows a thank-you dialog that cannot be cancelled; its button leads to EditContact.
     */
    private fun successfulDialog() {       // Generate custom dialog

        val successfulDialog = Dialog(this)
        successfulDialog.setContentView(R.layout.thank_you)
        successfulDialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        successfulDialog.show()
        // Setting this after show still applies to the showing dialog.
        successfulDialog.setCancelable(false)
        successfulDialog.findViewById<Button>(R.id.next_btn_thanks)
            .setOnClickListener { onSuccessfulDialogClick(successfulDialog, this, it) }
    }


    @Throws(IOException::class)
    fun clearCsv() {
        // Creates the backup_contacts folder under internal storage if needed, before the file
        // inside it is opened.
        val vdata = File(filesDir, "backup_contacts")  // That's the directory!
        if (!vdata.exists()) {
            vdata.mkdir()
        }
        vcfFile = File(
            vdata, AppHelper.getBackupFileName()
        )

        // With append set to false, FileWriter truncates the backup file to zero length, or
        // creates it empty. Closing at once leaves it empty.
        val fw = FileWriter(vcfFile, false)
        val pw = PrintWriter(fw, false)
        pw.flush()
        pw.close()
        fw.close()
    }

    override fun onResume() {
        super.onResume()
        // Android calls onActivityResult before onResume, so a dialog shown while handling a
        // sign-in result is closed here. The Firebase listeners then show it again.
        if (progressDilaog != null && progressDilaog.isShowing)
            progressDilaog.dismiss()
    }

    override fun onStart() {
        super.onStart()
    }


    companion object {
        @JvmStatic
        fun onRemoveFileSuccess(result: StorageRemoveResult) {
            Log.i("MyAmplifyApp", "Successfully removed: " + result.key)
        }

        @JvmStatic
        fun onRemoveFileError(error: StorageException) {
            Log.e("MyAmplifyApp", "Remove failure", error)
        }

        // Click on ll_signin: Google sign-in.
        @JvmStatic
        fun onGoogleSignInClick(act: Signin, view: View) = with(act) {
            // Shows the dialog, builds a fresh Google client, and starts its intent with
            // RC_SIGN_IN. The result returns through onActivityResult.
            if (!progressDilaog.isShowing) {
                progressDilaog.show()
            }
            CreateRequest()
            startActivityForResult(mGoogleSignInClient!!.signInIntent, RC_SIGN_IN)
        }

        // Click on next_btn_thanks in the thank-you dialog.
        @JvmStatic
        fun onSuccessfulDialogClick(successfulDialog: Dialog, act: Signin, view: View) = with(act) {
                // Dismisses the dialog and opens EditContact; this activity is not finished.
                successfulDialog.dismiss()
                startActivity(Intent(this, EditContact::class.java))
        }

        // The Users query's answer in creatDynamoUser.
        @JvmStatic
        fun onCreateUserResponse(user: FirebaseUser, act: Signin, initiator: String, response: GraphQLResponse<Users>): Unit = with(act) {
            // No data means no Users record has this id, so one is created. Example: a query for
            // "xy" with no match builds a record whose id, email and phone number are all "xy".
            if (!response.hasData()) {
                // Registration status is saved before the mutation, so it is already 1 whether or
                // not the create succeeds.
                AppState.userRegisterStatus = 1
                ApplicationClass.getInstance()!!.SaveSettings()
                // The stored "token" preference fills both the Android and iOS token fields. All
                // counters are strings, and new users start with loginCount "1".
                val users = Users.builder()
                    .name(user.displayName)
                    .email(_userId)
                    .phonenumber(_userId)
                    .tokenAndroid(AppUtils.getPreference(this, "token"))
                    .tokenIos(AppUtils.getPreference(this, "token"))
                    .activeUsers("0")
                    .inactiveUsers("0")
                    .inappsPurchase("1")
                    .loginCount("1")
                    .logoutCount("1")
                    .id(_userId)
                    .build()
                Amplify.API.mutate(
                    ModelMutation.create(users),
                    { result: GraphQLResponse<Users> ->
                        if (result.hasData()) {
                            // The comparison ignores case. Only the Google path re-saves name and
                            // image from the Firebase user, because the Facebook path already
                            // stored them from Graph.
                            if (initiator.equals("GMAIL", true)) {
                                AppUtils.setPreference(this, "User_Name", user.displayName.toString())
                                AppUtils.setPreference(this, "User_image", user.photoUrl.toString())
                            }
                            // Same steps as for an existing record: reset "stat4", create the app
                            // folder, start the download, then open EditContact.
                            AppUtils.setPreference(this, "stat4", "0")
                            AppUtils.creatDir(this)
                            AppUtils.downloadFile(this)
                            if (progressDilaog.isShowing) {
                                progressDilaog.dismiss()
                            }
                            val intent = Intent(this, EditContact::class.java)
                            // finish() removes the sign-in screen, so back does not return to it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        } else {
                            // An answer with errors and no record goes on as a failed create.
                            if (progressDilaog.isShowing) {
                                progressDilaog.dismiss()
                            }
                            // A failed create opens DashBoardActivity and skips the folder and
                            // download steps.
                            val intent = Intent(this, DashBoardActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finish()
                        }
                    },
                    { error: ApiException? ->
                        Log.e("MyAmplifyApp", "Create failed", error)
                        if (progressDilaog.isShowing) {
                            progressDilaog.dismiss()
                        }
                        // A mutation error takes the same route as a failed create: close the
                        // dialog and open DashBoardActivity.
                        val intent = Intent(this, DashBoardActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    }
                )
            } else {
                // user is already in dynamo DB
                AppState.userRegisterStatus = 1
                ApplicationClass.getInstance()!!.SaveSettings()
                // An existing record goes straight to the same setup steps and EditContact as a
                // new one.
                AppUtils.setPreference(this, "stat4", "0")
                AppUtils.creatDir(this)
                AppUtils.downloadFile(this)
                if (progressDilaog.isShowing) {
                    progressDilaog.dismiss()
                }
                val intent = Intent(this, EditContact::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finish()
            }
        }
    }
}
