/*
 * Lets the user pick a file in a modal AWT FileDialog and shows it again until the choice passes
 * its checks or the user cancels. The int constants set the dialog title, the proposed name
 * pattern and which checks apply. For the two structured types, both dialog methods call
 * isFileType. It reads the file as fixed-length windows-1252 records and checks their line endings
 * and, for the flow type, the order of record kinds. The result is directory plus name, or an
 * empty string on cancel.
 */
package talvalix.BQJBQ900.utility;

import java.awt.FileDialog;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JFrame;

import talvalix.BQJAA000.utility.MessageBox;

public class SelectFile {

	//// costanti di classe

	public static final int ALL_FILES = 0;
	/**
	 * Values for the type argument. ONLY_CHANGE_PATH is tested only in getFile2Save. In
	 * getFile2Open any other value gets the "*.*" filter, and in getFile2Save ALL_FILES gets an
	 * empty title.
	 */
	public static final int FILE_F24_MULTIINVIO = 1;
	public static final int FILE_CC = 2;
	public static final int ONLY_CHANGE_PATH = 3;

	//// metodi

	/**
	 * Proposta la cartella di default,
	 * @param owner il frame su cui presentare la finestra.
	 * @param defaultPath un'espressione String indicante la cartella di default.
	 * @param type costante intera indicante il tipo di file.
	 * @return un'espressione String indicante il file prescelto.
	 */
	public static String getFile2Open(JFrame owner,
									  String defaultPath,
									  int type)
	{
		String nf = "";
		FileDialog dlg = null;
		String tit = "";
		String ext = "";
		String msg = "";
		if(type == FILE_F24_MULTIINVIO) {
			ext = "*_FLU.T24";
			tit = "Selezione Flussi Prelavorati";
		}else {
			if(type == FILE_CC) {
				ext = "*CC.DB";
				tit = "Selezione archivio COORDINATE BANCARIE";
			}else {
				ext = "*.*";
				tit = "Selezionare un file";
			}
		}
		dlg = new FileDialog(owner,tit,FileDialog.LOAD);
		dlg.setModal(true);
		// Each rejected choice clears nf and reopens the dialog at defaultPath with the pattern
		// restored. Only a full path or a cancel (null from getFile) ends the loop.
		while(nf.length() == 0) {
			msg = "";
			dlg.setDirectory(defaultPath);
			dlg.setFile(ext);
			dlg.setVisible(true);
			nf = dlg.getFile();
			if(nf == null) { nf = ""; break; }
			// For example, with "*_FLU.T24" (9 chars) the name "A.T24" (5 chars) is refused before
			// any disk access.
			if(nf.length() < ext.length()) {
				msg = "Indicare un file congruente.";
				dlg.setFile(ext);
			}else {
				// inibizioni per tipo file...
				File f = new File(dlg.getDirectory(),dlg.getFile());
				if(f.exists() && f.canRead()){
					// Only the two structured types get a content check; other types accept any
					// existing readable file.
					if(type == FILE_F24_MULTIINVIO || type == FILE_CC) {
						// controllare il file...
						if(!isFileType(dlg.getDirectory(), dlg.getFile(), type)) {
							msg = "Il File indicato non è della tipologia richiesta.";
						}
					}
				}else {
					msg = "Il File indicato non è accessibile.";
				}
			}
			if(msg.length() > 0) {
				MessageBox.send(owner,dlg.getTitle(),msg,0);
				nf = "";
			}else {
				// No separator is added here, the same path-plus-name joining that isFileType
				// uses.
				nf = dlg.getDirectory() + nf;
			}
		}
		dlg = null;
		return nf;
	}

	/**
	 * Proposta la cartella di default,
	 * @param owner il frame su cui visualizzare il file-dialog
	 * @param fileExtension un'espressione String indicante l'estensione del file.
	 * @param type il tipo di file da elaborare.
	 * @return un'espressione String indicante il file indicato.
	 */
	public static String getFile2Save(JFrame owner,
									  String defaultPath,
									  String fileExtension,
									  int type)
	{
		String nf = "";
		FileDialog dlg = null;
		String tit = "";
		String msg = "";
		if(type == FILE_CC) {
			tit = "Selezione archivio COORDINATE BANCARIE";
		}else {
			if(type == FILE_F24_MULTIINVIO) {
				tit = "Salvataggio File Prelavorati";
			}else {
				if(type == ONLY_CHANGE_PATH) {
					tit = "Selezionare la cartella di destinazione";
				}
			}
		}
		dlg = new FileDialog(owner,tit,FileDialog.SAVE);
		dlg.setModal(true);
		while(nf.length() == 0) {
			msg = "";
			dlg.setDirectory(defaultPath);
			if(type == ONLY_CHANGE_PATH) {
				dlg.setFile(fileExtension);
			}else {
				dlg.setFile(new StringBuffer("*").append(fileExtension).toString());
			}
			dlg.setVisible(true);
			// A rejected choice reopens in the folder the user browsed to, not at the original
			// default.
			defaultPath = dlg.getDirectory();
			nf = dlg.getFile();
			if(nf == null) { nf = ""; break; }
			if(type == ONLY_CHANGE_PATH) {
				// Here fileExtension is a complete fixed name, so only the folder may change.
				if(!nf.equals(fileExtension)) {
					msg = "In questa fase non è possibile rinominare il file.";
					dlg.setFile(fileExtension);
				}
			}else {
				// The upper-cased name must end with fileExtension as passed. A bare extension
				// with no prefix is refused next.
				if(!nf.toUpperCase().endsWith(fileExtension)) {
					msg = "Attenzione! E' necessario rispettare la nomenclatura proposta.";
				}else {
					if(nf.equalsIgnoreCase(fileExtension)) {
						msg = "Indicare un nome di file congruente.";
					}else {
						File f = new File(dlg.getDirectory(),dlg.getFile());
						// A name that does not exist yet is accepted for every type. Existing
						// files get the per-type rules below, and any type other than the two
						// structured ones gets the error message.
						if(f.exists()) {
							if(type == FILE_F24_MULTIINVIO) {
								msg = "Attenzione! Non è possibile indicare il nome di un file esistente.";
							}else if(type == FILE_CC) {
								// controllare il file...
								if(!(f.canWrite() && f.canRead())){
									msg = "Il File indicato non può essere aggiornato.";
								}else {
									if(!isFileType(dlg.getDirectory(), dlg.getFile(), type)) {
										msg = "Il File indicato non della tipologia richiesta.";
									}
								}
							}else {
								msg = new StringBuffer("Errore! getFile2Save: type = ").append(type).append(" non previsto.").toString();
							}
						}
					}
				}
			}
			if(msg.length() > 0) {
				MessageBox.send(owner,dlg.getTitle(),msg,0);
				nf = "";
			}else {
				nf = dlg.getDirectory() + nf;
			}
		}
		dlg = null;
		return nf;
	}

	/**
	 * Metodo che determina se il file indicato verifica i presupposti di
	 * percorso/nome relativo alla tipologia richiesta.
	 * @param path percorso del file da verificare.
	 * @param name nome del file da verificare.
	 * @param type tipologia del file.
	 * @return un valore logico indicante se il file verifica i presupposti per
	 * il tipo considerato.
	 */
	public static boolean isFileType(String path,String name,int type) {
		File myFile = null;
		FileInputStream myFileIs = null;
		InputStreamReader myIs = null;
		boolean rc = true;
		switch(type){
		case FILE_F24_MULTIINVIO:
			// controllo nome/estensione...
				if(!name.toUpperCase().endsWith("_FLU.T24")) {
					System.out.println("Il nome del file deve terminare con '_FLU.T24'.");
					rc = false;
				}else {
					try {
						int cntRecA = 0;
						int cntInvii = 0;
						int flagRecM = 0;
						int cntRecV = 0;
						int cntRecZ = 0;
						myFile = new File(new StringBuffer(String.valueOf(path)).append(name).toString());
						myFileIs = new FileInputStream(myFile);
						myIs = new InputStreamReader(myFileIs,"windows-1252");
						// Each flow record is 1900 chars and must end with CR LF at indexes
						// 1898-1899. Reading stops at the first short read or failure, so a
						// trailing partial record is never checked.
						char[] rec = new char[1900];
						while(myIs.read(rec) == 1900 && rc) {
							if(!(rec[1898] == '\r' && rec[1899] == '\n')) {
								rc = false;
							}else {
							switch(rec[0]) {
							case 'A':
								// The A record must come first and occur once, with 'I' at index
								// 439. An M before it fails because flagRecM stays 0.
								if(cntRecA+cntInvii+cntRecZ == 0) {
									cntRecA++;
									if(rec[439] != 'I') rc = false;
								}else rc = false;
								break;
							case 'M':
								// An M is valid only after A and before Z. It resets the V count,
								// so the next V counts one more transmission.
								flagRecM = 0;
								cntRecV = 0;
								if(cntRecA == 1 && cntRecZ == 0) {
									if(flagRecM == 0 && cntRecV == 0) flagRecM = 1;
									if(flagRecM > 0 && cntRecV > 0) flagRecM = 1;
								}
								if(flagRecM == 0) rc = false;
								break;
							case 'V':
								if(!(cntRecA == 1 && flagRecM == 1 && cntRecZ == 0)) rc = false;
								else{
									// Only the first V after each M increments cntInvii. For
									// example, A M V V M V Z gives cntInvii 2 and passes.
									if(++cntRecV == 1) cntInvii++;
								}
								break;
							case 'Z':
								if(cntRecA == 1 && cntInvii > 0 && cntRecZ == 0) cntRecZ++;
								else rc = false;
								break;
							default:
								rc = false;
							}
							}
						}
						// The file must hold exactly one A, at least one group with a V, and one
						// Z, so an empty file fails here.
						if(rc) {
							if(!(cntRecA == 1 && cntInvii > 0 && cntRecZ == 1))
								rc = false;
						}
					} catch (FileNotFoundException e) {
						System.out.println(e.toString());
						rc = false;
					} catch(IOException ex) {
						System.out.println(ex.toString());
						rc = false;
					} finally {
						try { if(myIs != null) myIs.close(); } catch (IOException ex1) {};
						try { if(myFileIs != null) myFileIs.close(); } catch (IOException ex1) {};
					}
				}
			break;
		case FILE_CC:
			if(!name.toUpperCase().endsWith("CC.DB")) {
				System.out.println("Il nome del file deve terminare con 'CC.DB'.");
				return false;
			}else {
				try {
					myFile = new File(new StringBuffer(String.valueOf(path)).append(name).toString());
					myFileIs = new FileInputStream(myFile);
					myIs = new InputStreamReader(myFileIs,"windows-1252");
					// Each CC record is 41 chars ending with CR LF at indexes 39-40. There is no
					// final count, so an empty file passes.
					char[] rec = new char[41];
					while(myIs.read(rec) == 41 && rc) {
						rc = (rec[39] == '\r' && rec[40] == '\n');
					}
				} catch (FileNotFoundException e) {
					System.out.println(e.toString());
					rc = false;
				} catch(IOException ex) {
					System.out.println(ex.toString());
					rc = false;
				} finally {
					try { if(myIs != null) myIs.close(); } catch (IOException ex1) {};
					try { if(myFileIs != null) myFileIs.close(); } catch (IOException ex1) {};
				}
			}
			break;
		default:
			System.out.println("Errore nell'attivazione del metodo SelectFile.isFileType");
			rc = false;
		}
		return rc;
	}
}
