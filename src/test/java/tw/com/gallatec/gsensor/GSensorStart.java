/*
 * Helpers that launch GSensorActivity under Robolectric and read its screen back as text. start
 * prints both lines. setup() takes the activity through create, start and resume, so launch
 * returns it after the offsets are shown and the first refresh has run. shown joins the three
 * TextViews with single spaces.
 */
package tw.com.gallatec.gsensor;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start here: Robolectric hosts GSensorActivity, and this prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class GSensorStart
{
	static Activity launch() {
		return Robolectric.buildActivity(GSensorActivity.class).setup().get();
	}

	private static String shown(Activity a, int x, int y, int z) {
		return ((TextView) a.findViewById(x)).getText() + " " + ((TextView) a.findViewById(y)).getText() + " "
				+ ((TextView) a.findViewById(z)).getText();
	}

	static String reading(Activity a) {
		return shown(a, R.id.accelerometer_x, R.id.accelerometer_y, R.id.accelerometer_z);
	}

	static String offsets(Activity a) {
		return shown(a, R.id.acc_offset_x, R.id.acc_offset_y, R.id.acc_offset_z);
	}

	@Test
	public void start() {
		Activity a = launch();
		System.out.println("reading: " + reading(a));
		System.out.println("offsets: " + offsets(a));
	}
}
