// Stand-in for Google sign-in's options.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

	public static class Builder {

		public Builder(GoogleSignInOptions options) {
		}

		public Builder requestScopes(String scope) {
			return this;
		}

		/**
		 * This returns the shared default, whatever scopes were requested. The library's builder
		 * builds new options that hold the requested scopes.
		 */
		public GoogleSignInOptions build() {
			return DEFAULT_SIGN_IN;
		}
	}
}
