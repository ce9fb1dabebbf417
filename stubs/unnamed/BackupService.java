// Replacement for the backup server.
package unnamed;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class BackupService {

	public static final String BACKUP_SCOPE = "backup";
	public static final String ACCOUNT_SCOPE = "account";

	public static BackupClient getBackupClient(Context context, GoogleSignInAccount account) {
		return new BackupClient();
	}

	public static AccountClient getAccountClient(Context context, GoogleSignInAccount account) {
		return new AccountClient(account.getEmail());
	}
}
