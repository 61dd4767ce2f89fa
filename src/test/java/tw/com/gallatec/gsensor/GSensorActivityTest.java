/*
 * Robolectric tests of GSensorActivity against the file written by LinuxcTest.device. Each test
 * starts with that file reading "0 0 1000" and the offsets reset to zero. The screen text comes
 * through GSensorStart. tick advances the main looper by one DELAY, so the refresh loop reads the
 * file once more.
 */
package tw.com.gallatec.gsensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.com.gallatec.gsensor.GSensorStart.launch;
import static tw.com.gallatec.gsensor.GSensorStart.offsets;
import static tw.com.gallatec.gsensor.GSensorStart.reading;
import static tw.com.gallatec.gsensor.LinuxcTest.device;

import android.app.Activity;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GSensorActivityTest
{
	@Before
	public void zeroOffsets() throws IOException {
		device("0 0 1000");
		Linuxc.open();
		Linuxc.reset();
	}

	private static void tick() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GSensorActivity.DELAY));
	}

	@Test
	public void showsTheReadingAndOffsetsAndFollowsTheDevice() throws IOException {
		Linuxc.setoffset(new int[] {1, 2, 3});
		device("10 20 990");
		Activity a = launch();
		// The reading is the file plus the offsets: 10+1, 20+2, 990+3.
		assertEquals("11 22 993", reading(a));
		assertEquals("1 2 3", offsets(a));

		device("-5 0 1000");
		tick();
		// After one tick the reading is -5+1, 0+2, 1000+3, and the offsets stay as they were.
		assertEquals("-4 2 1003", reading(a));
	}

	@Test
	public void getOffsetShowsTheDevicesOffsets() {
		Activity a = launch();
		Linuxc.setoffset(new int[] {4, 5, 6});
		// Offsets set after launch appear only once Get offset reads them again.
		a.findViewById(R.id.get_offset).performClick();
		assertEquals("4 5 6", offsets(a));
	}

	@Test
	public void horizontalCalibratesToOneGDown() throws IOException {
		device("30 -40 980");
		Activity a = launch();
		a.findViewById(R.id.horizontal).performClick();
		// These offsets are 0-30, 0-(-40) and 1000-980, so the next read lands on exactly 0 0
		// 1000.
		assertEquals("-30 40 20", offsets(a));
		tick();
		assertEquals("0 0 1000", reading(a));
	}

	@Test
	public void closeFinishesAndClosesTheDevice() {
		Activity a = launch();
		a.findViewById(R.id.close).performClick();
		assertTrue(a.isFinishing());
		// A result of -1 shows that the Close button also closed the device.
		assertEquals(-1, Linuxc.readxyz(new int[3]));
	}

	@Test
	public void startsWithoutADevice() throws IOException {
		Files.delete(LinuxcTest.DEVICE);
		Activity a = launch();
		// With no file the reads fail, so each TextView keeps its empty text, and shown joins
		// three blanks into two spaces.
		assertEquals("  ", reading(a));
		assertEquals("  ", offsets(a));
	}
}
