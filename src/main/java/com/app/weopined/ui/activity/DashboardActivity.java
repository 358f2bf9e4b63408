/*
 * Runs the main screen: a toolbar with a notification badge, a bottom bar that switches between a
 * feed fragment and a threads fragment by hiding one and showing the other, and bottom sheets for
 * starting an opinion or creating a multiple-choice poll. onCreate wires these up in order: view
 * binding, preferences, the reusable poll sheet, storage cleanup, the stored notification count, a
 * local broadcast receiver, permission requests and the fragments. The badge reads a single count
 * field. Preferences fill it on create and restart, broadcasts update it, and each change rebuilds
 * the options menu. A poll is sent by one of three Retrofit calls, chosen by how many option rows
 * are visible. Back press opens an exit dialog instead of closing the screen.
 */
package com.app.weopined.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.weopined.R;
import com.app.weopined.Utils.OnFirePermission;
import com.app.weopined.Utils.SharedPrefs;
import com.app.weopined.adapters.DashBoardAdapter;
import com.app.weopined.model.Polls.PollCreateResponse;
import com.app.weopined.network.RetrofitClient;
import com.app.weopined.ui.fragment.MyFeedsFragment;
import com.app.weopined.ui.fragment.ThreadsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardActivity extends AppCompatActivity {

    /**
     * Passed as the first argument of every poll-creation request, ahead of the user's stored
     * api_token.
     */
    private static final String APP_TOKEN = "YOUR_APP_TOKEN";

    /**
     * Filled by ButterKnife.bind in onCreate, which must run before setSupportActionBar uses this
     * field.
     */
    @BindView(R.id.dashboard_toolbar) Toolbar toolbar;
    SharedPreferences sf;
    /**
     * Only the contacts code is checked in onRequestPermissionsResult, so refusing storage leads
     * to no rationale dialog.
     */
    public final int REQUEST_PERMISSION_STORAGE = 50;
    public final int REQUEST_PERMISSION_CONTACT = 52;
    NavController navController;
    BottomNavigationView navigationView;
    AppBarConfiguration appBarConfiguration;
    TextView textNotificationCount, tv_user_name, tv_user_email;
    /**
     * Drives the toolbar badge: onCreateOptionsMenu hides the badge when this is 0 and shows the
     * number otherwise.
     */
    int notification_count;
    DashBoardAdapter dashBoardAdapter;
    /**
     * Folder that clearStorage deletes, with everything under it, each time onCreate runs with
     * storage permissions held.
     */
    String filePath = "/storage/emulated/0/Android/data/com.app.weopined/files/";
    String[] PERMISSION_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    String[] PERMISSION_CONTACTS = {Manifest.permission.READ_CONTACTS};
    ImageView img_user;
    /**
     * Fresh instances are used only on a first start; after recreation onCreate swaps them for the
     * restored fragments found by tag "1" and "2".
     */
    Fragment feedsFragment = new MyFeedsFragment();
    Fragment threadsFragment = new ThreadsFragment();
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * Tracks the fragment currently shown, so that a tab switch knows which one to hide.
     */
    Fragment active = feedsFragment;
    /**
     * Built once in onCreate and reused on every opening, so its fields keep their text between
     * openings apart from what the poll handlers reset.
     */
    BottomSheetDialog createPollDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        sf = PreferenceManager.getDefaultSharedPreferences(this);
        setSupportActionBar(toolbar);
        // The bar was set just above, so it is present here; the empty title leaves the toolbar
        // without text.
        getSupportActionBar().setTitle("");

         createPollDialog = new BottomSheetDialog(DashboardActivity.this);
        // The content must be set before SetupCreatePoll, which looks up its views inside this
        // dialog.
        createPollDialog.setContentView(R.layout.dialog_create_poll);

        SetupCreatePoll(createPollDialog);
        // Runs before any permission request, so on a first launch without storage access nothing
        // is deleted.
        clearStorage();
        // Seeds the badge with the count stored under "count"; the menu is built later and reads
        // this field.
        notification_count = SharedPrefs.getCount(sf, "count");
        setupDashboardPager();

        // Paired with the unregister call in onDestroy. Broadcasts with action
        // "Notification_Count" then refresh the badge while the activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("Notification_Count"));
        // Contacts access is asked for on every launch until granted; a refusal is answered by the
        // rationale dialog in onRequestPermissionsResult.
        if (!OnFirePermission.hasPermissions(this, PERMISSION_CONTACTS)) {
            ActivityCompat.requestPermissions(this,
                    PERMISSION_CONTACTS,
                    REQUEST_PERMISSION_CONTACT);
        }
        // Storage Permissions
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // getInt returns 0 when the key is absent, so storage access is asked only when the
            // caller passes askPerm = 1.
            int askPerm = bundle.getInt("askPerm");
            if ( askPerm== 1) {
            if (!OnFirePermission.hasPermissions(this, PERMISSION_STORAGE)) {
                ActivityCompat.requestPermissions(this,
                        PERMISSION_STORAGE,
                        REQUEST_PERMISSION_STORAGE
                );
            }
            }
        }

        img_user=findViewById(R.id.profile_img);
        // The picture URL comes from the preference "user_prof_image" and is loaded asynchronously
        // into the toolbar image.
        Picasso.get().load(SharedPrefs.getString(sf, "user_prof_image")).into(img_user);
        img_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i= new Intent(DashboardActivity.this,UserProfileActivity.class);
                startActivity(i);
            }
        });
        // On a first start both fragments are added: threads (tag "2") hidden, feed (tag "1")
        // visible.
        if (savedInstanceState == null) {
            fm.beginTransaction().add(R.id.nav_host_fragment_activity_main, threadsFragment, "2").hide(threadsFragment).commit();
            // Added after the threads tab and left visible, so the feed shows first. This matches
            // active starting as feedsFragment.
            fm.beginTransaction().add(R.id.nav_host_fragment_activity_main, feedsFragment,"1").commit();
        } else {
            // After recreation the fragment manager has already restored both fragments, so they
            // are looked up by tag rather than added again.
            feedsFragment = fm.findFragmentByTag("1");
            threadsFragment = fm.findFragmentByTag("2");
            // Whichever fragment is not hidden becomes active. For example, if the user left on
            // the threads tab, the feed is hidden and active becomes threadsFragment.
            active = feedsFragment.isHidden() ? threadsFragment : feedsFragment;
        }
        BottomNavigationView navView = findViewById(R.id.nav_view);
        appBarConfiguration = new AppBarConfiguration.Builder(
               R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)
                .build();
        navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener(){

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Returning true marks the tapped item as selected. Unknown ids return false and
                // leave the selection as it was.
                switch (item.getItemId()){
                    case R.id.navigation_home:
                        // Tapping the tab already shown hides and shows the same fragment in one
                        // transaction, so it stays visible.
                        fm.beginTransaction().hide(active).show(feedsFragment).commit();
                        active=feedsFragment;
                        return true;

                    case R.id.navigation_dashboard:
                        fm.beginTransaction().hide(active).show(threadsFragment).commit();
                        active=threadsFragment;
                        return true;

                    case R.id.navigation_add:
                        // Opens the create sheet instead of switching fragments; active is left
                        // unchanged.
                        showBottomSheetDialog();
                        return true;

                }
                return false;
            }
        });
    }

    private void clearStorage() {

        // Deletion happens only when both storage permissions are held and the folder exists.
        if (OnFirePermission.hasPermissions(DashboardActivity.this, PERMISSION_STORAGE)) {
            File file = new File(filePath);
            if (file.exists()) {
                deleteRecursive(new File(filePath));
            }
        }
    }

    private void showBottomSheetDialog() {
        // A new sheet is built on each call, with three rows: create a poll, capture an opinion,
        // or upload one.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.bottom_sheet_dialog_layout);
        LinearLayout copyLinearLayout = dialog.findViewById(R.id.copyLinearLayout);
        LinearLayout uploadLinearLaySout = dialog.findViewById(R.id.uploadLinearLaySout);
        LinearLayout pollCreate=dialog.findViewById(R.id.pollCreate);

        pollCreate.setOnClickListener(new View.OnClickListener() {
            // Shows the shared poll sheet prepared by SetupCreatePoll rather than building a new
            // one.
            @Override
            public void onClick(View v) {
                // Add Poll here
                createPollDialog.show();
            }
        });

        copyLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CreateOpnion.class);
                // The "CAPTURE" extra is what distinguishes this row from the upload row, which
                // starts the same screen without it.
                intent.putExtra("EXTRA_ACTION_VIDEO", "CAPTURE");
                startActivity(intent);

            }
        });

        uploadLinearLaySout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CreateOpnion.class);
                startActivity(intent);
            }
        });

        dialog.show();
    }



    public void deleteRecursive(File fileOrDirectory) {
        // Depth-first: children are deleted before their directory, since a directory must be
        // empty before it can be deleted.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        fileOrDirectory.delete();
    }

    // Setup MCQ Poll here
    private void SetupCreatePoll(BottomSheetDialog dialogView) {
        // Only wires views and listeners; nothing is sent until the create button is tapped.
        EditText pollTitleEdit = dialogView.findViewById(R.id.poll_title_edit);
        EditText pollDescEdit = dialogView.findViewById(R.id.poll_desc_edit);
        EditText option1Edit = dialogView.findViewById(R.id.poll_option1_edit);
        EditText option2Edit = dialogView.findViewById(R.id.poll_option2_edit);
        EditText option3Edit = dialogView.findViewById(R.id.poll_option3_edit);
        EditText option4Edit = dialogView.findViewById(R.id.poll_option4_edit);
        Button addOptionBtn = dialogView.findViewById(R.id.btn_add_opt);
        Button createPollBtn = dialogView.findViewById(R.id.btn_create_poll);
        LinearLayout layoutOpt3 = dialogView.findViewById(R.id.opt3_view);
        LinearLayout layoutOpt4 = dialogView.findViewById(R.id.opt4_view);
        Spinner spinner = dialogView.findViewById(R.id.spinner2);

       // The positions of these labels map to day counts in the create handler (1, 3, 7, 14);
       // reordering one requires changing the other.
       String[] durationLabels={"1 Day","3 Days","7 Days","2 Weeks"};
        ArrayAdapter<String > durationAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_dropdown_item,durationLabels);
        spinner.setAdapter(durationAdapter);

        //Setup CreatePoll Dialog
        dialogView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Each dismissal hides option rows 3 and 4 again, so the next opening starts with
                // two rows. Their text is left as it is.
                layoutOpt3.setVisibility(View.GONE);
                layoutOpt4.setVisibility(View.GONE);
            }
        });
        addOptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap reveals row 3 and later taps reveal row 4, so row 4 never appears
                // before row 3. Further taps change nothing.
                if (layoutOpt3.getVisibility() == View.GONE) {
                    layoutOpt3.setVisibility(View.VISIBLE);
                } else {
                    layoutOpt4.setVisibility(View.VISIBLE);
                    // Not allowed more than 4 options
                }
            }
        });
        createPollBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int days;
                // Maps the spinner position to days: 0→1, 1→3, 2→7, 3→14. Any other position,
                // including no selection, falls back to 1. For example, picking "2 Weeks" sends
                // 14.
                switch (spinner.getSelectedItemPosition()){
                    case 0: days=1;break;
                    case 1: days=3;break;
                    case 2: days=7;break;
                    case 3: days=14;break;
                   default: days=1;
                }
                // Shows the chosen day count on every tap, before any validation.
                Toast.makeText(getApplicationContext()," "+days,Toast.LENGTH_SHORT).show();
                // Title and description must both be non-empty. Otherwise only a toast is shown
                // and no field is cleared.
                if (!Objects.equals(pollTitleEdit.getText().toString(), "") && !Objects.equals(pollDescEdit.getText().toString(), "")) {
                    // Only options 1 and 2 are required; rows 3 and 4 are not checked, so empty
                    // text from a visible row is sent as it is.
                    if (!option1Edit.getText().toString().equals("") && !option2Edit.getText().toString().equals("")) {

                        // Add poll during two options are given
                        if (layoutOpt4.getVisibility() == View.VISIBLE) {
                            // Both 3rd options & 4th options are included
                            callCreatePollOption4(pollTitleEdit.getText().toString(),
                                    pollDescEdit.getText().toString(),
                                    option1Edit.getText().toString(),
                                    option2Edit.getText().toString(),
                                    option3Edit.getText().toString(),
                                    option4Edit.getText().toString(),days);
                            // Dismissing runs the dismiss listener, which hides rows 3 and 4
                            // again.
                            dialogView.dismiss();
                        } else if (layoutOpt3.getVisibility() == View.VISIBLE) {
                            // Reached only when row 4 is hidden. Because row 4 opens only after
                            // row 3, the visible rows pick the call: both give four options, row 3
                            // alone gives three, and neither gives two.
                            callCreatePollOption3(pollTitleEdit.getText().toString(),
                                    pollDescEdit.getText().toString(),
                                    option1Edit.getText().toString(),
                                    option2Edit.getText().toString(),
                                    option3Edit.getText().toString(),days);
                            dialogView.dismiss();
                        } else {
                            callCreatePollOption2(pollTitleEdit.getText().toString(),
                                    pollDescEdit.getText().toString(),
                                    option1Edit.getText().toString(),
                                    option2Edit.getText().toString(),days);
                            dialogView.dismiss();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Create at least 2 Options", Toast.LENGTH_SHORT).show();
                    }
                    // Clears every field after any attempt that passed the title check, including
                    // one stopped for missing options, so the user must type those again.
                    option1Edit.setText("");
                    option2Edit.setText("");
                    option3Edit.setText("");
                    option4Edit.setText("");
                    pollTitleEdit.setText("");
                    pollDescEdit.setText("");
                } else {
                    Toast.makeText(getApplicationContext(), "Poll Title & Description cannot be empty", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    private void setupNavDrawer() {

        tv_user_email.setText(SharedPrefs.getString(sf,"email"));
        tv_user_name.setText(SharedPrefs.getString(sf,"user_name"));
    }

    private void openUserProfileActivity() {
        startActivity(new Intent(this, UserProfileActivity.class));
    }

    private void onSelectMenuItem(MenuItem item) {
        item.getItemId();
    }

    /**
     * Only a failed request or an error reply is reported to the user.
     */
    private void callCreatePollOption2(String title, String desc, String opt1, String opt2, Integer days) {
        // Sends the fixed app token, the stored api_token, title, description, two options and the
        // day count. enqueue runs the request off the main thread and delivers the callbacks back
        // on it.
        Call<PollCreateResponse> pollCreateResponseCall = RetrofitClient.ApiClient.getApiInterface().pollCreateMCPS(
                APP_TOKEN,
                SharedPrefs.getString(sf, "api_token"),
                title,
                desc, opt1, opt2, days
        );
        pollCreateResponseCall.enqueue(new Callback<PollCreateResponse>() {
            @Override
            public void onResponse(Call<PollCreateResponse> call, Response<PollCreateResponse> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Poll could not be created", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PollCreateResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Poll could not be created", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void callCreatePollOption3(String title, String desc, String opt1, String opt2, String opt3, int days) {
        // Same request with a third option. Here any reply, whatever its status, shows "Poll
        // Created", and only a transport failure reports an error.
        Call<PollCreateResponse> pollCreateResponseCall = RetrofitClient.ApiClient.getApiInterface().pollCreateMCPS3(
                APP_TOKEN,
                SharedPrefs.getString(sf, "api_token"),
                title,
                desc, opt1, opt2, opt3, days
        );
        pollCreateResponseCall.enqueue(new Callback<PollCreateResponse>() {
            @Override
            public void onResponse(Call<PollCreateResponse> call, Response<PollCreateResponse> response) {
                Toast.makeText(getApplicationContext(), "Poll Created", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<PollCreateResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Poll could not be created", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void callCreatePollOption4(String title, String desc, String opt1, String opt2, String opt3, String opt4, int days) {
        // Four-option request. As with two options, success is silent and only an error status or
        // a failed request shows a toast.
        Call<PollCreateResponse> pollCreateResponseCall = RetrofitClient.ApiClient.getApiInterface().pollCreateMCPS4(
                APP_TOKEN,
                SharedPrefs.getString(sf, "api_token"),
                title,
                desc, opt1, opt2, opt3, opt4, days
        );
        pollCreateResponseCall.enqueue(new Callback<PollCreateResponse>() {
            @Override
            public void onResponse(Call<PollCreateResponse> call, Response<PollCreateResponse> response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), "Poll could not be created", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PollCreateResponse> call, Throwable t) {
                Toast.makeText(getApplicationContext(), "Poll could not be created", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_notification);
        // Runs again after every invalidateOptionsMenu. A count of 0 removes the badge view, so
        // the item shows as a plain icon.
        if (notification_count == 0) {
            menuItem.setActionView(null);
        } else {
            menuItem.setActionView(R.layout.notification_badge);
            View actionView = menuItem.getActionView();
            textNotificationCount = actionView.findViewById(R.id.count);
            textNotificationCount.setText(String.valueOf(notification_count));
            // A custom action view takes clicks itself rather than routing them to
            // onOptionsItemSelected, so this listener forwards the tap to open the notifications
            // screen.
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOptionsItemSelected(menuItem);
                }
            });
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item opens its screen and returns true. Other ids return false.
        switch (item.getItemId()) {
            case R.id.action_notification:
                Intent intent = new Intent(this, NotificationActivity.class);
                startActivity(intent);
                return true;
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            case R.id.item_invite:
                startActivity(new Intent(getApplicationContext(), ShareActivity.class));
                return true;
            default:
                return false;
        }
    }


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("Notification_Count")) {
                // A missing "count" extra gives 0, which removes the badge.
                notification_count = intent.getIntExtra("count", 0);
                // Rebuilding the menu makes onCreateOptionsMenu redraw the badge from the new
                // count.
                invalidateOptionsMenu();
            }
        }
    };

    /**
     * Reassigned to the new dialog's views each time exitDialog runs.
     */
    private TextView dialogTitle, txtDialogMessage, txtRateApp, txtOk1;

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the dashboard directly; it closes only through
        // the dialog's confirm button.
        exitDialog();
    }

    private void exitDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_confirm);
        dialog.setCancelable(true);
        // Back or a tap outside cancels the dialog and leaves the dashboard open.
        dialog.setCanceledOnTouchOutside(true);

        dialogTitle = dialog.findViewById(R.id.dialogTitle);
        txtDialogMessage = dialog.findViewById(R.id.txtDialogMessage);
        txtRateApp = dialog.findViewById(R.id.txtRateApp);
        txtOk1 = dialog.findViewById(R.id.txtOk1);

        dialogTitle.setText("OPINED");
        txtDialogMessage.setText("Are you sure want to exit from app?");

        txtRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMarket();
            }
        });


        txtOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends the user to the home screen, then finish ends this activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }

    private void launchMarket() {
        // Points at this app's own package. If no app can open the link, startActivity throws and
        // a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this,
                    "Unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    private void setupDashboardPager() {
        dashBoardAdapter = new DashBoardAdapter(getSupportFragmentManager(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the stored count when the user comes back to this screen and rebuilds the menu
        // so the badge matches.
        notification_count = SharedPrefs.getCount(sf, "count");
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the contacts request is handled. A denial, or an empty result as when the request
        // is interrupted, shows the rationale dialog.
        if (requestCode == REQUEST_PERMISSION_CONTACT) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                String title = getString(R.string.rationale_title);
                String message = getString(R.string.rationale_desc);
                showRationaleDialog(title, message, Manifest.permission.READ_CONTACTS, REQUEST_PERMISSION_CONTACT);
            }
        }
    }

    private void showRationaleDialog(String title, String message, String permission, int request_code) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(DashboardActivity.this);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton("No,Thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Asks again; a further refusal returns to onRequestPermissionsResult and
                        // shows this dialog again, until the user grants access or declines.
                        ActivityCompat.requestPermissions(DashboardActivity.this,
                                PERMISSION_CONTACTS,
                                REQUEST_PERMISSION_CONTACT
                        );
                    }
                });
        android.app.AlertDialog alert = builder.create();
        alert.show();
    }
}
