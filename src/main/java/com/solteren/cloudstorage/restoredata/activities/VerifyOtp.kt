/*
 * Handles the second step of phone sign-in. A six-digit code, either typed or filled in from an
 * SMS caught by the SMS Retriever, is combined with the stored verification id into a Firebase
 * phone credential. The app signs in to Firebase, fetches a fresh ID token and federates that
 * token into the AWS mobile client behind Amplify's Cognito plugin. SignInCallback then looks up
 * the Users record keyed by the space-stripped phone number, creates it if absent, and opens
 * EditContact. A resend path reruns Firebase verification, and ResendCountDownTimer enforces a
 * lockout whose length grows with the attempt count kept in AppState.
 */
package com.solteren.cloudstorage.restoredata.activities

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import app.backup.AppState
import app.backup.AppUtils
import app.backup.BackupHelper
import app.backup.ContactPrefs
import toast.ToastHelper
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amplifyframework.api.ApiException
import com.amplifyframework.api.graphql.GraphQLResponse
import com.amplifyframework.api.graphql.model.ModelMutation
import com.amplifyframework.api.graphql.model.ModelQuery
import com.amplifyframework.auth.AuthPlugin
import com.amplifyframework.core.Amplify
import com.amplifyframework.datastore.generated.model.Users
import com.solteren.cloudstorage.restoredata.ApplicationClass
import com.solteren.cloudstorage.restoredata.Helpers.OtpEditText
import com.solteren.cloudstorage.restoredata.R
import com.solteren.cloudstorage.restoredata.SMSReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit

class VerifyOtp : AppCompatActivity(), SMSReceiver.OTPReceiveListener {
    /**
     * Comes from the intent in onCreate and is replaced in onCodeSent after a resend;
     * onVerifyClick needs it to build the credential.
     */
    private var storedVerificationId: String? = null
    private var Otpbtn: Button? = null
    private var smsReceiver: SMSReceiver? = null
    private var et_otp: OtpEditText? = null
    var timer_layout: RelativeLayout? = null
    var tv_resend: LinearLayout? = null
    var tv_status: TextView? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * The "+92" start value is overwritten in onCreate by the "userEmail" extra, which may be
     * null; it is only used in the onCodeSent toast.
     */
    private var mobile: String? = "+92"
    private lateinit var auth: FirebaseAuth
    lateinit var progressDilaog: Dialog
    /**
     * Phone number with spaces removed; it serves as the Users id and also fills the name, email
     * and phonenumber fields.
     */
    var _userId: String = ""
    /**
     * A single callbacks instance receives the results of every verifyPhoneNumber call, first send
     * and resends alike.
     */
    private val callbacks: PhoneCallbacks = PhoneCallbacks()
    var circularProgressBar: TwoLevelCircularProgressBar? = null
    /**
     * Read from the "mobilenumber" preference in onCreate without a leading "+", which
     * onResendClick and the description text add themselves.
     */
    var mobilenumber: String = ""

    /**
     * Strips spaces, so "+12 345 6789" is sent as "+123456789". The result arrives asynchronously
     * in PhoneCallbacks, and Firebase gives up after 60 seconds.
     */
    private fun sendPhoneNumber(phoneNumber: String) {
        progressDilaog.show()
        val trimmedNumber = phoneNumber.replace(" ", "")
        val options: PhoneAuthOptions = PhoneAuthOptions.newBuilder(auth)
            .setPhoneNumber(trimmedNumber)       // Phone number to verify
            .setTimeout(60, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(this)                 // Activity (for callback binding)
            .setCallbacks(callbacks)          // OnVerificationStateChangedCallbacks
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    /**
     * Each call builds a new receiver. It is registered only once the retriever task succeeds, in
     * onSmsRetrieverSuccess. If the task fails, nothing is registered, and the try/catch in
     * onDestroy absorbs the unregister call.
     */
    private fun startSMSListener() {
        try {
            smsReceiver = SMSReceiver()
            smsReceiver!!.setOTPListener(this)

            val intentFilter = IntentFilter()
            val mClient = SmsRetriever.getClient(this)
            val mTask = mClient.startSmsRetriever()
            mTask.addOnSuccessListener { aVoid -> onSmsRetrieverSuccess(intentFilter, aVoid) }
            mTask.addOnFailureListener { e -> onSmsRetrieverFailure(e) }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The length 6 matches the six-character auto-submit in onTextChanged.
     */
    private fun extractPassCode(text: String): String? {
        return BackupHelper.extractCode(text, 6)
    }

    /**
     * Every failure branch only closes the progress dialog, so the user sees no message and stays
     * on the screen.
     */
    private inner class PhoneCallbacks : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        override fun onVerificationFailed(e: FirebaseException) {
            when (e) {
                is FirebaseAuthInvalidCredentialsException -> {
                    if (progressDilaog.isShowing) {
                        progressDilaog.cancel()
                    }
                }
                is FirebaseTooManyRequestsException -> {
                    if (progressDilaog.isShowing) {
                        progressDilaog.cancel()
                    }
                }
                else -> {
                    if (progressDilaog.isShowing) {
                        progressDilaog.cancel()
                    }
                }
            }
        }


        /**
         * The new verification id replaces the old one, so the next verify uses the session of
         * this send. The SMS listener, attempt count and lockout timer are then restarted in the
         * same order as in onCreate.
         */
        override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
            Log.d("TAG", "onCodeSent: $verificationId")
            storedVerificationId = verificationId
            if (progressDilaog.isShowing) {
                progressDilaog.dismiss()
            }
            storedVerificationId = verificationId
            if (progressDilaog.isShowing) {
                progressDilaog.dismiss()
            }
            var toast = ToastHelper.create(
                this@VerifyOtp,
                "Otp send to your mobile no: $mobile"
            )
            toast.show()
            startSMSListener()
            incrementTimer()
            checkTimerDuration()

        }

        /**
         * The auto-verified credential is only logged. Sign-in still happens through onVerifyClick
         * with the typed or auto-filled code.
         */
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            Log.d("TAG", "onVerificationCompleted:$credential")
            if (progressDilaog.isShowing) {
                progressDilaog.cancel()
            }
        }
    }

    /**
     * Counts send attempts and stamps when the current lockout began; checkTimerSettings measures
     * elapsed time from this stamp, and checkTimerDuration picks the lockout length from the
     * count.
     */
    private fun incrementTimer() {
        AppState.registration_timer_try += 1
        AppState.registrationTimerStartsAt = System.currentTimeMillis()
        ApplicationClass.instance!!.SaveSettings()
    }

    /**
     * The retrieved-SMS action is added only after the retriever has started, so the receiver
     * listens only while a retrieval is active.
     */
    private fun onSmsRetrieverSuccess(intentFilter: IntentFilter, aVoid: Void?) {
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        registerReceiver(smsReceiver, intentFilter)
        Log.d("TAG", "sms:Retriver Success$aVoid")
    }

    private fun onSmsRetrieverFailure(it: Exception) {
        Log.d("TAG", "sms:Retriver failed$it")
    }

    /**
     * With a number present, the resend link and status are hidden and the timer is shown again
     * before the code is re-sent. With an empty number, a toast is shown and the dialog is closed.
     */
    private fun onResendClick() {
        progressDilaog.show()
        if (mobilenumber?.length != 0) {
            timer_layout!!.visibility = View.VISIBLE
            tv_resend!!.visibility = View.GONE
            tv_status!!.visibility = View.GONE
            sendPhoneNumber("+${mobilenumber}")
        } else {
            var toast =
                ToastHelper.create(this, "Mobile number not found!")
            toast.show()
            progressDilaog.dismiss()
        }
    }

    /**
     * Blank input is ignored. Otherwise the trimmed field text is paired with storedVerificationId
     * and passed to Firebase sign-in.
     */
    private fun onVerifyClick() {
        val otp = String(et_otp!!.text.toString().toCharArray())
        if (otp.isNotEmpty()) {
            val phoneCredential =
                storedVerificationId?.let { PhoneAuthProvider.getCredential(it, et_otp!!.text.toString().trim()) }
            signInWithPhoneAuthCredential(phoneCredential!!)
        }
    }

    /**
     * Receives the outcome of the federated sign-in started in sendOpenIDToAWS and then queries
     * the Users table by phone number.
     */
    private inner class SignInCallback internal constructor(private val mobileClient: AWSMobileClient) :
        Callback<UserStateDetails> {

        override fun onResult(result: UserStateDetails?) {
            Log.e(
                "AmplifyQuickstar",
                "sign in success" + result?.userState + " " + mobileClient.identityId
            )
            _userId = mobilenumber.replace(" ", "")

            // Looks up the Users record whose id is the stripped phone number; the response
            // decides between creating a new user and proceeding as an existing one.
            val request = ModelQuery.get(Users::class.java, _userId)

            Amplify.API.query(
                request,
                { response ->
                    if (!response.hasData()) {
                        // No record exists, so the user is marked registered and a new Users row
                        // is built with starting counters stored as strings.
                        AppState.userRegisterStatus = 1
                        ApplicationClass.instance!!.SaveSettings()
                        _userId = mobilenumber.replace(" ", "")
                        // Both the Android and iOS token fields take the same "token" preference.
                        val users = Users.builder().name(_userId).email(_userId).phonenumber(_userId)
                            .tokenAndroid(AppUtils.getPreference(this@VerifyOtp, "token"))
                            .tokenIos(AppUtils.getPreference(this@VerifyOtp, "token"))
                            .activeUsers("0")
                            .inactiveUsers("0")
                            .inappsPurchase("1")
                            .loginCount("1")
                            .logoutCount("0")
                            .id(_userId).build()
                        // The create result goes to onExistingUserResponse, which navigates only
                        // if the mutation returned data.
                        Amplify.API.mutate(ModelMutation.create(users), {
                            onExistingUserResponse(it)
                        }, {
                            onCreateFailure(it)
                        })
                    } else {
                        // Record found: the stripped number is saved under the userEmail key
                        // before moving on.
                        if (progressDilaog.isShowing) {
                            progressDilaog.cancel()
                        }
                        AppUtils.setPreference(
                            this@VerifyOtp,
                            resources.getString(R.string.userEmail),
                            mobilenumber.replace(
                                " ",
                                ""
                            )
                        )

                        // EditContact receives the my_profile flag 1 and the raw number. finish()
                        // removes this screen so Back does not return to code entry.
                        val intent = Intent(this@VerifyOtp, EditContact::class.java)
                        AppState.userRegisterStatus = 1
                        ApplicationClass.instance!!.SaveSettings()
                        AppUtils.creatDir(this@VerifyOtp)
                        AppUtils.downloadFile(this@VerifyOtp)
                        intent.putExtra(resources.getString(R.string.my_profile), 1)
                        startActivity(intent.putExtra("User_phone", mobilenumber))
                        finish()
                    }
                },
                { onQueryFailure(it) })
        }

        /* Call back functions */
        override fun onError(e: Exception) {
            // Federated sign-in failed; the user stays here and can try the code again.
            Log.e("mmm", "sign-in error", e)
            runOnUiThread { ToastHelper.create(this@VerifyOtp, "Authentication failed.").show() }
            if (progressDilaog.isShowing) {
                progressDilaog.dismiss()
            }

        }

        /**
         * Despite its name, this handles the result of the create mutation. On data it takes the
         * same route as the existing-user branch and also stores the number under the "User_phone"
         * preference.
         */
        fun onExistingUserResponse(response: GraphQLResponse<Users>) {
            if (response.hasData()) {
                if (progressDilaog.isShowing) {
                    progressDilaog.cancel()
                }
                AppUtils.setPreference(
                    this@VerifyOtp,
                    resources.getString(R.string.userEmail),
                    mobilenumber.replace(
                        " ",
                        ""
                    )
                )
                val intent = Intent(this@VerifyOtp, EditContact::class.java)
                AppUtils.setPreference(this@VerifyOtp, "User_phone", mobilenumber)
                AppUtils.creatDir(this@VerifyOtp)
                AppUtils.downloadFile(this@VerifyOtp)
                intent.putExtra("User_phone", mobilenumber)
                intent.putExtra(resources.getString(R.string.my_profile), 1)
                startActivity(intent)
                finish()

            } else {
                runOnUiThread { ToastHelper.create(this@VerifyOtp, "Authentication failed.").show() }
                if (progressDilaog.isShowing) {
                    progressDilaog.dismiss()
                }
            }
        }

        /**
         * Query failure gives the user the same generic message as every other sign-in failure.
         */
        fun onQueryFailure(it: ApiException) {
            Log.e("amplify-app", "Failed query", it)
            runOnUiThread { ToastHelper.create(this@VerifyOtp, "Authentication failed.").show() }
            if (progressDilaog.isShowing) {
                progressDilaog.dismiss()
            }
        }

        /**
         * Create failure also ends with the generic message, and no user record is stored.
         */
        fun onCreateFailure(it: ApiException) {
            Log.e("MyAmplifyApp", "Create failed", it)
            runOnUiThread { ToastHelper.create(this@VerifyOtp, "Authentication failed.").show() }
            if (progressDilaog.isShowing) {
                progressDilaog.dismiss()
            }
        }
    }

    /**
     * Reaches the AWSMobileClient through the Cognito plugin's escape hatch and hands it the
     * Firebase ID token as a federated identity. If the escape hatch is null, no sign-in is
     * attempted.
     */
    private fun sendOpenIDToAWS(openId: String) {
        val awsCognitoAuthPlugin =
            Amplify.Auth.getPlugin("awsCognitoAuthPlugin") as AuthPlugin<AWSMobileClient>
        val mobileClient = awsCognitoAuthPlugin.escapeHatch
        if (mobileClient != null) {
            mobileClient.federatedSignIn(
                "securetoken.google.com/solteren-f84fb", openId,
                SignInCallback(mobileClient)
            )
        }
    }

    /**
     * Runs in two asynchronous stages: Firebase credential sign-in, then a forced refresh of the
     * ID token via getIdToken(true), whose token goes to sendOpenIDToAWS. A failure at either
     * stage closes the dialog and shows a toast.
     */
    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
        if (!progressDilaog.isShowing) {
            progressDilaog.show()
        }
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    val phoneAuthResult = task.result
                    val firebaseUser = phoneAuthResult?.user
                    val tokenTask = firebaseUser!!.getIdToken(true)
                    tokenTask.addOnCompleteListener { idTokenTask ->
                        if (idTokenTask.isSuccessful) {
                            val token = idTokenTask.result!!.token
                            Log.e(
                                "TAG",
                                "signInWithPhoneAuthCredential: token received"
                            )
                            sendOpenIDToAWS(token.toString())
                        } else {
                            if (progressDilaog.isShowing) {
                                progressDilaog.dismiss()
                            }
                            ToastHelper.create(this@VerifyOtp, "Authentication failed.").show()
                        }
                    }
                } else {
                    // Sign in failed
                    Log.w("TAG", "signInWithCredential:failure", task.exception)
                    if (task.exception is FirebaseAuthInvalidCredentialsException) {
                        // The verification code entered was invalid
                    }
                    if (progressDilaog.isShowing) {
                        progressDilaog.dismiss()
                    }
                    ToastHelper.create(this@VerifyOtp, "Authentication failed.").show()
                }
            }
    }

    /**
     * Picks the lockout by attempt count: the one-minute value for the first try, the ten-minute
     * value for the second, and the one-hour value for any other count.
     */
    fun checkTimerDuration() {
        checkTimerSettings(
            if (AppState.registration_timer_try == 1) AppState.registration_Timer_Time_One_Minute else if (AppState.registration_timer_try == 2) AppState.registration_Timer_Time_Ten_minute else AppState.registration_Timer_Time_one_hour
        )
    }

    /**
     * If the lockout has already run out, the timer is hidden; otherwise only the remainder is
     * counted down. For example, with duration 60000 and a start 15000 ms ago, the countdown gets
     * 45000.
     */
    fun checkTimerSettings(duration: Long) {

        val currentTime = System.currentTimeMillis()
        if (currentTime - AppState.registrationTimerStartsAt > duration) {
            timer_layout!!.visibility = View.GONE
        } else {
            startCountDown(duration - (System.currentTimeMillis() - AppState.registrationTimerStartsAt))
        }
    }

    /**
     * For 45000 ms this gives 45 seconds and a factor of 100/45 ≈ 2.22, so the progress reaches
     * 100 as the countdown ends.
     */
    fun startCountDown(duration: Long) {
        val seconds = duration.toInt() / 1000
        countDownTimer = ResendCountDownTimer(duration, seconds, 100f / seconds)
        countDownTimer!!.start()
    }

    /**
     * Back goes through ContactPrefs to the SendOtp screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ContactPrefs.open_next_activity(this, SendOtp ::class.java, this)
    }

    /**
     * The views, dialog and auth are set up before the SMS listener and timer start, because their
     * callbacks touch them. Reaching this screen counts as one send attempt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_otp)
        supportActionBar?.hide()
        if (intent != null) {
            mobile = intent.getStringExtra("userEmail")
        }
        tv_resend = findViewById(R.id.tv_resend)
        progressDilaog = AppUtils.progressDialog(this)
        auth = FirebaseAuth.getInstance()
        Otpbtn = findViewById(R.id.verifyOtp)
        et_otp = findViewById(R.id.et_otp)
        tv_status = findViewById(R.id.tv_status)
        timer_layout = findViewById(R.id.timer_layout)
        circularProgressBar = findViewById<TwoLevelCircularProgressBar>(R.id.progress_bar)
        circularProgressBar?.setProgressValue(0)
        if (intent != null) {
            // The verification id issued when the code was first sent is carried over, so the
            // first verify works without a resend.
            storedVerificationId = intent.getStringExtra("storedVerificationId")
        }
        findViewById<AppCompatButton>(R.id.verifyOtp).setOnClickListener {
            onVerifyClick()
        }

        et_otp!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // At six characters the keyboard is hidden and the verify button is clicked, so a
                // code filled in from SMS is submitted without user action.
                if (et_otp!!.text!!.length == 6) {
                    BackupHelper.hideKeyboard(this@VerifyOtp, et_otp)
                    Otpbtn!!.performClick()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        startSMSListener()
        incrementTimer()
        checkTimerDuration()
        mobilenumber = AppUtils.getPreference(this, "mobilenumber")
        findViewById<TextView>(R.id.tv_optDes).text = "OTP sent to +$mobilenumber"
        tv_resend!!.setOnClickListener { onResendClick() }
    }

    /**
     * Cancelling the timer stops ticks from updating views after destruction. The unregister call
     * is wrapped because the receiver may never have been registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()

        smsReceiver?.also {
            try {
                unregisterReceiver(smsReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Setting the text triggers the six-character auto-submit. The receiver is then unregistered
     * and cleared so that onDestroy skips it.
     */
    override fun onOTPReceived(otp: String?) {
        val otpReceived: String? = otp?.let { extractPassCode(it) }
        if (!TextUtils.isEmpty(otpReceived!!)) {
            et_otp!!.setText(otpReceived)
        }
        smsReceiver?.also {
            unregisterReceiver(smsReceiver)
            smsReceiver = null
        }
    }

    override fun onOTPTimeOut() {

    }

    override fun onOTPReceivedError(error: String?) {

    }

    /**
     * Ticks once per second, updating the mm:ss text and the circular progress; numberOfSeconds
     * and factor come from startCountDown.
     */
    private inner class ResendCountDownTimer internal constructor(
        millisInFuture: Long,
        private val numberOfSeconds: Int,
        private val factor: Float
    ) :
        CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {

            /* Convert milliseconds to seconds and divide by 60 to get complete minutes */
            val minutes =
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) / 60

            /* Convert milliseconds to minutes to seconds and subtract number of minutes converted to seconds to get remaining
             * seconds
             */
            val seconds =
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60

            // With numberOfSeconds 45, factor 2.22 and 30000 ms left, 30 seconds remain and
            // progress is round(15 × 2.22) = 33, while the text reads "00:30"; 90000 ms would read
            // "01:30".
            val secondsRemaining: Int = (millisUntilFinished / 1000).toInt()
            val progressPercentage = Math.round((numberOfSeconds - secondsRemaining) * factor)

            Log.e("numberOfSeconds", "" + numberOfSeconds)
            Log.e("secondsRemaining", "" + secondsRemaining)
            Log.e("factor", "" + factor)
            Log.e("progressPercentage", "" + progressPercentage)
            Log.e("----------", "---------------------------------------------------")
            circularProgressBar!!.setProgressValue(progressPercentage)
            findViewById<TextView>(R.id.timer).text =
                String.format("%02d:%02d", minutes, seconds)
        }

        /**
         * When the lockout ends, the progress and text are reset and the resend link and status
         * message are revealed.
         */
        override fun onFinish() {
            circularProgressBar!!.setProgressValue(0)
            findViewById<TextView>(R.id.timer).text = "00:00"

            timer_layout!!.visibility = View.GONE
            tv_resend!!.visibility = View.VISIBLE
            tv_status!!.visibility = View.VISIBLE
        }
    }

    companion object {
        // Click on tv_resend.
        @JvmStatic
        fun onResendClick(act: VerifyOtp, view: View) = act.onResendClick()
    }
}
