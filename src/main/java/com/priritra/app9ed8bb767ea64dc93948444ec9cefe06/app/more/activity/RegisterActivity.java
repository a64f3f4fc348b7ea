/*
 * Runs a company account sign-up screen. On creation it fetches the company types and preselects
 * the first one. While fields change, the confirm button is enabled only when the required fields
 * are non-empty. Tapping confirm runs stricter checks and then sends every field to the server.
 * The chosen type's id is kept in the tag of typeText: the fetch handler and the selection dialog
 * write it, and checkParam and doRegister read it. After a successful sign-up, the returned
 * account name and id are saved, login is flagged, and the main screen opens.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.ActivityJumper;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity.SimpleTextWatcher;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.AppModelHttpClient;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.net.respHandler.SimpleJsonHttpResponseHandler;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.pojo.CompanyType;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.CommonUtils;
import com.priritra.view.LimitedEditText;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

	private EditText accountEdit,pwdEdit,confirmPwdEdit,pocEdit,contactEdit,telEdit,mobileEdit,emailEdit,addrEdit;
	private LimitedEditText companyInfoEdit;
	private Button btn_right;
	private TextView typeText;
	/**
	 * Filled only by companyTypesHandler and empty until a fetch succeeds; its order matches the
	 * items in the selection dialog, so a clicked index maps straight back to an entry.
	 */
	private List<CompanyType> mCompanyTypeList=new ArrayList<CompanyType>();
	
	/**
	 * One watcher shared by typeText and the required edits, so any edit re-evaluates whether the
	 * confirm button may be enabled.
	 */
	private TextWatcher textWatcher=new SimpleTextWatcher(){
		@Override
		public void afterTextChanged(Editable s) {
			checkRegisterEnable();
		}
	};
	
	/**
	 * Both handlers show and dismiss the same progress dialog (id 0) around their requests.
	 */
	private AsyncHttpResponseHandler companyTypesHandler=new SimpleJsonHttpResponseHandler(){
		
		@Override
		public void onStart() {
			showDialog(0);
		}

		@Override
		public void onFinish() {
			dismissDialog(0);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			showShortToast(R.string.request_company_type_fail);
			// Confirming the retry sends the same request with this handler again; cancelling
			// leaves the type list empty.
			showReloadDialog();
		}

		@Override
		public void onSuccess(JSONObject data) {
			// Status "0" means success; any other status shows the server message and leaves the
			// current list and selection untouched.
			if(!data.optString("status").equals("0"))
				showShortToast(data.optString("message"));
			else
			{
				String listJson=data.optString("data");
				// The TypeToken keeps the generic element type, so Gson builds CompanyType objects
				// instead of untyped maps.
				List<CompanyType> list=Globals.gson.fromJson(listJson,new TypeToken<List<CompanyType>>(){}.getType());
				mCompanyTypeList.clear();
				mCompanyTypeList.addAll(list);
				// Preselects the first type so the label and its id tag are filled; setting the
				// label also fires the watcher, which may enable confirm.
				CompanyType selectedType=mCompanyTypeList.get(0);
				typeText.setText(selectedType.getcTypeName());
				typeText.setTag(selectedType.getcTypeId());
			}
		}
		
	};
	
	private AsyncHttpResponseHandler registerHandler=new SimpleJsonHttpResponseHandler(){
		
		@Override
		public void onStart() {
			showDialog(0);
		}

		@Override
		public void onFinish() {
			dismissDialog(0);
		}

		@Override
		public void onFailure(Throwable error, String content) {
			showShortToast(R.string.request_register_fail);
		}

		@Override
		public void onSuccess(JSONObject data) {
			// The server message is shown whether or not the registration succeeded.
			showShortToast(data.optString("message"));
			if(data.optString("status").equals("0"))//success
			{
				JSONObject dataObj = data.optJSONObject("data");
				// If a success reply has no data object, the user stays on this screen and is not
				// logged in.
				if(dataObj != null){
					Globals.preferencesUtils.setMemberUserAccount(dataObj.optString("AccountUserName"));
					Globals.preferencesUtils.setMemberUserAccountId(dataObj.optString("AccountID"));
					Globals.preferencesUtils.setMemberUserLogin(true);
					ActivityJumper.jumpToMainActivity(RegisterActivity.this);
				}
				
			}
		}
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_register);
		((TextView)findViewById(R.id.tv_title)).setText(R.string.user_register);
		findViewById(R.id.btn_left).setOnClickListener(this);
		btn_right=((Button)findViewById(R.id.btn_right));
		btn_right.setVisibility(View.VISIBLE);
		// Starts disabled; only checkRegisterEnable turns it on once the required fields hold
		// text.
		btn_right.setEnabled(false);
		btn_right.setBackgroundResource(R.drawable.selector_top_bar_confirm_btn);
		btn_right.setOnClickListener(this);
		
		typeText=(TextView)findViewById(R.id.typeText);
		// Watching the type label matters because the label is filled asynchronously by the fetch
		// or by the dialog, not by typing.
		typeText.addTextChangedListener(textWatcher);
		typeText.setOnClickListener(this);
		accountEdit=(EditText)findViewById(R.id.accountEdit);
		// Length caps: account 20, both passwords 24, contact person 40, contact 10, telephone 22,
		// mobile 11, address 60.
		accountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		accountEdit.addTextChangedListener(textWatcher);
		pwdEdit=(EditText)findViewById(R.id.passwordEdit);
		pwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
		pwdEdit.addTextChangedListener(textWatcher);
		confirmPwdEdit=(EditText)findViewById(R.id.confirmPwdEdit);
		confirmPwdEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
		confirmPwdEdit.addTextChangedListener(textWatcher);
		pocEdit=(EditText)findViewById(R.id.pocEdit);
		pocEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
		pocEdit.addTextChangedListener(textWatcher);
		contactEdit=(EditText)findViewById(R.id.contactEdit);
		contactEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
		contactEdit.addTextChangedListener(textWatcher);
		telEdit=(EditText)findViewById(R.id.telEdit);
		telEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(22)});
		telEdit.addTextChangedListener(textWatcher);
		mobileEdit=(EditText)findViewById(R.id.mobileEdit);
		mobileEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		mobileEdit.addTextChangedListener(textWatcher);
		// Email, address and company info get no watcher because they do not affect whether
		// confirm is enabled.
		emailEdit=(EditText)findViewById(R.id.emailEdit);
		addrEdit=(EditText)findViewById(R.id.addrEdit);
		addrEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
		companyInfoEdit=(LimitedEditText)findViewById(R.id.companyInfoEdit);
		
		// Loads the company types at once; until this succeeds the type tag stays null and
		// checkParam rejects submission.
		AppModelHttpClient.getCompanyTypes(companyTypesHandler);
	}
	
	/**
	 * Checks the fields in a fixed order and stops at the first failure with a matching toast. For
	 * example, an account of "ab c" trims to 4 characters and passes, while "abc " trims to 3 and
	 * fails.
	 */
	private boolean checkParam(){
		if(((String)typeText.getTag())==null)
		{
			showShortToast(R.string.tip_re_select_type);
			return false;
		}
			
		
		if(accountEdit.getText().toString().trim().length()<4)
		{
			showShortToast(R.string.please_input_account_correctly);
			return false;
		}
		if(pwdEdit.getText().toString().trim().length()<6)
		{
			showShortToast(R.string.please_input_pwd_correctly);
			return false;
		}
		// Compares the raw, untrimmed text, so "secret1 " against "secret1" fails even though both
		// trim to the same value.
		if(!confirmPwdEdit.getText().toString().equals(pwdEdit.getText().toString()))
		{
			showShortToast(R.string.please_input_confirm_pwd_correctly);
			return false;
		}
		if(pocEdit.getText().toString().trim().length()<4)
		{
			showShortToast(R.string.please_input_poc_correctly);
			return false;
		}
		if(contactEdit.getText().toString().trim().length()<4)
		{
			showShortToast(R.string.please_input_contact_correctly);
			return false;
		}
		String tel=telEdit.getText().toString();
		// An empty telephone is allowed; otherwise it must contain no space and have at least 8
		// characters, so "1234 5678" and "1234567" are both rejected.
		if(!"".equals(tel)&&(tel.contains(" ")||tel.length()<8))
			{
			showShortToast(R.string.please_input_tel_correctly);
			return false;
		}
		String mobile=mobileEdit.getText().toString();
		// The input filter caps mobile at 11 characters, so a non-empty mobile passes only at
		// exactly 11.
		if(!"".equals(mobile)&&(mobile.contains(" ")||mobile.length()<11))
		{
			showShortToast(R.string.please_input_mobile_correctly);
			return false;
		}
		String email=emailEdit.getText().toString().trim();
		if(!"".equals(email)&&!CommonUtils.checkMail(email))
		{
			showShortToast(R.string.please_input_email_correctly);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Tests only for non-empty text and needs at least one of telephone or mobile; checkParam then
	 * applies the real format rules when confirm is tapped.
	 */
	private void checkRegisterEnable(){
		if(typeText.getText().length()>0&&accountEdit.getText().length()>0&&pwdEdit.getText().length()>0&&confirmPwdEdit.getText().length()>0
				&&pocEdit.getText().length()>0&&contactEdit.getText().length()>0&&(telEdit.getText().length()>0||mobileEdit.getText().length()>0))
			btn_right.setEnabled(true);
		else
			btn_right.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			doRegister();
			break;
		case R.id.typeText:
			showSelectTypeDialog();
			break;

		default:
			break;
		}
	}
	/**
	 * Shown after a failed type fetch; OK repeats the request with the same handler.
	 */
	private void showReloadDialog(){
		new AlertDialog.Builder(this).setMessage(R.string.wanna_retry)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AppModelHttpClient.getCompanyTypes(companyTypesHandler);
			}
		})
		.setNegativeButton(android.R.string.cancel, null).show();
	}
	
	private void showSelectTypeDialog(){
		// Item names are built in list order so that `which` in the click listener indexes
		// mCompanyTypeList directly.
		String[] items=new String[mCompanyTypeList.size()];
		for(int i=0;i<mCompanyTypeList.size();i++){
			items[i]=mCompanyTypeList.get(i).getcTypeName();
		}
		new AlertDialog.Builder(this).setTitle(R.string.register_item_type_hint)
		.setItems(items, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				CompanyType selectedType=mCompanyTypeList.get(which);
				typeText.setText(selectedType.getcTypeName());
				typeText.setTag(selectedType.getcTypeId());
			}
			
		}).show();
	}
	
	/**
	 * Email, address and company info are sent trimmed; the other fields are sent exactly as
	 * typed.
	 */
	private void doRegister(){
		if(checkParam())
			AppModelHttpClient.register(typeText.getTag().toString(), accountEdit.getText().toString(), pwdEdit.getText().toString(), pocEdit.getText().toString(),
					contactEdit.getText().toString(), telEdit.getText().toString(), mobileEdit.getText().toString(), emailEdit.getText().toString().trim(), 
					addrEdit.getText().toString().trim(), companyInfoEdit.getText().trim(), registerHandler);
	}
	
}
