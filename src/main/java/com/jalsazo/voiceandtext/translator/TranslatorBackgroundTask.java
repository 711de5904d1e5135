/*
 * Runs one translation request off the main thread. onPreExecute shows a progress dialog, or a
 * no-internet dialog when offline. doInBackground builds the query URL from the text and language
 * code and reads the whole reply. onPostExecute dismisses the dialog and hands the result on. The
 * bracket-and-quote parsing in doInBackground only feeds the log line.
 */
package com.jalsazo.voiceandtext.translator;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.jalsazo.voiceandtext.translator.ConfigUtil.Config;
import com.jalsazo.voiceandtext.translator.ConstantUtil.Constant;
import com.jalsazo.voiceandtext.translator.Utility.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Subclasses get the trimmed response body through onSuccess; a failure is shown as a toast
 * instead.
 */
public abstract class TranslatorBackgroundTask extends AsyncTask<String, Void, String> {
    /**
     * Used for the network check, dialogs and toasts; the progress dialog is built with
     * Config.getContext() instead.
     */
    Context context;
    private ACProgressFlower progressDialog;

    public TranslatorBackgroundTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // When offline no dialog is created, yet the task still runs doInBackground.
        if (Utility.isNetworkAvailable(context)) {
            progressDialog = new ACProgressFlower.Builder(Config.getContext())
                    .direction(100)
                    .themeColor(Color.WHITE)
                    .text("Processing")
                    .build();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } else {
            Utility.showNoInternetDialog(context);
        }

    }

    @Override
    protected String doInBackground(String... strings) {
        // Callers must pass the text first and the target language code second; fewer than two
        // strings throws an uncaught ArrayIndexOutOfBoundsException.
        String text = strings[0];
        try {
            // Only the text is URL-encoded; the language value is appended as given, so it must
            // already be safe in a query.
            URL url = new URL(Constant.ServerUrl.BASE_URL + Constant.Credentials.YANDEX_API_KEY + "&text=" + URLEncoder.encode(text) + "&lang=" + strings[1]);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            InputStream inputStream = httpURLConnection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                // readLine drops line breaks, so each line gets a newline back; trim then removes
                // the last one.
                stringBuilder.append(line + "\n");
            }
            bufferedReader.close();
            inputStream.close();
            httpURLConnection.disconnect();
            String response = stringBuilder.toString().trim();
            // For a body {"text":["hola"]} these steps give "hola"], then "hola", then hola", and
            // the log gets hola. A body without ']' or a closing quote, such as an error object,
            // throws StringIndexOutOfBoundsException.
            response = response.substring(response.indexOf('[') + 1);
            response = response.substring(0, response.indexOf("]"));
            response = response.substring(response.indexOf("\"") + 1);
            Utility.Logger("Translation Result:", response.substring(0, response.indexOf("\"")));
            // The extracted text is only logged; the whole body is returned.
            return stringBuilder.toString().trim();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // Reached after a malformed URL, an I/O failure or a body without a text list.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        // The dialog is only created when the network was available
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (s == null) {
            Utility.showToast(context, "Translation failed", Toast.LENGTH_LONG);
            return;
        }
        // onSuccess runs on the main thread, so subclasses may update views there.
        onSuccess(s);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Receives the non-null body and is called at most once per execution.
     */
    public abstract void onSuccess(String results);
}
