package f24;

import static org.junit.Assert.*;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import talvalix.BQJAP116.autoAggiornamento.ListaFileCfg;
import talvalix.BQJBQ130.pannelli.FrmMain;
import zallavo.BQJCB102.config.ListaProvincie;

/** Aggiornamenti dal server FTP sostitutivo (stubs/updates) e impostazioni di connessione. */
public class AggiornamentiTest {

	/** Avvia il server FTP sostitutivo, se non e' gia' in ascolto. */
	static Process server() throws Exception {
		// Returns null when a server is already listening, so the finally blocks destroy only a
		// process started here.
		if (inAscolto())
			return null;
		// inheritIO sends the script's output to the test console, and the method then waits until
		// the port accepts connections.
		Process p = new ProcessBuilder("stubs/updates/serve.sh").inheritIO().start();
		Gui.attendi(() -> inAscolto());
		return p;
	}

	static boolean inAscolto() {
		// Any successful connection to loopback port 21 counts as listening, and any exception
		// counts as not listening.
		try (Socket s = new Socket("127.0.0.1", 21)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Un proxy HTTP per URL ftp:// su questa macchina: chiede l'autenticazione, poi scarica il file
	 * dal server richiesto (502 se non risponde) e lo restituisce. Conta le richieste servite.
	 */
	static int[] proxy(java.net.ServerSocket ss) {
		// A single-element array lets the proxy thread increment the count while the test reads
		// it.
		int[] serviti = {0};
		new Thread(() -> {
			// Serves one connection at a time until the test closes the ServerSocket; accept then
			// throws, and the loop ends.
			while (!ss.isClosed()) {
				try (Socket s = ss.accept()) {
					java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream(), "ISO-8859-1"));
					// Reads the request line, then the headers up to the blank line, keeping the
					// Proxy-Authorization value.
					String richiesta = in.readLine(), riga, auth = null;
					while ((riga = in.readLine()) != null && riga.length() > 0)
						if (riga.toLowerCase().startsWith("proxy-authorization:"))
							auth = riga.substring(riga.indexOf(':') + 1).trim();
					java.io.OutputStream out = s.getOutputStream();
					String attesa = "Basic " + java.util.Base64.getEncoder().encodeToString("utente:segreta".getBytes());
					// Without the expected credentials the proxy answers 407, closes the
					// connection and does not count the request.
					if (!attesa.equals(auth)) {
						out.write("HTTP/1.0 407 Proxy Authentication Required\r\nProxy-Authenticate: Basic realm=\"f24\"\r\nContent-Length: 0\r\n\r\n".getBytes());
						continue;
					}
					java.net.URL url = new java.net.URL(richiesta.split(" ")[1]);
					String percorso = url.getPath();
					org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();
					try {
						// The proxy contacts the FTP server at the URL's host on port 21, and a
						// connect failure gives 502.
						ftp.connect(url.getHost(), 21);
					} catch (java.io.IOException e) {
						out.write("HTTP/1.0 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes());
						continue;
					}
					ftp.login("anonymous", "proxy");
					ftp.enterLocalPassiveMode();
					ftp.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
					java.io.ByteArrayOutputStream dati = new java.io.ByteArrayOutputStream();
					boolean ok = ftp.retrieveFile(percorso, dati);
					ftp.disconnect();
					// A failed retrieval answers 404 with whatever bytes were collected. Both 200
					// and 404 responses count as served.
					out.write(((ok ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found") + "\r\nContent-Length: " + dati.size() + "\r\n\r\n").getBytes());
					out.write(dati.toByteArray());
					serviti[0]++;
				} catch (Exception e) {
				}
			}
		}).start();
		return serviti;
	}

	/**
	 * The first JTextArea in the dialog is the console the tests poll.
	 */
	static String console(JDialog d) {
		return Gui.tutti(d, JTextArea.class).get(0).getText();
	}

	@Test
	public void ricercaEInstallazione() throws Exception {
		// The working directory from Ambiente.crea is where F24Prog/Resources receives the
		// installed file.
		File dir = Ambiente.crea();
		Process p = null;
		FrmMain f = Gui.avvia();
		try {
			// This search runs before server is called and is expected to stop with FUNZIONE
			// INTERROTTA.
			SwingUtilities.invokeLater(() -> FlussiTest.voce(f, "RICERCA").doClick());
			JDialog d = Gui.dialogo("Ricerca ed Installazione Aggiornamenti");
			Gui.attendi(() -> console(d).contains("FUNZIONE INTERROTTA"));
			Gui.chiudi(d, "Chiudi");

			p = server();
			SwingUtilities.invokeLater(() -> FlussiTest.voce(f, "RICERCA").doClick());
			JDialog d2 = Gui.dialogo("Ricerca ed Installazione Aggiornamenti");
			// Once ListaProvince.cfg appears in the listing, the console must also mention mirror2
			// before installation.
			Gui.attendi(() -> console(d2).contains("ListaProvince.cfg"));
			assertTrue(console(d2), console(d2).contains("mirror2"));
			Gui.premi(d2, "Installa Componenti");
			// Installation is confirmed first by polling the table version, then by a lookup and
			// by the file on disk.
			Gui.attendi(() -> "000002".equals(ListaProvincie.getVersione()));
			assertEquals("Palermo", ListaProvincie.getProv("PA").getDescrizione());
			assertTrue(new File(dir, "F24Prog/Resources/ListaProvince.cfg").length() > 0);
		} finally {
			if (p != null) {
				p.destroy();
				p.waitFor();
			}
		}
	}

	@Test
	public void impostazioniDiConnessioneEControlloAllAvvio() throws Exception {
		File dir = Ambiente.crea();
		// The marker file makes start-up show the availability check, and it must be gone once the
		// dialogs are closed.
		File marcatore = new File(dir, "F24Prog/Resources/AutoUpdate.run");
		Files.write(marcatore.toPath(), new byte[0]);
		Gui.pulisci();
		new Thread(() -> FrmMain.main(new String[0])).start();
		JDialog verifica = Gui.dialogo("Verifica disponibilit");
		Gui.chiudi(verifica, "Chiudi");
		Gui.chiudi(Gui.dialogo(""), "OK");
		assertFalse(marcatore.exists());

		// Waits for the main frame that main opened on its own thread.
		FrmMain f = (FrmMain) Gui.attendi(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof FrmMain && w.isShowing()).findFirst().orElse(null));
		SwingUtilities.invokeLater(() -> FlussiTest.voce(f, "Impostazioni").doClick());
		JDialog d = Gui.dialogo("Accesso ad Internet");
		JCheckBox usa = Gui.tutti(d, JCheckBox.class).get(0);
		SwingUtilities.invokeAndWait(() -> usa.doClick());
		List<JTextComponent> campi = Gui.tutti(d, JTextComponent.class);
		// The four text fields are filled in order: user, password, host, port.
		SwingUtilities.invokeAndWait(() -> {
			campi.get(0).setText("utente");
			campi.get(1).setText("segreta");
			campi.get(2).setText("proxy.example");
			campi.get(3).setText("3128");
		});
		Gui.premi(d, "Salva");
		Gui.chiudi(Gui.dialogo("Salva impostazioni"), "OK");
		Gui.attendi(() -> !d.isShowing());
		String ini = new String(Files.readAllBytes(new File(talvalix.BQJAP116.autoAggiornamento.Formulation.nomeFileIni).toPath()), "windows-1252");
		assertTrue(ini, ini.contains("PROXY_HOST=proxy.example"));
		// The settings file must hold the host but not the password, yet after refreshConfig the
		// Authenticator must still return both user and password.
		assertFalse(ini, ini.contains("segreta"));
		ListaFileCfg.refreshConfig();
		assertEquals("proxy.example", System.getProperty("ftp.proxyHost"));
		java.net.PasswordAuthentication pa = java.net.Authenticator.requestPasswordAuthentication("proxy.example", null, 3128, "ftp", "", "basic");
		assertEquals("utente", pa.getUserName());
		assertEquals("segreta", new String(pa.getPassword()));

		Process p = server();
		// Port 0 picks a free loopback port, which the second save writes as the proxy port.
		// Closing the socket at the end of try-with-resources stops the proxy thread.
		try (java.net.ServerSocket ss = new java.net.ServerSocket(0, 5, java.net.InetAddress.getLoopbackAddress())) {
			int[] serviti = proxy(ss);
			SwingUtilities.invokeLater(() -> FlussiTest.voce(f, "Impostazioni").doClick());
			JDialog d2 = Gui.dialogo("Accesso ad Internet");
			List<JTextComponent> campi2 = Gui.tutti(d2, JTextComponent.class);
			SwingUtilities.invokeAndWait(() -> {
				// Only password, host and port are set again, and the user field keeps its loaded
				// value.
				campi2.get(1).setText("segreta");
				campi2.get(2).setText("127.0.0.1");
				campi2.get(3).setText(String.valueOf(ss.getLocalPort()));
			});
			Gui.premi(d2, "Salva");
			Gui.chiudi(Gui.dialogo("Salva impostazioni"), "OK");
			SwingUtilities.invokeLater(() -> FlussiTest.voce(f, "RICERCA").doClick());
			JDialog ricerca = Gui.dialogo("Ricerca ed Installazione Aggiornamenti");
			Gui.attendi(() -> console(ricerca).contains("completato!"));
			assertTrue(console(ricerca), console(ricerca).contains("mirror2"));
			// At least one request must have passed authentication and reached the FTP step.
			assertTrue(serviti[0] > 0);
		} finally {
			if (p != null) {
				p.destroy();
				p.waitFor();
			}
		}
	}
}
