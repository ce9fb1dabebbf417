/*
 * Lets the user link a Google account for backups and turn auto sync on or off. onCreate finds the
 * views, restores the auto-sync switch from shared preferences, asks for storage read permission,
 * builds the sign-in client and shows the signed-in or signed-out state from the last known
 * account. The sign-in button launches an intent whose result returns through onActivityResult to
 * handleSignInResult, which creates the backup and account clients. Each change of state shows one
 * of the sign-in and sign-out buttons and hides the other.
 */
package com.quasavio.screenrecorder.video;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;

import unnamed.AccountClient;
import unnamed.AccountSignIn;
import unnamed.BackupClient;
import unnamed.BackupService;
import unnamed.SignInClient;
import unnamed.SignInException;
import unnamed.SyncOptionsDialog;
import unnamed.TaskCompleteListener;
import unnamed.TaskResult;

public class SyncActivity extends AppCompatActivity {

	private SignInButton signInButton;
	private Button signOutButton;
	private TextView statusText;
	private ImageView closeButton;
	private BackupClient backupClient;
	private SignInClient signInClient;
	private AccountClient accountClient;
	/**
	 * Tags the sign-in intent so onActivityResult can recognise its result; results with any other
	 * request code are ignored there.
	 */
	private int signInRequestCode = 10231;

	private ImageView accountImage;
	private LinearLayout syncOptionsLayout;
	private SwitchCompat autoSyncSwitch;

	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;

	/**
	 * getResultOrThrow returns the account or throws SignInException; on failure only the status
	 * text changes, so the buttons and clients keep their previous values.
	 */
	private void handleSignInResult(TaskResult<GoogleSignInAccount> completedTask) {
		try {
			GoogleSignInAccount account = completedTask.getResultOrThrow(SignInException.class);
			Log.w("DEVLOG", "Signed in successfully");
			statusText.setText(getString(R.string.signed_in_msg) + account.getEmail());
			signInButton.setVisibility(View.GONE);
			signOutButton.setVisibility(View.VISIBLE);
			// backupClient and accountClient are assigned only here, after an interactive sign-in,
			// and both are built from the same account.
			backupClient = BackupService.getBackupClient(getApplicationContext(), account);
			accountClient = BackupService.getAccountClient(getApplicationContext(), account);

			Log.e("DEVLOG", accountClient.getInfo().toString());
		} catch (SignInException e) {
			Log.w("DEVLOG", "signInResult:failed code=" + e.getStatusCode());
			statusText.setText(R.string.signed_in_msg_failed);
		}
	}

	/**
	 * Called once from onCreate; the client is created against this activity and reused for every
	 * later sign-in and sign-out.
	 */
	private SignInClient buildSignInClient() {
		// Sign-in options requesting the two scopes needed for backup access.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestScopes(BackupService.BACKUP_SCOPE).requestScopes(BackupService.ACCOUNT_SCOPE).build();

		return AccountSignIn.createClient(this, gso);
	}

	private void startSignIn() {
		// The chosen account does not come back here but later, through onActivityResult with
		// signInRequestCode.
		startActivityForResult(signInClient.getSignInIntent(), signInRequestCode);
	}

	private void signOut() {
		// The listener is tied to this activity, and the UI is reset whenever the task completes;
		// the task result passed in is not inspected.
		signInClient.signOut().addCompleteListener(this, new TaskCompleteListener<Void>() {
			@Override
			public void onComplete(TaskResult<Void> task) {
				statusText.setText(R.string.logged_out);
				accountImage.setImageDrawable(null);
				signInButton.setVisibility(View.VISIBLE);
				signOutButton.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == signInRequestCode) {
			// A cancelled or failed sign-in shows the failure message and returns before the
			// intent data is read.
			if (resultCode != Activity.RESULT_OK) {
				Log.e("DEVLOG", "Sign-in failed.");
				statusText.setText(R.string.signed_in_msg_failed);
				return;
			}
			TaskResult<GoogleSignInAccount> task = AccountSignIn.accountFromIntent(data);
			handleSignInResult(task);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nav_item_sync);
		signInButton = findViewById(R.id.sign_in_button);
		signInButton.setSize(SignInButton.SIZE_STANDARD);
		signOutButton = findViewById(R.id.sign_out_button);
		statusText = findViewById(R.id.signed_account);
		closeButton = findViewById(R.id.act_close_sync);
		syncOptionsLayout = findViewById(R.id.sync_options_layout);
		autoSyncSwitch = findViewById(R.id.turn_on_auto_switch);
		accountImage = findViewById(R.id.act_sync_account_image);
		// The editor is kept in a field so the switch listener can write through it on every
		// toggle.
		preferences = getApplicationContext().getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		preferencesEditor = preferences.edit();

		// The saved state is applied before the listener is attached, so restoring it does not
		// write the preference again.
		if (preferences.getBoolean("Auto sync", false)) {
			autoSyncSwitch.setChecked(true);
		} else {
			autoSyncSwitch.setChecked(false);
		}
		autoSyncSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// apply saves in the background, so the call does not wait for the write to
				// finish.
				preferencesEditor.putBoolean("Auto sync", isChecked).apply();
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//Run time permission
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// The request runs asynchronously, and setup below continues without waiting for the
			// user's answer.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
					111);
		}

		// Must be set before the sign-in and sign-out listeners can run, because both use
		// signInClient.
		signInClient = buildSignInClient();
		signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startSignIn();
			}
		});

		signOutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signOut();
			}
		});

		syncOptionsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//Open sync options dialog
				new SyncOptionsDialog(SyncActivity.this).show();
			}
		});


		// Check for an existing sign-in account; if the user is already signed in
		// the GoogleSignInAccount will be non-null.
		GoogleSignInAccount account = AccountSignIn.lastSignedInAccount(this);
		// This path only updates the UI; backupClient and accountClient are not created for an
		// account found at startup.
		if (account != null) {
			Log.e("DEVLOG", "already signed" + account.getEmail());
			statusText.setText(getString(R.string.signed_in_msg) + account.getEmail());
			signInButton.setVisibility(View.GONE);
			signOutButton.setVisibility(View.VISIBLE);
		} else {
			Log.e("DEVLOG", "NOT signed");
			statusText.setText(R.string.no_user_signed_in);
			signInButton.setVisibility(View.VISIBLE);
			signOutButton.setVisibility(View.GONE);
		}
	}
}
