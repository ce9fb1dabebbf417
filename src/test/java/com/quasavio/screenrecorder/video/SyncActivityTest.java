/*
 * Robolectric tests drive SyncActivity through its screen, summing it up as one string: status
 * text, sign-in button shown, sign-out button shown, and whether auto sync is on. Sign-in is
 * simulated by clicking the button and handing the started intent back with an "email" extra as
 * the result. Calling open() again builds a fresh activity, which checks what was saved in shared
 * preferences within the same test.
 */
package com.quasavio.screenrecorder.video;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {

	private SyncActivity activity;

	private View view(int id) {
		return activity.findViewById(id);
	}

	/**
	 * Each call replaces the field, so later view() and screen() calls read the newest activity
	 * only.
	 */
	private String open() {
		activity = Robolectric.buildActivity(SyncActivity.class).setup().get();
		return screen();
	}

	// Status, sign-in shown, sign-out shown, auto sync on.
	private String screen() {
		// For example, "No user signed in true false false" means sign-in is shown, sign-out is
		// hidden and auto sync is off.
		return ((TextView) view(R.id.signed_account)).getText() + " " + view(R.id.sign_in_button).isShown() + " "
				+ view(R.id.sign_out_button).isShown() + " " + ((Checkable) view(R.id.turn_on_auto_switch)).isChecked();
	}

	private String signIn(int resultCode, String email) {
		open();
		view(R.id.sign_in_button).performClick();
		// With the stub sign-in, a null email gives a failed result even when the result code is
		// RESULT_OK.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, new Intent().putExtra("email", email));
		return screen();
	}

	@Test
	public void opensSignedOut() {
		assertEquals("No user signed in true false false", open());
		// The first open requests READ_EXTERNAL_STORAGE, while the open after the grant requests
		// nothing. Writing "Auto sync" straight to "MyPrefsFile" shows that this key sets the
		// switch.
		assertEquals(READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		activity.getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit().putBoolean("Auto sync", true).apply();
		shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
		assertEquals("No user signed in true false true", open());
		assertNull(shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void closeFinishes() {
		open();
		view(R.id.act_close_sync).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void signInAndRestore() {
		assertEquals("Signed in as a@x.org false true false", signIn(RESULT_OK, "a@x.org"));
		// This relies on the third DEVLOG message being the one that carries the email.
		assertTrue(ShadowLog.getLogsForTag("DEVLOG").get(2).msg.contains("a@x.org"));
		assertEquals("Signed in as a@x.org false true false", open());
	}

	@Test
	public void failedSignInKeepsButtons() {
		signIn(RESULT_CANCELED, "a@x.org");
		// This expects a direct result with request code 1, even one with a valid email, to leave
		// the failure text in place.
		activity.onActivityResult(1, RESULT_OK, new Intent().putExtra("email", "a@x.org"));
		assertEquals("Sign-in failed true false false", screen());
		assertEquals("Sign-in failed true false false", signIn(RESULT_OK, null));
	}

	@Test
	public void signOutResetsScreen() {
		signIn(RESULT_OK, "a@x.org");
		view(R.id.sign_out_button).performClick();
		assertEquals("Logged out true false false", screen());
		// Sign-out is also expected to clear the account image.
		assertNull(((ImageView) view(R.id.act_sync_account_image)).getDrawable());
		assertEquals("No user signed in true false false", open());
	}

	@Test
	public void autoSyncIsStored() {
		open();
		((Checkable) view(R.id.turn_on_auto_switch)).toggle();
		// The toggle must outlive the activity, so the switch is expected to save its state.
		assertEquals("No user signed in true false true", open());
	}

	@Test
	public void syncOptionsTurnAutoSync() {
		open();
		view(R.id.sync_options_layout).performClick();
		// Item 0 is the dialog's only item, so clicking it sets the switch, and the reopen shows
		// that the change was saved.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("No user signed in true false true", screen());
		assertEquals("No user signed in true false true", open());
	}
}
