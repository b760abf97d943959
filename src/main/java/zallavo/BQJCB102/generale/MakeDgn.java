/*
 * Converts an F24 diagnostic file into a printable report, and writes such diagnostic files from
 * error lists. main checks the input path, derives the output name and calls creaFile, which reads
 * a version header, rebuilds error records from lines that start with '§', parses each with
 * StrErroreF24, and prints them with headings chosen by changes of payment, section and row. Files
 * with an older or unknown header get a boxed notice instead. saveErrors goes the other way,
 * writing a version header and each error's code string cut into 100-character CRLF records. Both
 * directions use windows-1252.
 */
package zallavo.BQJCB102.generale;

import zallavo.BQJCB102.strutture.StrErroreF24;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Vector;

public class MakeDgn {
	
	/**
	 * Each record written by splitMessage is 100 characters plus CR and LF, 102 in all.
	 */
	public final static int lRecDgn = 102;
	/**
	 * Padding and frame blocks; the align methods repeat SPAZI until the text is long enough.
	 */
	public final static String SPAZI="                                                                                ";
	public final static String ASTER="********************************************************************************";
	public final static String MINUS="*-------------------------------------------------------------------------------";

	private static boolean creaFile(String inFile,String outFile) {
		boolean rc = false;
		Vector vErr = null;
		InputStreamReader is = null;
		FileInputStream fileIn = null;
		OutputStreamWriter os = null;
		FileOutputStream fileOut = null;
		
		try {
			fileIn = new FileInputStream(new File(inFile));
			is = new InputStreamReader(fileIn,"windows-1252");
			fileOut = new FileOutputStream(new File(outFile));
			os = new OutputStreamWriter(fileOut,"windows-1252");
			
			// Leggo il primo record per verificare i contenuti del file
			String line = getLine(is);
			String versione = "";
			if (line!=null) {
				if (line.length()>=15)
					versione = line.substring(0, 15);
			}
			
			String VERSMIN = "  F24A0 v.1.1.4";
			// The comparison is lexicographic on the first 15 characters: "  F24A0 v.1.1.3" falls
			// below VERSMIN and gets the incompatibility notice, while a header shorter than 15
			// characters leaves versione empty and is reported as not a diagnostic.
			if (versione.compareTo(VERSMIN) >= 0) {
				// ********************************************************
				// Gestione dei file diagnostici di F24AW 01.01.04 e successive
				// ********************************************************
				vErr=new Vector();
				String riga="";
				while ( (line = getLine(is)) !=null ) {	
					// A line starting with '§' opens a new record, so the text gathered so far is
					// parsed first; continuation lines are appended with no separator, rejoining
					// records split into 100-character pieces.
					if ( (riga.length()>0) && (line.length()>0) && (line.charAt(0)=='\u00a7') ) {
						vErr.addElement(StrErroreF24.parse(riga));
						riga="";
					}
					riga += line;
				}
				
				// The last record has no following '§' line, so it is parsed here.
				if (riga.length()>0) {
					vErr.addElement(StrErroreF24.parse(riga));
					riga="";
				}				
				
				StrErroreF24 errore = null;
				int oldPagam=0, oldRiga=0;
				String oldSezione="";
				int nErrors = vErr.size();
				for (int i=0; i<nErrors; i++) {
					errore = (StrErroreF24)vErr.elementAt(i);
					// oldSezione is set to null so the first error of each payment always prints a
					// section heading, because equals(null) is false.
					if (oldPagam!=errore.getProgPagam()) {
						oldSezione=null;
						oldRiga=0;
						oldPagam=errore.getProgPagam();
					}
					// Section change prints both headings (true,true), a new row in the same
					// section only the row heading (false,true), and another error on the same row
					// none.
					if (!errore.getCodSezione().equals(oldSezione)) {
						write(os,errore.toPrinterString(true,true));
						oldSezione=errore.getCodSezione();
						oldRiga=errore.getProgRiga();
					}
					else {
						if (oldRiga!=errore.getProgRiga()) {
							write(os,errore.toPrinterString(false,true));
							oldRiga=errore.getProgRiga();
						}
						else {
							write(os,errore.toPrinterString(false,false));
						}
					}
				}
			}
			else {
				if (versione.startsWith("  F24A0")) {
					// ********************************************************
					// Gestione dei file diagnostici di F24AW precedenti alla 1.1.4
					// ********************************************************
					write(os,(new StrErroreF24('I',0)).toPrinterString(false,false));
					write(os, "* Il file selezionato non è compatibile alla presente versione del software    *\r\n");
					write(os,(new StrErroreF24('I',1)).toPrinterString(false,false));
					write(os,(new StrErroreF24('I',0)).toPrinterString(false,false));
				}
				else {
					write(os,(new StrErroreF24('I',0)).toPrinterString(false,false));
					write(os, "* Il file selezionato non è un diagnostico F24.                                *\r\n");
					write(os,(new StrErroreF24('I',0)).toPrinterString(false,false));
				}				
			}
			// true also when only a notice was written; main ignores the result anyway.
			rc=true;
		} catch (Exception e) {
			System.out.println(e.toString());
			rc = false;
		} finally {
			try { if (os!=null) os.close(); } catch (IOException e) { }
			try { if (is!=null) is.close(); } catch (IOException e) { }
			try { if (fileOut!=null) fileOut.close(); } catch (IOException e) { }
			try { if (fileIn!=null) fileIn.close(); } catch (IOException e) { }
			os = null;
			is = null;
			fileOut = null;
			fileIn = null;
		}
		
		return rc;

	}
	
	/**
	 * Reads one character at a time up to LF, dropping CR, so both CRLF and LF end a line; null
	 * comes back only at end of stream with nothing read, so a blank line mid-file yields "".
	 */
	private static String getLine(InputStreamReader is) throws IOException {
		String line="";
		int c = 0;
		while ( ((c = is.read()) != -1) && (c != 10) ) {
			if (c!=13) line += (char)c;
		}
		return (c==-1 && line.equals("")) ? null : line;
	}
	
	/**
	 * With esistenza true, succeeds only for an existing regular file; otherwise it deletes any
	 * existing file and fails if it is a directory or the delete leaves it in place.
	 */
	private static boolean isFile(String nome, boolean esistenza){
		boolean rc=true;
		File f=new File(nome);
		if (esistenza) {
			if (!f.exists() || !f.isFile())
				rc=false;
        } else {
        	if (f.exists()) {
        	   if (f.isFile()) {
        		   rc=f.delete();
        		   if (f.exists())
        			   rc=false;
	      	   } else {
	      		   rc=false;
	      	   } // endif 
        	} // endif 
        } // endif esistenza
		f=null;
        return (rc);
	}
	
	public static void main(String[] args) {
		String inFile="";
		String outFile="";

		if (args.length > 0 && args[0] != null) {
			if (isFile(args[0],true)) {
				inFile=args[0];
				// The last three characters are replaced regardless of extension: "dati.dgn"
				// becomes "dati.wri", and a name shorter than three characters throws.
				outFile=inFile.substring(0, inFile.length()-3) + "wri";			
				creaFile(inFile,outFile);
			}
			else 
				System.out.println("'File di Input' non Trovato.");
		} else {
			System.out.println("Parametro 'Nome File di Input' Obbligatorio.");
		}
	} 	

	/**
	 * Metodo che allinea a destra
	 *
	 */
	public static String alignToRight(String s,int len)  {
		// Prepends blanks, then keeps the last len characters: ("42",5) gives "   42", and longer
		// input is cut on the left.
		String out=s;
		while (out.length()<len)
			out=SPAZI + out;
		return(out.substring(out.length()-len));
	}
	
	/**
	 * Metodo che allinea a sinistra
	 *
	 */
	public static String alignToLeft(String s,int len)  {
		// ("AB",4) gives "AB  "; longer input is cut on the right.
		String out=s;
		while (out.length()<len)
			out+=SPAZI;
		return(out.substring(0, len));
	}

	public static void saveErrors(Vector v,String fn) {
		
		// Se non ci sono errori non faccio nulla
		if (v.size()==0)
			return;
		
		OutputStreamWriter os = null;
		FileOutputStream fileOut = null;	

		try {
			
			fileOut = new FileOutputStream(new File(fn));
			os = new OutputStreamWriter(fileOut,"windows-1252");

			// Short values are completed with the appended default digits, so "0102" becomes
			// "1.2.0"; a missing APPL_VERS makes parseInt fail, which the catch below logs.
			String appl_vers= System.getProperty("APPL_VERS")+"000000";
			String appl_data= System.getProperty("APPL_DATA")+"01011900";
			appl_vers=Integer.parseInt(appl_vers.substring(0,2)) + "." +
					  Integer.parseInt(appl_vers.substring(2,4)) + "." +
					  Integer.parseInt(appl_vers.substring(4,6));
			appl_data=appl_data.substring(0,2) + "-" +
					  appl_data.substring(2,4) + "-" +
					  appl_data.substring(4,8);
			// The header follows the layout creaFile compares against VERSMIN.
			String riga="  F24A0 v." + appl_vers + " del " + appl_data;
			// Scrivo la versione di F24AW
			write(os,splitMessage(riga));
			// Scrivo tutti gli errori
			int nErrors = v.size();
			for (int i=0; i<nErrors; i++) {
				riga=((StrErroreF24)v.elementAt(i)).toCodeString();
				write(os,splitMessage(riga));
			}
		}
		catch (Throwable e) {
			System.out.println("Errore:"+e);
		}
		finally {
			try { if (os!=null) os.close(); } catch (IOException e) { e.printStackTrace(); }
			try { if (fileOut!=null) fileOut.close(); } catch (IOException e) { e.printStackTrace(); }
		}		
		
	}

	
	/**
	 * A 250-character message gives three records, the last padded to 100; the trimmed-length test
	 * stops once only blanks remain, so a blank message yields "".
	 */
	private static String splitMessage(String msg) {

		String appo="";

		// Spezzo la riga in più righe di 100 caratteri
		while (msg.trim().length()>0) {
			if (msg.length()<100)
				// Allungo la riga in modo da completare i 100 caratteri
				msg+="                                                                                                                                                                                                        ";
			appo+=msg.substring(0,100)+(char)13+(char)10;
			msg=msg.substring(100);
		}
		return(appo);

	}
	
	private static void write(OutputStreamWriter os, String record) throws Exception {
		os.write(record);
		// Flushing after each record keeps everything written so far on disk if a later step
		// fails.
		os.flush();
	}
	
}
