/*
 * Stand-in for cn.jpush.android.api.JPushInterface of the JPush Android SDK (JiGuang, 4.x), not served on
 * Maven Central. No push service here: it keeps what the app gives it – the alias and the tags, in the
 * SharedPreferences file "jpush" (keys "alias", "tags"; "init" once initialised), so they can be read
 * back – and answers isNotificationEnabled from NotificationManagerCompat.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {

    private static final String SP_NAME = "jpush";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_INIT = "init";
    /** 标签：字母、数字、下划线、汉字及 @!#$&*+=.|￥，最长 40 字节 */
    private static final Pattern TAG_PATTERN = Pattern.compile("^[\\w\\u4e00-\\u9fa5@!#$&*+=.|￥]+$");
    private static final int MAX_TAG_BYTES = 40;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean(KEY_INIT, true).apply();
    }

    /**
     * Only stores the alias; sequence is ignored and no result comes back, unlike JPush, which
     * sends it to its server and reports through JPushMessageReceiver.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
    }

    /** 去掉不合法的标签 */
    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<>();
        for (String tag : tags) {
            if (tag != null && TAG_PATTERN.matcher(tag).matches()
                    && tag.getBytes(StandardCharsets.UTF_8).length <= MAX_TAG_BYTES) {
                valid.add(tag);
            }
        }
        return valid;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove(KEY_TAGS).apply();
    }

    /** 1：通知已打开，0：已关闭 */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    /** 打开本应用的通知设置页 */
    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
