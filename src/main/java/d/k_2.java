package d;

import android.app.Activity;

/**
 * Base class of every screen of the app; the screens use only Activity's own members.
 */
public class k_2 extends Activity {
}
