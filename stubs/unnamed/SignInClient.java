// Stand-in for Google's sign-in client.
package unnamed;

import android.content.Intent;

public class SignInClient {

	public Intent getSignInIntent() {
		return new Intent("unnamed.SIGN_IN");
	}

	public TaskResult<Void> signOut() {
		// Removes the stored email and completes at once. The library's sign-out runs
		// asynchronously.
		AccountSignIn.accounts.edit().remove("email").apply();
		return new TaskResult<>(null, null);
	}
}
