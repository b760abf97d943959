package talvalix.BQJAP116.autoAggiornamento;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Authenticator;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJAP116.utility.GestisciErrore;

/**
 * Elenco dei file di aggiornamento scaricato dai server FTP e impostazioni di
 * collegamento (proxy e modalita' di download).
 */
public class ListaFileCfg {
	private static final String ServerUrl1 = "mirror1.updates.example";
	private static final String ServerUrl2 = "mirror2.updates.example";
	private static final String ServerUrl3 = "mirror3.updates.example";
	private static final int ServerPort = 21;
	private static final String ServerSubFolder = "/pub/UnicoOnLine";
	private static final String ServerUserName = "";

	private static String APPL = null;
	private static Vector elencoFiles = null;

	private static Date oldTmsLoad = null;

	private static String ServerPassword = null;

	private static String ServerProxyHost = null;
	private static int ServerProxyPort = -1;
	private static String ServerProxyUserName = null;
	private static String ServerProxyPassword = null;

	private static String find = null;
	private static String download = null;
	private static String setup = null;

	private String ServerUrl = "";

	private CFtp ftp = null;

	public ListaFileCfg(String appl) {
		super();
		// inizializza le variabile
		if (APPL != null && APPL.equals(appl)) {
			// le variabili sono gia' inizializzate
			isLoaded();
		} else {
			APPL = appl;
			refreshConfig();
		}
	}

	public static void refreshConfig() {
		oldTmsLoad = null;
		elencoFiles = null;
		initialize();
	}

	/**
	 * @return true se l'elenco e' stato caricato da meno di 60 minuti
	 */
	public static boolean isLoaded() {

		boolean rc = false;

		if (oldTmsLoad != null) {

			// altrimenti rileggi di nuovo l'elenco se sono passati + di 60 min
			GregorianCalendar minTms = new GregorianCalendar();
			minTms.add(Calendar.MINUTE, -60);
			if (oldTmsLoad.before(minTms.getTime())) {
				// se piu' vecchio di 60 minuti scarta l'elenco, altrimenti rc=true
				oldTmsLoad = minTms.getTime();
				elencoFiles = null;
			} else {

				rc = true;

			}

		}

		return rc;
	}

	/**
	 * @return Vector l'elenco dei file, null se il download non e' riuscito
	 */
	private synchronized Vector getElencoFiles(DlgDownLoad dlg) {
		if (elencoFiles == null) {
			// se e' il primo ingresso o se la lista e' vecchia di 60 minuti
			// scarica il file guida con l'elenco dei file
			GregorianCalendar minTms = new GregorianCalendar();
			oldTmsLoad = minTms.getTime();
			StrFileCfg StrGuida = new StrFileCfg("" + APPL + ";" + File.separator + ";" + "f24online_guida.dat"
					+ ";" + "000000" + ";01/01/1900;N;S");
			ByteArrayInputStream bis = null;
			ByteArrayOutputStream bos = null;
			OutputStreamWriter os = null;
			bos = new ByteArrayOutputStream();
			String rc = downLoad(StrGuida, bos, dlg);
			if (rc.charAt(0) == '0') {
				bis = new ByteArrayInputStream(bos.toByteArray());
				bis.reset();
				String line = getLine(bis);
				elencoFiles = new Vector();
				while (line != null) {
					if (line.length() > 0 && line.charAt(0) != '*') {
						// la linea non e' vuota e non comincia per asterisco -> commento
						if (line.startsWith(APPL)) {
							// memorizza dentro al vector la linea dell'applicazione corrente
							elencoFiles.addElement(new StrFileCfg(line));
						}
					}
					// legge la linea successiva
					line = getLine(bis);
				}
				// libera la memoria occupata dalle variabili locali
				try {
					if (bis != null) {
						bis.close();
					}
				} catch (IOException e) {
				}
				;
				try {
					if (bos != null) {
						bos.close();
					}
				} catch (IOException e) {
				}
				;
				try {
					if (os != null) {
						os.close();
					}
				} catch (IOException e) {
				}
				;
				bis = null;
				bos = null;
				os = null;

			} else
				return null;
		}
		return elencoFiles;
	}

	private String getLine(ByteArrayInputStream bis) {
		String line = "";
		int c = 0;
		while ((c = bis.read()) != -1 && c != '\n') {
			// accumula i caratteri all'interno delle variabile line finche' non
			// incontra o
			// un carattere di FINE FILE oppure un LINE FEED
			if (c == '\r') {
				// elimina il carattere CARRIAGE RETURN
			} else {
				// appende il carattere alla riga
				line += (char) c;
			}
		}
		if (c == -1 && line.equals("")) {
			line = null;
		}
		return line;
	}

	private static synchronized void initialize() {
		ServerPassword = "";
		ServerProxyHost = "";
		ServerProxyPort = 0;
		ServerProxyUserName = "";
		ServerProxyPassword = "";
		find = "A";
		download = "A";
		setup = "R";
		// legge le impostazioni di proxy e di download dal file ini
		String parametro = "";
		String valore = "";
		File myFile = null;
		FileInputStream myFileIs = null;
		InputStreamReader myIs = null;
		try {
			myFile = new File(Formulation.nomeFileIni);
			myFileIs = new FileInputStream(myFile);
			myIs = new InputStreamReader(myFileIs, "windows-1252");
			String line = "";
			while ((line = getLine(myIs)) != null) {
				if (line.length() > 0 && line.charAt(0) != '*') {
					// se non e' una linea di commento impostata con un
					// asterisco
					// alla prima posizione dlla stringa e se non e' una linea vuota
					int idx = line.indexOf("=");
					if (idx > 0) {
						parametro = line.substring(0, idx).trim();
						valore = line.substring(idx + 1).trim();
						if (parametro.equalsIgnoreCase("PROXY_HOST")) {
							ServerProxyHost = valore;
						} else if (parametro.equalsIgnoreCase("PROXY_PORT")) {
							if (valore.trim().equals(""))
								ServerProxyPort = 0;
							else
								ServerProxyPort = Integer.parseInt(valore);
						} else if (parametro.equalsIgnoreCase("PROXY_USER")) {
							ServerProxyUserName = valore;
						} else if (parametro.equalsIgnoreCase("PROXY_PSW")) {
							ServerProxyPassword = valore;
						} else if (parametro.equalsIgnoreCase("DOWLOAD_RICERCA")) {
							find = valore;
						} else if (parametro.equalsIgnoreCase("DOWLOAD_SCARICO")) {
							download = valore;
						} else if (parametro.equalsIgnoreCase("DOWLOAD_INST")) {
							setup = valore;
						} else
							System.out.println("parametro=" + parametro + ", non gestito.");
					}
				}
			}
			// correzione per valori ammessi di inizializzazione
			if ("A,M,R".indexOf(find) == -1)
				find = "A";
			if (find.equals("A")) {
				// solo in queste condizione il controllo sugli altri parametri di
				// download
				if ("A,R".indexOf(download) == -1)
					download = "A";
				if (download.equals("A")) {
					if ("A,R".indexOf(setup) == -1)
						setup = "R";
				} else
					setup = "M";
			} else {
				// per qualsiasi altro valore scarico e installazione valgono "M"
				download = "M";
				setup = "M";
			}
		} catch (FileNotFoundException nf) {
			System.out.println(nf.toString());
		} catch (IOException e) {
			System.out.println(e.toString());
		} catch (NumberFormatException e) {
			System.out.println("Eccezione conversione formato Parametro: " + parametro
					+ " con valore: " + valore);
		} finally {
			try {
				if (myIs != null)
					myIs.close();
			} catch (IOException e) {
			}
			;
			try {
				if (myFileIs != null)
					myFileIs.close();
			} catch (IOException e) {
			}
			;
		}
		Properties systemProperties = System.getProperties();
		if (ServerProxyHost.length() > 0) {
			String user = "";
			if (ServerProxyUserName.trim().length() > 0)
				user = ServerProxyUserName;
			String psw = "";
			if (ServerProxyPassword.trim().length() > 0)
				psw = Stringhe.getCharFromHexCrypt(ServerProxyPassword);
			Authenticator.setDefault(new AuthImpl(user, psw));
			systemProperties.setProperty("ftp.proxyHost", ServerProxyHost);
			systemProperties.setProperty("ftp.proxyPort", Integer.toString(ServerProxyPort));
		} else {
			Authenticator.setDefault(null);
			systemProperties.remove("ftp.proxyHost");
			systemProperties.remove("ftp.proxyPort");
		}

	}

	/**
	 * @return java.lang.String la riga letta, null a fine file
	 * @param myIs
	 *            java.io.InputStreamReader
	 */
	public static String getLine(InputStreamReader myIs) throws IOException {
		String line = "";
		int c = 0;
		while ((c = myIs.read()) != -1 && c != '\n') {
			// accumula i caratteri all'interno delle variabile line finche' non
			// incontra o
			// un carattere di FINE FILE oppure un LINE FEED
			if (c == '\r') {
				// elimina il carattere CARRIAGE RETURN
			} else {
				// appende il carattere alla riga
				line += (char) c;
			}
		}
		if (c == -1 && line.equals("")) {
			line = null;
		}
		return line;
	}

	/**
	 * @param archivio
	 *            talvalix.BQJAP116.autoAggiornamento.StrFileCfg
	 * @param out
	 *            java.io.OutputStream
	 * @return "0" se il download e' riuscito, altrimenti "9ListaFileCfg.downLoad('" +
	 *         nome file + "')" + messaggio di errore
	 */
	public String downLoad(StrFileCfg archivio, OutputStream out, DlgDownLoad dlg) {
		String msg = "";
		try {

			String FileName = ServerSubFolder + archivio.getRelativePath() + archivio.getFileName();
			FileName = FileName.replace('\\', '/');

			BufferedInputStream buff = null;

			// accedo al file aggiornamento tramite il sistema FTP
			final int BUFF_SIZE = 10240;
			byte[] buffer = new byte[BUFF_SIZE];
			int bytes_read;

			boolean isConnected = false;
			if (getServerProxyHost().trim().length() > 0) {
				URLConnection urlc = null;
				sitoFTP: for (int sito = 0; sito < 3; sito++) {
					if (sito == 0)
						this.ServerUrl = ServerUrl1;
					else if (sito == 1)
						this.ServerUrl = ServerUrl2;
					else
						ServerUrl = ServerUrl3;
					dlg.addMessageRow("=> Connessione a 'ftp://" + this.ServerUrl + "' ");
					final URL url = new URL("ftp", this.ServerUrl, this.ServerPort, FileName);
					for (int tentativi = 0; tentativi <= 16; tentativi++) {
						if (tentativi % 4 == 0) {
							dlg.appendMessage(">");
							try {
								urlc = url.openConnection();
								// The request reaches the mirror only here, so a mirror that does not answer is retried.
								buff = new BufferedInputStream(urlc.getInputStream());
								isConnected = true;
								dlg.appendMessage(" connesso!\n");
								break;
							} catch (IOException e) {
								e.printStackTrace(System.out);
								GestisciErrore.segnalaErrore(null, "ftp.login()", e.toString());
								// dopo un tentativo fallito si prosegue senza attesa
								continue;
							}
						} else {
							dlg.appendMessage("!");
						}
						try {
							Thread.sleep(333);
						} catch (InterruptedException e) {
						}
					}
					if (isConnected) {
						break sitoFTP;
					}
				}
				if (!isConnected)
					throw new IOException("Congestione della linea.");
			} else {
				if (ftp == null || !ftp.serverIsOpen()) {
					sitoFTP: for (int sito = 0; sito < 3; sito++) {
						if (sito == 0)
							this.ServerUrl = ServerUrl1;
						else if (sito == 1)
							this.ServerUrl = ServerUrl2;
						else
							ServerUrl = ServerUrl3;
						dlg.addMessageRow("=> Connessione a 'ftp://" + this.ServerUrl + "' ");
						ftp = new CFtp(this.ServerUrl, this.ServerPort);
						ftp.setPassive(true);
						for (int tentativi = 0; tentativi <= 16; tentativi++) {
							if (tentativi % 4 == 0) {
								dlg.appendMessage(">");
								try {
									ftp.login("anonymous", "none");
									isConnected = true;
									dlg.appendMessage(" connesso!");
									break;

								} catch (IOException e) {

									e.printStackTrace(System.out);
									GestisciErrore.segnalaErrore(null, "ftp.login()", e.toString());
									// dopo un tentativo fallito si prosegue senza attesa
									continue;
								}
							} else {
								dlg.appendMessage("!");
							}
							try {
								Thread.sleep(333);
							} catch (InterruptedException e) {
							}
						}
						if (isConnected) {
							break sitoFTP;
						}
					}
					if (!isConnected)
						throw new IOException("Congestione della linea.");
					ftp.binary();
				}
				buff = ftp.getBinary(FileName);
			}
			dlg.addMessageRow("+-> download del file '" + FileName.substring(FileName.lastIndexOf('/') + 1) + "': ");
			while ((bytes_read = buff.read(buffer)) != -1) {
				if (bytes_read > 0) {
					dlg.appendMessage("<");
				}
				out.write(buffer, 0, bytes_read);
			}
			buff.close();
			out.flush();
			dlg.appendMessage("\n    completato!");

		} catch (Throwable t) {
			t.printStackTrace();
			msg = t.toString();
		}
		// GESTISCE LE ECCEZIONI
		if (msg.length() > 0) {
			// Comunicare all'utente la situazione/azione da intraprendere.
			if (archivio.getFileName().toUpperCase().endsWith(".DAT")) {
				// e' il download dell'elenco dei files
				dlg.addMessageRow("=> FUNZIONE INTERROTTA!");
				dlg.addMessageRow("=> E' stato riscontrato un errore durante il download del file :");
				dlg.addMessageRow("   " + archivio.getFileName());
				if (ServerProxyHost.length() > 0) {
					dlg.addMessageRow("   utilizzando una connessione tramite Server Proxy '"
							+ ServerProxyHost + ":" + ServerProxyPort + "'");
					dlg.addMessageRow("   come indicato nella configurazione.");
				}
				dlg.addMessageRow("");
				dlg.addMessageRow("=> Cause possibili:");
				dlg.addMessageRow("   - Impostazioni errare dei parametri di collegamento;");
				dlg.addMessageRow("   - Collegamento INTERNET non disponibile;");
				dlg.addMessageRow("   - Sovraccarico dei SERVER FTP ai quali ci si sta collegando.");
				dlg.addMessageRow("");
				dlg.addMessageRow("=> Si consiglia di verificare il funzionamento della connessione ad INTERNET,");
				dlg.addMessageRow("   quindi assicurarsi che le 'IMPOSTAZIONI' siano corrette, attendere");
				dlg.addMessageRow("   qualche minuto e ripetere l'operazione.");
			} else {
				// e' il download di uno dei files di aggiornamento
				dlg.addMessageRow("=> FASE DI AGGIORNAMENTO INTERROTTA!");
				dlg.addMessageRow("=> A causa di un probabile sovraccarico del servizio richiesto non \u00e8 stato");
				dlg.addMessageRow("   possibile effettuare l'aggiornamento.");
				dlg.addMessageRow("   Si consiglia di attendere qualche minuto prima di ripetere l'operazione.");
			}
			try {
				GestisciErrore.segnalaErrore(null, "ListaFileCfg.downLoad(): MyUrl='"
						+ archivio.getFileName() + "')", msg);
			} catch (Throwable e) {
			}
			return "9ListaFileCfg.downLoad('" + archivio.getFileName() + "')" + msg;
		} else
			return "0";
	}

	/**
	 * @return talvalix.BQJAP116.autoAggiornamento.StrFileCfg
	 * @param idx
	 *            int
	 * @param dlg
	 *            DlgDownLoad
	 */
	public StrFileCfg getFileAttrib(int idx, DlgDownLoad dlg) {

		Vector v = this.getElencoFiles(dlg);
		if (v != null && idx < v.size()) {
			return (StrFileCfg) v.elementAt(idx);
		} else
			return null;
	}

	/**
	 * @return int -1 se e' stato riscontrato un errore...
	 */
	public int getFilesCount(DlgDownLoad dlg) throws Exception {

		Vector v = this.getElencoFiles(dlg);
		if (v == null) {
			return -1;
		} else {
			return v.size();
		}
	}

	public String getServerUrl() {
		return this.ServerUrl;
	}

	public int getServerPort() {
		return this.ServerPort;
	}

	public String getServerSubFolder() {
		return this.ServerSubFolder;
	}

	public String getServerUserName() {
		return ServerUserName;
	}

	public String getServerPassword() {
		return ServerPassword;
	}

	public String getServerProxyHost() {
		if (ServerProxyHost == null) {
			initialize();
		}
		return ServerProxyHost;
	}

	public int getServerProxyPort() {
		if (ServerProxyPort == -1) {
			initialize();
		}
		return ServerProxyPort;
	}

	public String getServerProxyUserName() {
		if (ServerProxyUserName == null) {
			initialize();
		}
		return ServerProxyUserName;
	}

	public String getServerProxyPassword() {
		if (ServerProxyPassword == null) {
			initialize();
		}
		return ServerProxyPassword;
	}

	public String getFindType() {
		if (find == null) {
			initialize();
		}
		return find;
	}

	public String getDownloadType() {
		if (download == null) {
			initialize();
		}
		return download;
	}

	public String getSetupType() {
		if (setup == null) {
			initialize();
		}
		return setup;
	}

	public void finalize() {
		try {
			if (ftp != null) {
				ftp.closeServer();
			}
		} catch (Throwable e) {
		}
	}
}
