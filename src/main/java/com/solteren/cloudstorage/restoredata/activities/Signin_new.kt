/*
 * Signs a user in with Google or Facebook, turns the provider result into a Firebase session, then
 * federates the Firebase ID token into AWS Cognito through Amplify and looks up or creates a Users
 * record before opening EditContact. Both providers store profile details in preferences, sign in
 * to Firebase with a provider credential, and meet in setToken, which leads through
 * AwsCognitoRequest and AwsSignInCallback to creatDynamoUser. The shared progressDilaog is shown
 * when a login starts and is dismissed by the failure handlers or just before navigation.
 * creatDynamoUser sets _userId, which creatDynamoUser_onResponse then reads, and it derives that
 * id from the userEmail preference written earlier in the same flow.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.auth.AuthSession
import com.amplifyframework.core.Amplify
import com.amplifyframework.datastore.generated.model.Users
import app.backup.AppState
import app.backup.AppUtils
import app.backup.ContactPrefs
import toast.ToastHelper
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.OnAdLoadResponse
import com.solteren.cloudstorage.restoredata.R
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class Signin_new : AppCompatActivity() {
    /**
     * Request code that marks the Google sign-in intent; onActivityResult sends every other
     * request code to the Facebook callbackManager.
     */
    private val RC_SIGN_IN: Int = 1234
    /**
     * Created anew on each Facebook login click; onActivityResult forwards non-Google results to
     * it.
     */
    private lateinit var callbackManager: CallbackManager
    /**
     * Built by CreateRequest on each Google click, so it is only initialised once the Google
     * button has been pressed.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Set in onCreate; every later use unwraps it with !!.
     */
    private var mAuth: FirebaseAuth? = null
    private var vcfFile: File? = null
    /**
     * fileKey and fileKeyuser are only assigned in ClearData.
     */
    private var fileKey: String = ""
    private var fileKeyuser: String = ""
    /**
     * Holds the last Firebase ID token fetched by setToken.
     */
    private var userToken: String? = null
    private var name: String? = null
    private var email: String? = null

    /**
     * Dynamo user id, written by creatDynamoUser and read by creatDynamoUser_onResponse when it
     * builds a new Users record.
     */
    private var _userId: String = ""

    /**
     * Shared progress dialog; both login flows show it, and each dismiss is guarded by isShowing
     * so a second dismiss is skipped.
     */
    lateinit var progressDilaog: Dialog
    private var mobileNumber: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.signin_new)

        mAuth = FirebaseAuth.getInstance()

        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        // Created before the click listeners are attached, because the click handlers and
        // callbacks all use this lateinit dialog.
        progressDilaog = AppUtils.progressDialog(this)
        progressDilaog.setCancelable(false)
        val appInstance = ApplicationClass.instance
        appInstance!!.ReadSettings()


            // The session result is only logged, and so is an error.
            Amplify.Auth.fetchAuthSession(
                { result -> ShowSkeletonLoading(result) },
                { error -> Log.e("AmplifyQuickstart", "Auth session error", error) }
            )


        val signInGoogle: LinearLayout = findViewById(R.id.login_google)


        val signInFacebook: LinearLayout = findViewById(R.id.login_fb)

        // Both handlers go through companion functions that take the activity explicitly.
        signInGoogle.setOnClickListener { onGoogleLoginClick(this, it) }
        signInFacebook.setOnClickListener { onFacebookLoginClick(this, it) }

        // Read from preferences; ClearData resets this key to "0".
        mobileNumber = AppUtils.getPreference(this@Signin_new, "mobilenumber")
    }

    /**
     * called when the Google sign-in button is clicked
     */
    private fun CreateRequest() {
        val mDefaultOption = GoogleSignInOptions.DEFAULT_SIGN_IN

        val serverClientId = this@Signin_new.getString(R.string.default_web_client_id)

        val builder = GoogleSignInOptions.Builder(mDefaultOption)
        // The ID token requested with the web client id is what onActivityResult passes to
        // firebaseAuthWithGoogle; without requestIdToken the account's idToken is null.
        builder.requestIdToken(serverClientId)
        builder.requestEmail()

        val mGoogleSignInOption = builder.build()
        // A new client is built on every click, replacing any earlier one.
        mGoogleSignInClient = GoogleSignIn.getClient(this@Signin_new, mGoogleSignInOption)
    }


    /**
     * Get user Facebook data
     * @param accessToken AccessToken
     */
    private fun GraphLoginRequest(accessToken: AccessToken?) {
        // The lambda runs once the /me request completes and hands the parsed profile to
        // onGraphResponse.
        val request = GraphRequest.newMeRequest(accessToken) { profile: JSONObject?, response: GraphResponse? ->
            onGraphResponse(accessToken, profile, response)
        }

        val parameters = Bundle()
        // The picture is asked for at 1080 by 1080, and onGraphResponse reads its URL from
        // picture.data.url.
        parameters.putString("fields", "id,email,gender,name,picture.width(1080).height(1080)")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * The Graph /me answer that GraphLoginRequest asks for.
     */
    private fun onGraphResponse(accessToken: AccessToken?, profile: JSONObject?, response: GraphResponse?) {

            // A failed request (no network, an expired token) answers no object.
            if (profile == null) {
                if (progressDilaog.isShowing) {
                    progressDilaog.dismiss()
                }
                ToastHelper.create(this@Signin_new, "Authentication failed.").show()
                return
            }
            try {
                // Facebook may not return an email. In that case the account's Facebook id is
                // stored and later becomes that user's own Dynamo user id.
                if (profile.has("email")) {
                    email = profile.getString("email")
                    AppUtils.setPreference(
                        this@Signin_new,
                        "userEmail",
                        "$email".replace(" ", "")
                    )

                } else {
                    AppUtils.setPreference(this@Signin_new, "userEmail", profile.getString("id"))


                }

                if (profile.has("name"))
                {
                    name = profile.getString("name")
                    AppUtils.setPreference(this@Signin_new, "User_Name", "$name")

                }
                 if (profile.has("picture"))
                 {
                    val picture = profile.getJSONObject("picture")
                    val data = picture.getJSONObject("data")
                    val imageUrl = data.getString("url")
                    AppUtils.setPreference(this@Signin_new, "User_image", "$imageUrl")

                }
                 // Firebase sign-in starts only after the profile preferences are written, so
                 // creatDynamoUser later reads this run's userEmail.
                 if (accessToken != null) {
                     handleFacebookAccessToken(accessToken)
                 }
            } catch (e: JSONException) {
                // A JSON error is only printed; handleFacebookAccessToken is not reached in that
                // case.
                e.printStackTrace()
            }


    }

    /**
     * called on activity resume
     */
    override fun onResume() {
        super.onResume()

    }

    /**
     * makes sure FirebaseAuth has been initialised
     */
    override fun onStart() {
        super.onStart()
        mAuth!!
    }

    /**
     * creating progress dialog and storing it in progressDilaog
     */
    private fun progressDialog() {
        // Alternative builder for progressDilaog that replaces the one made in onCreate; unlike
        // that one, this dialog can be cancelled.
        val dialogView = LayoutInflater.from(this@Signin_new).inflate(R.layout.progressdialog, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        builder.setCancelable(true)
        progressDilaog = builder.create()
        // Set the background of the AlertDialog to be transparent
        val window: Window = progressDilaog.window!!
        // A transparent window background leaves only the inflated progress layout visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * loading Interstitial ads
     */
    private fun loadInterstitialAds() {
        // Ads load only for a registered user who holds none of the three subscription products
        // checked below.
        if (AppState.userRegisterStatus == 1) {
            if (!ApplicationClass.isPurchased("contactbackup_monthly02") && !ApplicationClass.isPurchased("contactbackup_sixmonth") && !ApplicationClass.isPurchased("contactbackup_yearly")) {
                ApplicationClass.instance!!.adsManager.loadInterstitialAd(object : OnAdLoadResponse {
                    override fun openActivity() {
                        // nothing to open after the interstitial ad
                    }
                })

                Log.e("Ads", "interstitial ad Loaded")
            }
        }
    }

    /**
     * Creating Facebook login callback
     */
    private inner class FacebookLoginCallback : FacebookCallback<LoginResult> {
        /**
         * Being an inner class, it reaches the activity's dialog and GraphLoginRequest; on success
         * the dialog stays up through the Graph request and the Firebase sign-in.
         */
        override fun onSuccess(result: LoginResult) {
            progressDilaog.show()
            val accessToken = result.accessToken
            GraphLoginRequest(accessToken)
        }

        /**
         * Cancel and error only close the dialog; no message is shown.
         */
        override fun onCancel() {
            if (progressDilaog.isShowing) {
                progressDilaog.dismiss()
            }
        }

        override fun onError(error: FacebookException) {
            if (progressDilaog.isShowing) {
                progressDilaog.dismiss()
            }
        }
    }

    /**
     * result of the activity called for startactivityforresult
     * @param requestCode int
     * @param resultCode int
     * @param data Intent
     */
    @SuppressLint("LongLogTag")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pass the activity result to the Facebook SDK
        if (requestCode == RC_SIGN_IN) {
            // Reads the account from the returned intent; getResult throws ApiException when
            // sign-in was cancelled or failed, which closes the dialog and ends the flow.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            var google_account: GoogleSignInAccount? = null
            try {
                google_account = task.getResult(ApiException::class.java)
            } catch (e: ApiException) {
                if (progressDilaog.isShowing) {
                    progressDilaog.dismiss()
                }
                e.message
                return
            }
            val accountToken = google_account!!.idToken
            val accountEmail = google_account.email

            try {

                // Only whether the token arrived is logged, never the token itself.
                Log.e("accountToken", if (accountToken != null) "received" else "null")
                Log.e("accountEmail", accountEmail.toString())
                if (accountEmail != null) {
                    // userEmail is what creatDynamoUser later turns into the Dynamo id.
                    AppUtils.setPreference(this@Signin_new, "userEmail", "$accountEmail")
                }
                val dname = google_account.displayName
                if (dname != null) {
                    AppUtils.setPreference(this@Signin_new, "User_Name", "$dname")
                }
                val photoUrl = google_account.photoUrl

                if (photoUrl != null) {
                    AppUtils.setPreference(
                        this@Signin_new,
                        "User_image",
                        "$photoUrl"
                    )
                }
                // Returns right after starting the Firebase sign-in so the dialog stays up for the
                // later steps; the dismiss below runs only when this block is left through the
                // catch.
                firebaseAuthWithGoogle(google_account.idToken!!)
                return
            } catch (e: ApiException) {

                e.message
            }
            if (progressDilaog.isShowing) {
                progressDilaog.dismiss()
            }
        } else {
            // Any other request code is treated as a Facebook login result, and the
            // CallbackManager passes it to FacebookLoginCallback.
            callbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Handling Facebook Token Result
     * @param acct AccessToken
     */
    private fun handleFacebookAccessToken(acct: AccessToken) {
        // onSuccess has already shown the dialog; the guard avoids a second show call.
        if (!progressDilaog.isShowing) {
            progressDilaog.show()
        }

        // The Facebook access token becomes a Firebase credential; the listener is bound to this
        // activity, so the Task API drops it when the activity stops.
        val credential = FacebookAuthProvider.getCredential(acct.token)
        mAuth!!.signInWithCredential(credential)
            .addOnCompleteListener(this) { task -> onFacebookSignInComplete(task) }
    }

    /**
     * The Firebase sign-in result for the Facebook credential.
     */
    private fun onFacebookSignInComplete(task: Task<AuthResult>) {
                if (task.isSuccessful) {
                    val user = mAuth!!.currentUser
                    // Facebook logins set both Google flags to "0"; only a non-null current user
                    // moves on to setToken.
                    AppUtils.setPreference(this@Signin_new, "from_google", "0")
                    AppUtils.setPreference(this@Signin_new, "is_login_with_google", "0")
                    if (user != null) {
                        setToken(user, "Facebook")
                    }

                } else {

                    if (progressDilaog.isShowing) {
                        progressDilaog.dismiss()
                    }
                    ToastHelper.create(
                        this@Signin_new,
                        "Authentication failed.").show()

                }
    }

    /**
     * Handling Google Token Result
     * @param idToken String
     */
    private fun firebaseAuthWithGoogle(idToken: String) {
        // The second argument is the access token, which is not needed when an ID token is
        // supplied.
        val credential = GoogleAuthProvider.getCredential(idToken, null)
        mAuth!!.signInWithCredential(credential)
            .addOnCompleteListener(this@Signin_new) { task -> onGoogleSignInComplete(task) }
    }

    /**
     * The Firebase sign-in result for the Google credential.
     */
    private fun onGoogleSignInComplete(task: Task<AuthResult>) {
                if (task.isSuccessful) {
                    val auth: FirebaseAuth = mAuth!!


                    // setToken works asynchronously, so the profile preferences below are written
                    // while the token request is still pending.
                    setToken(auth.currentUser!!, "GMAIL")

                    Log.e("verifiedUser", auth.currentUser!!.uid.toString())
                    if (auth.currentUser!!.displayName != null) {
                        AppUtils.setPreference(
                            this@Signin_new,
                            "User_Name",
                            "${auth.currentUser!!.displayName}"
                        )
                    }

                    if (auth.currentUser!!.photoUrl != null) {
                        AppUtils.setPreference(
                            this@Signin_new,
                            "User_image",
                            "${auth.currentUser!!.photoUrl}"
                        )
                    }
                    if (auth.currentUser!!.phoneNumber != null) {
                        AppUtils.setPreference(
                            this@Signin_new,
                            "User_phone",
                            "${auth.currentUser!!.phoneNumber}"
                        )
                    }
                    // Marks the session as a Google login; the Facebook path writes "0" to both
                    // keys.
                    AppUtils.setPreference(this@Signin_new, "from_google", "1")
                    AppUtils.setPreference(this@Signin_new, "is_login_with_google", "1")



                } else {
                    if (progressDilaog.isShowing) {
                        progressDilaog.dismiss()
                    }
                    ToastHelper.create(this@Signin_new, "Authentication failed.").show()
                }
    }

    /**
     * clearing shared preference data
     */
    private fun ClearData() {
        fileKey =
            AppUtils.getPreference(this@Signin_new, resources.getString(R.string.userEmail))
                .replace(" ", "").replace("@gmail.com", "")
        fileKeyuser = fileKey + File.separator + fileKey

        AppState.userProfileSynced = 0

        // The registration state in AppState is reset here and persisted by SaveSettings at the
        // end.
        AppState.userRegistered = 0
        AppState.userRegisterStatus = 0
        AppState.UserMobileNo = ""
        AppUtils.setPreference(this@Signin_new, "Fcm_id", "")
        // Keys are overwritten with placeholders such as "0", "Profile Name" and "Male" rather
        // than removed.
        AppUtils.setPreference(this@Signin_new,  "userEmail","0")
        AppUtils.setPreference(this@Signin_new, "User_phone", "0")
        AppUtils.setPreference(this@Signin_new,  "mobilenumber","0")

        AppUtils.setPreference(this@Signin_new, "User_Name", "Profile Name")
        AppUtils.setPreference(this@Signin_new,  "User_Gender","Male")
        AppUtils.setPreference(this@Signin_new, "User_Email", "0")
        AppUtils.setPreference(this@Signin_new, "User_image", "0")
        AppUtils.setPreference(this@Signin_new, "switch", "0")

        ApplicationClass.instance!!.SaveSettings()
    }

    /**
     * Creating user on dynamodb with the user data
     * @param user FirebaseUser
     * @param initiator which google or facebook
     */
    fun creatDynamoUser(user: FirebaseUser, initiator: String) {

        _userId =  AppUtils.getPreference(this@Signin_new, "userEmail").replace(" ", "").replace("@gmail.com", "")
        // Queries Users by that id; creatDynamoUser_onResponse reads a reply without data as a
        // missing record and creates one.
        Amplify.API.query(
            ModelQuery.get(
                Users::class.java,
                _userId
            ),
            { response -> this.creatDynamoUser_onResponse(user, initiator, response) },
            { error ->
                Log.e("amplify-app", "Failed query", error)
                if (progressDilaog.isShowing) {
                    progressDilaog.dismiss()
                }
            }
        )
    }

    /**
     * creating response of the query to amazon dynamodb
     * either user is already exits or new
     * user is created with the data or start background work
     * @param user FirebaseUser
     * @param initiator String
     * @param response GraphQLRespons<Users>
     */
    private fun creatDynamoUser_onResponse( user: FirebaseUser, initiator : String, response: GraphQLResponse<Users>) {
        // A response without data is treated as a new user.
        if (!response.hasData()) {
            // The status is saved as 1 before the create call, so it stays 1 however the create
            // ends.
            AppState.userRegisterStatus = 1
            ApplicationClass.instance!!.SaveSettings()


            // email, phonenumber and id all take _userId, one token preference fills both platform
            // token fields, and the counters start as the strings shown.
            val builder = Users.builder().name(user.displayName).email(_userId).phonenumber(_userId)
           val userDetails = builder
                .tokenAndroid(AppUtils.getPreference(this@Signin_new, "token"))
                .tokenIos(AppUtils.getPreference(this@Signin_new, "token"))
                        .activeUsers("0")
                .inactiveUsers("0")
                .inappsPurchase("1")
                .loginCount("1")
                .logoutCount("1").id(_userId).build()
            Amplify.API.mutate(
                ModelMutation.create(userDetails),
                { createResponse ->
                    if (createResponse.hasData()) {
                        // Only Google logins overwrite name and image from the Firebase user;
                        // Facebook logins keep the values taken from the Graph profile.
                        if (initiator.equals("GMAIL", ignoreCase = true)) {
                            AppUtils.setPreference(this@Signin_new, "User_Name", "${user.displayName}")
                            AppUtils.setPreference(this@Signin_new, "User_image", "${user.photoUrl}")
                        }
                        // The existing-user branch below runs the same directory, download and
                        // stat4 steps, so both branches leave the same local state.
                        AppUtils.creatDir(this@Signin_new)
                        AppUtils.downloadFile(this@Signin_new)
                        AppUtils.setPreference(this@Signin_new, "stat4", "0")
                        if (progressDilaog.isShowing) {
                            progressDilaog.dismiss()
                        }
                        val intent = Intent(this@Signin_new, EditContact::class.java)
                        // CLEAR_TOP with NEW_TASK plus finish() leaves EditContact without this
                        // sign-in screen beneath it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finish()
                    } else {
                        if (progressDilaog.isShowing) {
                            progressDilaog.dismiss()
                        }
                        // The toast is posted with runOnUiThread so it is shown on the UI thread.
                        runOnUiThread { ToastHelper.create(this@Signin_new, "Authentication failed.").show() }
                    }
                },
                { error ->
                    Log.e("MyAmplifyApp", "Create failed", error)
                    if (progressDilaog.isShowing) {
                        progressDilaog.dismiss()
                    }
                })


        } else {
            // Existing user: no record is written and the stored one is used as it is.
            AppState.userRegisterStatus = 1
            ApplicationClass.instance!!.SaveSettings()
            AppUtils.setPreference(this, "stat4", "0")
            AppUtils.creatDir(this)
            AppUtils.downloadFile(this)
            if (progressDilaog.isShowing) {
                progressDilaog.dismiss()
            }
            val intent = Intent(this@Signin_new, EditContact::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()

        }
    }

    /**
     * Setting token value for the user login
     * @param user FirebaseUser
     * @param initiator which google or facebook
     */
    private fun setToken(user: FirebaseUser, initiator: String) {
        // Passing false returns Firebase's cached ID token and refreshes it only when it has
        // expired; only a success listener is attached.
        user.getIdToken(false).addOnSuccessListener { result ->
            userToken = result.token
            // The token drives the Cognito federated sign-in, and initiator is carried along to
            // decide later whether profile preferences are overwritten.
            AwsCognitoRequest( user, userToken!!, initiator  )
            Log.d("initiator_token", "$initiator: token received")
        }
    }

    /**
     * aws cognito request
     * @param user FirebaseUser
     * @param userToken String
     * @param initiator String
     */
    fun AwsCognitoRequest(
        user: FirebaseUser, userToken: String, initiator: String
    ) {
        // Reaches the AWSMobileClient behind Amplify's Cognito plugin; when the escape hatch is
        // null, the ?. call skips the federated sign-in. The first argument names the Firebase
        // token issuer as the identity provider for the token that follows.
        val escapeHatch =
            (Amplify.Auth.getPlugin("awsCognitoAuthPlugin") as AuthPlugin<*>).escapeHatch as AWSMobileClient?
        escapeHatch?.federatedSignIn(
            "securetoken.google.com/solteren-f84fb",
            userToken,
            AwsSignInCallback(
                this@Signin_new,  user,initiator
            )
        )
    }

    /**
     * A nested class that holds the activity, user and initiator, so the Cognito result can carry
     * the flow on into creatDynamoUser.
     */
    class AwsSignInCallback(
        private val signin: Signin_new,
        user: FirebaseUser,
        initiator: String
    ) :
        Callback<UserStateDetails> {
        val user = user
        val initiator = initiator

        /**
         *  after the federated sign-in the user is created or loaded on dynamodb on the main thread
         * @param result UserStateDetails
         */
        override fun onResult(result: UserStateDetails?) {
            // GlobalScope is not tied to the activity's lifecycle, so this launch still runs after
            // the activity has finished.
            GlobalScope.launch(Dispatchers.Main) {
                signin.creatDynamoUser(user, initiator)
            }
        }

        /**
         * federated sign-in failed, show a failure message
         * @param e Exception
         */
        override fun onError(e: Exception?) {
            Log.e("mmm", "sign-in error", e)
            // The toast and the dismiss touch views, so they are posted with runOnUiThread.
            signin.runOnUiThread {
                ToastHelper.create(
                    signin,
                    "Authentication failed.").show()

                if (signin.progressDilaog.isShowing) {
                    signin.progressDilaog.dismiss()
                }
            }
        }
    }

    /**
     * Show success message to the user with a dialog button next to the next activity
     */
    private fun successfulDialog() {
        // The dialog can't be cancelled, so only next_btn_thanks closes it, through
        // onSuccessfulDialogClick.
        val customDialog = Dialog(this@Signin_new, R.style.CustomAlertDialog)
        customDialog.setContentView(R.layout.thank_you)
        customDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        customDialog.setCancelable(false)
        customDialog.show()
        val next_bt = customDialog.findViewById<Button>(R.id.next_btn_thanks)
        next_bt.setOnClickListener { onSuccessfulDialogClick(customDialog, it) }

    }


    /**
     * clearing the backup file
     */
    @Throws(IOException::class)
    fun clearCsv() {
        // The directory is created only when absent; mkdir makes a single level under filesDir.
        val dir = File(this@Signin_new.filesDir, "backup_contacts")
        if (!dir.exists()) {
            dir.mkdir()
        }
        vcfFile = File(dir, ContactPrefs.backupFileName)
        // Opening with append set to false truncates the file to zero length; nothing is written,
        // so closing leaves it empty.
        val fw = FileWriter(vcfFile, false)
        @Suppress("DEPRECATION") val pw = PrintWriter(fw, false)
        pw.flush()
        pw.close()
        fw.close()

    }


    /**
     * Each function takes the activity explicitly and runs against it through with(act) or a
     * direct call; as part of the same class, they can reach its private members.
     */
    companion object {
        // The Auth session that onCreate fetches.
        @JvmStatic
        fun ShowSkeletonLoading(result: AuthSession) {
            Log.i("AmplifyQuickstart", "Auth session = $result")
        }

        // Click on login_google.
        @JvmStatic
        fun onGoogleLoginClick(act: Signin_new, view: View) = with(act) {
            // The dialog comes first, then a fresh client, then the intent whose result comes back
            // to onActivityResult under RC_SIGN_IN.
            progressDilaog.show()
            CreateRequest()
            startActivityForResult(mGoogleSignInClient.signInIntent, RC_SIGN_IN)
        }

        // Click on login_fb.
        @JvmStatic
        fun onFacebookLoginClick(act: Signin_new, view: View) = with(act) {
            // Logs out of any current Facebook session before starting a new login; the email and
            // public_profile permissions back the Graph fields read later.
            LoginManager.getInstance().logOut()
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
            // The CallbackManager must be registered before onActivityResult forwards the login
            // result to it.
            callbackManager = CallbackManager.Factory.create()
            LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback())
        }

        // Facebook's Graph callback for GraphLoginRequest.
        @JvmStatic
        fun onGraphResponse(act: Signin_new, accessToken: AccessToken?, profile: JSONObject?, response: GraphResponse?) =
            act.onGraphResponse(accessToken, profile, response)

        // Firebase sign-in results.
        @JvmStatic
        fun onGoogleSignInComplete(act: Signin_new, task: Task<AuthResult>) = act.onGoogleSignInComplete(task)

        /**
         * Like the other forwarders, this one takes act so a callback can reach a private instance
         * method.
         */
        @JvmStatic
        fun onFacebookSignInComplete(act: Signin_new, task: Task<AuthResult>) = act.onFacebookSignInComplete(task)

        // The Users query's answer in creatDynamoUser.
        @JvmStatic
        fun onCreateUserResponse(user: FirebaseUser, act: Signin_new, initiator: String, response: GraphQLResponse<Users>) =
            act.creatDynamoUser_onResponse(user, initiator, response)

        // Click on next_btn_thanks in the thank-you dialog.
        @JvmStatic
        fun onSuccessfulDialogClick(customDialog: Dialog, view: View) {
            // cancel already dismisses the dialog, so the dismiss that follows has no further
            // effect.
            customDialog.cancel()
            customDialog.dismiss()
        }
    }
}
