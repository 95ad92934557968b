/* Stand-in for the rajawali 3D renderer library: it keeps what it is given and draws nothing. */
package rajawali.util;

import android.util.Log;

public final class RajLog {

	public static void i(String message) {
		Log.i("Rajawali", message);
	}
}
