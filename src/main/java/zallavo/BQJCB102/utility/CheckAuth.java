package zallavo.BQJCB102.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;

/**
 * Signs and verifies files with an 8-character hex CRC32 stored at offset 1712. The CRC is
 * computed with those 8 bytes counted as blanks, so the stored value never feeds into itself.
 */
public class CheckAuth {
	
	public static final String PackType_COMPILAZIONE = "COMPILAZIONE";
	public static final String PackType_CONTROLLI = "CONTROLLI";


	/*
	 * Legge il CRC32 dal file specificato.
	 */
	private static String readHash(String filename) {
		
		// Returns the 8 bytes at offset 1712 as text, or "" if they cannot all be read. A computed
		// hash is always 8 characters, so "" never matches.
		String hashCode = new String ( "" );
		
		RandomAccessFile RAF = null;
		boolean RAFOpened = false;
		try {
			byte[] crc = new byte [ 8 ];
			RAF = new RandomAccessFile(filename, "r");
			RAFOpened = true;
			RAF.seek( 1712 );
			int nBytesRead = RAF.read(crc);
			if ( nBytesRead==8 ) {
				hashCode = new String ( crc );
			}
			RAF.close();
			RAF = null;
			RAFOpened = false;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if ( RAF!=null && RAFOpened ) {
					RAF.close();
					RAF = null;
					RAFOpened = false;
				}
			} catch ( Throwable e ) {
				RAF = null;
				RAFOpened = false;
			}
		}
		
		return hashCode;
		
	}

	
	/*
	 * Calcola il CRC32 del file specificato
	 */
	private static String computeHash (String filename) {
		
		// Eight blanks are the result for a missing, unreadable or empty file, and for any file
		// shorter than 7600 bytes.
		String CRCHex = new String ( "        " );
		
		final int HEADERLENGTH = 1712;	// dimensione del record dati
					
		// File in lettura
		File in = null;
		
		// Bufferizzo e controllo che il file esista
		in = new File ( filename );
		if ( !in.exists() ) {
			System.out.println ( new StringBuffer("Attenzione! Il file '").append(filename).append("' non esiste.").toString() );
			return CRCHex;
		}
		
		// Valido il file
		if ( !in.canRead() ) {
			System.out.println ( new StringBuffer("Attenzione! Il file '").append(filename).append("' non può essere letto.").toString() );
			return CRCHex;
		}
		
		int size = (int) in.length();
		if ( size==0 ) {
			System.out.println ( new StringBuffer("Attenzione! Il file '").append(filename).append("' è vuoto.").toString() );
			return CRCHex;
		}
		
		if ( size<7600 ) {
			System.out.println ( new StringBuffer("Attenzione! Il file '").append(filename).append("' non è un 'File/Flusso di F24 Telematico/i'.").toString() );
			return CRCHex;
		}
		
		// Creo l'oggetto per la firma CRC32
		CRC32 crc =  new CRC32();
		crc.reset();

		// lettura e scrittura ...
		FileInputStream fin = null;
		boolean finOpened = false;
		
		try {
			
			fin = new FileInputStream ( in );
			finOpened = true;
			
			byte b1[] = new byte [ HEADERLENGTH ];
			byte b3[] = new byte [ 65335 ];
			
			int bytes_letti     = 0;
			int bytes_scritti   = 0;
			
			while (bytes_letti  < size) {
				
				bytes_scritti = 0;
				
				// On the first pass the first 1712 bytes are hashed, then 8 blanks are hashed in
				// place of the stored CRC. This way signing and checking reach the same value
				// whatever is stored there.
				if ( bytes_letti == 0 ) { // è la prima volta che eseguo
       
					bytes_scritti = fin.read(b1);
					bytes_letti += bytes_scritti;
					crc.update(b1, 0, bytes_scritti);
              
               		bytes_scritti = fin.read(b1, 0, 8); // aggiorno il crc con 8 blank al posto del crc salvato
               		bytes_letti += bytes_scritti;
                  	crc.update("        ".getBytes(), 0, 8);
                  	
           		}
        
           		bytes_scritti = fin.read(b3); // itero aggiornando il crc con i blocchi successivi del file

				bytes_letti += bytes_scritti;	
				// Blocks are added to the CRC only while the running total stays within the size
				// taken at the start.
				if ( bytes_letti <= size ) {
					crc.update(b3, 0, bytes_scritti);  
				}
			}
			
		} catch (IOException e) {
			e.printStackTrace();
			return CRCHex;
		}
		finally {
			try {
				if ( fin!=null && finOpened) {
                	fin.close();
                	fin = null;
                	finOpened=false;
                	
                }
			} catch (IOException e) {
			}
		}
		
		// Creo la stringa con il CRC32 in base 16
		CRCHex = new StringBuffer("00000000").append(Long.toHexString(crc.getValue()).toUpperCase()).toString();
		// Left-pads to 8 hex digits; for example, 0x1A2B becomes "00001A2B".
		CRCHex = CRCHex.substring(CRCHex.length()-8);
		

		return CRCHex;
	}
	
	
	
	/*
	 * Ritorna true se il filename è autenticato
	 */
	public static boolean isAutenticato(String fileName) {
		
	    // True only when the recomputed CRC equals the 8 bytes stored at offset 1712.
	    String computed = computeHash(fileName);
	    return !"        ".equals(computed) && computed.equals(readHash(fileName));
		
	}
	
	
	/*
	 * Autentica un file di configurazione
	 */
	public static boolean makeAutentica( String fileName, boolean soloENTRATEL, String PackType, String numeroVersione, String dataVersione ) {

		boolean rc = false;
		RandomAccessFile RAF = null;

		try {
			

			// Order matters. All header bytes and the blank CRC are written and the file is closed
			// before computeHash runs, so the hash covers the final header. Only then is the CRC
			// written over the blanks.
			RAF = new RandomAccessFile( fileName, "rw");
			
			// Inserisco la versione del SW.
			if ( PackType.equals(PackType_COMPILAZIONE) ) {
				// The date is written 6 bytes after the version, so numeroVersione is expected to
				// be 6 characters. An unknown PackType skips the version and leaves byte 1787
				// unchanged.
				RAF.seek( 440 );
				RAF.writeBytes( numeroVersione );
				RAF.seek( 446 );
				RAF.writeBytes( dataVersione );	
			} else if ( PackType.equals(PackType_CONTROLLI) ) {
				RAF.seek( 1697 );
				RAF.writeBytes( numeroVersione );
				RAF.seek( 1703 );
				RAF.writeBytes( dataVersione );
			}
			
			// Inserisco il flag per indicare che è firmato da Controlli Zallavo
			RAF.seek( 1711 );
			// Byte 1711 is the signed flag; removeAutentica sets it back to "0".
			RAF.writeBytes( "1" );
			
			// Butto gli 8 byte del CRC, mettendoci al suo posto ' '
			// che poi userò per ricalcolare il CRC
			RAF.seek( 1712 );
			RAF.writeBytes("        ");
				
			// Metto se il file e per solo ENTRATEL oppure no.
			RAF.seek( 1786 );
			if ( soloENTRATEL ) {
				RAF.writeBytes("1");
			} else {
				RAF.writeBytes("0");
			}
			
			// Metto che il PACK per Controlli è a 'COMPILAZIONE' oppure a 'CONTROLLI'.
			RAF.seek( 1787 );
			if ( PackType.equals(PackType_CONTROLLI) ) {
				RAF.writeBytes("1");
			} else if ( PackType.equals(PackType_COMPILAZIONE) )  {
				RAF.writeBytes("0");
			}
		
			RAF.close();
			RAF = null;
			
			
			// Ricalcolo il CRC
			String hashCode = computeHash( fileName );
			
			// Scrive il CRC32 sul file, al posto degli 8 blank
			RAF = new RandomAccessFile(fileName , "rw");	

			RAF.seek( 1712 );
			RAF.writeBytes(hashCode);
			
			RAF.close();
			RAF = null;

			rc = true;
			
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			try {
				// After a normal close RAF is null, so this close throws and the exception is
				// caught and ignored.
				RAF.close();
				RAF = null;
			} catch (Throwable e) {
				RAF = null;
			}
		}
		
		return rc;
		
	}
	
	
	/*
	 * Rimuove l'autentica dal file; ritorna true se l'operazione riesce
	 */
	public static boolean removeAutentica( String fileName ) {
		
		boolean rc = false;
		RandomAccessFile RAF = null;

		try {
			
			// Resets only the signed flag and the CRC field; all other header bytes stay as they
			// were.
			RAF = new RandomAccessFile( fileName, "rw");
			
		    // Inserisco il flag per indicare che NON è firmato da Controlli Zallavo
			RAF.seek(1711);
			RAF.writeBytes("0");
		
			// Butto gli 8 byte del CRC, mettendoci al suo posto ' '
			RAF.seek(1712);
			RAF.writeBytes("        ");

			RAF.close();
			RAF = null;
			
			rc = true;
			
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			try {
				RAF.close();
				RAF = null;
			} catch (Throwable e) {
				RAF = null;
			}
		}
		
		return rc;
	
	}	

}
