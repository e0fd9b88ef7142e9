/*
 * Collects Android helpers for the app. These cover view animation and enabling or disabling
 * views, launching store listings and dialogs, hashing package signatures, network and debug
 * checks, and small text, JSON and number utilities. An instance part owns a vibrator, a coin
 * sound player and a random source. Service names, intent actions, animated property names, log
 * tags and other literals come from StringLookup by number, so behaviour follows those table
 * entries. Static methods take the Context they need on each call and share no state, while
 * isPrefsValid and the showNoNetworkDialog overloads build on Constants.prefsKey, getAndroidId and
 * isNetworkConnected.
 */
package com.telbetro.mockro.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.provider.Telephony;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telbetro.mockro.R;
import com.telbetro.mockro.dialog.CustomDialog;
import com.telbetro.mockro.fragment.NoInternetDialogFragment;

import text.lookup.table.StringLookup;
import store.prefs.PreferenceStore;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormatSymbols;
import java.util.List;
import java.util.Random;

import javax.security.auth.x500.X500Principal;

import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper {

    /**
     * Set once in the constructor by casting the system service named by entry 1204; vibrate calls
     * it directly.
     */
    private Vibrator vibrator;
    /**
     * Created once in the constructor from R.raw.coin_flip; playCoinSound starts this same player
     * each time, so one instance serves every call.
     */
    private MediaPlayer coinPlayer;
    /**
     * Per-instance source for the offsets of the non-correct options in setChoiceTexts.
     */
    private Random random = new Random();
    static {
        // Runs once at class initialisation, and the looked-up strings stay local to this block.
        // Constructing X500Principal parses entry 1313 as a distinguished name, so a malformed
        // entry throws IllegalArgumentException and class initialisation fails.
        String dnm = StringLookup.get(1311);
        String cnm = StringLookup.get(1312);
        String sig_nm = StringLookup.get(1313);
        X500Principal sig = new X500Principal(sig_nm);
    }

    /**
     * Both fields are assigned only here, so each AppHelper holds its own vibrator handle and its
     * own MediaPlayer built from R.raw.coin_flip.
     */
    public AppHelper(Context context) {
        vibrator = (Vibrator) context.getSystemService(StringLookup.get(1204));
        coinPlayer = MediaPlayer.create(context, R.raw.coin_flip);
    }

    /**
     * Starts one animator per view, all at once, each taking the float property named by entry
     * 1207 from 0 to 360 over duration milliseconds. Camera distance is 8000 times the display
     * density, for example 16000 on a density-2.0 screen, so it grows with pixel density. An empty
     * views array does nothing.
     */
    public static void spinViewsAround(Context context, long duration, View... views) {
        float scale = context.getResources().getDisplayMetrics().density;

        for (View view : views) {
            view.setCameraDistance(8000 * scale);
            ObjectAnimator spinAnimator = ObjectAnimator.ofFloat(view, StringLookup.get(1207), 0f, 360f);
            spinAnimator.setDuration(duration);
            spinAnimator.start();
        }
    }

    /**
     * Same steps as spinViewsAround, except that the animated property comes from entry 1210.
     */
    public static void spinViewsFlip(Context context, long duration, View... views) {
        float scale = context.getResources().getDisplayMetrics().density;

        for (View view : views) {
            view.setCameraDistance(8000 * scale);
            ObjectAnimator spinAnimator = ObjectAnimator.ofFloat(view, StringLookup.get(1210), 0f, 360f);
            spinAnimator.setDuration(duration);
            spinAnimator.start();
        }
    }

    /**
     * On API 19 and later the platform reports the default SMS package directly. Older releases
     * instead query activities for an intent built from entries 1288 to 1290 and return the first
     * match's package, or null when nothing resolves.
     */
    public static String getDefaultSmsPackage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Telephony.Sms.getDefaultSmsPackage(context);
        } else {
            Intent smsIntent = new Intent(StringLookup.get(1288))
                    .addCategory(StringLookup.get(1289))
                    .setType(StringLookup.get(1290));
            List<ResolveInfo> receivers =
                    context.getPackageManager().queryIntentActivities(smsIntent, 0);

            return receivers == null || receivers.isEmpty() ? null : receivers.get(0).activityInfo.packageName;
        }
    }

    /**
     * Digests each signing certificate of the package named by entry 1293 with the algorithm named
     * by entry 1292. Because signature is overwritten on every loop pass, the last certificate's
     * hash is returned. Null comes back when there are no signatures, the package is not found,
     * the algorithm is unavailable, or any other exception occurs.
     */
    public static String getSignatureHash(Context context) {
        String messageDigestAlgorithm = StringLookup.get(1292);
        String signature = null;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(StringLookup.get(1293), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;

            for (Signature signature1 : signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance(messageDigestAlgorithm);
                messageDigest.update(signature1.toByteArray());
                byte[] digest = messageDigest.digest();

                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digest.length; i++) {
                    if (i != 0) sb.append(StringLookup.get(1294));
                    // Masking with 0xff keeps negative bytes from sign-extending, so byte -1
                    // becomes 255 and then ff. Entry 1295 goes before any single-digit hex, and
                    // entry 1294 goes between bytes.
                    int b = digest[i] & 0xff;
                    String hex = Integer.toHexString(b);
                    if (hex.length() == 1) sb.append(StringLookup.get(1295));
                    sb.append(hex);
                }
                signature = sb.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(StringLookup.get(1296), e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e(StringLookup.get(1297), e.toString());
        } catch (Exception e) {
            Log.e(StringLookup.get(1298), e.toString());
        }

        return signature;
    }

    /**
     * The dialog is not shown here, so the caller must show it and later dismiss it, because back
     * presses and outside touches cannot cancel it. Context.getDrawable(int) needs API 21 or
     * later.
     */
    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(context.getDrawable(R.color.transparent));

        dialog.setContentView(R.layout.progress_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Tests only the FLAG_DEBUGGABLE bit of the running app's own ApplicationInfo; other flag bits
     * are ignored.
     */
    public static boolean isDebuggable(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        return (0 != (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * The service named by entry 1270 is cast to ConnectivityManager. With no active network,
     * NetworkInfo is null and the result is false, and a network that is still connecting also
     * gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringLookup.get(1270));

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();

    }

    /**
     * Builds the intent from entry 1278 with a URI of entry 1279 plus this app's package name,
     * then looks for a resolving activity owned by the package in entry 1280. The first such
     * activity is targeted explicitly through setComponent, and NEW_TASK, RESET_TASK_IF_NEEDED and
     * CLEAR_TOP are added before it starts; the loop then stops.
     */
    public static void openStoreListing(Context context) {
        String packageName = context.getPackageName();
        Intent marketIntent = new Intent(StringLookup.get(1278), Uri.parse(StringLookup.get(1279) + packageName));

        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(marketIntent, 0);

        boolean storeFound = false;
        for (ResolveInfo info : infos) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo.applicationInfo.packageName.equals(StringLookup.get(1280))) {
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                marketIntent.setComponent(componentName);
                context.startActivity(marketIntent);
                storeFound = true;
                break;
            }
        }

        // No matching store app installed: open the listing with any handler
        if (!storeFound) {
            // This fallback is built from entries 1281 and 1282 and carries none of the task flags
            // set above.
            marketIntent = new Intent(StringLookup.get(1281), Uri.parse(StringLookup.get(1282) + packageName));
            context.startActivity(marketIntent);
        }
    }

    /**
     * Follows the same steps as openStoreListing with entries 1283 to 1287. It targets the
     * activity owned by the package in entry 1285 if one resolves, and otherwise starts a plain
     * intent built from entries 1286 and 1287.
     */
    public static void openAlternateStore(Context context) {
        String packageName = context.getPackageName();
        Intent alternateMarketIntent = new Intent(StringLookup.get(1283), Uri.parse(StringLookup.get(1284) + packageName));

        PackageManager manager = context.getPackageManager();
        List<ResolveInfo> infos = manager.queryIntentActivities(alternateMarketIntent, 0);

        boolean alternateStoreFound = false;
        for (ResolveInfo info : infos) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo.applicationInfo.packageName.equals(StringLookup.get(1285))) {
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                alternateMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                alternateMarketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                alternateMarketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                alternateMarketIntent.setComponent(componentName);
                context.startActivity(alternateMarketIntent);
                alternateStoreFound = true;
                break;
            }
        }

        if (!alternateStoreFound) {
            alternateMarketIntent = new Intent(StringLookup.get(1286), Uri.parse(StringLookup.get(1287) + packageName));
            context.startActivity(alternateMarketIntent);
        }
    }

    /**
     * BigDecimal(double) keeps the double's exact binary value, then HALF_UP rounds ties away from
     * zero: 0.125 at scale 2 gives 0.13, and -0.125 gives -0.13. A negative scale is rejected, and
     * NaN or infinity makes the BigDecimal constructor throw NumberFormatException.
     */
    public static double roundHalfUp(double number, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException();
        }
        return new BigDecimal(number)
                .setScale(scale, RoundingMode.HALF_UP)
                .doubleValue();
    }

    /**
     * All four reads use the same key, Constants.prefsKey, with a new PreferenceStore made on each
     * call. When a value is stored, every comparison tests that one stored value against a
     * different entry; when nothing is stored, each read returns its own default, which is
     * compared with the entry paired with it. The result is true only if none of the five
     * comparisons matches. Because && stops at the first match, getAndroidId is called only when
     * all four preference checks pass.
     */
    public static boolean isPrefsValid(Context context) {
        PreferenceStore pref = new PreferenceStore(context);
        String default_value = StringLookup.get(1302);
        String oripc = StringLookup.get(1303);
        String rpid = StringLookup.get(1304);
        String rpc = StringLookup.get(1305);
        String rpuu = StringLookup.get(1306);
        String rpuuc = StringLookup.get(1307);
        String opid = StringLookup.get(1308);
        String opidc = StringLookup.get(1309);
        String androidId = StringLookup.get(1310);

        // Each stored value is read with its own default before comparing
        return ((!pref.getString(Constants.prefsKey,default_value).equals(oripc)) &&
                (!pref.getString(Constants.prefsKey,rpid).equals(rpc)) &&
                (!pref.getString(Constants.prefsKey,rpuu).equals(rpuuc)) &&
                (!pref.getString(Constants.prefsKey,opid).equals(opidc)) &&
                (!getAndroidId(context).equals(androidId)));
    }

    /**
     * Disables the view itself first, then walks its children depth-first; only ViewGroups have
     * children visited, and the whole subtree ends up disabled whatever its earlier state.
     */
    public static void disableRecursive(View view) {
        view.setEnabled(false);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                disableRecursive(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Enables every view in the subtree, including ones that were disabled before disableRecursive
     * ran, so earlier individual states are not restored.
     */
    public static void enableRecursive(View view) {
        view.setEnabled(true);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                enableRecursive(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * String.matches needs the whole text to match the regular expression in entry 1277, not just
     * a substring. The pattern is compiled again on each call, and a null text throws
     * NullPointerException.
     */
    public static boolean matchesPattern(String text) {
        String pattern = StringLookup.get(1277);
        return text.matches(pattern);
    }

    /**
     * clearAnimation stops only legacy view animations. On API 18 and later, autoCancel makes this
     * animator cancel any running ObjectAnimator with the same target and properties. Only end
     * values are given, so both properties start from their current values and reach 2.2. The
     * single REVERSE repeat then brings them back, so the whole run takes twice duration; for
     * example, duration 300 ends after 600 ms.
     */
    public static void animatePulse(View view, int duration) {
        view.clearAnimation();

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat(StringLookup.get(1227), 2.2f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat(StringLookup.get(1228), 2.2f);

        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY);
        scaleAnimator.setDuration(duration);
        scaleAnimator.setRepeatCount(1);
        scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            scaleAnimator.setAutoCancel(true);
        }

        scaleAnimator.start();
    }

    /**
     * Each char that is not uppercase, digits and spaces included, goes through the lowercase
     * formula. Uppercase chars rotate within A to Z: 'B' with n 3 gives ('B'+3-'A')%26 = 4, so
     * 'E'. Likewise 'z' with n 1 gives 26%26 = 0, so 'a'.
     */
    public static String caesarShift(String str, int n) {
        StringBuffer encryptedStr = new StringBuffer();

        for (int i = 0; i < str.length(); i++) {
            if (Character.isUpperCase(str.charAt(i)))
                encryptedStr.append(
                        (char) (((str.charAt(i) + n - 'A') % 26) + 'A'));
            else
                encryptedStr.append(
                        (char) (((str.charAt(i) + n - 'a') % 26) + 'a'));
        }

        return encryptedStr.toString();
    }

    /**
     * Index correctIndex gets correctValue. The other three options show correctValue plus a
     * random offset.
     */
    public void setChoiceTexts(TextView[] questionOptionViews, int correctValue, int correctIndex) {
        // The correct text is set before the loop, and the loop skips correctIndex, so that text
        // is never overwritten. The array needs at least four views, and correctIndex must be
        // within 0 to 3 to replace one of them.
        questionOptionViews[correctIndex].setText(StringLookup.get(1208) + correctValue);
        for (int i = 0; i < 4; i++) {
            // Random offset from the correct value; a zero offset is pushed away
            int choiceVal = random.nextInt(75) - 20 + i;
            // nextInt(75) gives 0 to 74, so the offset spans -20+i to 54+i. Only a zero offset is
            // moved, to 10+i: with i 2, a draw of 18 gives 0 and becomes 12.
            choiceVal = choiceVal == 0 ? choiceVal + 10 + i : choiceVal;
            if (i != correctIndex)
                questionOptionViews[i].setText(StringLookup.get(1209) + (choiceVal + correctValue));
        }
    }

    /**
     * Shows at once with only a negative button, labelled from entry 1236, which cancels the
     * dialog. The context must be able to host a dialog window, such as an Activity.
     */
    public static void showAlert(String title, String message, Context context) {
        String cancelText = StringLookup.get(1236);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Expects the input's keys to be entry 1211 followed by 1, 2 and so on up to the input's own
     * length. Each value is wrapped between entries 1212 and 1213 and stored under entry 1214 plus
     * the same number. With three entries, keys numbered 1 to 3 are read; if a numbered key is
     * absent because the input holds some other key, getString throws JSONException. An empty
     * input gives an empty result.
     */
    public static JSONObject wrapJsonEntries(JSONObject inputJSON) throws JSONException {
        int count = inputJSON.length();
        JSONObject jsonResult = new JSONObject();

        for (int i = 0; i < count; i++) {
            String initialKey = StringLookup.get(1211) + (i + 1);
            String value = inputJSON.getString(initialKey);
            String updatedKey = StringLookup.get(1212) + value + StringLookup.get(1213);
            String initialIdx = StringLookup.get(1214) + (i + 1);
            jsonResult.put(initialIdx, updatedKey);
        }

        return jsonResult;
    }

    /**
     * Charset.forName throws for an unknown or unsupported name in entry 1291. canEncode reports
     * whether every char of str maps into that charset.
     */
    public static boolean isEncodable(String str) {
        CharsetEncoder encoder = Charset.forName(StringLookup.get(1291)).newEncoder();
        return encoder.canEncode(str);
    }

    /**
     * BufferType.SPANNABLE makes getText return a Spannable that can be cast and edited in place.
     * Only the first occurrence gets the background span: text abcabc with highlight bc colours
     * chars 1 to 3, and a highlight that is not found leaves the text plain. color is a color
     * value, not a resource id.
     */
    public static void highlightText(TextView textView, String text, String highlight, int color) {
        textView.setText(text, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) textView.getText();

        int start = text.indexOf(highlight);

        if (start >= 0)
            spannable.setSpan(new BackgroundColorSpan(color), start,
                    start + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The cast is unchecked, so a wrong T shows up as ClassCastException where the result is
     * assigned; an id that is not found returns null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(CustomDialog dialog, int resId) {
        return (T) dialog.findViewById(resId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Dialog dialog, int resId) {
        return (T) dialog.findViewById(resId);
    }

    /**
     * Searches the container itself and its descendants for the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View containerView, int resId) {
        return (T) containerView.findViewById(resId);
    }

    /**
     * Whitespace-only text counts as empty, so null, "" and "  " all give false.
     */
    public static boolean isValid(String str) {
        return str != null && !str.trim().isEmpty();
    }

    public static boolean isDebuggerAttached() {
        return android.os.Debug.isDebuggerConnected();
    }

    /**
     * duration is in milliseconds, and Vibrator.vibrate(long) needs the VIBRATE permission.
     */
    public void vibrate(long duration) {
        vibrator.vibrate(duration);
    }

    /**
     * Calls start on the single player made in the constructor; calling it while the sound is
     * already playing does not restart it.
     */
    public void playCoinSound() {
        coinPlayer.start();
    }

    /**
     * month is zero-based, as in DateFormatSymbols, so 0 gives the default locale's January name.
     * Values outside 0 to 11 return entry 1267 instead, which also keeps the array's empty
     * thirteenth element out of reach.
     */
    public static String getMonthName(int month) {

        String monthName = StringLookup.get(1267);
        String[] monthNames = new DateFormatSymbols().getMonths();
        if ((month >= 0) && (month <= 11)) {
            monthName = monthNames[month];
        }

        return monthName;
    }

    /**
     * Reads the Settings.Secure value whose key is entry 1237; isPrefsValid compares this result
     * with entry 1310.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                StringLookup.get(1237));
    }

    /**
     * Returns the shown fragment so the caller can keep a handle to it, or null when a network is
     * connected. Back presses don't close it. Passing an AppCompatActivity selects this overload
     * over the FragmentActivity one, because it is the more specific type.
     */
    public static NoInternetDialogFragment showNoNetworkDialog(AppCompatActivity activity) {
        NoInternetDialogFragment dialog = null;
        if (!AppHelper.isNetworkConnected(activity)) {
            dialog = new NoInternetDialogFragment();
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), StringLookup.get(1268));
        }
        return dialog;
    }

    /**
     * Runs the same check and shows the same dialog, tagged with entry 1269, but returns nothing,
     * so callers get no handle to it.
     */
    public static void showNoNetworkDialog(FragmentActivity activity) {
        if (!AppHelper.isNetworkConnected(activity)) {
            DialogFragment dialog = new NoInternetDialogFragment();
            dialog.setCancelable(false);
            dialog.show(activity.getSupportFragmentManager(), StringLookup.get(1269));
        }
    }

    /**
     * Asks PackageManager for this app's own package info with no extra flags and returns its
     * versionName; a lookup failure is logged with entries 1275 and 1276.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo pInfo = null;

        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(StringLookup.get(1275), StringLookup.get(1276), e);
        }

        return pInfo.versionName;
    }


}
