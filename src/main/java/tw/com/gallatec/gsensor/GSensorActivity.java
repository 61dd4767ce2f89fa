/*
 * Shows a three-axis accelerometer reading and its offsets from Linuxc, and polls the reading
 * every DELAY milliseconds while the screen is in front. onCreate opens the device and shows the
 * offsets once. onResume starts the loop by running refresh directly, and refresh then reposts
 * itself until onPause removes it. A screen value changes only when its Linuxc call returns 0.
 */
package tw.com.gallatec.gsensor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public class GSensorActivity extends Activity
{
	static final int DELAY = 200;
	private final Handler handler = new Handler();
	/**
	 * Buffers that Linuxc fills and show then prints.
	 */
	private final int xyz[] = new int[3];
	private final int offset[] = new int[3];
	private final Runnable refresh = new Runnable() {
		public void run() {
			if (Linuxc.readxyz(xyz) == 0)
				show(xyz, R.id.accelerometer_x, R.id.accelerometer_y, R.id.accelerometer_z);
			// Reposts even after a failed read, so polling goes on while the device is absent.
			handler.postDelayed(this, DELAY);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Linuxc.open();
		showOffset(Linuxc.getoffset(offset));
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh.run();
	}

	@Override
	protected void onPause() {
		// Without this, the loop would keep posting while paused.
		handler.removeCallbacks(refresh);
		super.onPause();
	}

	/** The buttons' android:onClick. */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_offset:
			showOffset(Linuxc.getoffset(offset));
			break;
		case R.id.horizontal:
			showOffset(Linuxc.cab(offset));
			break;
		case R.id.close:
			Linuxc.close();
			finish();
		}
	}

	private void showOffset(int result) {
		if (result == 0)
			show(offset, R.id.acc_offset_x, R.id.acc_offset_y, R.id.acc_offset_z);
	}

	private void show(int v[], int x, int y, int z) {
		((TextView) findViewById(x)).setText(String.valueOf(v[0]));
		((TextView) findViewById(y)).setText(String.valueOf(v[1]));
		((TextView) findViewById(z)).setText(String.valueOf(v[2]));
	}
}
