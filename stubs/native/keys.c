/*
 * Stand-in for the app's native "keys" library (libkeys.so), whose source is not in the tree:
 * UserDbManager.getKey(Context) returns no key (NULL), so UserDbManager falls back to its own
 * 64-byte zero key.
 */
#include <jni.h>

JNIEXPORT jbyteArray JNICALL
Java_com_dorvotec_zeropoint8liter_model_manager_db_UserDbManager_getKey(JNIEnv *env, jobject thiz, jobject context)
{
    (void) env;
    (void) thiz;
    (void) context;
    return NULL;
}
