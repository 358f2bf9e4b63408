/*
 * Offers two account actions under a Security toolbar: signing out of all device sessions and
 * deleting the account. Each row opens a confirm dialog built from dialog_confirm, and the
 * dialog's OK button calls clearSession or deleteAccount. Both send the stored api_token to the
 * server. On HTTP 200 with result 1, both wipe the stored preferences and restart at
 * LoginSignupActivity, so the user has to sign in again. onCreate sets sf before it wires the
 * click listeners, so sf is ready before either request can be sent.
 */
package com.app.weopined.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.app.weopined.R;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.model.General.GeneralResponse;
import com.app.weopined.network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecurityActivity extends AppCompatActivity {

    private RelativeLayout layDeleteAccount;
    private RelativeLayout laySignOutAll;
    private Toolbar toolbar;
    private TextView txtTitle;
    /**
     * These fields are shared by both dialogs and reassigned each time one is built, so they point
     * at the views of the most recent dialog.
     */
    private TextView dialogTitle,txtDialogMessage,txtRateApp,txtOk1;


    private ImageView imgBack;
    SharedPreferences sf;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        init();
        sf = PreferenceManager.getDefaultSharedPreferences(this);

        laySignOutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSessionDialog();
            }
        });
        // Wired after sf is assigned, so the dialog's request can read api_token.
        layDeleteAccount.setOnClickListener(view -> deleteDialog());


    }

    //Initialize Views
    private void init() {
        toolbar = findViewById(R.id.toolbar);
        laySignOutAll = findViewById(R.id.laySignOutAll);
        layDeleteAccount = findViewById(R.id.layDeleteAccount);


        // Toolbar setup runs from init, after the toolbar view has been found, because
        // setSupportActionBar needs that view.
        setupToolbar();
    }

    //Setup Toolbar
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Set toolbar title
        getSupportActionBar().setTitle("Security");
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish(); // close this activity as if pressed back button
        return true;
    }

    //Delete Account Dialog
    private void deleteDialog(){
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_confirm);
        // Back cancels the dialog, but a touch outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        dialogTitle = dialog.findViewById(R.id.dialogTitle);
        txtDialogMessage = dialog.findViewById(R.id.txtDialogMessage);
        // The txtRateApp view from the shared layout serves as the Cancel button and is relabelled
        // below.
        txtRateApp = dialog.findViewById(R.id.txtRateApp);
        txtOk1 = dialog.findViewById(R.id.txtOk1);

        dialogTitle.setText("OPINED");
        txtDialogMessage.setText("Are you sure want to delete your Opined account?");
        txtRateApp.setText("Cancel");
        txtRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txtOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, and no progress is shown
                // while the call is pending.
                dialog.dismiss();
                deleteAccount();
            }
        });

        dialog.show();
    }

    private void clearSessionDialog(){
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_confirm);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        dialogTitle = dialog.findViewById(R.id.dialogTitle);
        txtDialogMessage = dialog.findViewById(R.id.txtDialogMessage);
        txtRateApp = dialog.findViewById(R.id.txtRateApp);
        txtOk1 = dialog.findViewById(R.id.txtOk1);

        dialogTitle.setText("OPINED");
        txtDialogMessage.setText("Are you sure you want to clear all device session?");
        txtRateApp.setText("Cancel");
        txtRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txtOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                clearSession();
            }
        });

        dialog.show();
    }

    //Delete Account Api Integration
    public void deleteAccount(){
        // Only HTTP 200 with result 1 signs the user out locally; any other response or a network
        // failure changes nothing on screen.
        RetrofitClient.ApiClient.getApiInterface().deleteAccount("YOUR_API_KEY",
                SharedPrefs.getString(sf,"api_token")).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200){
                    if (response.body().getResult() == 1){
                        // Preferences are cleared before navigating, so the login screen starts
                        // without an api_token.
                        SharedPrefs.clearPrefs(sf);
                        Intent intent = new Intent(SecurityActivity.this , LoginSignupActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // finishAffinity closes this activity and the activities below it in the
                        // task that share its affinity, so Back from the login screen does not
                        // return to signed-in screens.
                        finishAffinity();
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {

            }
        });
    }

    public void clearSession(){
        // Uses the same success path as deleteAccount; unlike deleteAccount, a network failure
        // here shows a toast.
        RetrofitClient.ApiClient.getApiInterface().clearSession("YOUR_API_KEY",
                SharedPrefs.getString(sf,"api_token")).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.code() == 200){
                    if (response.body().getResult() == 1){
                        SharedPrefs.clearPrefs(sf);
                        Intent intent = new Intent(SecurityActivity.this , LoginSignupActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        finishAffinity();
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                Toast.makeText(SecurityActivity.this,"Couldn't signout at this moment",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
