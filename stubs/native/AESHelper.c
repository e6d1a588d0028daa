/* Stand-in for the native library AESHelper that com.syrofen.encryption.Encrypter loads.
 * getEKey gives a placeholder key (hex of 32 characters), not the product's key. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_syrofen_encryption_Encrypter_getEKey(JNIEnv *env, jclass cls)
{
    (void) cls;
    return (*env)->NewStringUTF(env, "706c616365686f6c6465726b65793031");
}
