/*
 * Tests Linuxc's offsets against a plain text device file. device overwrites that file with one "x
 * y z" line, which GSensorActivityTest also uses.
 */
package tw.com.gallatec.gsensor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinuxcTest
{
	/** The device file that the pom names in GSENSOR_DEVICE. */
	static final Path DEVICE = Path.of(System.getenv("GSENSOR_DEVICE"));

	static void device(String reading) throws IOException {
		Files.writeString(DEVICE, reading);
	}

	@Test
	public void offsetsAreKeptAndAddedToTheReading() throws IOException {
		int offset[] = new int[3], xyz[] = new int[3];
		device("10 -20 990");
		assertEquals(0, Linuxc.open());
		assertEquals(0, Linuxc.reset());
		assertEquals(0, Linuxc.setoffset(new int[] {1, 2, 3}));
		assertEquals(0, Linuxc.getoffset(offset));
		assertArrayEquals(new int[] {1, 2, 3}, offset);
		assertEquals(0, Linuxc.readxyz(xyz));
		// readxyz adds each offset to its raw value: 10+1, -20+2, 990+3.
		assertArrayEquals(new int[] {11, -18, 993}, xyz);

		Linuxc.reset();
		Linuxc.getoffset(offset);
		Linuxc.readxyz(xyz);
		assertArrayEquals(new int[3], offset);
		// reset zeroed the offsets, so the raw line comes back unchanged.
		assertArrayEquals(new int[] {10, -20, 990}, xyz);
	}
}
