// Stand-in for Google sign-in.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class AccountSignIn {

	static SharedPreferences accounts;

	public static SignInClient createClient(Activity activity, GoogleSignInOptions options) {
		// accountFromIntent and SignInClient.signOut write to the store opened here, so
		// createClient must run before either.
		accounts = activity.getSharedPreferences("AccountSignIn", Context.MODE_PRIVATE);
		return new SignInClient();
	}

	public static TaskResult<GoogleSignInAccount> accountFromIntent(Intent data) {
		String email = data.getStringExtra("email");
		if (email == null) {
			// The result code is never read. Only a missing "email" extra fails, with status 1.
			return new TaskResult<>(null, new SignInException(1));
		}
		// Saving the email lets lastSignedInAccount return it to later activities until signOut
		// removes it.
		accounts.edit().putString("email", email).apply();
		return new TaskResult<>(new GoogleSignInAccount(email), null);
	}

	public static GoogleSignInAccount lastSignedInAccount(Context context) {
		String email = context.getSharedPreferences("AccountSignIn", Context.MODE_PRIVATE).getString("email", null);
		return email == null ? null : new GoogleSignInAccount(email);
	}
}
