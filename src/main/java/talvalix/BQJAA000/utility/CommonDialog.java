package talvalix.BQJAA000.utility;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

// Crea una dialog box standard permettendo di scegliere un file oppure una directory
public class CommonDialog extends JDialog
{
	private static final long serialVersionUID = 8678036050512394909L;
	private JFileChooser ivjfc = null;
	private JPanel ivjJDialogContentPane = null;
	/**
	 * Stays empty if the window is closed from the title bar, because that fires no chooser
	 * action; the caller sees the same value as for Annulla.
	 */
	private String fieldScelta = new String();
	/**
	 * These values equal the JFileChooser constants of the same names, because they are passed
	 * straight to the chooser without translation.
	 */
	public static final int OPEN_DIALOG = 0;
	public static final int SAVE_DIALOG = 1;
	public static final int FILES_ONLY = 0;
	public static final int FILES_AND_DIRECTORIES = 2;
	public static final int DIRECTORIES_ONLY = 1;
	/**
	 * Chooses whether getScelta returns the full path or only the name; in DIRECTORIES_ONLY mode
	 * it is ignored and the path is always returned.
	 */
	public static final int WITH_PATH = 0;
	public static final int WITHOUT_PATH = 1;
	private int presenzaPath;

public CommonDialog()
{
    super();
    initialize();
}





/**
 * When modale is true, setVisible(true) at the end blocks, so the constructor returns only after
 * the dialog is disposed and getScelta can be read straight away.
 */
public CommonDialog(Frame fGen, boolean modale, String titolo, int dialogType, int fileSelectionMode)
{
    super(fGen);
    // Inizalizza il dialog.
    initialize();
    // Assegna i parametri al dialog.
    setModal(modale);
    setTitle(titolo);
    // 0 opens, 1 saves, matching OPEN_DIALOG and SAVE_DIALOG.
    getfc().setDialogType(dialogType);
    getfc().setFileSelectionMode(fileSelectionMode);
	// Imposta il testo del pulsante approva.
	if (fileSelectionMode == DIRECTORIES_ONLY){getfc().setApproveButtonText("Export");};
	// Imposta la modalità del percorso.
	setPresenzaPath(WITH_PATH);
    // Centra il dialog al centro dello schermo.
    ScreenUtil.center(this);
    // Visualizza il dialog.
    this.setVisible(true);
    }


public CommonDialog(Frame fGen, boolean modale, String titolo, int dialogType, int fileSelectionMode, String[] estensioniFiltro, String descrizioneFiltro)
{
	super(fGen);
	// Inizalizza il dialog.
	initialize();
	// Assegna i parametri al dialog.
	setModal(modale);
	setTitle(titolo);
	getfc().setDialogType(dialogType);
	getfc().setFileSelectionMode(fileSelectionMode);
	// Imposta il testo del pulsante approva.
	if (fileSelectionMode == DIRECTORIES_ONLY){getfc().setApproveButtonText("Export");};
	// Imposta il filtro per la selezione dei file.
	setFiltro(estensioniFiltro,descrizioneFiltro);
	// Imposta la modalità del percorso.
	setPresenzaPath(WITH_PATH);
	// Centra il dialog al centro dello schermo.
	ScreenUtil.center(this);
	// Visualizza il dialog.
	this.setVisible(true);
    }
    
    
    
public CommonDialog(Frame fGen, boolean modale, String titolo, int dialogType, int fileSelectionMode, int presenzaPath)
{
	super(fGen);
	// Inizalizza il dialog.
	initialize();
	// Assegna i parametri al dialog.
	setModal(modale);
	setTitle(titolo);
	getfc().setDialogType(dialogType);
	getfc().setFileSelectionMode(fileSelectionMode);
	// Imposta il testo del pulsante approva.
	if (fileSelectionMode == DIRECTORIES_ONLY){getfc().setApproveButtonText("Export");};
	// Imposta la modalità del percorso.
	setPresenzaPath(presenzaPath);
	// Centra il dialog al centro dello schermo.
	ScreenUtil.center(this);
	// Visualizza il dialog.
	this.setVisible(true);
    }    




/**
 * Without an owner frame the dialog is created with no parent window.
 */
public CommonDialog(boolean modale, String titolo, int dialogType, int fileSelectionMode)
{
    // Inizalizza il dialog.
    initialize();
    // Assegna i parametri al dialog.
    setModal(modale);
    setTitle(titolo);
    getfc().setDialogType(dialogType);
    getfc().setFileSelectionMode(fileSelectionMode);
	// Imposta il testo del pulsante approva.
	if (fileSelectionMode == DIRECTORIES_ONLY){getfc().setApproveButtonText("Export");};
	// Imposta la modalità del percorso.
	setPresenzaPath(WITH_PATH);
    // Centra il dialog al centro dello schermo.
    ScreenUtil.center(this);
    // Visualizza il dialog.
    this.setVisible(true);
}






public CommonDialog(boolean modale, String titolo, int dialogType, int fileSelectionMode, int presenzaPath)
{
	// Inizalizza il dialog.
	initialize();
	// Assegna i parametri al dialog.
	setModal(modale);
	setTitle(titolo);
	getfc().setDialogType(dialogType);
	getfc().setFileSelectionMode(fileSelectionMode);
	// Imposta il testo del pulsante approva.
	if (fileSelectionMode == DIRECTORIES_ONLY){getfc().setApproveButtonText("Export");};
	// Imposta la modalità del percorso.
	setPresenzaPath(presenzaPath);
	// Centra il dialog al centro dello schermo.
	ScreenUtil.center(this);
	// Visualizza il dialog.
	this.setVisible(true);
}






/**
 * Handles both buttons of the chooser: cancel stores an empty string, approve stores the
 * selection. Any command other than "CancelSelection" counts as approve.
 */
public void fc_ActionPerformed(ActionEvent e)
{
    File mioFile = null;
    // Se l'operazione deve essere cancellata...
    if (e.getActionCommand().equalsIgnoreCase("CancelSelection")){
        //Imposto il testo ("") scelto dall'utente.
        setScelta("");
        // Altrimenti recupero il file/directory scelto...
    } else {
        //Recupero il file scelto
        mioFile = getfc().getSelectedFile();
        // With nothing selected the dialog stays open and the previous choice is kept.
        if (mioFile == null) { return;};
        // Se file/directory ... 
        if (getfc().getFileSelectionMode() != DIRECTORIES_ONLY)
        { // Analizzo la modalità di ritorno del file/directory.
            // For example, with /tmp/a.txt chosen, WITH_PATH stores "/tmp/a.txt" and WITHOUT_PATH
            // stores "a.txt".
            if (getPresenzaPath() == WITH_PATH)
            {
                //Imposto il percorso completo scelto dall'utente.
                setScelta(mioFile.getPath());
            } else {
                    //Imposto il solo nome scelto dall'utente.
                    setScelta(mioFile.getName());
                    };              
            // Altrimenti (solo directory) ...
        } else {
                //Imposto la directory scelta dall'utente.
                setScelta(mioFile.getPath() + "/");
                };
        }
        // Distruggo il dialog box!
     dispose();   
     }


public void fc_PropertyChange()
{// Rendering del fileChooser.
    repaint();
}


/**
 * Created lazily and shared by every caller. It starts in the working directory, and its listener
 * forwards both approve and cancel to fc_ActionPerformed.
 */
private JFileChooser getfc()
{if (ivjfc == null){
	try {
		ivjfc = new JFileChooser();
		ivjfc.setName("fc");
		ivjfc.setCurrentDirectory(new File(System.getProperty("user.dir")));
		// Explicit bounds are needed because the content pane has a null layout; 500x300 at (32,9)
		// fits inside the 565x382 dialog.
		ivjfc.setBounds(32, 9, 500, 300);
	    ivjfc.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent e) {
		    	fc_ActionPerformed(e);
		    	};
		    });
		
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);};
	
    };
return ivjfc;
}




/**
 * Return the JDialogContentPane property value.
 * @return javax.swing.JPanel
 */
private JPanel getJDialogContentPane()
{
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(null);
			// The nested getter call returns the panel just assigned above, so it does not
			// recurse.
			getJDialogContentPane().add(getfc(), getfc().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}






private int getPresenzaPath()
{return presenzaPath;}





public String getScelta()
{return fieldScelta;}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception)
{
    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
    exception.printStackTrace(System.out);
}


/**
 * Sets non-modal by default; the constructors set the requested modality, title and chooser mode
 * only after this runs.
 */
private void initialize()
{	
	try {
	    setName("CommonDialog");
	    // Closing from the title bar disposes the dialog without touching the stored choice.
	    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    setSize(565, 382);
	    setModal(false);
	    setResizable(false);
	    setContentPane(getJDialogContentPane());
	} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);};
    repaint();
	// Centra il dialog box al centro dello schermo.
	ScreenUtil.center(this);
	// Imposta il cursore standard.
	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	// Legge il contenuto della directory di riferimento.
	getfc().rescanCurrentDirectory();
};




/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args)
{
    try {
        CommonDialog aCommonDialog = new CommonDialog();
        aCommonDialog.setModal(true);
        aCommonDialog.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
            System.exit(0);
            };
        });
        aCommonDialog.setVisible(true);
    } catch (Throwable exception)
        {
        System.err.println("Exception occurred in main() of JDialog");
        exception.printStackTrace(System.out);
        }
}






/**
 * Replaces the chooser's current filter.
 */
public void setFiltro(String[] estensioniFiltro, String descrizione)
{
	getfc().setFileFilter(new FiltriPerFile(estensioniFiltro,descrizione));
}




private void setPresenzaPath(int newPresenzaPath)
{presenzaPath = newPresenzaPath;}






public void setScelta(String scelta)
{
	// Sostituisco il campo.
	fieldScelta = scelta;
}
}
