// Stand-in for Google sign-in's failure.
package unnamed;

public class SignInException extends Exception {

	private final int statusCode;

	SignInException(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
