/*
 * Reports an error by showing it in a message box over the given window, when one is supplied, and
 * then writing a timestamped three-line entry to a log file in the PATH_RESOURCES directory. If
 * the file cannot be written, the entry goes to standard output instead.
 */
package talvalix.BQJAP116.utility;

import java.awt.Cursor;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JFrame;

import talvalix.BQJAA000.utility.MessageBox;

/**
 *
 * Gestione degli errori
 *
 *
 */
public class GestisciErrore {
    public static void segnalaErrore(javax.swing.JFrame obj, String cl, String th) {

        // With no window the dialog is skipped and only the log entry is produced; when there is
        // one, the cursor is reset to the default before the dialog is shown.
        if (obj != null) {
            obj.setCursor(new java.awt.Cursor(Cursor.DEFAULT_CURSOR));
            String titolo = System.getProperty("APPL_TITLE");
            MessageBox.send(obj, titolo, th, 0);
        }
        
        java.text.SimpleDateFormat fmt = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String path = System.getProperty("PATH_RESOURCES");
        // When PATH_RESOURCES is unset or empty, the working directory plus a separator is used;
        // either way the path must end with a separator because the file name is appended
        // directly.
        if(path==null || path.length()==0) path=new StringBuffer(System.getProperty("user.dir")).append(File.separator).toString();
        java.io.File          myFile   = null;
        java.io.FileOutputStream  myFileOs = null;
        java.io.OutputStreamWriter myOs     = null;
        try {
            
        	myFile   = new java.io.File(new StringBuffer(path).append(NOME_LOGERR).toString());
            // The stream is opened without append, so each call replaces the previous contents and
            // the file holds only the latest error.
            myFileOs = new java.io.FileOutputStream(myFile);
            myOs = new OutputStreamWriter(myFileOs,"windows-1252");
            myOs.write(new StringBuffer("Timestamp operazione: ").append(fmt.format(java.util.Calendar.getInstance().getTime())).append('\r').append('\n').toString());
            myOs.write(new StringBuffer("Metodo in cui si è verificato l'errore '").append(cl).append("'").append('\r').append('\n').toString());
            myOs.write(new StringBuffer("Tipo di errore: ").append(th).append('\r').append('\n').toString());
        }
        catch (java.io.IOException e) {
        	// Reached when the file cannot be opened or written; the same three lines go to
        	// standard output, without the explicit CRLF.
        	System.out.println(new StringBuffer("Timestamp operazione: ").append(fmt.format(java.util.Calendar.getInstance().getTime())).toString());
            System.out.println(new StringBuffer("Metodo in cui si è verificato l'errore '").append(cl).append("'").toString());
            System.out.println(new StringBuffer("Tipo di errore: ").append(th).toString());
        }
        finally {
            try {if (myOs != null) { myOs.close(); } } catch(java.io.IOException ioEx) { }
            try {if (myFileOs != null) { myFileOs.close(); } }	catch(java.io.IOException ioEx) { }
        }
        
        myFile   = null;
        myFileOs = null;
        myOs     = null;

        
    }
    
    
    /**
     * Nome del file di log errori
     */
    public final static String NOME_LOGERR = "Errori.log";  
    
}
