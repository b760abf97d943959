/*
 * Downloads update files over FTP through an Apache Commons Net FTPClient. The calls go in order:
 * login connects on first use and authenticates, binary sets the transfer type, getBinary opens a
 * stream on one file, and closeServer logs out and disconnects. A transfer ends only when its
 * stream is closed, so the next command has to wait until then.
 */
package talvalix.BQJAP116.autoAggiornamento;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Client FTP degli aggiornamenti. La connessione avviene alla login, cosi' che un server non
 * raggiungibile si possa ritentare o sostituire con il successivo.
 */
class CFtp {
	private String host;
	private int port;
	private boolean passive = false;
	private FTPClient client = new FTPClient();

	CFtp(String host, int port) {
		this.host = host;
		this.port = port;
	}

	void setPassive(boolean passive) {
		this.passive = passive;
	}

	void login(String user, String password) throws IOException {
		if (!client.isConnected()) {
			try {
				// A 10000 ms connect timeout, so an unreachable host fails quickly and the caller
				// can move on to another server.
				client.setConnectTimeout(10000);
				client.connect(host, port);
			} catch (IOException e) {
				throw new FtpConnectException("Connessione a " + host + ":" + port + " non riuscita: " + e.getMessage());
			}
			if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
				// A connection that succeeds but gets a negative greeting is dropped, so the next
				// login starts a fresh connect.
				client.disconnect();
				throw new FtpConnectException("Connessione rifiutata da " + host + ": " + client.getReplyString());
			}
		}
		if (!client.login(user, password))
			throw new FtpLoginException("Login non riuscita su " + host + ": " + client.getReplyString());
		// Passive mode is set only after login, so setPassive has to be called before login to
		// have any effect.
		if (passive)
			client.enterLocalPassiveMode();
	}

	void binary() throws IOException {
		client.setFileType(FTP.BINARY_FILE_TYPE);
	}

	/** Il flusso del file; la sua chiusura conclude il trasferimento. */
	BufferedInputStream getBinary(String fileName) throws IOException {
		InputStream in = client.retrieveFileStream(fileName);
		if (in == null)
			throw new FtpProtocolException("File '" + fileName + "' non disponibile: " + client.getReplyString());
		return new BufferedInputStream(in) {
			public void close() throws IOException {
				super.close();
				// This reads the reply that closes the transfer; without it the control connection
				// stays out of step for the next command.
				client.completePendingCommand();
			}
		};
	}

	boolean serverIsOpen() {
		return client.isConnected();
	}

	void closeServer() throws IOException {
		if (client.isConnected()) {
			try {
				// The finally block disconnects even if logout throws; on a client that is not
				// connected the method does nothing.
				client.logout();
			} finally {
				client.disconnect();
			}
		}
	}
}
