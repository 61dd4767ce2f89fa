/*
 * Stand-in for the G-sensor driver library libgsensor.so and its device, which can't be had here.
 * The device is a text file, named by the environment variable GSENSOR_DEVICE, holding the raw
 * reading "x y z" in milli-g; it is read afresh at each reading. The offsets live in this library.
 * Each call returns 0 on success and -1 on failure.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static int opened;
static jint offset[3];

static FILE *device(void)
{
	const char *path = getenv("GSENSOR_DEVICE");

	return path ? fopen(path, "r") : NULL;
}

static int raw(jint r[3])
{
	FILE *f = opened ? device() : NULL;
	int n = f ? fscanf(f, "%d %d %d", &r[0], &r[1], &r[2]) : 0;

	if (f)
		fclose(f);
	return n == 3 ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_tw_com_gallatec_gsensor_Linuxc_open(JNIEnv *env, jclass c)
{
	FILE *f = device();

	opened = f != NULL;
	if (f)
		fclose(f);
	return opened ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_tw_com_gallatec_gsensor_Linuxc_close(JNIEnv *env, jclass c)
{
	opened = 0;
	return 0;
}

JNIEXPORT jint JNICALL Java_tw_com_gallatec_gsensor_Linuxc_reset(JNIEnv *env, jclass c)
{
	if (!opened)
		return -1;
	offset[0] = offset[1] = offset[2] = 0;
	return 0;
}

JNIEXPORT jint JNICALL Java_tw_com_gallatec_gsensor_Linuxc_readxyz(JNIEnv *env, jclass c, jintArray xyz)
{
	jint r[3];

	if (raw(r))
		return -1;
	for (int i = 0; i < 3; i++)
		r[i] += offset[i];
	(*env)->SetIntArrayRegion(env, xyz, 0, 3, r);
	return 0;
}

JNIEXPORT jint JNICALL Java_tw_com_gallatec_gsensor_Linuxc_getoffset(JNIEnv *env, jclass c, jintArray o)
{
	if (!opened)
		return -1;
	(*env)->SetIntArrayRegion(env, o, 0, 3, offset);
	return 0;
}

JNIEXPORT jint JNICALL Java_tw_com_gallatec_gsensor_Linuxc_setoffset(JNIEnv *env, jclass c, jintArray o)
{
	if (!opened)
		return -1;
	(*env)->GetIntArrayRegion(env, o, 0, 3, offset);
	return 0;
}

/* Horizontal calibration: the sensor lies flat, so the offsets become (0, 0, 1000) - raw. */
JNIEXPORT jint JNICALL Java_tw_com_gallatec_gsensor_Linuxc_cab(JNIEnv *env, jclass c, jintArray xyz)
{
	jint r[3];

	if (raw(r))
		return -1;
	offset[0] = -r[0];
	offset[1] = -r[1];
	offset[2] = 1000 - r[2];
	(*env)->SetIntArrayRegion(env, xyz, 0, 3, offset);
	return 0;
}
