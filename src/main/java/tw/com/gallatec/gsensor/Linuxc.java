/*
 * Exposes the gsensor library's functions as static native methods; the library loads once when
 * the class is initialized, and a failed load is only logged, so native calls then throw.
 */
package tw.com.gallatec.gsensor;

import android.util.Log;

public class Linuxc
{
	static {
		try {
			Log.i("JNI", "Trying to load libgsensor.so");
			 System.loadLibrary("gsensor");
		} catch (UnsatisfiedLinkError ule) {
			Log.e("JNI", "WARNING: Could not load libgsensor.so");
		}
	}
	public native static int open();
	public native static int close();
	public native static int reset();
	public native static int readxyz(int xyz[]);
	public native static int getoffset(int offset[]);
	public native static int setoffset(int offset[]);
	public native static int cab(int xyz[]);
}
