// Replacement for the backup server's account client.
package unnamed;

public class AccountClient {

	private final String email;

	AccountClient(String email) {
		this.email = email;
	}

	public String getInfo() {
		return email;
	}
}
