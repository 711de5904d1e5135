/*
 * Stateless static wrappers, each around a single platform call, so every screen gets the same
 * behaviour for these tasks. isNetworkAvailable and showNoInternetDialog work as a pair: the
 * dashboard tests show translation and the mic opening the no-network dialog instead of working
 * once no active network is reported.
 */
package com.jalsazo.voiceandtext.translator.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;

/**
 * Small helpers shared by the screens: toasts, network state, clipboard, sharing and logging.
 */
public class Utility {

    public static void showToast(Context context, String text, int length) {
        Toast.makeText(context, text, length).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // first; a network that is known but not yet connected also counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoInternetDialog(Context context) {
        // The OK button has no listener, so pressing it only dismisses the dialog, as an
        // AlertDialog button does by default.
        new AlertDialog.Builder(context)
                .setMessage(Config.ToastMessages.NO_NETWORK_AVAILABLE)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void Logger(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * null, "" and the text "null" (Config.SharedPref.NULL, a language not chosen yet) are empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty() || text.equals(Config.SharedPref.NULL);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever clip is on the clipboard, so a second call overwrites the first, which
        // the copy test relies on.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Callers pass the application context, so the intent starts a new task.
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void shareApp(Activity activity) {
        shareText(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }
}
