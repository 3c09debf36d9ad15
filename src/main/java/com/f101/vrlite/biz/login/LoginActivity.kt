/*
 * Drives a phone-number and SMS-code login screen. setupUi disables both buttons, and two
 * TextWatchers enable them once the phone field reaches 11 characters and the code field reaches
 * 4. onClick re-checks the agreement checkbox and both lengths before it calls the view model's
 * sendCode or login. Results come back through two LiveData observers: code-send results show
 * toasts and, on success, start a 60-second countdown job, while login results are reported as a
 * trace event and close the activity on success. The watchers, click handler and observers share
 * codeRequested, phoneValid, lastPhone and lastClickTime, and only lastPhone is kept across
 * instance-state recreation.
 */
package com.f101.vrlite.biz.login

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.f101.vrlite.base.components.ViewUtils
import com.f101.vrlite.base.components.activity.BaseActivity
import com.f101.vrlite.base.components.eventtrace.TraceEvent
import com.f101.vrlite.base.uicomponents.toast.ToastPresenter
import com.f101.vrlite.biz.center.api.vraccount.data.LoginResult
import com.f101.vrlite.common.core.context.impl.AppContextLocator
import com.f101.vrlite.common.core.util.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Dispatchers

class LoginActivity : BaseActivity(),View.OnClickListener {
    /**
     * While true, PhoneTextWatcher will not re-enable the get-code button when the phone reaches
     * 11 characters. It is written from outside the instance through setCodeRequested and reset in
     * onDestroy.
     */
    private var codeRequested = false
    private lateinit var viewModel : LoginViewModel
    /**
     * Cached background drawables of the two input fields; setStroke on them turns the field
     * border to the warning or normal colour. The watchers fetch the same backgrounds again
     * through findViewById.
     */
    private lateinit var phoneEditPic : GradientDrawable
    private lateinit var codeEditPic : GradientDrawable
    /**
     * Holds only the most recently started countdown, which is the one onDestroy cancels.
     */
    private var countdownJob : Job? = null
    /**
     * Phone number the last code request was sent for. The initial "0" can never equal an input
     * that already passed the 11-character check, so login stays blocked until a code has been
     * requested.
     */
    private var lastPhone : String = "0"
    /**
     * Set to true the first time the phone field reaches 11 characters while no code is requested,
     * and no shown code sets it back to false. It gates the disable branch of PhoneTextWatcher and
     * both branches of CodeTextWatcher.
     */
    private var phoneValid : Boolean = false
    private val minClickInterval = 1000L //防止按钮被反复点击的最短时间
    /**
     * Both buttons share this timestamp, so a login tap within one second of a get-code tap is
     * ignored too. Because it starts at construction time, taps in the first second after the
     * activity is created are also dropped.
     */
    private var lastClickTime: Long = System.currentTimeMillis() //上一次点击按钮的时间


    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }


    override fun setupUi() {
        super.setupUi()
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        // Both layout backgrounds must be GradientDrawable, otherwise this cast throws when the
        // screen is built.
        phoneEditPic = findViewById<EditText>(R.id.et_phone_edit).background as GradientDrawable
        codeEditPic = findViewById<EditText>(R.id.et_code_edit).background as GradientDrawable
        findViewById<TextView>(R.id.tv_login_agreement_text).text = AppContextLocator.getAppContext().application.resources.getString(R.string.login_text_agreement).createAgreementText()
        // LinkMovementMethod passes taps on the text to the click spans that createAgreementText
        // places on the two bracketed titles.
        findViewById<TextView>(R.id.tv_login_agreement_text).movementMethod = LinkMovementMethod.getInstance()

        //先将按钮设置为不可用状态
        findViewById<Button>(R.id.btn_get_code).alpha = 0.5f
        findViewById<Button>(R.id.btn_login).alpha = 0.5f
        // Alpha 0.5 is the disabled look; the watchers set alpha back to 1.0 when they enable a
        // button.
        findViewById<Button>(R.id.btn_get_code).isEnabled = false
        findViewById<Button>(R.id.btn_login).isEnabled = false

        //为手机和验证码部分绑定监听器
        findViewById<EditText>(R.id.et_phone_edit).addTextChangedListener(PhoneTextWatcher())
        findViewById<EditText>(R.id.et_code_edit).addTextChangedListener(CodeTextWatcher())

        // The activity is passed as the listener, and onClick dispatches on the ids of these three
        // views.
        ViewUtils.setOnClickListeners(this, this, findViewById<Button>(R.id.btn_get_code), findViewById<Button>(R.id.btn_login), findViewById<ImageView>(R.id.iv_login_agreement))


        // Observed with the activity as lifecycle owner, so results are delivered only while the
        // screen is active.
        viewModel.codeStatusLiveData.observe(this, androidx.lifecycle.Observer {
            showCodeResultToast(it)
        })

        viewModel.loginStatusLiveData.observe(this, Observer {
            handleLoginResult(it)
        })

    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and nothing happens.
        when(v?.id){
            R.id.btn_get_code-> { //获取验证码按钮
                //防止点击过快
                val currentTime = System.currentTimeMillis()
                // Example: with lastClickTime 10000, a tap at 10600 is 600 ms later and is dropped
                // without updating the timestamp, so a tap at 11000 is accepted.
                if (currentTime - lastClickTime < minClickInterval) {
                    return
                }
                lastClickTime = currentTime

                // The agreement check comes first, so with the box unchecked only that toast
                // appears, whatever the phone field holds.
                if(findViewById<CheckBox>(R.id.cb_login_agreement).isChecked){

                    //手机号长度不正确
                    if(findViewById<EditText>(R.id.et_phone_edit).text.toString().length != 11 ){
                        // Only the length is checked here; the red hint and warning border stay
                        // until PhoneTextWatcher sees 11 characters again.
                        findViewById<TextView>(R.id.tv_login_wrong).visibility = View.VISIBLE
                        phoneEditPic.setStroke(1, ResourceUtils.getColor(R.color.color_stroke_edit_pic_warning))
                        ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_empty)).show()
                        return
                    }

                    // Recorded before the request is answered, so a send that later fails still
                    // changes the number that login compares against.
                    lastPhone = findViewById<EditText>(R.id.et_phone_edit).text.toString()
                    viewModel.sendCode(findViewById<EditText>(R.id.et_phone_edit).text.toString())
                }else{
                    ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_cbUnchecked)).show()
                }
            }
            R.id.btn_login-> { //点击登录按钮
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime < minClickInterval) { //检测上一次点击时间，防止触发太快
                    return
                }
                lastClickTime = currentTime

                if(findViewById<CheckBox>(R.id.cb_login_agreement).isChecked){
                    // Same 11-character check as the get-code branch, repeated because the text
                    // may have changed since the button was enabled.
                    if(findViewById<EditText>(R.id.et_phone_edit).text.toString().length != 11) {
                        findViewById<TextView>(R.id.tv_login_wrong).visibility = View.VISIBLE
                        phoneEditPic.setStroke(1, ResourceUtils.getColor(R.color.color_stroke_edit_pic_warning))
                        ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_empty)).show()
                        return
                    }
                    if(findViewById<EditText>(R.id.et_code_edit).text.toString().length != 4){
                        findViewById<TextView>(R.id.tv_code_wrong).visibility = View.VISIBLE
                        codeEditPic.setStroke(1,ResourceUtils.getColor(R.color.color_stroke_edit_pic_warning))
                        ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_wrong)).show()
                        return
                    }
                    // Example: after a code was requested for one number, editing the field to a
                    // different 11-digit number blocks login here, even with a 4-digit code
                    // present.
                    if(findViewById<EditText>(R.id.et_phone_edit).text.toString() != lastPhone){ //输入的手机号和获取验证码的手机号不同
                        ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_phoneWrong)).show()
                        return
                    }

                    // Both values are read again from the fields at tap time; the watchers'
                    // earlier checks are not relied on.
                    viewModel.login(findViewById<EditText>(R.id.et_phone_edit).text.toString(),findViewById<EditText>(R.id.et_code_edit).text.toString())
                }else{
                    ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_cbUnchecked)).show()
                }
            }
            R.id.iv_login_agreement->{ //点击CheckBox选择同意协议
                // The image acts as a larger tap target that toggles the checkbox both ways.
                findViewById<CheckBox>(R.id.cb_login_agreement).isChecked = !findViewById<CheckBox>(R.id.cb_login_agreement).isChecked
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops tick and finish callbacks from touching views after the activity
        // is gone.
        codeRequested = false
        countdownJob?.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only lastPhone is saved; phoneValid and codeRequested start from their defaults after
        // recreation.
        outState.putString("lastPhone", lastPhone)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // If the key is absent, the current value is kept as the default.
        lastPhone = savedInstanceState.getString("lastPhone", lastPhone)
    }

    inner class PhoneTextWatcher : TextWatcher{
        override fun afterTextChanged(s: Editable?) { //回调方法探测文本改变,给手机号输入框加边框
            val phoneEdit : String = s.toString()
            val background: GradientDrawable = findViewById<EditText>(R.id.et_phone_edit).background as GradientDrawable
            // When the length is 11 but codeRequested is true, neither branch runs and the button
            // keeps its current state.
            if(phoneEdit.length == 11 && !codeRequested){ //如果文本框的内容长度变成了11,且发送验证码按钮之前没被点击过~
                findViewById<Button>(R.id.btn_get_code).isEnabled = true
                findViewById<TextView>(R.id.tv_login_wrong).visibility = View.GONE
                background.setStroke(1,ResourceUtils.getColor(R.color.color_stroke_edit_pic))
                findViewById<Button>(R.id.btn_get_code).alpha =  1.0f
                phoneValid = true
            }else if(phoneEdit.length != 11 && phoneValid){ //文本框内容长度不为11时禁用获取验证码按钮
                findViewById<Button>(R.id.btn_get_code).alpha =  0.5f
                findViewById<Button>(R.id.btn_get_code).isEnabled = false
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {

        }
    }
    inner class CodeTextWatcher : TextWatcher{
        override fun afterTextChanged(s: Editable?) { //回调方法探测文本改变,给验证码输入框加边框
            val codeEdit : String = s.toString()
            val background: GradientDrawable = findViewById<EditText>(R.id.et_code_edit).background as GradientDrawable
            // While phoneValid is still false, neither branch runs, so the login button stays
            // disabled whatever the code length is.
            if(codeEdit.length == 4 && phoneValid){ //如果文本框的内容长度变成了4
                findViewById<Button>(R.id.btn_login).isEnabled = true
                findViewById<TextView>(R.id.tv_code_wrong).visibility = View.GONE
                background.setStroke(1,ResourceUtils.getColor(R.color.color_stroke_edit_pic))
                findViewById<Button>(R.id.btn_login).alpha =  1.0f
                // Hides the keyboard as soon as the fourth character is typed.
                hideKeyboard(this@LoginActivity) //隐藏键盘
            }else if(codeEdit.length != 4 && phoneValid){ //验证码长度不为4时禁用登录按钮
                findViewById<Button>(R.id.btn_login).alpha =  0.5f
                findViewById<Button>(R.id.btn_login).isEnabled = false
            }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {

        }
        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {

        }
    }

    private fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the decor view's window token so the keyboard closes whichever field has focus;
        // flag 0 requests no special hide behaviour.
        inputMethodManager.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

//    在给定作用域中启动倒计时任务并返回其Job
    private fun startCountdown(second: Int, scope: CoroutineScope,
                            tickAction: (Int) -> Unit,
                            finishAction: () -> Unit,
                            errorAction: () -> Unit): Job {
        // flowOn applies to the upstream builder only. Because onCompletion comes before catch,
        // the finish callback also runs when the flow fails or its job is cancelled. catch sees
        // exceptions from the builder and from onCompletion, but not from the tick consumer in
        // onEach below it.
        return flow<Int> { countDownCoroutine(second, this) }.flowOn(Dispatchers.Main)
                .onCompletion { countDownFinishCallback(this, finishAction) }
                .catch { countDownErrorCallback(this, it, errorAction) }
                .onEach { countDownTickConsumer(it, tickAction) }.launchIn(scope)
    }

    /**
     * The result is nullable and the else branch ignores null as well as any unlisted value.
     */
    private fun LoginActivity.showCodeResultToast(result: LoginResult?){
        when(result){
                LoginResult.SUCCESS -> {
                    //发送成功
                    ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_sent)).show()
                    // Counts down from 60 in lifecycleScope. Ticks go to ResendTickHandler; when the
                    // countdown ends ResendResetAction brings the button back, and an error does nothing more.
                    countdownJob = startCountdown(
                        60,
                        this@LoginActivity.lifecycleScope,
                        ResendTickHandler(this)::invoke,
                        ResendResetAction(this)::invoke,
                        NoOpAction.INSTANCE::invoke
                    )
                }

                // Besides the toast, the phone field is marked with the warning hint and border,
                // as for UN_REGISTRY below; the other failures only show a toast.
                LoginResult.ERROR_TELEPHONE_NUM -> {
                    ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_phoneWrong)).show()
                    findViewById<TextView>(R.id.tv_login_wrong).visibility = View.VISIBLE
                    phoneEditPic.setStroke(1, ResourceUtils.getColor(R.color.color_stroke_edit_pic_warning))
                }

                LoginResult.UN_REGISTRY -> { //手机号未注册
                    ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_phoneUnRegistry)).show()
                    findViewById<TextView>(R.id.tv_login_wrong).visibility = View.VISIBLE
                    phoneEditPic.setStroke(1, ResourceUtils.getColor(R.color.color_stroke_edit_pic_warning))
                }

                LoginResult.ERROR_VERIFY_CODE -> {
                    ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_sentWrong)).show()
                }

                LoginResult.INVALID_VERIFY_CODE -> {
                    ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_sentOver)).show()
                }

                LoginResult.FAILED_SEND_VERIFY_CODE -> {
                    ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_sentFail)).show()
                }

                LoginResult.TO_RAPID -> {
                    ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_sentRapid)).show()
                }

                LoginResult.UNKNOWN_ERROR -> {
                    ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_unknownError)).show()
                }

                else -> {}
        }
    }

    /**
     * Turns each login result into a "login_result" trace event. SUCCESS is reported as "success",
     * IDEL is skipped, and every other value, including unknown errors, is reported as "fail".
     */
    private fun LoginActivity.observeViewModel(result: LoginResult) {
            val loginStatus:String
            when(result){
                LoginResult.SUCCESS -> {
                    //登陆成功
                    loginStatus = "success"
                }

                LoginResult.IDEL -> {
                    //默认状态不处理
                    return
                }

               else -> {
                    //登陆失败
                    loginStatus = "fail"
                }
            }
            TraceEvent.create("login_result").attachActivity(this)
                .putTraceParam("click_position","login")
                .putTraceParam("login_status",loginStatus).report()
    }

    private fun LoginActivity.handleLoginResult(result: LoginResult) {
        // The trace is reported before the when below, so it is sent before finish() on success.
        observeViewModel(result)
        when(result){
            // Only success closes the screen; every failure leaves it open with the entered values
            // in place.
            LoginResult.SUCCESS -> {
                //登录成功
                finish()
            }

            LoginResult.ERROR_TELEPHONE_NUM -> {
                ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_phoneWrong)).show()
                findViewById<TextView>(R.id.tv_login_wrong).visibility = View.VISIBLE
                phoneEditPic.setStroke(1, ResourceUtils.getColor(R.color.color_stroke_edit_pic_warning))
            }

            LoginResult.UN_REGISTRY -> { //手机号未注册
                ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_phoneUnRegistry)).show()
                findViewById<TextView>(R.id.tv_login_wrong).visibility = View.VISIBLE
                phoneEditPic.setStroke(1, ResourceUtils.getColor(R.color.color_stroke_edit_pic_warning))
            }

            LoginResult.ERROR_VERIFY_CODE -> {
                ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_sentWrong)).show()
            }

            LoginResult.INVALID_VERIFY_CODE -> {
                ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_sentOver)).show()
            }

            LoginResult.FAILED_SEND_VERIFY_CODE -> {
                ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_sentFail)).show()
            }

            LoginResult.TO_RAPID -> {
                ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_code_sentRapid)).show()
            }

            LoginResult.UNKNOWN_ERROR -> {
                ToastPresenter.FACTORY.createTextToast(this,AppContextLocator.getAppContext().application.resources.getString(R.string.login_toast_unknownError)).show()
            }

            else -> {}
        }

    }

    /**
     * Example: for "x《ab》y《cd》" the first span covers indices 1 to 5 and the second 6 to 10 (end
     * exclusive), brackets included. With only one pair, both spans cover the same range. With no
     * 《 or 》, an index of -1 reaches setSpan, which throws.
     */
    private fun String.createAgreementText() : SpannableStringBuilder{
        val spannableStringBuilder = SpannableStringBuilder(this)
        val aBracketStartUser: Int = this.indexOf("《",0,false) //左书名号起始索引
        //右书名号之后的索引
        val aBracketEndUser: Int = this.indexOf("》",0,false) + 1
        val aBracketStartPrivacy: Int = this.lastIndexOf("《")
        val aBracketEndPrivacy: Int = this.lastIndexOf("》")  + 1
        val userAgreementSpan = UserAgreementSpan(this@LoginActivity)
        val privacyPolicySpan = PrivacyPolicySpan(this@LoginActivity)
        //通过Span设置部分文字的点击事件
        spannableStringBuilder.setSpan(userAgreementSpan,aBracketStartUser,aBracketEndUser,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.setSpan(privacyPolicySpan,aBracketStartPrivacy,aBracketEndPrivacy,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        //额外设置两个span的颜色
        spannableStringBuilder.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_spannable)),
            aBracketStartUser,aBracketEndUser,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The colour spans reuse the click-span ranges so the coloured text is exactly the
        // tappable text.
        spannableStringBuilder.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.color_spannable)),
            aBracketStartPrivacy,aBracketEndPrivacy,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannableStringBuilder
    }

    override fun getPageType(): String {
        // A fixed page type for this screen.
        return "log_in"
    }

    companion object {
        @JvmStatic
        fun setCodeRequested(activity: LoginActivity, requested: Boolean) {
            activity.codeRequested = requested
        }
    }
}
