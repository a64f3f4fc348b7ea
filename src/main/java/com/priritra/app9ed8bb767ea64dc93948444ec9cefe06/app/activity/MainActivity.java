/*
 * Hosts the bottom tab bar and shows one content fragment at a time in the container view.
 * Checking a tab calls switchFragment, which detaches the fragment tagged with mCurrentTabTag and
 * then attaches or creates the fragment tagged with the chosen class name, so each tab's fragment
 * is built once and reused. The activity also starts ShareSDK on create, draws the shared company
 * logo on start, asks before quitting on Back, and on destroy stops the SDK, shuts the shared
 * image loader and kills the process.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.sharesdk.framework.ShareSDK;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragmentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.fragment.MoreListFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.main.fragment.MainFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.nearby.fragment.NearbyFragment;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.weixin.fragment.WeixinFragment;

/**
 * 应用主Activity
 * 使用Fragment方式实现主界面部分功能
 */
public class MainActivity extends BaseFragmentActivity implements
		RadioGroup.OnCheckedChangeListener {

	/**
	 * Fragment last passed to switchFragment, and the only fragment that receives forwarded
	 * activity results.
	 */
	private Fragment mCurrContentFragment;
	/**
	 * Class name of the fragment now shown, used as its FragmentManager tag; null until the first
	 * switch.
	 */
	private String mCurrentTabTag;
	private ImageView logoImage;
	private int current;

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results reach only the fragment shown now, and nothing is forwarded before the first
		// switch.
		if (mCurrContentFragment != null) {
			mCurrContentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.mainMenuTab:
			switchFragment(MainFragment.class);
			break;
		case R.id.newsMenuTab:
			switchFragment(WeixinFragment.class);
			break;
		case R.id.nearbyMenuTab:
			switchFragment(NearbyFragment.class);
			break;
		case R.id.moreMenuTab:
			switchFragment(MoreListFragment.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(null);
		ShareSDK.initSDK(getApplicationContext());
		setContentView(R.layout.activity_main);
		logoImage = (ImageView) findViewById(R.id.logoImage);
			
		RadioGroup tabGroup = (RadioGroup) findViewById(R.id.bottomMenuLayout);
		tabGroup.setOnCheckedChangeListener(this);

		RadioButton mainMenuButton = (RadioButton) tabGroup.findViewById(R.id.mainMenuTab);
		// The listener is set before this call, so checking the main tab fires onCheckedChanged
		// and loads MainFragment as the first screen.
		mainMenuButton.setChecked(true);
		// onCheckedChanged fires only when the checked tab changes, so this handler runs the
		// switch again when the main tab is tapped while it is already checked.
		mainMenuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switchFragment(MainFragment.class);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareSDK.stopSDK(getApplicationContext());
		
		Globals.imageLoader.destroy();
		
		// Ends the whole process, so the SDK and loader cleanup above has to run first.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setMessage(R.string.tip_confirm_quit)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).setNegativeButton(android.R.string.cancel, null).show();
		}
		// Returns true for every key, and Back only opens the dialog; finish runs only from its OK
		// button.
		return true;
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		
		if (Globals.companyLogo != null) {
			// setBackground exists from API 16, and older versions use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT > 15) {
				logoImage.setBackground(Globals.companyLogo);
			} else {
				logoImage.setBackgroundDrawable(Globals.companyLogo);
			}
		}
		
	}


	@SuppressWarnings("deprecation")
	public final void switchFragment(Class<? extends Fragment> claze) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction tx = fm.beginTransaction();

		// detach currently attached tab
		if (mCurrentTabTag != null) {
			// Detach removes the fragment's view but keeps the fragment in the manager, so a later
			// switch can find it by tag and attach it again.
			tx.detach(fm.findFragmentByTag(mCurrentTabTag));
		}

		// create or attach new tab
		Fragment fragment = fm.findFragmentByTag(claze.getName());
		// For example, going Main, then Nearby, then Main detaches Main and adds Nearby, then
		// detaches Nearby and re-attaches the kept Main.
		if (fragment == null) {
			fragment = Fragment.instantiate(this, claze.getName());
			tx.add(R.id.container, fragment, claze.getName());
		} else {
			tx.attach(fragment);
		}

		// Allows the switch to commit even after the activity state has been saved.
		tx.commitAllowingStateLoss();

		mCurrContentFragment = fragment;
		mCurrentTabTag = claze.getName();
	}
}
