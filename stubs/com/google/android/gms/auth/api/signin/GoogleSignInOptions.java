// Stand-in for Google sign-in's options.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

	public static final GoogleSignInOptions f = new GoogleSignInOptions();

	public static class a {

		public a(GoogleSignInOptions options) {
		}

		public a a(String scope) {
			return this;
		}

		public GoogleSignInOptions c() {
			return f;
		}
	}
}
