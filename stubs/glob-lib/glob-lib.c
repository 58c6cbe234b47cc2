/*
 * Stand-in for the native library glob-lib, which is not part of this source tree.
 * The real library's values are hidden by design and are not recovered here. Each endpoint getter
 * answers the base URL of this machine's stand-in web service (system property globlib.baseUrl,
 * default a loopback port) followed by the getter's own name and '?'. The other getters read
 * settings (system properties) with local defaults. No real address, key or password.
 */
#include <jni.h>
#include <string.h>
#include <stdio.h>

#define CONSTANT(name) Java_com_TalneTec_IndianMusicPlayer_Utility_Constant_##name

static jstring setting(JNIEnv *env, const char *key, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, fallback));
}

static jstring endpoint(JNIEnv *env, const char *name) {
    jstring base = setting(env, "globlib.baseUrl", "http://127.0.0.1:8089/");
    const char *baseChars = (*env)->GetStringUTFChars(env, base, NULL);
    char url[1024];
    snprintf(url, sizeof url, "%s%s?", baseChars, name);
    (*env)->ReleaseStringUTFChars(env, base, baseChars);
    return (*env)->NewStringUTF(env, url);
}

#define ENDPOINT(name) \
    JNIEXPORT jstring JNICALL CONSTANT(name)(JNIEnv *env, jclass cls) { return endpoint(env, #name); }
#define SETTING(name, key, fallback) \
    JNIEXPORT jstring JNICALL CONSTANT(name)(JNIEnv *env, jclass cls) { return setting(env, key, fallback); }

ENDPOINT(GetSongByMovieId)
ENDPOINT(GetMovieByMovieId)
ENDPOINT(GetAllMovie)
ENDPOINT(GetSongBySingerName)
ENDPOINT(GetSongByActorName)
ENDPOINT(GetMovieByDate)
ENDPOINT(GetMovieByMovieName)
ENDPOINT(GetSongName)
ENDPOINT(GetSongByDate)
ENDPOINT(GetPopularSong)
ENDPOINT(GetDialoguesByMovieId)
ENDPOINT(GetShuffleSong)
ENDPOINT(GetTodayReleaseMovie)
ENDPOINT(GetAllActorCountByMovieType)
ENDPOINT(GetAllSingerCountByMovieType)
ENDPOINT(GetAllActorDialoguesCountByMovieType)
ENDPOINT(GetDialoguesByActorName)
ENDPOINT(GetDialoguesByCategory)
ENDPOINT(GetAllDialoguesCategory)
ENDPOINT(GetMovieByActorName)
ENDPOINT(AddLogRecordDetail)
ENDPOINT(GetIp)
ENDPOINT(GetMoreApp)
ENDPOINT(SendUserDetail)
ENDPOINT(ActorProfile)
ENDPOINT(SingerProfile)
ENDPOINT(AllProfileActorNameByType)
ENDPOINT(AllProfileSingerNameByType)
ENDPOINT(GetVersionCodeByAppPackageName)
ENDPOINT(MoreAppIcon)
ENDPOINT(WikipediaLink)

SETTING(GetType, "globlib.type", "Bollywood")
SETTING(GetLan, "globlib.language", "Hindi")
SETTING(GetFromDt, "globlib.fromDate", "1990-01-01")
SETTING(GetToDt, "globlib.toDate", "1999-12-31")
SETTING(GetSenderMail, "globlib.senderMail", "app@localhost")
SETTING(GetRecipiantMail, "globlib.recipientMail", "report@localhost")
SETTING(GetPass, "globlib.mailPassword", "")

JNIEXPORT jstring JNICALL CONSTANT(GetAppPackage)(JNIEnv *env, jclass cls, jobject context) {
    return setting(env, "globlib.appPackage", "com.TalneTec.IndianMusicPlayer");
}
