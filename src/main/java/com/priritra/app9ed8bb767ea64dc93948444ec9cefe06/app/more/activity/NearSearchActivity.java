package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.more.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.R;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.base.BaseFragmentActivity;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app.nearby.fragment.NearbyFragment;

/**
 * "Near search" from the more menu: the same map page as the main screen's nearby tab, in a screen
 * of its own with a back button.
 */
public class NearSearchActivity extends BaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_search);

		((TextView) findViewById(R.id.tv_title)).setText(R.string.nearSearch);
		// Back only closes this screen.
		View btn_left = findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		// After a re-creation the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			// The fragment goes into R.id.container, where it gets the same map page as the nearby
			// tab.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new NearbyFragment()).commit();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			break;
		default:
			break;
		}
	}
}
