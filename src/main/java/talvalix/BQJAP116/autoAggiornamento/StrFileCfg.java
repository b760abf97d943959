/*
 * Turns one semicolon-separated record into the fields of an update file: application, install
 * path, file name, version, release date and two S/N flags. Parsing happens once, in the
 * constructor. A missing or malformed field is reported on standard output and stops parsing, so
 * that field and all later ones keep their defaults. The found-updates flag is never read from the
 * record and changes only through its setter.
 */
package talvalix.BQJAP116.autoAggiornamento;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import talvalix.BQJAA000.utility.Stringhe;

public class StrFileCfg {
    private String Applicazione = "";
    private String RelativePath = "";
    private String FileName = "";
    private String Versione = "000000";
    private Date DataRilascio = null;
    private boolean restartRequest = false;
    private boolean binaryDownload = false;
    /**
     * Not part of the record; it stays false until setUpadesFound is called.
     */
    private boolean UpadesFound = false;

    public StrFileCfg(String record) {
        initialize(record);
    }

    public String getApplicazione() {
        return Applicazione;
    }

    public Date getDataRilascio() {
        return DataRilascio;
    }

    public String getFileName() {
        return FileName;
    }

    public String getRelativePath() {
        return RelativePath;
    }

    public String getVersione() {
        return Versione;
    }

    private void initialize(String record) {
        try {
            if (record.length() == 0)
                throw new Exception("Record vuoto");
            // StringTokenizer skips empty tokens, so an empty field shifts the next values one
            // place left: in "A;;f.dat;…" the path becomes f.dat.
            StringTokenizer st = new StringTokenizer(record, ";");
            if (st.hasMoreTokens())
                Applicazione = st.nextToken().trim();
            else
                throw new Exception("Applicazione non trovata");
            if (st.hasMoreTokens()) {
                // installation path
                RelativePath = st.nextToken().trim();
                // Backslashes in the record become the platform separator, so "\sub\" turns into
                // "/sub/" on Unix.
                RelativePath = Stringhe.replace(RelativePath, "\\", File.separator);
            } else
                throw new Exception("Path di installazione / download un trovata.");
            if (st.hasMoreTokens())
                FileName = st.nextToken().trim();
            else
                throw new Exception("Nome del file non trovato");
            if (st.hasMoreTokens())
                Versione = st.nextToken().trim();
            else
                throw new Exception("Versione del file non trovata");
            if (st.hasMoreTokens()) {
                SimpleDateFormat dt = new SimpleDateFormat("dd/MM/yyyy");
                // Date text that cannot be parsed throws ParseException, caught below, which
                // leaves DataRilascio null and both flags false.
                DataRilascio = dt.parse(st.nextToken().trim());
            } else
                throw new Exception("Data di Rilascio del file non trovata");
            // richiesta di restart della procedura
            if (st.hasMoreTokens()) {
                // Any value other than S or s, such as N, leaves the flag false.
                if (st.nextToken().trim().equalsIgnoreCase("S"))
                    restartRequest = true;
            } else
                throw new Exception("Flag di Restart non trovato");
            // download in modalita' binaria
            if (st.hasMoreTokens()) {
                if (st.nextToken().trim().equalsIgnoreCase("S"))
                    binaryDownload = true;
            } else
                throw new Exception("Flag di Restart non trovato");
        } catch (Exception e) {
            // An exception with no message falls back to toString, so the printed line is never
            // blank.
            String msg = e.getMessage();
            if (msg == null || msg.length() == 0)
                msg = e.toString();
            System.out.println("Errore in StrFileCfg.initialize(" + record + "): " + msg + ".");
        }
    }

    public boolean isBinaryDownload() {
        return binaryDownload;
    }

    public boolean isRestartRequest() {
        return restartRequest;
    }

    public boolean isUpadesFound() {
        return UpadesFound;
    }

    public void setUpadesFound(boolean newUpadesFound) {
        UpadesFound = newUpadesFound;
    }
}
