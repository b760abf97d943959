/*
 * Answers every credential request from java.net.Authenticator with the single user name and
 * password given at construction.
 */
package talvalix.BQJAP116.autoAggiornamento;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Fornisce utente e password del proxy.
 */
class AuthImpl extends Authenticator {
	private String user;
	private String password;

	AuthImpl(String user, String password) {
		this.user = user;
		this.password = password;
	}

	protected PasswordAuthentication getPasswordAuthentication() {
		// A null password fails here with a NullPointerException when credentials are requested,
		// not at construction.
		return new PasswordAuthentication(user, password.toCharArray());
	}
}
