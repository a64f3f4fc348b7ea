/*
 * Stand-in for cn.sharesdk.framework.Platform of ShareSDK (not obtainable here). Written from the
 * app's calls only: a share target known by its name; removeAccount() forgets a sign-in.
 */
package cn.sharesdk.framework;

public class Platform {

	/**
	 * The action code the callbacks get for a share.
	 */
	public static final int ACTION_SHARE = 9;

	private final String mName;

	Platform(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}

	/**
	 * Forgets the platform's sign-in. The stand-in never signs in, so there is nothing to forget.
	 */
	public void removeAccount() {
	}

}
