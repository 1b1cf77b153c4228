/*
 * Checks an admin password through the native call on a background thread and reports the answer
 * to a LoginListener. doInBackground leaves its results in the public fields error,
 * passwordCorrect and blockTime and returns a status code. onPostExecute reads those fields, logs
 * an event and calls exactly one listener method. Status 0 means the check ran, whether or not the
 * password matched, and any other value means an error.
 */
package com.bt.whw.shared.network.admin;

import android.os.AsyncTask;

import androidx.annotation.Keep;

import app.log.MisLog;

import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.ErrorResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

/**
 * Checks whether the provided password matches the Admin password.
 */
public class AdminLoginAsyncTask extends AsyncTask<Void, Void, Integer> {

    /**
     * Callback interface for admin password check result.
     */
    public interface LoginListener {

        /**
         * Called when some kind of login error occurred.
         */
        void onLoginError(ErrorResponse errorResponse);

        /**
         * Delivers result of password check.
         *
         * @param correct whether the password was correct
         */
        void onPasswordChecked(boolean correct, int blockTime);
    }

    /**
     * This is the JSON body of a completed check: whether the password matched, plus the block
     * time that is passed on to the listener.
     */
    @Keep
    public static class Response {
        public boolean result;
        public int block_time;
    }

    public ErrorResponse error;
    public LoginListener listener;
    public String adminPassword;
    public boolean passwordCorrect;
    public int blockTime;

    public AdminLoginAsyncTask(String password, LoginListener loginListener) {
        adminPassword = password;
        listener = loginListener;
    }

    @Override
    public Integer doInBackground(Void... voids) {
        StringBuilder response = new StringBuilder();
        StringBuilder apiError = new StringBuilder();
        // The native call writes JSON into response on success and error JSON into apiError
        // otherwise. Its return value becomes the task's status.
        int result = Jni.myh_check_admin_password(adminPassword, response, apiError);
        if (result != 0) {
            error = ErrorResponse.fromJson(apiError.toString());
        } else {
            String responseData = response.toString();
            try {
                Gson gson = new Gson();
                TypeAdapter<Response> adapter = gson.getAdapter(Response.class);
                Response responseObject = adapter.fromJson(responseData);
                passwordCorrect = responseObject.result;
                blockTime = responseObject.block_time;
            } catch (IOException e) {
                error = ErrorResponse.createJsonParseError(responseData);
                e.printStackTrace();
                // A reply that cannot be parsed becomes status -1, so onPostExecute takes the
                // error path with the parse error already set.
                result = -1;
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(Integer errorCode) {
        if (errorCode == 0) {
            if (passwordCorrect) {
                MisLog.findEventByCode("API_ADMIN_PASSWORD_CHECK_SUCCESS");
            } else {
                MisLog.findEvent("API_ADMIN_PASSWORD_CHECK_FAILURE", "Incorrect Admin password provided");
            }
            listener.onPasswordChecked(passwordCorrect, blockTime);
        } else {
            MisLog.findEvent("API_ADMIN_PASSWORD_CHECK_ERROR", error.toString());
            listener.onLoginError(error);
        }
    }
}
