/*
 * Application subclass that logs its creation and then hands the application context to
 * Globals.init, before any activity of the process is created.
 */
package com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.app;

import android.app.Application;

import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.Globals;
import com.priritra.app9ed8bb767ea64dc93948444ec9cefe06.util.LogUtil;

public class AppModel6Application extends Application {

	@Override
	public void onCreate() {

		LogUtil.debug("AppModel6Application", "onCreate");
		super.onCreate();
		Globals.init(this.getApplicationContext());
	}

}
