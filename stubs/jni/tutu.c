/*
 * Stand-in for the app's native key library libtutu, which is not available here.
 * com.eldaren.mtutu.TutuUtils loads it; only generateKey(Context) is called (TuSdkUtils).
 * It has no key to give and returns an empty string.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_eldaren_mtutu_TutuUtils_generateKey(JNIEnv *env, jclass clazz, jobject context)
{
    return (*env)->NewStringUTF(env, "");
}
