/*
 * Builds a Swing panel where the user picks F24 model files from an available list, moves them to
 * a selected list, attaches bank coordinates and merges them into one flow saved as a temporary
 * .T24 or a final .F24, or reopens a .T24 flow to complete it. File work runs on a background
 * Esegui thread: initialize starts it for loading or opening, and btnCreaFlusso_ActionPerformed
 * starts it for building. A companion Avanzamento thread polls shared counters every 50 ms and
 * writes progress into a panel border until Esegui clears its runner. Button handlers move
 * ItemGrid rows, whose hidden F24Properties carry file name, amount and date, between the two
 * GridModel instances and keep the balance field in step. They also set the create button's text,
 * which batchMake later reads as the mode flag. An empty NomeFlusso means a new flow built from
 * files under PATH_F24; a non-empty one means a reopened flow whose grid cannot be toggled.
 */
package talvalix.BQJBQ130.pannelli;

import zallavo.BQJCB102.utility.CheckAuth;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.JTableHeader;

import talvalix.BQJAA000.models.CellRenderer;
import talvalix.BQJAA000.models.DefaultCellAttribute;
import talvalix.BQJAA000.models.F24Properties;
import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.models.GridModel;
import talvalix.BQJAA000.models.ItemGrid;
import talvalix.BQJAA000.models.StringaDoc;
import talvalix.BQJAA000.models.ValutaDoc;
import talvalix.BQJAA000.utility.ImageRenderer;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBA000.home.FlussoF24;
import talvalix.BQJBQ120.strutture.DBFiles;
import talvalix.BQJBQ120.strutture.F24Interm;
import talvalix.BQJBQ120.strutture.StrGridColumnOrder;
import talvalix.BQJBQ900.utility.Costanti;

/*******************************************************************************
 * <p><b>Description:</b> Pannello per la gestione del flusso.</p>
 *******************************************************************************
 */
public class PnlFlusso extends JPanel {
	
	/**
	 *	Serial version
	 */
	private static final long serialVersionUID = -6673866374611867955L;

	/**Icona di Acrobat.*/
	public static ImageIcon imgPdfIcon = new ImageIcon(System.getProperty("PATH_RESOURCES") + "pdf_icon.gif");
	/**Segno con V.*/
	public static ImageIcon imgCheck = new ImageIcon(System.getProperty("PATH_RESOURCES") + "check.gif");
	/**Segno con X.*/
	public static ImageIcon imgNoCheck = new ImageIcon(System.getProperty("PATH_RESOURCES") + "no_check.gif");

	/**
	* Inner Class Grid Order Listener.
	* @see MouseListener
	*/	
	private class GridOrderListener implements MouseListener {
		public void mouseEntered(MouseEvent e) {}
		public void mouseReleased(MouseEvent e) {}
		/**
		 * A double click on a table header sorts that header's grid by the clicked column. The
		 * owner frame shows a wait cursor for the duration, because ordinaGriglia drains and
		 * refills the whole model row by row on the event thread.
		 */
		public void mouseClicked(MouseEvent e) {
			if (e.getClickCount()==2) {
				OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				ordinaGriglia(e);
				OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
		public void mousePressed(MouseEvent e) {}
		public void mouseExited(MouseEvent e) {}	
	}

	/**
	 * Row index under the pointer when the available grid's popup was last opened. The Visualizza
	 * item reads it and does nothing while it is still -1, which is also what rowAtPoint gives
	 * below the last row.
	 */
	int lastRowSelected	= -1;
	/**
	 * Created once by getPopup and then reused for every popup trigger.
	 */
	private JPopupMenu popup = null;
	/**
	 * Flow being built or reopened. Esegui replaces it with a fresh F24Interm before each OPEN or
	 * MAKE run, and the Avanzamento thread reads its percent of work while that run lasts.
	 */
	private F24Interm F24TOT = null;
	/**
	 * Main frame that supplies the shared data in DATI, the cursor, the menus and the 'Chiudi'
	 * action; it stays null when the no-argument constructor is used.
	 */
	private FrmMain OWNER = null;
	/**
	 * Path of the reopened flow without extension, or empty for a new flow. initialize empties it
	 * in own-account mode, so that mode always starts from the file list.
	 */
	private String NomeFlusso = "";
	/**
	 * These three labels double as mode markers: batchMake compares the create button's current
	 * text against them to decide whether to write bank coordinates and whether to save a final
	 * .F24 or a temporary .T24.
	 */
	private static final String LabelCreaFlusso      = "Crea Flusso";
	private static final String LabelSalvaFile      = "Salva File";
	private static final String LabelCreaFlussoCC   = "Crea Flusso su proprio C/C";
	/**
	 * True when the flow is charged to the intermediary's own account. It hides the association
	 * button, skips the per-row coordinate check for non-zero balances, and makes batchMake set
	 * the acceptance flags in the header instead of clearing accounts.
	 */
	private boolean _suProprioCC = false;
	/**
	 * Model of the available-files grid, with five columns: check icon, file name, name, payment
	 * date and amount.
	 */
	private GridModel modDisponibili = null;
	/**
	 * Sort state for the available grid (last column, direction, column types), created by
	 * getOrdDisponibili and updated by ordinaGriglia.
	 */
	private StrGridColumnOrder ordDisponibili = null;
	/**
	 * Model of the selected-files grid, with six columns; the last holds the bank coordinates
	 * written by btnAssociaConti_ActionPerformed and read by the create and remove handlers.
	 */
	private GridModel modSelezionati = null;
	private StrGridColumnOrder ordSelezionati	= null;
	private StringaDoc modCF = new StringaDoc();
	private StringaDoc modAnagrafica = new StringaDoc();
	/**
	 * Document behind the flow-name field, built with a 40-character limit and the character set
	 * Costanti.CARATTERI_NOME_FILE.
	 */
	private StringaDoc modNomeFlusso = new StringaDoc(40,false,Costanti.CARATTERI_NOME_FILE);
	/**
	 * Document behind the balance field. The handlers read it back with Long.parseLong, so its
	 * getText must yield an integer text; otherwise the NumberFormatException leaves the handler.
	 */
	private ValutaDoc modTxtSaldo = new ValutaDoc();
	/**
	 * Count of model files appended so far by isAccodamentoOK. During MAKE, Avanzamento shows it
	 * against nSelectedRows as 'N° file di M'.
	 */
	private int progrRow	= 0;
	/**
	 * Denominator of the MAKE progress on a new flow. It is set to the selected row count before
	 * the MAKE thread starts, to 1 before LOAD and to 100 before OPEN.
	 */
	private int nSelectedRows = 0;
	private JScrollPane ivjJScrollPaneDisponibili = null;
	private JScrollPane ivjJScrollPaneSelezionati = null;
	Vector testata = new Vector();
	private JButton ivjbtnCreaFlusso = null;
	private JButton ivjbtnSeleziona = null;
	private JLabel ivjlblAnagrafica = null;
	private JLabel ivjlblCF = null;
	private JLabel ivjlblSaldo = null;
	private JPanel ivjpnlAnagrafica = null;
	private JTextField ivjtxtAnagrafica = null;
	private JTextField ivjtxtCF = null;
	private JTextField ivjtxtSaldo = null;
	private JButton ivjbtnSelezionaAll = null;
	private JLabel ivjlblNomeFlusso = null;
	private JTextField ivjtxtNomeFlusso = null;
	private JTable ivjgrdFileDisp = null;
	JTable ivjgrdFileSelez = null;
	private JPanel ivjpnlFileDisp = null;
	private JPanel ivjpnlFileSelez = null;
	private JPanel ivjpnlBottom = null;
	private JPanel ivjpnlButton = null;
	private JButton ivjbtnAssociaConti = null;
	private JButton ivjbtnRimuovi = null;
	private JButton ivjbtnRimuoviAll = null;

	/**
	 * Class Esegui implements Runnable
	 * 
	 * Classe che esegue l'istanza di base per l'esecuzione parallela dell'azione richiesta
	 */		
	private class Esegui implements Runnable {
		/**Esegui.*/
		Thread runner = null;
		/**Argomenti.*/
		String[] argomenti;

		public Esegui() { }

		/**
		 * Runs one background job chosen by argomenti[0]: LOAD fills the available grid, OPEN
		 * reads an existing flow, and MAKE builds and saves the flow, taking source path, target
		 * path and file name from argomenti[1..3]. Each branch starts the Avanzamento progress
		 * thread before the job. The final stop() clears runner, which is the only thing that ends
		 * that thread's polling loop.
		 */
		public void run() {
			Avanzamento Th2 = new Avanzamento();
			OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			if (argomenti[0].equals("LOAD")) {
				Th2.start(argomenti[0],this);
				batchLoad();
				// OK_overflow is read from the file list after loading. The warning quotes the
				// available grid's row count as the limit, and the cursor is reset first so it is
				// not busy while the modal message is open.
				if (OWNER.DATI.ListaFilesF24.OK_overflow) {
					OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					MessageBox.send(OWNER,"Caricamento dei file disponibili",new StringBuffer("Attenzione! I file presenti nella cartella di lavoro superano il limite massimo dei ")
					                       .append(getModDisponibili().getRowCount())
					                       .append(" file gestibili. I restanti file potranno essere lavorati successivamente alla creazione del presente flusso.").toString(),2);
				}
			}
			else if (argomenti[0].equals("OPEN")) {
				// F24TOT is replaced before the progress thread starts, because Avanzamento polls
				// F24TOT.getPercentWork at once and would otherwise read the previous flow's
				// object, or null on the first run.
				F24TOT = new F24Interm();
				Th2.start(argomenti[0],this);
				batchOpen();
			}
			else if (argomenti[0].equals("MAKE")) {
				// Same order as OPEN: fresh flow object first, then the progress thread, then the
				// job itself with the three path and name arguments.
				F24TOT = new F24Interm();
				Th2.start(argomenti[0],this);
				batchMake(argomenti[1],argomenti[2],argomenti[3]);
			}
			// Reached after every branch, including an unrecognised command, so the cursor goes
			// back to default and any progress thread sees runner become null.
			stop();
		}

		/**
		 * The arguments are stored before the thread is created, so run() always sees them. runner
		 * is non-null from here until stop(), and Avanzamento treats that as 'job running'.
		 */
		public void start(String[] arg) {
			this.argomenti = arg;
			runner = new Thread(this);
			runner.start();
		}

		/**
		 * Clearing runner is the signal the Avanzamento loop polls for. notify wakes any thread
		 * waiting on this Esegui's monitor.
		 */
		public synchronized void stop() {
			OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			runner = null;
			notify();
		}
	}


	/**
	 * Class Avanzamento implements Runnable
	 * 
	 * Classe che mostra lo stato di avanzamento del processo di caricamento
	 * dei dati disponibili allineando i dati della finestra principale col proprio
	 * stato di avanzamento
	 */	
	private class Avanzamento implements Runnable {
		/**Avanzamento.*/
		Thread runner = null;
		/**Tipo.*/
		String tipo = null;
		/**Esegui.*/
		Esegui ow = null;

		public Avanzamento() { }

		/**
		 * While its Esegui's runner is set, polls every 50 ms and writes progress in red into the
		 * title of the border around the grid being worked on. LOAD reads the file list's
		 * position; OPEN reads F24TOT's percent; MAKE reads progrRow against nSelectedRows on a
		 * new flow and F24TOT's percent on a reopened one. When the job ends, it restores the
		 * title and its colour.
		 */
		public void run() {
			int rc[] = null;
			TitledBorder bord = null;
			JPanel pnl = null;
			String titolo="";

			if (tipo.equals("LOAD")) {
				bord = (TitledBorder)getpnlFileDisp().getBorder();
				titolo="Elenco Modelli F24 disponibili";
				pnl = getpnlFileDisp();
			}
			else if (tipo.equals("OPEN")) {
				bord = (TitledBorder)getpnlFileSelez().getBorder();
				titolo="Elenco Modelli F24 selezionati";
				pnl = getpnlFileSelez();
			}
			else if (tipo.equals("MAKE")) {
				bord = (TitledBorder)getpnlFileSelez().getBorder();
				titolo="Elenco Modelli F24 selezionati";
				pnl = getpnlFileSelez();
			}
			// bord is assigned only for LOAD, OPEN and MAKE, so start must be called with one of
			// those three types.
			bord.setTitleColor(Color.red);
			
			// ow.runner becomes null only in Esegui.stop(); the loop has no other exit, so the job
			// must always reach stop().
			while (ow.runner!=null) {
				try { Thread.sleep(50); } catch(InterruptedException e) { System.out.println("errore me.sleep(20): " + e.toString()); }

				if (tipo.equals("LOAD")) {
					// getPercentWork of the file list returns a pair that is shown as 'analisi del
					// rc[0]° file di rc[1]': the position being analysed and the total.
					rc  = OWNER.DATI.ListaFilesF24.getPercentWork();
					bord.setTitle(new StringBuffer("Caricamento F24 disponibili....(analisi del ")
					                  .append(Integer.toString(rc[0]))
						          .append("° file di ")
						          .append(Integer.toString(rc[1]))
						          .append(")").toString());
				}
				else if (tipo.equals("OPEN")) {
						bord.setTitle(new StringBuffer("Apertura File....(elaborazione ")
						                  .append(Integer.toString(F24TOT.getPercentWork()))
						                  .append("%)").toString());
				}
				else if (tipo.equals("MAKE")) {
					// On a new flow, isAccodamentoOK counts progrRow up towards nSelectedRows, and
					// once they are equal only the summary phase remains. A reopened flow has no
					// per-file count, so F24TOT's percent is shown, and 100 is taken as the
					// summary phase; batchMake sets it to 100 after printing.
					if (NomeFlusso.length()==0) {
						if (progrRow!=nSelectedRows) {
							bord.setTitle(new StringBuffer("Modelli F24 selezionati....(elaborazione del ")
							                  .append(Integer.toString(progrRow))
							                  .append("° file di ")
							                  .append(Integer.toString(nSelectedRows))
							                  .append(")").toString());
						}
						else {
							bord.setTitle("Modelli F24 selezionati....(preparazione riepilogo)");
						}
					}
					else {
						if (F24TOT.getPercentWork()!=100) {
							bord.setTitle(new StringBuffer("Modelli F24 selezionati....(elaborazione ")
							                  .append(Integer.toString(F24TOT.getPercentWork()))
							                  .append("%)").toString());
						}
						else {
							bord.setTitle("Modelli F24 selezionati....(preparazione riepilogo)");
						}
					}
				}
				// Repaints the whole panel because only its border title changed.
				pnl.repaint();
			}
			// The last setTitle wins, so the border ends up showing titolo, the fixed caption of
			// the grid that was worked on. The colour goes back to the foreground of lblCF.
			bord.setTitle("Modelli F24 selezionati");
			bord.setTitleColor(getlblCF().getForeground());
			bord.setTitle(titolo);
			pnl.repaint();
			stop();
		}

		/**
		 * The Esegui to watch and the job type are stored before the thread starts, so run() never
		 * sees them unset.
		 */
		public void start(String t,Esegui o) {
			this.ow	= o;
			this.tipo = t;
			runner = new Thread(this);
			runner.start();
		}

		public synchronized void stop() {
			runner = null;
			notify();
		}
	}


	/**
	 * Costruttore.
	 */
	public PnlFlusso() {
		// Builds the panel with an empty NomeFlusso, no owner frame and own-account mode off, then
		// lays it out through initialize.
		super();
		initialize();
	}


	/**
	 * Costruttore.
	 * @param owner FrmMain
	 * @param nomefile String
	 * @param suMioCC boolean
	 */
	public PnlFlusso(FrmMain owner,String nomefile,boolean suMioCC) {
		// The fields are set before initialize, which reads all three to choose the OPEN or LOAD
		// layout and starts the background job before this constructor returns.
		super();
		OWNER = owner;
		NomeFlusso = nomefile;
		_suProprioCC = suMioCC;
		initialize();
	}


	/*
	 * @throws Exception
	 * @return boolean
	 * @param F24TOT F24Interm
	 */
	private boolean isAccodamentoOK(F24Interm F24TOT) throws Exception {

		// Appends each selected model to F24TOT. First come all zero-amount models in grid order,
		// then the positive-amount models grouped by payment date, earliest first, in grid order
		// within a date. Each file is opened from PATH_F24, its first Invio is added, and the file
		// is closed. It returns false as soon as the file list's stop flag is set, and true
		// otherwise, even when no positive-amount row exists. Rows with a negative amount are
		// appended by neither pass.
		int nRows = getModSelezionati().getRowCount();
		F24Properties riga;
		F24Interm F24 = new F24Interm();
		// Reset here because Avanzamento reads progrRow to show 'N° file di M' while this method
		// runs.
		progrRow = 0;

		// Accodamento dei modelli con saldo zero
		for (int r=0;r<nRows;r++) {
			// The stop flag is tested before every row in all three loops, so a stop request takes
			// effect between files, never in the middle of one.
			if (OWNER.DATI.ListaFilesF24.isStop()) return false;
			riga = (F24Properties)getModSelezionati().getItemRow(r).getHideObject();
			if (riga.getImportoCent()==0) {
				progrRow++;
				// One F24Interm object is reused for every model, in the order apri, getInvio(1),
				// chiudi for each file.
				F24.apri(new StringBuffer(System.getProperty("PATH_F24")).append(riga.getFileName()).toString());
				F24TOT.addInvio(F24.getInvio(1));
				F24.chiudi();
			}
		}

		// Elenco delle date di versamento
		SimpleDateFormat frmDDMMYYYY = new SimpleDateFormat("dd-MM-yyyy");
		// Payment dates are kept as dd-MM-yyyy. Reformatting them to yyyy-MM-dd makes plain string
		// order the same as date order, which the Arrays.sort below relies on.
		SimpleDateFormat frmYYYYMMDD = new SimpleDateFormat("yyyy-MM-dd");
		String dataV;
		String ListaDate="";
		for (int r=0;r<nRows;r++) {
			if (OWNER.DATI.ListaFilesF24.isStop()) return false;
			riga = (F24Properties)getModSelezionati().getItemRow(r).getHideObject();
			if (riga.getImportoCent()>0) {
				dataV = frmYYYYMMDD.format(frmDDMMYYYY.parse(riga.getDataVersamento()));
				// ListaDate gathers each distinct date once, each followed by ';', and the indexOf
				// test skips a date already present. Three positive rows, two on the same day,
				// leave a string with two entries.
				if (ListaDate.indexOf(dataV)==-1) ListaDate = new StringBuffer(ListaDate).append(dataV).append(";").toString();
			}
		}

		if (ListaDate.length()>0) {
			// Drops the trailing ';' left by the loop above, so the tokenizer yields exactly one
			// token per distinct date.
			ListaDate = ListaDate.substring(0,ListaDate.length()-1);
			StringTokenizer st = new StringTokenizer(ListaDate,";");
			String[] dt_distinte = new String[st.countTokens()];
			for (int i=0;i<dt_distinte.length;i++) dt_distinte[i] = st.nextToken();
			// Sorting the yyyy-MM-dd strings orders the dates from earliest to latest.
			Arrays.sort(dt_distinte);

			// For each date the whole grid is scanned again, so rows are grouped by date and keep
			// grid order inside a date. The row's date is reformatted on every pass because the
			// grid keeps dd-MM-yyyy.
			for (int progData=0;progData<dt_distinte.length;progData++) {
				for (int r=0;r<nRows;r++) {
					if (OWNER.DATI.ListaFilesF24.isStop()) return false;
					riga = (F24Properties)getModSelezionati().getItemRow(r).getHideObject();
					dataV = frmYYYYMMDD.format(frmDDMMYYYY.parse(riga.getDataVersamento()));
					if (riga.getImportoCent()>0 && dt_distinte[progData].equals(dataV)) {
						progrRow++;
						F24.apri(new StringBuffer(System.getProperty("PATH_F24")).append(riga.getFileName()).toString());
						F24TOT.addInvio(F24.getInvio(1));
						F24.chiudi();
					}
				}
			}
			return true;
		}
		return true;
	}


	/**
	 * btnAssociaConti anAction() method comment
	 */
	public void btnAssociaConti_ActionPerformed() {

		//Abilita l'opzione creazione file
		getbtnCreaFlusso().setEnabled(false);
		// Fills column 5 of each selected row with the bank coordinates of its payer, looked up in
		// OWNER.DATI.ListaConti by the payer's CF. The create button starts in 'Salva File' mode
		// and switches to 'Crea Flusso' only when every row with a non-zero amount found non-blank
		// coordinates. The button stays disabled while this runs and is re-enabled on each exit.
		getbtnCreaFlusso().setText(LabelSalvaFile);

		boolean completo;
		ItemGrid rigaOfGrid;
		F24Properties riga;
		int nRows;
		String msg = "";
		String cc,cf;

		//Controllo coordinate bancarie
		nRows = getModSelezionati().getRowCount();
		// With no selected rows there is nothing to associate. The button is re-enabled before
		// returning because it was disabled on entry.
		if (nRows==0) {
			msg = "E' necessario selezionare i file da lavorare.";
			MessageBox.send(OWNER,"Associazione Coordinate Bancarie",msg,0);
			//Aggiorna Bottone
			getbtnCreaFlusso().setEnabled(true);
			return;
		}

		//Procedura controllo coordinate bancarie
		try {
			completo = true;
			for (int r=0;r<nRows;r++) {
				rigaOfGrid = getModSelezionati().getItemRow(r);
				riga = (F24Properties)rigaOfGrid.getHideObject();
				cc = "";
				// Zero-amount rows need no account: cc stays empty and they never make the archive
				// incomplete.
				if (riga.getImportoCent()!=0) {
					// Codice fiscale del versante (a 11 caratteri viene allineato a 16).
					cf = riga.getCfVersante();
					// An 11-character CF is padded with five spaces to 16 characters, the key
					// width used for ListaConti; batchMake pads the same way before its own
					// lookups.
					if (cf.length()==11) cf = new StringBuffer(cf).append("     ").toString();
					cc = OWNER.DATI.ListaConti.getCoordinateBancarie(cf);
					// An empty result means the CF is not in the archive, so a 23-space
					// placeholder entry is stored for later completion and the association is
					// incomplete. A result made only of spaces is such an unfilled entry: it is
					// shown as an empty cell and also counts as incomplete.
					if (cc.length()==0) {
						OWNER.DATI.ListaConti.setCoordinateBancarie(cf,"                       ");
						completo = false;
					} else if (cc.trim().length()==0) {
						cc = "";
						completo = false;
					}
				}
				// Writes straight into the row vector rather than through setValueAt, so the grid
				// is repainted explicitly further down.
				rigaOfGrid.getRowVector().setElementAt(cc,5);
			}
			// On success the text becomes 'Crea Flusso'; otherwise it keeps the 'Salva File' set
			// on entry, and the user is warned that the archive is incomplete.
			if (!completo) {
				msg = "ATTENZIONE! L'archivio delle Coordinate Bancarie è incompleto.";
				MessageBox.send(OWNER,"Associazione Coordinate Bancarie",msg,0);
			}
			else {
				getbtnCreaFlusso().setText(LabelCreaFlusso);
			}
		} catch(Exception e) {
			// A failed lookup shows its message, or the exception's text when it has none; the
			// button keeps 'Salva File' and later rows are not processed.
			msg = (e.getMessage()==null ? e.toString():e.getMessage());
			MessageBox.send(OWNER,"Associazione Coordinate Bancarie",msg,0);
		}

		// A non-zero state of ListaConti gives the settings menu a warning icon, red text, a
		// tooltip and a wider preferred size, and makes mnuScaricaConti visible.
		if (OWNER.DATI.ListaConti.getStato()!=0) {
			//Aggiorna l'immagine dell'archivio dei conti
			OWNER.getmnuImpostazioni().setIcon(new ImageIcon(System.getProperty("PATH_RESOURCES")+"WarningIcon.gif"));
			OWNER.getmnuImpostazioni().setToolTipText("Archivio Conti Aperto!");
			OWNER.getmnuImpostazioni().setForeground(Color.red);
			OWNER.getmnuImpostazioni().setPreferredSize(new java.awt.Dimension(126,25));
			OWNER.getmnuScaricaConti().setVisible(true);
		}

		getgrdFileSelez().repaint();

		//Aggiorna Bottone
		getbtnCreaFlusso().setEnabled(true);

	}

	/**
	 * Inizializzazione Avviata da FrmMain
	 */
	private void batchLoad() {
		// Runs on the LOAD thread. It opens the file list in OWNER.DATI and, unless stopped,
		// copies its accepted entries into the available grid, colouring red the rows whose
		// F24Properties report isAltroVersante. An empty list disables both action buttons and
		// tells the user. Otherwise the association button is enabled only when ListaConti's state
		// is non-zero.
		OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		//Cerca dischetti disponibili.
		OWNER.DATI.ListaFilesF24.apri();
		if (!OWNER.DATI.ListaFilesF24.isStop()) {
			//Aggiorna griglia - lista dei file disponibili
			GridModel model = getModDisponibili();
			model.addAllElement(OWNER.DATI.ListaFilesF24.getVFileOK());
			//Imposto l'allineamento delle colonne.
			DefaultCellAttribute attribs = (DefaultCellAttribute)model.getCellAttribute();
			// Alignment by model column: 0 the check icon, 1 the file name, 2 the name, 3 the
			// date, 4 the amount, 5 the coordinates.
			attribs.setHorizontalAlignment(JLabel.CENTER,0);
			attribs.setHorizontalAlignment(JLabel.LEFT,1);
			attribs.setHorizontalAlignment(JLabel.LEFT,2);
			attribs.setHorizontalAlignment(JLabel.CENTER,3);
			attribs.setHorizontalAlignment(JLabel.RIGHT,4);
			attribs.setHorizontalAlignment(JLabel.LEFT,5);   //colonna 5 = 'Coordinate Bancarie'
			int nRows = model.getRowCount();
			for (int r=0;r<nRows;r++) {
				// Colours are set by row index, so they must follow addAllElement. The hidden
				// F24Properties are reached through getDataItem.
				if (((F24Properties)((ItemGrid)model.getDataItem().elementAt(r)).getHideObject()).isAltroVersante()) model.getCellAttribute().setForeground(Color.red,r);
			}
			//Rinfresca griglia.
			getgrdFileDisp().repaint();
			//Se nessun file presente.
			if (OWNER.DATI.ListaFilesF24.getVFileOK().size()==0) {
				getbtnAssociaConti().setEnabled(false);
				getbtnCreaFlusso().setEnabled(false);
				String msg = "Nessun file da elaborare.";
				OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				MessageBox.send(OWNER,"Preparazione Flusso",msg,0);
				return;
			}
			else { //Se ci sono tracciati disponibili
				// A zero ListaConti state keeps association disabled; any other state enables it.
				if (OWNER.DATI.ListaConti.getStato()==0) {
					getbtnAssociaConti().setEnabled(false);
				}
				else {
					getbtnAssociaConti().setEnabled(true);
				}
			}
		}
	}

	/**
	 * forn_tipo,forn_cf,forn_cogn,forn_nome,forn_sesso,forn_dt_nasc,forn_com_nasc,forn_prov_nasc,forn_com_resid,forn_prov_resid,forn_indir_resid,forn_cap_resid
	 * forn_denom,forn_com_sede,forn_prov_sede,forn_indir_sede,forn_cap_sede,forn_com_domfisc,forn_prov_domfisc,forn_indir_domfisc,forn_cap_domfisc
	 * ver_pacch_compilaz,dt_pacch_compilaz,ver_mod_controlli,dt_mod_controlli,forn_telefono,forn_email
	 * @param	sourcePath	String
	 * @param	targetPath	String
	 * @param	nomeFile  	String
	 */
	private void batchMake(String sourcePath,String targetPath,String nomeFile) {
		// Runs on the MAKE thread with the paths and name prepared by
		// btnCreaFlusso_ActionPerformed. It writes the intermediary's data into record A, appends
		// the selected models on a new flow, and fills or clears every M record's bank
		// coordinates. It then saves, authenticates when complete, prints a PDF and, on a new
		// flow, moves the source files into a history folder. The create button's text chooses the
		// outcome: 'Salva File' saves a .T24 under PATH_TEMP, either other label a .F24 under
		// PATH_F24.
		OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		String msg = "";
		String FORN_CF = "";
		String valore;

		// A new flow starts from an empty F24TOT via nuovo; a reopened one is read from sourcePath
		// plus nomeFile plus '.T24'. Every early return inside this block leaves the method before
		// the steps after the catch.
		try {
			// Creazione del file oppure lettura del file esistente
			if (NomeFlusso.length()==0) F24TOT.nuovo();
			else                        F24TOT.apri(new StringBuffer(sourcePath).append(nomeFile).append(".T24").toString());
			if (OWNER.DATI.ListaFilesF24.isStop()) return;

			// Dati del fornitore (intermediario selezionato)
			FORN_CF = OWNER.DATI.Intermediari.getSelezionato();
			// The supplier fields depend on the length of the selected intermediary's trimmed CF.
			// With 16 characters, type '04' is written, personal data is copied and company fields
			// are emptied. With 11, type '14' is written, personal fields are emptied and company
			// data is copied. Any other length writes neither group. Telephone and email are
			// copied in every case.
			if (FORN_CF.trim().length()==16) {
				valore = "04"; F24TOT.setContenutoCampo(0,0,'A',"FORN_TIPO",valore);
				valore = FORN_CF; F24TOT.setContenutoCampo(0,0,'A',"FORN_CF",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_COGN"); F24TOT.setContenutoCampo(0,0,'A',"FORN_COGN",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_NOME"); F24TOT.setContenutoCampo(0,0,'A',"FORN_NOME",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_SESSO"); F24TOT.setContenutoCampo(0,0,'A',"FORN_SESSO",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_DT_NASC"); F24TOT.setContenutoCampo(0,0,'A',"FORN_DT_NASC",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_COM_NASC"); F24TOT.setContenutoCampo(0,0,'A',"FORN_COM_NASC",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_PROV_NASC"); F24TOT.setContenutoCampo(0,0,'A',"FORN_PROV_NASC",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_COM_RESID"); F24TOT.setContenutoCampo(0,0,'A',"FORN_COM_RESID",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_PROV_RESID"); F24TOT.setContenutoCampo(0,0,'A',"FORN_PROV_RESID",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_INDIR_RESID"); F24TOT.setContenutoCampo(0,0,'A',"FORN_INDIR_RESID",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_CAP_RESID"); F24TOT.setContenutoCampo(0,0,'A',"FORN_CAP_RESID",valore);
				//Informazioni societarie vuote.
				F24TOT.setContenutoCampo(0,0,'A',"FORN_DENOM","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_COM_SEDE","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_PROV_SEDE","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_INDIR_SEDE","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_CAP_SEDE","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_COM_DOMFISC","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_PROV_DOMFISC","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_INDIR_DOMFISC","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_CAP_DOMFISC","");
			}
			else if (FORN_CF.trim().length()==11) {
				valore = "14"; F24TOT.setContenutoCampo(0,0,'A',"FORN_TIPO",valore);
				valore = FORN_CF; F24TOT.setContenutoCampo(0,0,'A',"FORN_CF",valore);
				//Vuoti per tipo societario.
				F24TOT.setContenutoCampo(0,0,'A',"FORN_COGN","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_NOME","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_SESSO","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_DT_NASC","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_COM_NASC","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_PROV_NASC","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_COM_RESID","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_PROV_RESID","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_INDIR_RESID","");
				F24TOT.setContenutoCampo(0,0,'A',"FORN_CAP_RESID","");
				//Informazioni societarie.
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_DENOM"); F24TOT.setContenutoCampo(0,0,'A',"FORN_DENOM",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_COM_SEDE"); F24TOT.setContenutoCampo(0,0,'A',"FORN_COM_SEDE",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_PROV_SEDE"); F24TOT.setContenutoCampo(0,0,'A',"FORN_PROV_SEDE",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_INDIR_SEDE"); F24TOT.setContenutoCampo(0,0,'A',"FORN_INDIR_SEDE",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_CAP_SEDE"); F24TOT.setContenutoCampo(0,0,'A',"FORN_CAP_SEDE",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_COM_DOMFISC"); F24TOT.setContenutoCampo(0,0,'A',"FORN_COM_DOMFISC",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_PROV_DOMFISC"); F24TOT.setContenutoCampo(0,0,'A',"FORN_PROV_DOMFISC",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_INDIR_DOMFISC"); F24TOT.setContenutoCampo(0,0,'A',"FORN_INDIR_DOMFISC",valore);
				valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_CAP_DOMFISC"); F24TOT.setContenutoCampo(0,0,'A',"FORN_CAP_DOMFISC",valore);
			}
			valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_TELEFONO"); F24TOT.setContenutoCampo(0,0,'A',"FORN_TELEFONO",valore);
			valore = OWNER.DATI.Intermediari.getContenutoCampo(FORN_CF,"INTERM_EMAIL"); F24TOT.setContenutoCampo(0,0,'A',"FORN_EMAIL",valore);

			// Package version and date come from the APPL_VERS and APPL_DATA system properties;
			// the two control-module fields are written empty.
			valore = System.getProperty("APPL_VERS"); F24TOT.setContenutoCampo(0,0,'A',"VER_PACCH_COMPILAZ",valore);
			valore = System.getProperty("APPL_DATA"); F24TOT.setContenutoCampo(0,0,'A',"DT_PACCH_COMPILAZ",valore);
			F24TOT.setContenutoCampo(0,0,'A',"VER_MOD_CONTROLLI","");
			F24TOT.setContenutoCampo(0,0,'A',"DT_MOD_CONTROLLI","");

			//Accodamento dei modelli selezionati.
			if (NomeFlusso.length()==0 && !isAccodamentoOK(F24TOT)) return;

			//Inizializzazioni del ciclo
			boolean completo = false;
			// Only a new flow appends the selected models; a reopened flow already holds its
			// records. completo starts false, so a flow in 'Salva File' mode, which skips the
			// coordinate block, ends up with its coordinates cleared below. aDebito records
			// whether any M record has a non-zero balance.
			boolean aDebito = false;

			// Controllo coordinate bancarie
			if (getbtnCreaFlusso().getText().equals(LabelCreaFlusso) || getbtnCreaFlusso().getText().equals(LabelCreaFlussoCC)) {
				// Runs only when the button shows 'Crea Flusso' or the own-account label. M
				// records are addressed from 1 to getNRecM, while every 'A' call uses index 0.
				completo = true;
				int n;
				for (n=1;n<=F24TOT.getNRecM();n++) {
					if (OWNER.DATI.ListaFilesF24.isStop()) return;
					// In own-account mode each record is only checked for a DISPLAY_SALDO_TOT
					// different from '0,00'; the coordinate fields are left unchanged.
					if (_suProprioCC) {
						if (!((F24TOT.getContenutoCampo(n,0,'M',"DISPLAY_SALDO_TOT")).trim()).equals("0,00")) aDebito = true;
					} else {
						// A record whose displayed total is '0,00' is detached from any account:
						// old supplier fields emptied, ABI and CAB set to '0', and number and CIN
						// emptied.
						if (((F24TOT.getContenutoCampo(n,0,'M',"DISPLAY_SALDO_TOT")).trim()).equals("0,00")) {
							// Se a 0,00 non si abbina al CC l'intermediario
							F24TOT.setContenutoCampo(n,0,'M',"OLD_FORN_TIPO","");
							F24TOT.setContenutoCampo(n,0,'M',"OLD_FORN_CF","");
							F24TOT.setContenutoCampo(n,0,'M',"CONTO_ABI","0");
							F24TOT.setContenutoCampo(n,0,'M',"CONTO_CAB","0");
							F24TOT.setContenutoCampo(n,0,'M',"CONTO_NUMERO","");
							F24TOT.setContenutoCampo(n,0,'M',"CONTO_CIN","");
						}
						else {
							// For a non-zero record, the lookup CF is VERS_CF when FLAG_VERS is
							// not '0' and either CONTR_DENOM is blank or VERS_TIPO is not '1';
							// otherwise it is CONTR_CF. For example, FLAG_VERS '1', VERS_TIPO '1'
							// and a non-blank CONTR_DENOM fall back to CONTR_CF.
							aDebito = true;
							String cf = "";
							String FLAG_VERS = F24TOT.getContenutoCampo(n,0,'M',"FLAG_VERS");
							String VERS_TIPO = F24TOT.getContenutoCampo(n,0,'M',"VERS_TIPO");
							String CONTR_DENOM = F24TOT.getContenutoCampo(n,0,'M',"CONTR_DENOM").trim();
							if (!FLAG_VERS.equals("0") && (CONTR_DENOM.length()<=0 || !VERS_TIPO.equals("1"))) cf = F24TOT.getContenutoCampo(n,0,'M',"VERS_CF").trim();
							else cf = F24TOT.getContenutoCampo(n,0,'M',"CONTR_CF").trim();
							// Padded to 16 characters exactly as in
							// btnAssociaConti_ActionPerformed, so the ListaConti key matches.
							if (cf.length()==11) cf = new StringBuffer(cf).append("     ").toString();
							String coord = OWNER.DATI.ListaConti.getCoordinateBancarie(cf);
							// The first record without coordinates marks the flow incomplete and
							// stops the loop. The clearing block further down then wipes every
							// record, including those already filled.
							if (coord.trim().length()==0) {
								completo = false;
								break;
							}
							else {
								// The coordinate string is split by position into 5 characters for
								// ABI, 5 for CAB, 12 for the account number and 1 for CIN, so it
								// needs at least 23 characters. A shorter non-blank string makes
								// substring throw, which ends in the catch below.
								String abi = coord.substring(0,5);
								String cab = coord.substring(5,10);
								String num = coord.substring(10,22);
								String cin = coord.substring(22,23);
								// The old-supplier type follows the length of the trimmed CF, as
								// for the header: '04' for 16 characters and '14' otherwise, which
								// covers padded 11-character codes.
								if (cf.trim().length()==16) F24TOT.setContenutoCampo(n,0,'M',"OLD_FORN_TIPO","04");
								else F24TOT.setContenutoCampo(n,0,'M',"OLD_FORN_TIPO","14");
								F24TOT.setContenutoCampo(n,0,'M',"OLD_FORN_CF",cf);
								F24TOT.setContenutoCampo(n,0,'M',"CONTO_ABI",abi);
								F24TOT.setContenutoCampo(n,0,'M',"CONTO_CAB",cab);
								F24TOT.setContenutoCampo(n,0,'M',"CONTO_NUMERO",num);
								F24TOT.setContenutoCampo(n,0,'M',"CONTO_CIN",cin);
							}
						}
					}
				}
			}

			// Rinumera tutti i record M.
			F24TOT.renumerate();
			if(OWNER.DATI.ListaFilesF24.isStop()) return;

			// The main frame stays disabled from here until the end of the method, so the user
			// cannot act while the flow is saved, authenticated and printed.
			OWNER.setEnabled(false);


			//CASO SPECIALE: ADDEBITO SU C.C. DELL'INTERMEDIARIO
			if (_suProprioCC) {
					// Own-account mode writes origin flag 'J' and acceptance '1' into the header.
					// FLAG_SALDO_ZERO is '1' only when no record had a non-zero balance. completo
					// is forced true, so the clearing step is skipped and the authentication step
					// runs.
					F24TOT.setContenutoCampo(0,0,'A',"FLAG_ORIGINE","J");
					F24TOT.setContenutoCampo(0,0,'A',"FLAG_ACCETTAZIONE","1");
					if (aDebito) F24TOT.setContenutoCampo(0,0,'A',"FLAG_SALDO_ZERO","0");
					else F24TOT.setContenutoCampo(0,0,'A',"FLAG_SALDO_ZERO","1");
					completo = true;
			}
			//FINE CASO SPECIALE

			// Blocco in assenza di coordinate bancarie
			if (!completo) {
				// An incomplete flow is set back to 'Salva File', which also sends the save below
				// to PATH_TEMP. Every M record's coordinates are then cleared, as batchOpen does.
				getbtnCreaFlusso().setText(LabelSalvaFile);
				for (int n=1;n<=F24TOT.getNRecM();n++) {
					F24TOT.setContenutoCampo(n,0,'M',"OLD_FORN_TIPO","");
					F24TOT.setContenutoCampo(n,0,'M',"OLD_FORN_CF","");
					F24TOT.setContenutoCampo(n,0,'M',"CONTO_ABI","0");
					F24TOT.setContenutoCampo(n,0,'M',"CONTO_CAB","0");
					F24TOT.setContenutoCampo(n,0,'M',"CONTO_NUMERO","");
					F24TOT.setContenutoCampo(n,0,'M',"CONTO_CIN","");
				}
			}

			// targetPath is overwritten here, so a directory typed with the name is used only for
			// the name checks; the file always goes to PATH_TEMP or PATH_F24.
			if (getbtnCreaFlusso().getText().equals(LabelSalvaFile)) {
				targetPath = System.getProperty("PATH_TEMP");
				F24TOT.salva(new StringBuffer(targetPath).append(nomeFile).append(".T24").toString());
			}
			else {
				targetPath = System.getProperty("PATH_F24");
				F24TOT.salva(new StringBuffer(targetPath).append(nomeFile).append(".F24").toString());
			}

			if (completo) {
				// autenticaFlusso returns a status character followed by text. A leading '1' means
				// the rest is the message to show. Any other first character gives the success
				// message, and the temporary .T24 of the same name is deleted, or renamed to .bak
				// when deletion fails.
				msg = F24TOT.autenticaFlusso(new StringBuffer(targetPath).append(nomeFile).append(".F24").toString());
				if (msg.charAt(0)=='1') {
					msg=msg.substring(1);
				}
				else {
					msg = new StringBuffer("E' stato prodotto il flusso\n'").append(targetPath).append(nomeFile).append(".F24',\ngià controllato e pronto per essere autenticato.").toString();
					//Evita di lasciare file spuri
					File f = new File(new StringBuffer(System.getProperty("PATH_TEMP")).append(nomeFile).append(".T24").toString()); 
					// If neither delete nor rename works, the user is told to remove the file by
					// hand; the failure does not stop the remaining steps.
					if (f.exists()) {
						try {
							if (!f.delete()) {
								if (!f.renameTo(new File(new StringBuffer(System.getProperty("PATH_TEMP")).append(nomeFile).append(".bak").toString()))) {
									throw new Exception("Impossibile eliminare o rinominare il file.");
								}
							}
						}
						catch(Throwable e) { 
							MessageBox.send(OWNER,
							                "Eliminazione File temporanei",
									new StringBuffer("Attenzione! Si è verificato un errore durante l'eliminazione del file '").append(f.getAbsolutePath()).append("', occorre pertanto procedere all'eliminazione manuale dopo la chiusura dell'applicazione.").toString(),
									1);
						}
					}
					f = null;
				}
			}
			else msg = new StringBuffer("E' stato prodotto il flusso da completare\ncon le coordinate bancarie, denominato\n'").append(targetPath).append(nomeFile).append(".T24'.").toString();

			//STAMPA ULTIMO INVIO
			F24TOT.stampa(new StringBuffer(System.getProperty("PATH_PDF")).append(nomeFile).append(".PDF").toString());
			// The PDF is written to PATH_PDF under the flow name before the flow is closed.
			// Setting the percent to 100 lets the progress thread show the summary phase for a
			// reopened flow.
			F24TOT.chiudi();
			F24TOT.setPercentWork(100);

			//Sposta i file elaborati nella cartella di storicizzazione
			if (NomeFlusso.length()==0) {
				// The history folder is PATH_F24 plus the name without its last four characters
				// plus '.bak'; for nomeFile 'ABC_FLU' that is 'ABC.bak'.
				// btnCreaFlusso_ActionPerformed refuses names whose folder already exists. Here a
				// failed mkdirs throws, and its message is shown by the catch.
				String nomeCartella = new StringBuffer(System.getProperty("PATH_F24")).append(nomeFile.substring(0,nomeFile.length()-4)).append(".bak").toString();
				File folderBk = new File(nomeCartella);
				if (!folderBk.mkdirs()) throw new Exception(new StringBuffer("Non è possibile creare la cartella '").append(nomeCartella).append("'.").toString());
				folderBk=null;

				String nF = "";
				for (int r=0;r<getModSelezionati().getRowCount();r++) {
					// Column 1 of the selected grid holds the file name. Each file is moved by
					// renameTo from PATH_F24 into the history folder.
					nF = (String)getModSelezionati().getItemRow(r).getRowVector().elementAt(1);
					File sourceF24 = new File(System.getProperty("PATH_F24"),nF);
					File targetF24 = new File(nomeCartella,nF);
					// A file that cannot be moved stays in PATH_F24 and is reported in the final
					// message.
					if (!sourceF24.renameTo(targetF24)) msg = new StringBuffer(msg).append("\nAttenzione! Non è stato possibile spostare il file '").append(nF).append("' nella cartella di storicizzazione.").toString();
				}
			}
			OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			MessageBox.send(OWNER,"Preparazione Flusso",msg,2);

			//Ripulire l'interfaccia operarore.
			if (NomeFlusso.length()==0) {
				// After a new flow, the panel is reset for the next one: selections and the
				// selected grid are cleared, the name field is emptied and locked, the balance
				// returns to '0,00', and both buttons are disabled. A reopened flow instead asks
				// the main frame to run its 'Chiudi' action.
				getgrdFileDisp().clearSelection();
				getgrdFileSelez().clearSelection();
				getModSelezionati().removeAllRows();
				modNomeFlusso.setText("");
				getTxtNomeFlusso().setEnabled(false);
				getTxtNomeFlusso().setBackground(GUIParms.txtDisabledBK);
				gettxtSaldo().setText("0,00");
				getbtnAssociaConti().setEnabled(false);
				if (!_suProprioCC) getbtnCreaFlusso().setText(LabelSalvaFile);
				getbtnCreaFlusso().setEnabled(false);
				getgrdFileSelez().repaint();
			} else {
				OWNER.AzioniMenu(new ActionEvent(this,0,"Chiudi"));
			}
		} catch (Exception e) {
			// Any exception above, such as a failed folder creation, a bad coordinate string or an
			// I/O error from F24TOT, shows its message here. The method then continues to the
			// restoring steps.
			OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			msg = (e.getMessage()==null ? e.toString():e.getMessage());
			MessageBox.send(OWNER,"Preparazione Flusso",msg,0);
		}

		// Reached after normal completion or a caught exception, but not after the early returns
		// above. It gives the frame and the grid back to the user and resets F24TOT's progress.
		OWNER.setEnabled(true);
		getgrdFileSelez().setEnabled(true);
		F24TOT.setPercentWork(0);
		OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Apertura di un flusso esistente.
	 */
	private void batchOpen() {
		//Disabilita l'opzione creazione file
		getbtnAssociaConti().setEnabled(false);
		// Runs on the OPEN thread. It opens NomeFlusso plus '.T24' and asks before proceeding when
		// the header belongs to another intermediary. It clears every M record's bank coordinates
		// so they must be associated again, then fills the selected grid and the balance from
		// F24TOT. The association button is enabled at the end, unless the user declines or a stop
		// request returns early.
		getbtnCreaFlusso().setEnabled(false);
		// The create button is set to 'Crea Flusso' but stays disabled until
		// btnAssociaConti_ActionPerformed runs.
		getbtnCreaFlusso().setText(LabelCreaFlusso);
		OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		GridModel model = null;
		DefaultCellAttribute attribs = null;
		String FORN_CF = "";
		String msg = "";
		
		try {
			//Apre il file selezionato
			F24TOT.apri(new StringBuffer(NomeFlusso).append(".T24").toString());
			// OPEN tests the static stop flag of F24Interm, not the file list's flag used by LOAD
			// and MAKE.
			if (F24Interm.isStop()) return;
			//Controllo codice fiscale .
			FORN_CF = OWNER.DATI.Intermediari.getSelezionato();
			// The selected intermediary is compared with the trimmed FORN_CF of the header. A
			// reply of 1 to the question leaves without filling the grid; otherwise batchMake
			// rewrites the header later.
			if (!FORN_CF.equals(F24TOT.getContenutoCampo(0,0,'A',"FORN_CF").trim())) {
				msg = "";
				msg = "ATTENZIONE! Il file selezionato è di un'intermediario diverso da quello predefinito, desideri sovrascrivere la sezione anagrafica del file indicato?";
				OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				if (MessageBox.send(OWNER,"Preparazione Flusso",msg,3)==1) return;
				OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			}
		
			// Azzera le coordinate bancarie dei record M.
			for (int n=1;n<=F24TOT.getNRecM();n++) {
				// The stop flag is tested per record, so a stop leaves the remaining records
				// unchanged and the grid empty.
				if (F24Interm.isStop()) return;
				F24TOT.setContenutoCampo(n,0,'M',"OLD_FORN_TIPO","");
				F24TOT.setContenutoCampo(n,0,'M',"OLD_FORN_CF","");
				F24TOT.setContenutoCampo(n,0,'M',"CONTO_ABI","0");
				F24TOT.setContenutoCampo(n,0,'M',"CONTO_CAB","0");
				F24TOT.setContenutoCampo(n,0,'M',"CONTO_NUMERO","");
				F24TOT.setContenutoCampo(n,0,'M',"CONTO_CIN","");
			}

			//Aggiorna Griglia File Selezionati
			model = getModSelezionati();
			// getRowsForGrid supplies the rows of the opened flow. Their hidden objects are cast
			// to F24Properties by the colour loop and by every handler.
			model.addAllElement(F24TOT.getRowsForGrid());
			attribs = (DefaultCellAttribute)model.getCellAttribute();
			attribs.setHorizontalAlignment(JLabel.CENTER,0);                       // Check box
			attribs.setHorizontalAlignment(JLabel.LEFT,1);                       // Codice Fiscale
			attribs.setHorizontalAlignment(JLabel.LEFT,2);                       // Anagrafica
			attribs.setHorizontalAlignment(JLabel.CENTER,3);                       // Data versamento
			attribs.setHorizontalAlignment(JLabel.RIGHT,4);                       // Saldo
			attribs.setHorizontalAlignment(JLabel.LEFT,5);                                 // Coordinate Bancarie
			
			int nRows = model.getRowCount();
			for (int r=0;r<nRows;r++) {
				if (((F24Properties)model.getItemRow(r).getHideObject()).isAltroVersante()) {
					model.getCellAttribute().setForeground(Color.red,r);
				}
			}
			getgrdFileSelez().repaint(); //Rinfresca griglia.
			// SaldoTotale is shown with Stringhe.formattaEuro, the same formatter the select
			// handlers use, and F24TOT is closed once the grid holds its data.
			gettxtSaldo().setText(Stringhe.formattaEuro(F24TOT.SaldoTotale));
			F24TOT.chiudi();
		} catch (Exception e) {
			OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			msg = (e.getMessage()==null ? e.toString():e.getMessage());
			MessageBox.send(OWNER,"Preparazione Flusso",msg,0);
		}

		//Abititare l'opzione associazione conti correnti
		getbtnAssociaConti().setEnabled(true);

		return;
	}



	/**
	 * btnCreaFlusso anAction() method comment
	 */
	public void btnCreaFlusso_ActionPerformed() {
		//Disabilita l'opzione creazione file
		getbtnCreaFlusso().setEnabled(false);

		//Controllo dischetti selezionati
		int nRows = getModSelezionati().getRowCount();
		// Validates the selection and the flow name, checks the balance ceiling and the bank
		// coordinates, asks for the confirmation the mode needs, then locks the panel and starts
		// the MAKE thread that runs batchMake. Each refusal re-enables the create button before
		// returning, because it is disabled on entry.
		if (nRows==0) {
			MessageBox.send(OWNER,getbtnCreaFlusso().getText(),"E' necessario selezionare i file da lavorare.",0);
			//Abilita l'opzione creazione file
			getbtnCreaFlusso().setEnabled(true);
			return;
		}

		String msg = "";

		//Controllo nome file
		String sourcePath = "";    // Cartella del flusso esistente da riaprire
		String targetPath = "";    // Cartella di creazione del flusso
		String nomeFile = modNomeFlusso.getText().trim(); //Definire il file in uso e la path dove salvare il .F24
		
		// Verifica della defiznione del nome del flusso
		File fTmp = null;
		if (nomeFile.length()==0) msg = "E' necessario indicare il 'Nome File'."; 
		else {			
			// Rimozione estensione ed aggiunta contestuale dell'identificativo di flusso
			if (nomeFile.toUpperCase().endsWith(".F24")) nomeFile = nomeFile.substring(0,nomeFile.length()-4); 
			// The name is normalised by stripping a trailing '.F24' and then a trailing '_FLU',
			// both case-insensitively, then appending '_FLU' again. For 'Rate.f24' this gives
			// nomeFile 'Rate_FLU' with an empty directory, which is replaced by PATH_F24.
			if (nomeFile.toUpperCase().endsWith("_FLU")) nomeFile = nomeFile.substring(0,nomeFile.length()-4);
			// A name that ends with the separator names only a directory and is refused.
			if (nomeFile.endsWith(File.separator)) msg = "E' necessario indicare il 'Nome File'."; 
			else {
				nomeFile = new StringBuffer(nomeFile).append("_FLU").toString();
				fTmp = new File(nomeFile);
				targetPath = fTmp.getPath();
				nomeFile = fTmp.getName();
				// Only the name's length is cut from the full path, so targetPath keeps its
				// trailing separator and can be joined straight to nomeFile.
				targetPath = targetPath.substring(0,targetPath.length()-nomeFile.length());
				if (targetPath.equals("")) 	targetPath = System.getProperty("PATH_F24");
				fTmp = new File(targetPath);
				// The directory part must exist as a directory; otherwise the name is refused.
				if (!fTmp.isDirectory()) msg = "Attenzione! Indicare un nome file congruente.";
			}
		}
		
		// Controllo di assenza del nome del flusso
		if (msg.length()==0) {
			fTmp = new File(targetPath,new StringBuffer(nomeFile).append(".F24").toString());
			// A new flow refuses an existing .F24 of the same name, or an existing history
			// folder under PATH_F24 with the name batchMake would create.
			if (NomeFlusso.length()==0) {
				if (fTmp.exists()) msg = "ATTENZIONE! Esiste già un flusso con questo nome.";
				else {
					fTmp = new File(System.getProperty("PATH_F24"),new StringBuffer(nomeFile.substring(0,nomeFile.length()-4)).append(".bak").toString());
					if (fTmp.exists() && fTmp.isDirectory()) msg = "ATTENZIONE! Esiste già una cartella di storicizzazione con questo nome.";
				}
			}
			else {
				// A reopened flow is refused only when a .F24 of that name exists and
				// CheckAuth.isAutenticato reports it authenticated; otherwise the name is
				// accepted.
				if (fTmp.exists() && CheckAuth.isAutenticato(new StringBuffer(targetPath).append(nomeFile).append(".F24").toString())) {
					msg = "ATTENZIONE! Esiste già un flusso con questo nome.";
				}
			}
		}
		// The field always shows the normalised name with '.F24', even when it was refused, so the
		// user edits that form.
		modNomeFlusso.setText(new StringBuffer(nomeFile).append(".F24").toString());		
		
		// Controllo se classificare un errore nel nome file
		if (msg.length()>0) {
			MessageBox.send(OWNER,"Preparazione Flusso",msg,0);
			getTxtNomeFlusso().setEnabled(true);
			getTxtNomeFlusso().setBackground(GUIParms.txtBackground);
			getTxtNomeFlusso().requestFocus();
			getbtnCreaFlusso().setEnabled(true);
			return;
		}

		//Prepara percorso 'di lettura' dei files		
		if (NomeFlusso.length()>0) {
			// For a reopened flow, sourcePath is the directory of NomeFlusso, again with its
			// trailing separator; batchMake reads the .T24 from there.
			fTmp = new File(new StringBuffer(NomeFlusso).append(".F24").toString());
			sourcePath = fTmp.getPath().substring(0,fTmp.getPath().length()-fTmp.getName().length());
		}
		
		// Saldo massimo gestibile per un flusso F24
		long saldoComplessivo = Long.parseLong(modTxtSaldo.getText());
		// The same ceiling is enforced by the select handlers; a flow above it is refused here
		// before any work starts.
		if (saldoComplessivo>99999999999999L) {
			MessageBox.send(OWNER,"Preparazione Flusso","Il saldo finale super il massimo gestibile.",0);
			getbtnCreaFlusso().setEnabled(true);
			return;
		}

		//Controllo coordinate bancarie
		OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		boolean completo = true;
		
		// Coordinates are checked unless the flow is on the own account with a non-zero balance.
		// Any non-zero row whose column 5 is null or blank makes the flow incomplete. Complete
		// gives 'Crea Flusso'. Incomplete gives 'Salva File', re-enables association and asks
		// whether to continue, a reply of 1 cancelling.
		if ((!_suProprioCC) || saldoComplessivo==0) {
			for (int r=0;r<nRows;r++) {
				F24Properties riga = (F24Properties)getModSelezionati().getItemRow(r).getHideObject();
				if (riga.getImportoCent()!=0 && (getModSelezionati().getValueAt(r,5)==null || ((String)getModSelezionati().getValueAt(r,5)).trim().length() == 0)) {
					completo = false;
					break;
				}
			}
			
			if (completo) {
				getbtnCreaFlusso().setText(LabelCreaFlusso);
				getbtnAssociaConti().setEnabled(false);
			} else {
				getbtnCreaFlusso().setText(LabelSalvaFile);
				getbtnAssociaConti().setEnabled(true);
				msg = "ATTENZIONE! Il flusso che si stà creando dovrà essere completato con le coordinate bancarie, desideri coninuare?";
				OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				if (MessageBox.send(OWNER,"Preparazione Flusso",msg,3)==1) {
					getbtnCreaFlusso().setEnabled(true);
					return;
				}
			}
		} else {
			// On the own account with a non-zero balance, the user must accept the terms shown.
			// The dialog gets three button captions and the path of a PDF under PATH_RESOURCES,
			// and a reply of 1 cancels.
			msg = "La produzione di un flusso di 'Modelli F24 Telematici' con\naddebito sul conto corrente dell'intermediario, prevede\nl'obbligo di accettazione di quanto previsto nel provvedimento\ndi approvazione delle specifiche tecniche.\n\nAccetti quanto previsto dalla norma vigente?";
			OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			
			String[] buttons = {"NO","Accetto","Visualizza Norma"};
			String specifiche = new StringBuffer(System.getProperty("PATH_RESOURCES")).append("Provv2007-101553.pdf").toString();
			if (MessageBox.send(OWNER,"Addebito sul C.C. dell'Intermediario",msg,3,buttons,specifiche)==1) {
				getbtnCreaFlusso().setEnabled(true);
				return;
			}
		}

		// The name field, the selected grid and both buttons stay locked while the thread runs.
		// batchMake re-enables the grid and the frame, and the select and remove handlers
		// re-enable the rest.
		getTxtNomeFlusso().setEnabled(false);
		getTxtNomeFlusso().setBackground(GUIParms.txtBkgLocked);
		getgrdFileSelez().setEnabled(false);
		getbtnAssociaConti().setEnabled(false);
		getbtnCreaFlusso().setEnabled(false);

		//Avvio della creazione del flusso in un processo separato.
		nSelectedRows = nRows;
		// progrRow and nSelectedRows are set before the thread starts, so the first progress title
		// on a new flow reads '0° file di N'.
		progrRow = 0;
		Esegui Th1 = new Esegui();
		// Esegui.run reads the four arguments as command, sourcePath, targetPath and nomeFile.
		Th1.start(new String[]{"MAKE",sourcePath,targetPath,nomeFile});
	}


	/**
	 * btnRimuovi anAction() method comment
	 */
	public void btnRimuovi_ActionPerformed() {
		// Moves every checked row of the selected grid back to the available grid, keeping its
		// text colour, and subtracts the moved amounts from the balance. Among the rows that stay,
		// it checks whether each non-zero one has coordinates in column 5. With no rows left, the
		// name field is locked and both buttons are disabled. Otherwise association is enabled
		// only when coordinates are lacking, and outside own-account mode the create button's text
		// follows the same result.
		OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		getgrdFileDisp().clearSelection();
		getgrdFileSelez().clearSelection();
		long importo = 0;
		long currentSaldo = 0;
		boolean completo = true;
		DefaultCellAttribute attribs = null;
		ItemGrid riga;
		int nRows = getModSelezionati().getRowCount();

		for (int r=0;r<nRows;r++) {
			riga = getModSelezionati().getItemRow(r);
			importo = ((F24Properties)riga.getHideObject()).getImportoCent();

			// The check icon is compared by identity with the shared imgCheck instance; grdChanged
			// stores exactly that object.
			if (getModSelezionati().getValueAt(r,0)==imgCheck) { // SPOSTA DALLA SECONDA GRIGLIA ALLA PRIMA
				//Toglie il segno di selezione
				getModSelezionati().setValueAt(imgNoCheck,r,0);
				
				//Aggiunge l'elemento ritivato nella griglia 1.
				getModDisponibili().addRow(riga);
				
				//Imposta il colore del font della riga inserita nella griglia 1
				int lastIdx=getModDisponibili().getRowCount()-1;
				// The colour is read from column 1 of the row being moved, before removeRow shifts
				// the indices.
				getModDisponibili().getCellAttribute().setForeground(getModSelezionati().getCellAttribute().getForeground(r,1),lastIdx);
				
				//Conta la somma dell'importo dei dischetti eliminati.
				currentSaldo += importo;
				
				//Rimuovo la riga che ho spostato nella griglia 1
				getModSelezionati().removeRow(r);
				
				//Decremento la variabile int per uscire giusto.
				if (r<nRows) {
					// After removeRow the next row slides into index r, so r and the bound are
					// both lowered to visit it. With three rows and the first checked, r returns
					// to -1, nRows becomes 2 and the loop resumes at index 0.
					r--;
					nRows--;
				}
			} else if (completo && importo!=0) {
				// Coordinates are checked only on unchecked non-zero rows, and only until the
				// first empty one is found.
				if (getModSelezionati().getValueAt(r,5)==null || ((String)getModSelezionati().getValueAt(r,5)).trim().length()==0) completo = false;
			}
		}

		//Imposto l'allineamento delle colonne.
		attribs = (DefaultCellAttribute)getModDisponibili().getCellAttribute();
		attribs.setHorizontalAlignment(JLabel.CENTER,0);
		attribs.setHorizontalAlignment(JLabel.LEFT,1);
		attribs.setHorizontalAlignment(JLabel.LEFT,2);
		attribs.setHorizontalAlignment(JLabel.CENTER,3);
		attribs.setHorizontalAlignment(JLabel.RIGHT,4);
		attribs.setHorizontalAlignment(JLabel.LEFT,5);  //colonna 5 = 'Coordinate Bancarie'
			
		if (getModSelezionati().getRowCount()==0) {
			gettxtSaldo().setText("0,00");                   //Esaminare come renderlo automatico col "tag".
			getbtnAssociaConti().setEnabled(false);
			if (!_suProprioCC) getbtnCreaFlusso().setText(LabelCreaFlusso);
			getbtnCreaFlusso().setEnabled(false);
			getTxtNomeFlusso().setEnabled(false);
			getTxtNomeFlusso().setBackground(GUIParms.txtDisabledBK);
		}
		else {
			getTxtNomeFlusso().setEnabled(true);
			getTxtNomeFlusso().setBackground(GUIParms.txtBackground);
			// The balance field is parsed back to a long and the moved total is subtracted. A
			// balance of 500 with moved rows worth 200 shows 300 after formattaEuro.
			long saldoGenerale = Long.parseLong(modTxtSaldo.getText());
			saldoGenerale -= currentSaldo;
			gettxtSaldo().setText(Stringhe.formattaEuro(saldoGenerale));
			getbtnCreaFlusso().setEnabled(true);
			if (completo) {
				getbtnAssociaConti().setEnabled(false);
				if (!_suProprioCC) getbtnCreaFlusso().setText(LabelCreaFlusso);
			} else {
				getbtnAssociaConti().setEnabled(true);
				if (!_suProprioCC) getbtnCreaFlusso().setText(LabelSalvaFile);
			}
		}
		OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}


	/**
	 * btnRimuoviAll anAction() method comment
	 */
	public void btnRimuoviAll_ActionPerformed() {
		// Discards both grids and rebuilds the available grid from a fresh read of the file list,
		// so rows come back as the list supplies them. The balance returns to '0,00', and the name
		// field and both action buttons are disabled.
		OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		getgrdFileDisp().clearSelection();
		getgrdFileSelez().clearSelection();
		getModDisponibili().removeAllRows();
		getModSelezionati().removeAllRows();

		//Variabili di servizio ciclo operativo
		DefaultCellAttribute attribs = null;

		//Recupera i valori dei dischetti da ListaFilesF24.
		OWNER.DATI.ListaFilesF24.apri();
		Vector v = OWNER.DATI.ListaFilesF24.getVFileOK();
		// The list is opened only to read getVFileOK and is closed straight away; the Vector is
		// used after that.
		OWNER.DATI.ListaFilesF24.chiudi();

		//Popolamento del modello di griglia.
		ItemGrid riga;
		F24Properties props;
		for (int r=0;r<v.size();r++) {
			riga = (ItemGrid)v.elementAt(r);
			props = (F24Properties)riga.getHideObject();
			getModDisponibili().addRow(riga,new boolean[5]);
			// Index r is the row just added, because the grid was emptied first.
			if (props.isAltroVersante()) getModDisponibili().getCellAttribute().setForeground(Color.red,r);
			// The test follows the add, so the loop stops after the row at index 1000 has been
			// added, at most 1001 rows.
			if (r>999) break;
		}

		//Imposto l'allineamento delle colonne.
		attribs = (DefaultCellAttribute)getModDisponibili().getCellAttribute();
		attribs.setHorizontalAlignment(JLabel.CENTER,0);
		attribs.setHorizontalAlignment(JLabel.LEFT,1);
		attribs.setHorizontalAlignment(JLabel.LEFT,2);
		attribs.setHorizontalAlignment(JLabel.CENTER,3);
		// Only columns 0 to 4 are aligned, since the available grid has no coordinates column.
		attribs.setHorizontalAlignment(JLabel.RIGHT,4);

		//Pulire l'interfaccia operatore
		gettxtSaldo().setText("0,00");                   //Esaminare come renderlo automatico col "tag".
		getbtnAssociaConti().setEnabled(false);
		if (!_suProprioCC) getbtnCreaFlusso().setText(LabelCreaFlusso);
		getbtnCreaFlusso().setEnabled(false);
		getTxtNomeFlusso().setEnabled(false);
		getTxtNomeFlusso().setBackground(GUIParms.txtDisabledBK);
		OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}


	/**
	 * btnSeleziona anAction() method comment
	 */
	public void btnSeleziona_ActionPerformed() {
		// Moves every checked row of the available grid to the selected grid, keeping its colour
		// and rewriting column 4 as formatted currency, and adds the moved amounts to the balance.
		// It stops at 999 selected rows or before the balance would pass the ceiling. Afterwards,
		// the name field is unlocked when rows are selected, and the association and create
		// buttons follow the balance.
		OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		getgrdFileDisp().clearSelection();
		getgrdFileSelez().clearSelection();
		ItemGrid riga;

		long currentSaldo=0;
		long sImporto=0;
		for (int r=0;r<getModDisponibili().getRowCount();r++) {
			// The limit is tested at the top of every pass, before the row's check mark is looked
			// at, so reaching 999 selected rows stops the scan with the warning.
			if (getModSelezionati().getRowCount()==999) {
				MessageBox.send(OWNER,"Selezione File","Attenzione! E' stato raggiunto il numero massimo di 999 file selezionabili.",2);
				break;
			}

			if (getModDisponibili().getValueAt(r,0)==imgCheck) {
				getModDisponibili().setValueAt(imgNoCheck,r,0);
				
				// Each moved row is removed from the available grid and followed by r--, so the
				// row that slides into index r is examined next.
				riga=getModDisponibili().getItemRow(r);
				sImporto = ((F24Properties)riga.getHideObject()).getImportoCent();
				// The ceiling counts the field's current value, the amounts moved in this pass and
				// the candidate row. A row that would pass it stays where it is with its check
				// already cleared, and the scan stops.
				if (Long.parseLong(modTxtSaldo.getText())+currentSaldo+sImporto>99999999999999L) {
					MessageBox.send(OWNER,"Preparazione Flusso","Selezione Interrotta!\nIl saldo finale supera il massimo gestibile.",0);
					break;
				}

				//Prendo il colore del tag per la riga corrente.
				Color bkg=getModDisponibili().getCellAttribute().getForeground(r,1);

				//Aggiunge l'elemento alla griglia 2.
				getModSelezionati().addRow(riga);

				//Imposta il colore del font della riga inserita nella griglia 2
				int lastIdx=getModSelezionati().getRowCount()-1;
				getModSelezionati().getCellAttribute().setForeground(bkg,lastIdx);
				// Column 4 is rewritten from getImportoCent through Stringhe.formattaEuro, so the
				// selected grid shows the same format as the balance field.
				getModSelezionati().setValueAt(Stringhe.formattaEuro(sImporto),lastIdx,4);

				//Accumula l'importo
				currentSaldo += sImporto;

				//Rimuovo la riga che ho spostato dalla griglia 1.
				getModDisponibili().removeRow(r);

				//Autodecremento della variabile r
				r--;
			}
		}

		//Imposto l'allineamento delle colonne.
		DefaultCellAttribute attribs = (DefaultCellAttribute)getModSelezionati().getCellAttribute();
		attribs.setHorizontalAlignment(JLabel.CENTER,0);
		attribs.setHorizontalAlignment(JLabel.LEFT,1);
		attribs.setHorizontalAlignment(JLabel.LEFT,2);
		attribs.setHorizontalAlignment(JLabel.CENTER,3);
		attribs.setHorizontalAlignment(JLabel.RIGHT,4);
		attribs.setHorizontalAlignment(JLabel.LEFT,5);  //colonna 5 = 'Coordinate Bancarie'
		
		//Controlli vari per aggiornamento interfaccia operatore
		if (getModSelezionati().getRowCount()==0) {
			gettxtSaldo().setText("0,00");                   //Esaminare come renderlo automatico col "tag".
			getbtnAssociaConti().setEnabled(false);
			if (!_suProprioCC) getbtnCreaFlusso().setText(LabelCreaFlusso);
			getbtnCreaFlusso().setEnabled(false);
			getTxtNomeFlusso().setEnabled(false);
			getTxtNomeFlusso().setBackground(GUIParms.txtDisabledBK);
		}
		else {
			getTxtNomeFlusso().setEnabled(true);
			getTxtNomeFlusso().setBackground(GUIParms.txtBackground);
			//Esaminare come renderlo automatico col "tag".
			long saldoGenerale = Long.parseLong(modTxtSaldo.getText());
			saldoGenerale += currentSaldo;
			gettxtSaldo().setText(Stringhe.formattaEuro(saldoGenerale));
			getbtnCreaFlusso().setEnabled(true);
			// A zero total needs no accounts. A positive amount added in this pass enables
			// association and, outside own-account mode, switches the create button to 'Salva
			// File'. When neither holds, both buttons keep their previous state.
			if (saldoGenerale==0) {
				getbtnAssociaConti().setEnabled(false);
				if (!_suProprioCC) getbtnCreaFlusso().setText(LabelCreaFlusso);
			}
			else if (currentSaldo>0) {
				getbtnAssociaConti().setEnabled(true);
				if (!_suProprioCC) getbtnCreaFlusso().setText(LabelSalvaFile);
				getbtnCreaFlusso().setEnabled(true);
			}
		}
		//Ritorna il cursore
		OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}


	/**
	 * btnSelezionaAll anAction() method comment
	 */
	public void btnSelezionaAll_ActionPerformed() {
		// Re-reads the file list and moves as many files as allowed straight into the selected
		// grid, stopping at 999 rows or before the balance would pass the ceiling. Every file not
		// taken goes to the available grid. Both loops consume the Vector from its front, so the
		// second loop starts exactly at the first file not selected.
		OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		getgrdFileDisp().clearSelection();
		getgrdFileSelez().clearSelection();

		//Variabili di servizio ciclo operativo
		ItemGrid riga;
		long currentSaldo = 0;
		DefaultCellAttribute attribs=null;
		F24Properties props;

		//Recupera i valori dei dischetti da ListaFilesF24.
		getModDisponibili().removeAllRows();
		getModSelezionati().removeAllRows();
		OWNER.DATI.ListaFilesF24.apri();
		Vector v = OWNER.DATI.ListaFilesF24.getVFileOK();
		OWNER.DATI.ListaFilesF24.chiudi();

		int nRows = v.size();

		//Popolamento del modello di griglia.
		for (int r=0;r<nRows;r++) {
			// elementAt(0), paired with removeElementAt(0) at the end of the pass, walks the
			// Vector from the front; r only counts passes.
			riga = (ItemGrid)v.elementAt(0);
			props = (F24Properties)riga.getHideObject();
			// The row that would pass the ceiling is not removed from v, so it becomes the first
			// row of the available grid.
			if ((currentSaldo+props.getImportoCent())>99999999999999L) {
				MessageBox.send(OWNER,"Preparazione Flusso","Selezione Interrotta!\nIl saldo finale supera il massimo gestibile.",0);
				break;
			}
			currentSaldo += props.getImportoCent();
			getModSelezionati().addRow(riga,new boolean[6]);
			// Index r matches the new row because the selected grid was emptied above and one row
			// is added per pass.
			if (props.isAltroVersante()) getModSelezionati().getCellAttribute().setForeground(Color.red,r);
			v.removeElementAt(0);
			// The break comes after the row at index 998 has been added, so at most 999 rows are
			// added here.
			if (r>=998) break;
		}
		nRows = v.size();
		for (int r=0;r<nRows;r++) {
			riga = (ItemGrid)v.elementAt(0);
			props = (F24Properties)riga.getHideObject();
			getModDisponibili().addRow(riga,new boolean[5]);
			if (props.isAltroVersante()) getModDisponibili().getCellAttribute().setForeground(Color.red,r);
			v.removeElementAt(0);
			// Same cut-off as in btnRimuoviAll: at most 1001 rows reach the available grid.
			if (r>999) break;	
		}

		//Imposto l'allineamento delle colonne.
		attribs = (DefaultCellAttribute)getModDisponibili().getCellAttribute();
		attribs.setHorizontalAlignment(JLabel.CENTER,0);             // Check box
		attribs.setHorizontalAlignment(JLabel.LEFT,1);             // Nome File
		attribs.setHorizontalAlignment(JLabel.LEFT,2);             // Anagrafica
		attribs.setHorizontalAlignment(JLabel.CENTER,3);             // Data versamento
		attribs.setHorizontalAlignment(JLabel.RIGHT,4);             // Saldo

		//Imposto l'allineamento delle colonne.
		attribs = (DefaultCellAttribute)getModSelezionati().getCellAttribute();
		attribs.setHorizontalAlignment(JLabel.CENTER,0);             // Check box
		attribs.setHorizontalAlignment(JLabel.LEFT,1);             // Nome File
		attribs.setHorizontalAlignment(JLabel.LEFT,2);             // Anagrafica
		attribs.setHorizontalAlignment(JLabel.CENTER,3);             // Data versamento
		attribs.setHorizontalAlignment(JLabel.RIGHT,4);             // Saldo
		attribs.setHorizontalAlignment(JLabel.LEFT,5);  //colonna 5 = 'Coordinate Bancarie'

		//Controllo se raggiunto il massimo
		if (getModSelezionati().getRowCount()==999)
			MessageBox.send(OWNER,"Selezione File","Attenzione! E' stato raggiunto il numero massimo di 999 file selezionabili.",2);

		//Rinfresca entrambe le griglie
		getgrdFileSelez().repaint();
		getgrdFileDisp().repaint();

		//Controlli vari per aggiornamento interfaccia operatore
		gettxtSaldo().setText(Stringhe.formattaEuro(currentSaldo));
		// The balance shows only the moved rows' total, since the selected grid was emptied first.
		// A zero total keeps association off and, outside own-account mode, the create button in
		// 'Crea Flusso' mode.
		if (getModSelezionati().getRowCount()==0) {
			getTxtNomeFlusso().setEnabled(false);
			getTxtNomeFlusso().setBackground(GUIParms.txtDisabledBK);
			getbtnAssociaConti().setEnabled(false);
			if (!_suProprioCC) getbtnCreaFlusso().setText(LabelCreaFlusso);
			getbtnCreaFlusso().setEnabled(false);
		}
		else {
			getTxtNomeFlusso().setEnabled(true);
			getTxtNomeFlusso().setBackground(GUIParms.txtBackground);
			if (currentSaldo==0) {
				getbtnAssociaConti().setEnabled(false);
				if (!_suProprioCC) getbtnCreaFlusso().setText(LabelCreaFlusso);
			}
			else {
				getbtnAssociaConti().setEnabled(true);
				if (!_suProprioCC) getbtnCreaFlusso().setText(LabelSalvaFile);
			}
			getbtnCreaFlusso().setEnabled(true);
		}

		OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}


	/**
	 * Return the btnAssociaConti property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getbtnAssociaConti() {
		// Built on the first call and reused afterwards; the same lazy pattern serves every widget
		// getter below. The button starts disabled and is enabled by the load, open and select
		// handlers. A failure while building only reaches handleException.
		if (ivjbtnAssociaConti==null) {
			try {
				ivjbtnAssociaConti = new JButton();
				ivjbtnAssociaConti.setName("AssociaConti");
				ivjbtnAssociaConti.setOpaque(true);
				ivjbtnAssociaConti.setText("Associaz. Conti");
				ivjbtnAssociaConti.setBackground(GUIParms.btnBackground);
				ivjbtnAssociaConti.setMaximumSize(new java.awt.Dimension(120,27));
				ivjbtnAssociaConti.setForeground(GUIParms.btnForeground);
				ivjbtnAssociaConti.setPreferredSize(new java.awt.Dimension(120,27));
				ivjbtnAssociaConti.setFont(GUIParms.btnFont);
				ivjbtnAssociaConti.setMinimumSize(new java.awt.Dimension(60,27));
				ivjbtnAssociaConti.setMargin(new java.awt.Insets(4,4,4,4));
				ivjbtnAssociaConti.setEnabled(false);
				ivjbtnAssociaConti.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						btnAssociaConti_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjbtnAssociaConti;
	}


	/**
	 * Return the btnCreaFlusso property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getbtnCreaFlusso() {
		if (ivjbtnCreaFlusso==null) {
			try {
				ivjbtnCreaFlusso = new JButton();
				ivjbtnCreaFlusso.setName("btnCreaFlusso");
				ivjbtnCreaFlusso.setOpaque(true);
				// Starts with the 'Salva File' label, which batchMake treats as a temporary .T24
				// save; initialize relabels it in own-account mode.
				ivjbtnCreaFlusso.setText("Salva File");
				ivjbtnCreaFlusso.setBackground(GUIParms.btnBackground);
				ivjbtnCreaFlusso.setMaximumSize(new java.awt.Dimension(120,27));
				ivjbtnCreaFlusso.setForeground(GUIParms.btnForeground);
				ivjbtnCreaFlusso.setPreferredSize(new java.awt.Dimension(120,27));
				ivjbtnCreaFlusso.setFont(GUIParms.btnFont);
				ivjbtnCreaFlusso.setMinimumSize(new java.awt.Dimension(120,27));
				ivjbtnCreaFlusso.setMargin(new java.awt.Insets(4,4,4,4));
				ivjbtnCreaFlusso.setEnabled(false);
				ivjbtnCreaFlusso.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						btnCreaFlusso_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjbtnCreaFlusso;
	}


	/**
	 * Return the btnRimuovi property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getbtnRimuovi() {
		if (ivjbtnRimuovi==null) {
			try {
				ivjbtnRimuovi = new JButton();
				ivjbtnRimuovi.setName("btnRimuovi");
				ivjbtnRimuovi.setOpaque(true);
				ivjbtnRimuovi.setText("Rimuovi");
				ivjbtnRimuovi.setBackground(GUIParms.btnBackground);
				ivjbtnRimuovi.setMaximumSize(new java.awt.Dimension(65,27));
				ivjbtnRimuovi.setForeground(GUIParms.btnForeground);
				ivjbtnRimuovi.setPreferredSize(new java.awt.Dimension(65,27));
				ivjbtnRimuovi.setFont(GUIParms.btnFont);
				ivjbtnRimuovi.setMargin(new java.awt.Insets(2,2,2,2));
				ivjbtnRimuovi.setMinimumSize(new java.awt.Dimension(65,27));
				// Rimuovi and the other grid buttons start enabled; each handler checks its own
				// grid state.
				ivjbtnRimuovi.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						btnRimuovi_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjbtnRimuovi;
	}


	/**
	 * Returns the btnRimuoviAll property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getbtnRimuoviAll() {
		if (ivjbtnRimuoviAll==null) {
			try {
				ivjbtnRimuoviAll = new JButton();
				ivjbtnRimuoviAll.setName("btnRimuoviAll");
				ivjbtnRimuoviAll.setOpaque(true);
				ivjbtnRimuoviAll.setText("Rimuovi Tutto");
				ivjbtnRimuoviAll.setBackground(GUIParms.btnBackground);
				ivjbtnRimuoviAll.setMaximumSize(new java.awt.Dimension(95,27));
				ivjbtnRimuoviAll.setForeground(GUIParms.btnForeground);
				ivjbtnRimuoviAll.setPreferredSize(new java.awt.Dimension(95,27));
				ivjbtnRimuoviAll.setFont(GUIParms.btnFont);
				ivjbtnRimuoviAll.setMargin(new java.awt.Insets(4,4,4,4));
				ivjbtnRimuoviAll.setMinimumSize(new java.awt.Dimension(95,27));
				ivjbtnRimuoviAll.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						btnRimuoviAll_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjbtnRimuoviAll;
	}


	/**
	 * Return the btnSeleziona property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getbtnSeleziona() {
		if (ivjbtnSeleziona==null) {
			try {
				ivjbtnSeleziona = new JButton();
				ivjbtnSeleziona.setName("btnSeleziona");
				ivjbtnSeleziona.setOpaque(true);
				ivjbtnSeleziona.setText("Seleziona");
				ivjbtnSeleziona.setBackground(GUIParms.btnBackground);
				ivjbtnSeleziona.setMaximumSize(new java.awt.Dimension(65,27));
				ivjbtnSeleziona.setForeground(GUIParms.btnForeground);
				// Both select buttons share the action command 'seleziona', but their listeners
				// call the handlers directly without reading it.
				ivjbtnSeleziona.setActionCommand("seleziona");
				ivjbtnSeleziona.setPreferredSize(new java.awt.Dimension(65,27));
				ivjbtnSeleziona.setFont(GUIParms.btnFont);
				ivjbtnSeleziona.setMargin(new java.awt.Insets(2,2,2,2));
				ivjbtnSeleziona.setMinimumSize(new java.awt.Dimension(65,27));
				ivjbtnSeleziona.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						btnSeleziona_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjbtnSeleziona;
	}


	/**
	 * Return the btnSelezionaAll property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getbtnSelezionaAll() {
		if (ivjbtnSelezionaAll==null) {
			try {
				ivjbtnSelezionaAll = new JButton();
				ivjbtnSelezionaAll.setName("btnSelezionaAll");
				ivjbtnSelezionaAll.setOpaque(true);
				ivjbtnSelezionaAll.setText("Seleziona Tutto");
				ivjbtnSelezionaAll.setBackground(GUIParms.btnBackground);
				ivjbtnSelezionaAll.setMaximumSize(new java.awt.Dimension(95,27));
				ivjbtnSelezionaAll.setForeground(GUIParms.btnForeground);
				ivjbtnSelezionaAll.setActionCommand("seleziona");
				ivjbtnSelezionaAll.setPreferredSize(new java.awt.Dimension(95,27));
				ivjbtnSelezionaAll.setFont(GUIParms.btnFont);
				ivjbtnSelezionaAll.setMargin(new java.awt.Insets(4,4,4,4));
				ivjbtnSelezionaAll.setMinimumSize(new java.awt.Dimension(95,27));
				ivjbtnSelezionaAll.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(java.awt.event.ActionEvent e) {
						btnSelezionaAll_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjbtnSelezionaAll;
	}


	/**
	 * Return the grdFileDisp property value.
	 * 
	 * @return javax.swing.JTable
	 */
	final JTable getgrdFileDisp() {
		// The table is stored in its field before getJScrollPaneDisponibili runs. That getter
		// calls back into this one, which then returns the existing table instead of recursing.
		if (ivjgrdFileDisp==null) {
			try {
				ivjgrdFileDisp = new JTable();
				ivjgrdFileDisp.setName("grdFileDisp");
				getJScrollPaneDisponibili().setColumnHeaderView(ivjgrdFileDisp.getTableHeader());
				getJScrollPaneDisponibili().getViewport().setScrollMode(javax.swing.JViewport.BACKINGSTORE_SCROLL_MODE);
				ivjgrdFileDisp.setModel(getModDisponibili());
				ivjgrdFileDisp.setBounds(0,0,200,200);
				ivjgrdFileDisp.setBackground(GUIParms.ColoreBianco);
				ivjgrdFileDisp.setForeground(GUIParms.txtForeground);
				ivjgrdFileDisp.setFont(GUIParms.grdFont);
				ivjgrdFileDisp.setAutoscrolls(false);
				ivjgrdFileDisp.setRowSelectionAllowed(true);
				// A double click toggles the row's check mark through grdChanged.
				ivjgrdFileDisp.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mouseClicked(java.awt.event.MouseEvent evt) {
						if (evt.getClickCount()==2) grdChanged(ivjgrdFileDisp);
					}
					// On Linux and macOS the popup trigger comes with the press.
					public void mousePressed(java.awt.event.MouseEvent evt) {
						mouseReleased(evt);
					}
					public void mouseReleased(java.awt.event.MouseEvent evt) {
						if (evt.isPopupTrigger()) {
							// The row under the pointer is stored before the popup opens, so the
							// Visualizza item knows which file to print.
							lastRowSelected = ivjgrdFileDisp.rowAtPoint(evt.getPoint());
							getPopup().show(evt.getComponent(),evt.getX(),evt.getY());
						}
					}
				});
				ivjgrdFileDisp.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
					public void mouseDragged(java.awt.event.MouseEvent e) {
						// While the user drags above the top edge, a one-shot java.util.Timer
						// repaints the table after 300 ms and then cancels itself, ending its
						// thread. The repaint is requested from the timer thread.
						if (e.getY() < 0) {
							final java.util.Timer t = new java.util.Timer();
							t.schedule(new java.util.TimerTask() {
								public void run() {
									ivjgrdFileDisp.repaint();
									t.cancel();
								}
							}, 300);
						}
					}
				});
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjgrdFileDisp;
	}


	/**
	 * grdFileSelez property value.
	 * 
	 * @return javax.swing.JTable
	 */
	final JTable getgrdFileSelez() {
		if (ivjgrdFileSelez==null) {
			try {
				ivjgrdFileSelez = new JTable();
				ivjgrdFileSelez.setName("grdFileSelez");
				getJScrollPaneSelezionati().setColumnHeaderView(ivjgrdFileSelez.getTableHeader());
				getJScrollPaneSelezionati().getViewport().setScrollMode(javax.swing.JViewport.BACKINGSTORE_SCROLL_MODE);
				ivjgrdFileSelez.setModel(getModSelezionati());
				ivjgrdFileSelez.setBounds(0,0,149,17);
				ivjgrdFileSelez.setBackground(GUIParms.ColoreBianco);
				ivjgrdFileSelez.setForeground(GUIParms.txtForeground);
				ivjgrdFileSelez.setFont(GUIParms.grdFont);
				// The selected grid has only the double-click toggle and no popup.
				ivjgrdFileSelez.addMouseListener(new java.awt.event.MouseAdapter() {
					public void mouseClicked(java.awt.event.MouseEvent evt) {
						if (evt.getClickCount()==2) grdChanged(ivjgrdFileSelez);
					}
				});
				ivjgrdFileSelez.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
					public void mouseDragged(java.awt.event.MouseEvent e) {
						if (e.getY() < 0) {
							final java.util.Timer t = new java.util.Timer();
							t.schedule(new java.util.TimerTask() {
								public void run() {
									ivjgrdFileSelez.repaint();
									t.cancel();
								}
							}, 300);
						}
					}
				});

			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjgrdFileSelez;
	}


	/**
	 * Return the JScrollPaneDisponibili property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	final JScrollPane getJScrollPaneDisponibili() {
		if (ivjJScrollPaneDisponibili==null) {
			try {
				ivjJScrollPaneDisponibili = new javax.swing.JScrollPane();
				ivjJScrollPaneDisponibili.setName("JScrollPaneDisponibili");
				ivjJScrollPaneDisponibili.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				ivjJScrollPaneDisponibili.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				ivjJScrollPaneDisponibili.setBackground(GUIParms.txtBackground);
				// setViewportView calls getgrdFileDisp, which returns the table already being
				// built when this getter was reached from it.
				getJScrollPaneDisponibili().setViewportView(getgrdFileDisp());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJScrollPaneDisponibili;
	}

	/**
	 * Return the JScrollPaneSelezionati property value.
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPaneSelezionati() {
		if (ivjJScrollPaneSelezionati==null) {
			try {
				ivjJScrollPaneSelezionati = new javax.swing.JScrollPane();
				ivjJScrollPaneSelezionati.setName("JScrollPaneSelezionati");
				ivjJScrollPaneSelezionati.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
				ivjJScrollPaneSelezionati.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
				ivjJScrollPaneSelezionati.setBackground(GUIParms.txtBackground);
				getJScrollPaneSelezionati().setViewportView(getgrdFileSelez());
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjJScrollPaneSelezionati;
	}


	/**
	 * Return the lblAnagrafica property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getlblAnagrafica() {
		if (ivjlblAnagrafica==null) {
			try {
				ivjlblAnagrafica = new JLabel();
				ivjlblAnagrafica.setName("lblAnagrafica");
				ivjlblAnagrafica.setFont(GUIParms.lblFont);
				ivjlblAnagrafica.setText("Anagrafica :");
				ivjlblAnagrafica.setForeground(GUIParms.lblForeground);
				ivjlblAnagrafica.setMaximumSize(new java.awt.Dimension(100,22));
				ivjlblAnagrafica.setMinimumSize(new java.awt.Dimension(100,22));
				ivjlblAnagrafica.setPreferredSize(new java.awt.Dimension(100,22));
				ivjlblAnagrafica.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
				ivjlblAnagrafica.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjlblAnagrafica;
	}


	/**
	 * Return the lblCF property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getlblCF() {
		if (ivjlblCF==null) {
			try {
				ivjlblCF = new JLabel();
				ivjlblCF.setName("lblCF");
				ivjlblCF.setFont(GUIParms.lblFont);
				ivjlblCF.setText("Codice Fiscale :");
				ivjlblCF.setForeground(GUIParms.lblForeground);
				ivjlblCF.setMaximumSize(new java.awt.Dimension(100,22));
				ivjlblCF.setMinimumSize(new java.awt.Dimension(100,22));
				ivjlblCF.setPreferredSize(new java.awt.Dimension(100,22));
				ivjlblCF.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
				ivjlblCF.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjlblCF;
	}


	/**
	 * Return the lblNomeFlusso property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getlblNomeFlusso() {
		if (ivjlblNomeFlusso==null) {
			try {
				ivjlblNomeFlusso = new JLabel();
				ivjlblNomeFlusso.setName("lblNomeFlusso");
				ivjlblNomeFlusso.setFont(GUIParms.lblFont);
				ivjlblNomeFlusso.setText("Nome Flusso :");
				ivjlblNomeFlusso.setForeground(GUIParms.lblForeground);
				ivjlblNomeFlusso.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
				ivjlblNomeFlusso.setMaximumSize(new java.awt.Dimension(70,22));
				ivjlblNomeFlusso.setMinimumSize(new java.awt.Dimension(60,22));
				ivjlblNomeFlusso.setPreferredSize(new java.awt.Dimension(70,22));
				ivjlblNomeFlusso.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjlblNomeFlusso;
	}


	/**
	 * Return the lblSaldo property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getlblSaldo() {
		if (ivjlblSaldo==null) {
			try {
				ivjlblSaldo = new JLabel();
				ivjlblSaldo.setName("lblSaldo");
				ivjlblSaldo.setFont(GUIParms.lblFont);
				ivjlblSaldo.setText("Saldo Complessivo:");
				ivjlblSaldo.setForeground(GUIParms.lblForeground);
				ivjlblSaldo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
				ivjlblSaldo.setMaximumSize(new java.awt.Dimension(140,22));
				ivjlblSaldo.setMinimumSize(new java.awt.Dimension(60,22));
				ivjlblSaldo.setPreferredSize(new java.awt.Dimension(140,22));
				ivjlblSaldo.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjlblSaldo;
	}


	/**
	 * Return the pnlAnagrafica property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getpnlAnagrafica() {
		if (ivjpnlAnagrafica==null) {
			try {
				ivjpnlAnagrafica = new javax.swing.JPanel();
				ivjpnlAnagrafica.setName("pnlAnagrafica");
				ivjpnlAnagrafica.setBorder(new javax.swing.border.TitledBorder("Dati dell'Intermediario"));
				((javax.swing.border.TitledBorder)ivjpnlAnagrafica.getBorder()).setTitleJustification(javax.swing.border.TitledBorder.LEFT);
				((javax.swing.border.TitledBorder)ivjpnlAnagrafica.getBorder()).setTitlePosition(javax.swing.border.TitledBorder.TOP);
				((javax.swing.border.TitledBorder)ivjpnlAnagrafica.getBorder()).setTitleFont(GUIParms.pnlFont);
				((javax.swing.border.TitledBorder)ivjpnlAnagrafica.getBorder()).setTitleColor(GUIParms.pnlForeground);
				ivjpnlAnagrafica.setLayout(new java.awt.GridBagLayout());
				ivjpnlAnagrafica.setBackground(GUIParms.pnlBackground);
				ivjpnlAnagrafica.setForeground(GUIParms.pnlForeground);
				ivjpnlAnagrafica.setFont(GUIParms.pnlFont);
				ivjpnlAnagrafica.setPreferredSize(new java.awt.Dimension(400,50));
				ivjpnlAnagrafica.setMinimumSize(new java.awt.Dimension(400,50));

				// Single row: CF label and field in columns 0 and 1, name label and field in
				// columns 2 and 3; the name field takes the spare width through weightx 2.
				java.awt.GridBagConstraints constraintslblCF = new java.awt.GridBagConstraints();
				constraintslblCF.gridx = 0;
				constraintslblCF.gridy = 0;
				constraintslblCF.anchor = java.awt.GridBagConstraints.SOUTHEAST;
				constraintslblCF.insets = new java.awt.Insets(5,5,5,1);
				java.awt.GridBagConstraints constraintstxtCF = new java.awt.GridBagConstraints();
				constraintstxtCF.gridx = 1;
				constraintstxtCF.gridy = 0;
				constraintstxtCF.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintstxtCF.anchor = java.awt.GridBagConstraints.SOUTHWEST;
				constraintstxtCF.insets = new java.awt.Insets(5,1,5,5);

				java.awt.GridBagConstraints constraintslblAnagrafica = new java.awt.GridBagConstraints();
				constraintslblAnagrafica.gridx = 2;
				constraintslblAnagrafica.gridy = 0;
				constraintslblAnagrafica.anchor = java.awt.GridBagConstraints.SOUTHEAST;
				constraintslblAnagrafica.insets = new java.awt.Insets(5,5,5,1);
				java.awt.GridBagConstraints constraintstxtAnagrafica = new java.awt.GridBagConstraints();
				constraintstxtAnagrafica.gridx = 3;
				constraintstxtAnagrafica.gridy = 0;
				constraintstxtAnagrafica.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintstxtAnagrafica.anchor = java.awt.GridBagConstraints.SOUTHWEST;
				constraintstxtAnagrafica.weightx = 2.0;
				constraintstxtAnagrafica.insets = new java.awt.Insets(5,1,5,5);
				ivjpnlAnagrafica.add(getlblCF(),constraintslblCF);
				ivjpnlAnagrafica.add(gettxtCF(),constraintstxtCF);
				ivjpnlAnagrafica.add(getlblAnagrafica(),constraintslblAnagrafica);
				ivjpnlAnagrafica.add(gettxtAnagrafica(),constraintstxtAnagrafica);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjpnlAnagrafica;
	}


	/**
	 * Return the pnlBottom property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getpnlBottom() {
		if (ivjpnlBottom==null) {
			try {
				ivjpnlBottom = new javax.swing.JPanel();
				ivjpnlBottom.setName("pnlBottom");
				ivjpnlBottom.setPreferredSize(new java.awt.Dimension(920,32));
				ivjpnlBottom.setLayout(new java.awt.GridBagLayout());
				ivjpnlBottom.setMinimumSize(new java.awt.Dimension(420,32));

				// Bottom bar, left to right by gridx: name label and field, balance label and
				// field, association button at 4 and create button at 5. The name field's weightx
				// of 8 gives it most of the spare width.
				java.awt.GridBagConstraints constraintslblNomeFlusso = new java.awt.GridBagConstraints();
				constraintslblNomeFlusso.gridx = 0;
				constraintslblNomeFlusso.gridy = 0;
				constraintslblNomeFlusso.insets = new java.awt.Insets(5,5,5,1);
				java.awt.GridBagConstraints constraintstxtNomeFlusso = new java.awt.GridBagConstraints();
				constraintstxtNomeFlusso.gridx = 1;
				constraintstxtNomeFlusso.gridy = 0;
				constraintstxtNomeFlusso.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintstxtNomeFlusso.weightx = 8.0;
				constraintstxtNomeFlusso.insets = new java.awt.Insets(5,1,5,0);
				java.awt.GridBagConstraints constraintslblSaldo = new java.awt.GridBagConstraints();
				constraintslblSaldo.gridx = 2;
				constraintslblSaldo.gridy = 0;
				constraintslblSaldo.insets = new java.awt.Insets(5,5,5,1);
				java.awt.GridBagConstraints constraintstxtSaldo = new java.awt.GridBagConstraints();
				constraintstxtSaldo.gridx = 3;
				constraintstxtSaldo.gridy = 0;
				constraintstxtSaldo.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintstxtSaldo.insets = new java.awt.Insets(5,1,5,5);
				java.awt.GridBagConstraints constraintsbtnCreaFlusso = new java.awt.GridBagConstraints();
				constraintsbtnCreaFlusso.gridx = 5;
				constraintsbtnCreaFlusso.gridy = 0;
				constraintsbtnCreaFlusso.insets = new java.awt.Insets(5,5,5,0);
				java.awt.GridBagConstraints constraintsAssociaConti = new java.awt.GridBagConstraints();
				constraintsAssociaConti.gridx = 4;
				constraintsAssociaConti.gridy = 0;
				constraintsAssociaConti.insets = new java.awt.Insets(5,5,5,5);

				constraintslblSaldo.weightx = 1.0;
				constraintslblSaldo.anchor = java.awt.GridBagConstraints.EAST;
				constraintslblSaldo.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintstxtNomeFlusso.anchor = java.awt.GridBagConstraints.WEST;
				constraintsbtnCreaFlusso.weightx = 1.0;
				constraintsbtnCreaFlusso.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintstxtSaldo.anchor = java.awt.GridBagConstraints.WEST;
				constraintslblNomeFlusso.weightx = 1.0;
				constraintslblNomeFlusso.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintslblNomeFlusso.anchor = java.awt.GridBagConstraints.EAST;
				constraintsAssociaConti.weightx = 1.0;
				constraintsAssociaConti.fill = java.awt.GridBagConstraints.HORIZONTAL;
				constraintstxtSaldo.weightx = 1.0;
				ivjpnlBottom.add(getlblNomeFlusso(),constraintslblNomeFlusso);
				ivjpnlBottom.add(getTxtNomeFlusso(),constraintstxtNomeFlusso);
				ivjpnlBottom.add(getlblSaldo(),constraintslblSaldo);
				ivjpnlBottom.add(gettxtSaldo(),constraintstxtSaldo);
				ivjpnlBottom.add(getbtnCreaFlusso(),constraintsbtnCreaFlusso);
				ivjpnlBottom.add(getbtnAssociaConti(),constraintsAssociaConti);
				ivjpnlBottom.setOpaque(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjpnlBottom;
	}


	/**
	 * Return the pnlButton property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getpnlButton() {
		if (ivjpnlButton==null) {
			try {
				ivjpnlButton = new javax.swing.JPanel();
				ivjpnlButton.setName("pnlButton");
				ivjpnlButton.setPreferredSize(new java.awt.Dimension(420,32));
				ivjpnlButton.setLayout(new java.awt.GridBagLayout());
				ivjpnlButton.setMinimumSize(new java.awt.Dimension(420,32));

				// Button row by gridx: Seleziona Tutto at 0, Seleziona at 1, Rimuovi at 2, Rimuovi
				// Tutto at 3, each padded 40 pixels wider.
				java.awt.GridBagConstraints constraintsbtnSeleziona = new java.awt.GridBagConstraints();
				constraintsbtnSeleziona.gridx = 1;
				constraintsbtnSeleziona.gridy = 0;
				constraintsbtnSeleziona.anchor = java.awt.GridBagConstraints.EAST;
				constraintsbtnSeleziona.weightx = 1.0;
				constraintsbtnSeleziona.ipadx = 40;
				constraintsbtnSeleziona.insets = new java.awt.Insets(5,0,0,5);
				java.awt.GridBagConstraints constraintsbtnRimuoviAll = new java.awt.GridBagConstraints();
				constraintsbtnRimuoviAll.gridx = 3;
				constraintsbtnRimuoviAll.gridy = 0;
				constraintsbtnRimuoviAll.anchor = java.awt.GridBagConstraints.EAST;
				constraintsbtnRimuoviAll.weightx = 1.0;
				constraintsbtnRimuoviAll.ipadx = 40;
				constraintsbtnRimuoviAll.insets = new java.awt.Insets(5,0,0,5);
				java.awt.GridBagConstraints constraintsbtnSelezionaAll = new java.awt.GridBagConstraints();
				constraintsbtnSelezionaAll.gridx = 0;
				constraintsbtnSelezionaAll.gridy = 0;
				constraintsbtnSelezionaAll.anchor = java.awt.GridBagConstraints.WEST;
				constraintsbtnSelezionaAll.weightx = 1.0;
				constraintsbtnSelezionaAll.ipadx = 40;
				constraintsbtnSelezionaAll.insets = new java.awt.Insets(5,5,0,0);
				java.awt.GridBagConstraints constraintsbtnRimuovi = new java.awt.GridBagConstraints();
				constraintsbtnRimuovi.gridx = 2;
				constraintsbtnRimuovi.gridy = 0;
				constraintsbtnRimuovi.anchor = java.awt.GridBagConstraints.WEST;
				constraintsbtnRimuovi.weightx = 1.0;
				constraintsbtnRimuovi.ipadx = 40;
				constraintsbtnRimuovi.insets = new java.awt.Insets(5,5,0,0);
				ivjpnlButton.add(getbtnSeleziona(),constraintsbtnSeleziona);
				ivjpnlButton.add(getbtnRimuoviAll(),constraintsbtnRimuoviAll);
				ivjpnlButton.add(getbtnSelezionaAll(),constraintsbtnSelezionaAll);
				ivjpnlButton.add(getbtnRimuovi(),constraintsbtnRimuovi);
				ivjpnlButton.setOpaque(false);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjpnlButton;
	}


	/**
	 * Return the pnlFileDisp property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	final JPanel getpnlFileDisp() {
		if (ivjpnlFileDisp==null) {
			try {
				ivjpnlFileDisp = new javax.swing.JPanel();
				ivjpnlFileDisp.setName("pnlFileDisp");
				// The border must stay a TitledBorder, because Avanzamento casts it and rewrites
				// its title and colour during LOAD.
				ivjpnlFileDisp.setBorder(new javax.swing.border.TitledBorder("Elenco Modelli F24 disponibili"));
				((javax.swing.border.TitledBorder)ivjpnlFileDisp.getBorder()).setTitleJustification(javax.swing.border.TitledBorder.LEFT);
				((javax.swing.border.TitledBorder)ivjpnlFileDisp.getBorder()).setTitlePosition(javax.swing.border.TitledBorder.TOP);
				((javax.swing.border.TitledBorder)ivjpnlFileDisp.getBorder()).setTitleFont(GUIParms.pnlFont);
				((javax.swing.border.TitledBorder)ivjpnlFileDisp.getBorder()).setTitleColor(GUIParms.pnlForeground);
				ivjpnlFileDisp.setLayout(new java.awt.GridBagLayout());
				ivjpnlFileDisp.setBackground(GUIParms.pnlBackground);
				ivjpnlFileDisp.setMinimumSize(new java.awt.Dimension(100,100));

				java.awt.GridBagConstraints constraintsJScrollPaneDisponibili = new java.awt.GridBagConstraints();
				constraintsJScrollPaneDisponibili.gridx = 0;
				constraintsJScrollPaneDisponibili.gridy = 0;
				constraintsJScrollPaneDisponibili.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJScrollPaneDisponibili.weightx = 1.0;
				constraintsJScrollPaneDisponibili.weighty = 1.0;
				constraintsJScrollPaneDisponibili.ipadx = 100;
				constraintsJScrollPaneDisponibili.ipady = 100;
				// getpnlFileDisp() returns the field just assigned, so this self-call adds the
				// scroll pane to the same panel.
				getpnlFileDisp().add(getJScrollPaneDisponibili(),constraintsJScrollPaneDisponibili);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjpnlFileDisp;
	}


	/**
	 * Return the pnlFileSelez property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getpnlFileSelez() {
		if (ivjpnlFileSelez==null) {
			try {
				ivjpnlFileSelez = new javax.swing.JPanel();
				ivjpnlFileSelez.setName("pnlFileSelez");
				// Avanzamento casts this border to TitledBorder and rewrites it during OPEN and
				// MAKE.
				ivjpnlFileSelez.setBorder(new javax.swing.border.TitledBorder("Elenco Modelli F24 selezionati"));
				((javax.swing.border.TitledBorder)ivjpnlFileSelez.getBorder()).setTitleJustification(javax.swing.border.TitledBorder.LEFT);
				((javax.swing.border.TitledBorder)ivjpnlFileSelez.getBorder()).setTitlePosition(javax.swing.border.TitledBorder.TOP);
				((javax.swing.border.TitledBorder)ivjpnlFileSelez.getBorder()).setTitleFont(GUIParms.pnlFont);
				((javax.swing.border.TitledBorder)ivjpnlFileSelez.getBorder()).setTitleColor(GUIParms.pnlForeground);
				ivjpnlFileSelez.setLayout(new java.awt.GridBagLayout());
				ivjpnlFileSelez.setBackground(GUIParms.pnlBackground);
				ivjpnlFileSelez.setMinimumSize(new java.awt.Dimension(100,100));

				java.awt.GridBagConstraints constraintsJScrollPaneSelezionati = new java.awt.GridBagConstraints();
				constraintsJScrollPaneSelezionati.gridx = 0;
				constraintsJScrollPaneSelezionati.gridy = 0;
				constraintsJScrollPaneSelezionati.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJScrollPaneSelezionati.weightx = 1.0;
				constraintsJScrollPaneSelezionati.weighty = 1.0;
				getpnlFileSelez().add(getJScrollPaneSelezionati(),constraintsJScrollPaneSelezionati);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjpnlFileSelez;
	}


	/**
	 * Return the txtAnagrafica property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField gettxtAnagrafica() {
		if (ivjtxtAnagrafica==null) {
			try {
				ivjtxtAnagrafica = new javax.swing.JTextField();
				ivjtxtAnagrafica.setName("txtAnagrafica");
				ivjtxtAnagrafica.setMaximumSize(new java.awt.Dimension(200,22));
				ivjtxtAnagrafica.setBackground(GUIParms.txtBkgLocked);
				ivjtxtAnagrafica.setForeground(GUIParms.txtForeground);
				ivjtxtAnagrafica.setFont(GUIParms.txtFont);
				ivjtxtAnagrafica.setPreferredSize(new java.awt.Dimension(200,22));
				ivjtxtAnagrafica.setEditable(false);
				ivjtxtAnagrafica.setMinimumSize(new java.awt.Dimension(200,22));
				// Text comes from the modAnagrafica document that loadAnagrafica fills; the field
				// is read-only.
				ivjtxtAnagrafica.setDocument(modAnagrafica);
				ivjtxtAnagrafica.setMargin(new java.awt.Insets(0,2,0,0));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjtxtAnagrafica;
	}


	/**
	 * Return the txtCF property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField gettxtCF() {
		if (ivjtxtCF==null) {
			try {
				ivjtxtCF = new javax.swing.JTextField();
				ivjtxtCF.setName("txtCF");
				ivjtxtCF.setBackground(GUIParms.txtBkgLocked);
				ivjtxtCF.setMaximumSize(new java.awt.Dimension(180,22));
				ivjtxtCF.setForeground(GUIParms.txtForeground);
				// The field is disabled, so its disabled text colour is set to the normal
				// foreground to keep the CF readable.
				ivjtxtCF.setDisabledTextColor(GUIParms.txtForeground);
				ivjtxtCF.setFont(GUIParms.txtFont);
				ivjtxtCF.setPreferredSize(new java.awt.Dimension(180,22));
				ivjtxtCF.setEnabled(false);
				ivjtxtCF.setMinimumSize(new java.awt.Dimension(180,22));
				ivjtxtCF.setDocument(modCF);
				ivjtxtCF.setMargin(new java.awt.Insets(0,2,0,0));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjtxtCF;
	}


	/**
	 * Return the txtNomeFlusso property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTxtNomeFlusso() {
		if (ivjtxtNomeFlusso==null) {
			try {
				ivjtxtNomeFlusso = new javax.swing.JTextField();
				ivjtxtNomeFlusso.setName("txtNomeFlusso");
				ivjtxtNomeFlusso.setMaximumSize(new java.awt.Dimension(30000,22));
				ivjtxtNomeFlusso.setBackground(GUIParms.txtDisabledBK);
				ivjtxtNomeFlusso.setForeground(GUIParms.txtForeground);
				ivjtxtNomeFlusso.setDisabledTextColor(GUIParms.txtForeground);
				ivjtxtNomeFlusso.setFont(GUIParms.txtFont);
				ivjtxtNomeFlusso.setEnabled(false);
				ivjtxtNomeFlusso.setPreferredSize(new java.awt.Dimension(3040,22));
				// Bound to modNomeFlusso, whose limits restrict what can be typed. The field
				// starts disabled and the select handlers enable it once rows are selected.
				ivjtxtNomeFlusso.setDocument(modNomeFlusso);
				ivjtxtNomeFlusso.setMinimumSize(new java.awt.Dimension(70,22));
				ivjtxtNomeFlusso.setMargin(new java.awt.Insets(0,2,0,0));
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjtxtNomeFlusso;
	}


	/**
	 * Return the txtSaldo property value.
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField gettxtSaldo() {
		if (ivjtxtSaldo==null) {
			try {
				ivjtxtSaldo = new javax.swing.JTextField();
				ivjtxtSaldo.setName("txtSaldo");
				ivjtxtSaldo.setMinimumSize(new java.awt.Dimension(90,22));
				// This text goes to the field's initial document, which setDocument then replaces
				// with modTxtSaldo; initialize later writes '0,00' through that document.
				ivjtxtSaldo.setText("0.00");
				ivjtxtSaldo.setBackground(GUIParms.txtBkgLocked);
				ivjtxtSaldo.setMaximumSize(new java.awt.Dimension(130,22));
				ivjtxtSaldo.setForeground(GUIParms.txtForeground);
				ivjtxtSaldo.setFont(GUIParms.txtFont);
				ivjtxtSaldo.setPreferredSize(new java.awt.Dimension(130,22));
				ivjtxtSaldo.setEditable(false);
				ivjtxtSaldo.setDocument(modTxtSaldo);
				ivjtxtSaldo.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjtxtSaldo;
	}


	/**
	 * Gestione Auto-Selezione per Double Click.
	 */
	final void grdChanged(JTable griglia) {
		// On a reopened flow the grid cannot be toggled: a double click only clears the selection.
		// Otherwise the selected row's column 0 flips between the shared imgCheck and imgNoCheck
		// instances, which the select and remove handlers compare by identity, and the selection
		// is cleared so the row is not left highlighted.
		if (NomeFlusso.length()!=0) {
			griglia.clearSelection();
			return;
		}
		if (!griglia.getSelectionModel().isSelectionEmpty() && griglia.getRowCount()!=0) {
			GridModel modello = (GridModel)griglia.getModel();
			int riga = griglia.getSelectedRow();
			if (riga>-1) {
				if (modello.getValueAt(riga,0)==imgCheck) modello.setValueAt(imgNoCheck,riga,0);
				else modello.setValueAt(imgCheck,riga,0);
			}
			griglia.clearSelection();
		}
	}


	/** 
	 * Ritorna informazioni su un'eccezione non trattenuta. 
	 * 
	 * @param exception java.lang.Throwable 
	 */
	private void handleException(Throwable exception) {
		// Prints a banner and the stack trace to standard output. Nothing is rethrown, so the lazy
		// getters carry on after a failure.
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}


	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// Lays the four panels and the bottom bar out in one column: intermediary data at row 0,
		// available files at 1, buttons at 2, selected files at 3 and the bottom bar at 4. It then
		// chooses the job: a non-empty NomeFlusso opens that flow in the OPEN layout, otherwise
		// the file list is closed and reloaded in the LOAD layout. The background thread starts
		// before the constructor returns.
		try {
			this.setName("PnlMain");
			this.setLayout(new java.awt.GridBagLayout());
			this.setBackground(GUIParms.ApplBackground);
			this.setSize(684,373);
			java.awt.GridBagConstraints constraintspnlAnagrafica = new java.awt.GridBagConstraints();
			constraintspnlAnagrafica.gridx = 0;
			constraintspnlAnagrafica.gridy = 0;
			constraintspnlAnagrafica.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintspnlAnagrafica.weightx = 1.0;
			constraintspnlAnagrafica.ipadx = 1;
			constraintspnlAnagrafica.ipady = 1;
			constraintspnlAnagrafica.insets = new java.awt.Insets(5,5,2,5);
			this.add(getpnlAnagrafica(),constraintspnlAnagrafica);

			java.awt.GridBagConstraints constraintspnlFileDisp = new java.awt.GridBagConstraints();
			constraintspnlFileDisp.gridx = 0;
			constraintspnlFileDisp.gridy = 1;
			constraintspnlFileDisp.fill = java.awt.GridBagConstraints.BOTH;
			constraintspnlFileDisp.weightx = 1.0;
			constraintspnlFileDisp.weighty = 1.0;
			constraintspnlFileDisp.ipadx = 1;
			constraintspnlFileDisp.ipady = 1;
			constraintspnlFileDisp.insets = new java.awt.Insets(5,5,0,5);

			java.awt.GridBagConstraints constraintspnlFileSelez = new java.awt.GridBagConstraints();
			constraintspnlFileSelez.gridx = 0;
			constraintspnlFileSelez.gridy = 3;
			constraintspnlFileSelez.fill = java.awt.GridBagConstraints.BOTH;
			constraintspnlFileSelez.weightx = 1.0;
			constraintspnlFileSelez.weighty = 1.0;
			constraintspnlFileSelez.ipadx = 1;
			constraintspnlFileSelez.ipady = 1;
			constraintspnlFileSelez.insets = new java.awt.Insets(5,5,0,5);
			java.awt.GridBagConstraints constraintspnlBottom = new java.awt.GridBagConstraints();
			constraintspnlBottom.gridx = 0;
			constraintspnlBottom.gridy = 4;
			constraintspnlBottom.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintspnlBottom.weightx = 1.0;
			constraintspnlBottom.insets = new java.awt.Insets(0,5,0,5);
			java.awt.GridBagConstraints constraintspnlButton = new java.awt.GridBagConstraints();
			constraintspnlButton.gridx = 0;
			constraintspnlButton.gridy = 2;
			constraintspnlButton.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintspnlButton.weightx = 1.0;
			constraintspnlButton.insets = new java.awt.Insets(0,5,0,5);
			this.add(getpnlBottom(),constraintspnlBottom);
			this.add(getpnlFileDisp(),constraintspnlFileDisp);
			this.add(getpnlFileSelez(),constraintspnlFileSelez);
			this.add(getpnlButton(),constraintspnlButton);
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
		// Own-account mode hides association, relabels the create button and empties NomeFlusso,
		// so the branch below always takes the LOAD path in this mode.
		if (_suProprioCC) {
			getbtnAssociaConti().setVisible(false);
			getbtnCreaFlusso().setText(LabelCreaFlussoCC);
			getbtnCreaFlusso().setMinimumSize(new Dimension(200,20));
			NomeFlusso="";
		}
		gettxtSaldo().setText("0,00");
		loadAnagrafica();
		String pgm="";
		if (NomeFlusso.length()>0) {
			nSelectedRows = 100; //Dimensione fittizia per allineare il numero dei files in lavorazione con la progressbar
			progrRow=0;
			setPnlXOpenFile();
			pgm = "OPEN";
		} else {
			// The file list is closed before LOAD, and batchLoad opens it again on the background
			// thread.
			OWNER.DATI.ListaFilesF24.chiudi();
			nSelectedRows = 1;
			progrRow=0;
			setPnlXLoadFiles();
			pgm = "LOAD";
		}
		//Definire e attivare il processo separato
		Esegui Th1 = new Esegui();
		Th1.start(new String[]{pgm});
	}

	/**
	 * Carica codice fiscale e anagrafica dell'intermediario selezionato.
	 */
	private void loadAnagrafica() {
		try {
			// The name shown is surname and first name joined by a space and trimmed. When both
			// are empty, the company name INTERM_DENOM is used instead. Errors are only printed,
			// leaving both fields unchanged.
			String DefaultCF = OWNER.DATI.Intermediari.getSelezionato();
			String Anagrafica = "";
			Anagrafica = OWNER.DATI.Intermediari.getContenutoCampo(DefaultCF,"INTERM_COGN").trim();
			Anagrafica = new StringBuffer(Anagrafica).append(" ").append(OWNER.DATI.Intermediari.getContenutoCampo(DefaultCF,"INTERM_NOME").trim()).toString();
			Anagrafica = Anagrafica.trim();
			if (Anagrafica.length()==0) Anagrafica = OWNER.DATI.Intermediari.getContenutoCampo(DefaultCF,"INTERM_DENOM").trim();
			
			//Caricamento Anagrafica.
			modCF.setText(DefaultCF);
			modAnagrafica.setText(Anagrafica);
			
		} catch(Exception e) {
			System.out.println(e.toString());
		}
	}

	/**
	 * @param MouseEvent e
	 */
	private void ordinaGriglia(MouseEvent e) {
		// Sorts the grid whose header was double-clicked with a selection sort that drains the
		// model. Each pass finds the smallest or largest key among the remaining rows, appends
		// that row to a new Vector and removes it from the model; the ordered rows are then added
		// back. Strict comparisons keep the first of equal keys, so ties keep their previous
		// relative order.
		Object source = e.getSource();
		if (!(source instanceof JTableHeader)) return;

		JTable tabella = ((JTableHeader)source).getTable();
		GridModel modello = (GridModel)tabella.getModel();
		// Fewer than two rows need no sorting.
		if (modello==null || modello.getRowCount()<2) return;

		// The table is disabled during the rebuild and re-enabled on both the neutral exit and the
		// sorted exit.
		tabella.setEnabled(false);
		StrGridColumnOrder ordinamento = null;
		if (tabella==getgrdFileDisp()) ordinamento = getOrdDisponibili();
		else if (tabella==getgrdFileSelez()) ordinamento = getOrdSelezionati();

		//Definizione ordinamento ultima colonna
		int column = tabella.columnAtPoint(e.getPoint())+1; //Check box e' il primo oggetto
		// column is the clicked view index plus one, and one is subtracted again to read the
		// column type and the cell; header reordering is disabled, so view and model indices
		// match. The same column as last time flips the direction, a new column starts ascending.
		// From getOrdDisponibili's initial state, a first double click on 'Nome File' (view 1,
		// column 2) sorts descending.
		boolean descending = false;
		if (ordinamento.getLastColumn()==column) descending = !ordinamento.getLastOrderDescending();
		ordinamento.setLastOrderDescending(descending);
		ordinamento.setLastColumn(column);
		String type = (ordinamento.getColumnsType())[column-1];

		int selectedIndex=0;
		Vector nuovo = new Vector(modello.getRowCount());

		// 'AN' compares cell text with String.compareTo, so the order is by character code, with
		// upper case before lower case.
		if (type.equals("AN")) {    //0) Codici fiscali, codificate, descrizioni
			String currentValue="";
			String selectedValue="";
			while (modello.getRowCount()>1) {
				selectedIndex=0;
				currentValue=(String)modello.getItemRow(selectedIndex).getRowVector().elementAt(column-1);
				for (int j=1;j<modello.getRowCount();j++) {
					selectedValue=(String)modello.getItemRow(j).getRowVector().elementAt(column-1);
					if (!descending && selectedValue.compareTo(currentValue)<0) {
						selectedIndex=j;
						currentValue=selectedValue;
					}
					if (descending && selectedValue.compareTo(currentValue)>0) {
						selectedIndex=j;
						currentValue=selectedValue;
					}
				}
				nuovo.addElement(modello.getItemRow(selectedIndex));
				modello.removeRow(selectedIndex);
			}
			nuovo.addElement(modello.getItemRow(0));
			modello.removeRow(0);
		}
		else if (type.equals("DT")) {      //1) Date di versamento
			String currentValue="";
			String selectedValue="";
			while (modello.getRowCount()>1) {
				selectedIndex = 0;
				currentValue  = (String)modello.getItemRow(selectedIndex).getRowVector().elementAt(column-1);
				// 'DT' cells hold dd-MM-yyyy. Characters 6–10, 3–5 and 0–2 are joined into
				// yyyyMMdd, so string order becomes date order.
				currentValue = new StringBuffer(currentValue.substring(6,10)).append(currentValue.substring(3,5)).append(currentValue.substring(0,2)).toString();
				for (int j=1;j<modello.getRowCount();j++) {
					selectedValue=(String)modello.getItemRow(j).getRowVector().elementAt(column-1);
					selectedValue=new StringBuffer(selectedValue.substring(6,10)).append(selectedValue.substring(3,5)).append(selectedValue.substring(0,2)).toString();
					if (!descending && selectedValue.compareTo(currentValue)<0) {
						selectedIndex=j;
						currentValue=selectedValue;
					}
					if (descending && selectedValue.compareTo(currentValue)>0) {
						selectedIndex=j;
						currentValue=selectedValue;
					}
				}
				nuovo.addElement(modello.getItemRow(selectedIndex));
				modello.removeRow(selectedIndex);
			}
			nuovo.addElement(modello.getItemRow(0));
			modello.removeRow(0);
		}
		else if (type.equals("IM")) {   //2) Importi
			long currentValue=0;
			long selectedValue=0;
			while (modello.getRowCount()>1) {
				selectedIndex = 0;
				// 'IM' compares the long from getImportoCent of the hidden F24Properties, not the
				// formatted text of column 4.
				currentValue  = ((F24Properties)modello.getItemRow(selectedIndex).getHideObject()).getImportoCent();
				for (int j=1;j<modello.getRowCount();j++) {
					selectedValue=((F24Properties)modello.getItemRow(j).getHideObject()).getImportoCent();
					if (descending) {
						if (selectedValue>currentValue) {
							selectedIndex=j;
							currentValue=selectedValue;
						}
					} else {
						if (selectedValue<currentValue) {
							selectedIndex=j;
							currentValue=selectedValue;
						}
					}
				}
				nuovo.addElement(modello.getItemRow(selectedIndex));
				modello.removeRow(selectedIndex);
			}
			nuovo.addElement(modello.getItemRow(0));
			modello.removeRow(0);
		}
		else {                                                  //Neutro
			// Any other type, such as 'X' for the check column, leaves the grid untouched.
			tabella.setEnabled(true);
			OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		//Aggiorna la coda della griglia con l'ordine presente ed inizializza l'ordinamento.
		modello.addAllElement(nuovo);

		//Imposto l'allineamento delle colonne.
		int nRows = modello.getRowCount();
		// Colours and alignments are reapplied by row index because rows now sit at new positions;
		// rows flagged isAltroVersante are painted red.
		DefaultCellAttribute attribs = (DefaultCellAttribute)modello.getCellAttribute();
		for (int r=0;r<nRows;r++) {
			if (((F24Properties)((ItemGrid)modello.getDataItem().elementAt(r)).getHideObject()).isAltroVersante()) modello.getCellAttribute().setForeground(new Color(255,0,0),r);
			attribs.setHorizontalAlignment(JLabel.CENTER,r,0);     // Check box
			attribs.setHorizontalAlignment(JLabel.LEFT,r,1);     // Codice Fiscale
			attribs.setHorizontalAlignment(JLabel.LEFT,r,2);     // Anagrafica
			attribs.setHorizontalAlignment(JLabel.CENTER,r,3);     // Data versamento
			attribs.setHorizontalAlignment(JLabel.RIGHT,r,4);     // Saldo
			attribs.setHorizontalAlignment(JLabel.LEFT,r,5);               // Coordinate Bancarie
		}

		//Rinfresca la griglia
		tabella.repaint();
		tabella.setEnabled(true);
	}
	
	/**
	 * Predisposizione del pannello per la selezione dei file disponibili.
	 */
	private void setPnlXLoadFiles() {

		//Intestazione della griglia dei file disponibili.
		Vector Testata = new Vector(5);
		// Prepares the LOAD layout: five headers for the available grid and six for the selected
		// one, fixed widths for the check, date, amount and coordinates columns, and no resizing
		// or reordering. Column 0 gets a centred icon renderer, and each header gets a sort
		// listener. When DBFiles reports state 1, the available grid is also filled here from the
		// file list.
		Testata.addElement("Sel.");
		Testata.addElement("Nome File");
		Testata.addElement("Anagrafica");
		Testata.addElement("Data Vers.");
		Testata.addElement("Saldo");
		getModDisponibili().setColumnIdentifiers(Testata);
			
		getgrdFileDisp().getTableHeader().setCursor(new Cursor(Cursor.HAND_CURSOR));
		getgrdFileDisp().getTableHeader().setBackground(GUIParms.btnBackground);
		getgrdFileDisp().getTableHeader().setForeground(GUIParms.lblForeground);
		getgrdFileDisp().getTableHeader().setFont(GUIParms.btnFont);
		
		//Impostazione dimensioni colonne griglia 1
		getgrdFileDisp().getColumnModel().getColumn(0).setMinWidth(35);
		getgrdFileDisp().getColumnModel().getColumn(0).setMaxWidth(35);
		getgrdFileDisp().getColumnModel().getColumn(0).setPreferredWidth(35);
		getgrdFileDisp().getColumnModel().getColumn(1).setPreferredWidth(100);
		getgrdFileDisp().getColumnModel().getColumn(2).setPreferredWidth(150);
		getgrdFileDisp().getColumnModel().getColumn(3).setMinWidth(100);
		getgrdFileDisp().getColumnModel().getColumn(3).setMaxWidth(100);
		getgrdFileDisp().getColumnModel().getColumn(3).setPreferredWidth(100);
		getgrdFileDisp().getColumnModel().getColumn(4).setMinWidth(130);
		getgrdFileDisp().getColumnModel().getColumn(4).setMaxWidth(130);
		getgrdFileDisp().getColumnModel().getColumn(4).setPreferredWidth(130);
		getgrdFileDisp().getColumnModel().getColumn(0).setResizable(false);
		getgrdFileDisp().getColumnModel().getColumn(1).setResizable(false);
		getgrdFileDisp().getColumnModel().getColumn(2).setResizable(false);
		getgrdFileDisp().getColumnModel().getColumn(3).setResizable(false);
		getgrdFileDisp().getColumnModel().getColumn(4).setResizable(false);
		// Reordering is disabled; ordinaGriglia relies on this to map the clicked view index to a
		// model column.
		getgrdFileDisp().getTableHeader().setReorderingAllowed(false);
		
		//Rinfresca la griglia
		getgrdFileDisp().getTableHeader().repaint();
		getgrdFileDisp().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getgrdFileDisp().setDefaultRenderer(Object.class,new CellRenderer());
		/*
		 * CREAZIONE RENDERER PER LA COLONNA CONTENENTE LE ICONE,
		 * RENDE VISIBILI L'IMMAGINI DELLE ICONE ALLINEA TUTTO AL CENTRO.
		 */
		ImageRenderer ir = new ImageRenderer();
		// Column 0 is looked up by its header name and given the ImageRenderer, so the check icons
		// are drawn as images.
		getgrdFileDisp().getColumn(getgrdFileDisp().getColumnName(0)).setCellRenderer(ir);
		ir.setHorizontalAlignment(SwingConstants.CENTER);

		//Aggiungi i record nella griglia dei dati disponibili
		if (DBFiles.getStato()==1) {
			// Filled only when DBFiles.getStato() returns 1, with the same file-list rows and
			// alignments that batchLoad uses.
			GridModel model = getModDisponibili();
			model.addAllElement(OWNER.DATI.ListaFilesF24.getVFileOK());
			//Imposto l'allineamento delle colonne.
			DefaultCellAttribute attribs = (DefaultCellAttribute)model.getCellAttribute();
			attribs.setHorizontalAlignment(JLabel.CENTER,0);       // Check box
			attribs.setHorizontalAlignment(JLabel.LEFT,1);       // Nome File
			attribs.setHorizontalAlignment(JLabel.LEFT,2);       // Anagrafica
			attribs.setHorizontalAlignment(JLabel.CENTER,3);       // Data versamento
			attribs.setHorizontalAlignment(JLabel.RIGHT,4);       // Saldo
		}

		Testata = new Vector(3);
		Testata.addElement("Sel.");
		Testata.addElement("Nome File");
		Testata.addElement("Anagrafica");
		Testata.addElement("Data Vers.");
		Testata.addElement("Saldo");
		Testata.addElement("Coordinate Bancarie");
		getModSelezionati().setColumnIdentifiers(Testata);

		getgrdFileSelez().getTableHeader().setCursor(new Cursor(Cursor.HAND_CURSOR));
		getgrdFileSelez().getTableHeader().setBackground(GUIParms.btnBackground);
		getgrdFileSelez().getTableHeader().setForeground(GUIParms.lblForeground);
		getgrdFileSelez().getTableHeader().setFont(GUIParms.btnFont);

		//Impostazione dimensioni colonne griglia 2
		getgrdFileSelez().getColumnModel().getColumn(0).setMinWidth(35);
		getgrdFileSelez().getColumnModel().getColumn(0).setMaxWidth(35);
		getgrdFileSelez().getColumnModel().getColumn(0).setPreferredWidth(35);
		getgrdFileSelez().getColumnModel().getColumn(1).setPreferredWidth(100);
		getgrdFileSelez().getColumnModel().getColumn(2).setPreferredWidth(150);
		getgrdFileSelez().getColumnModel().getColumn(3).setMinWidth(100);
		getgrdFileSelez().getColumnModel().getColumn(3).setMaxWidth(100);
		getgrdFileSelez().getColumnModel().getColumn(3).setPreferredWidth(100);
		getgrdFileSelez().getColumnModel().getColumn(4).setMinWidth(130);
		getgrdFileSelez().getColumnModel().getColumn(4).setMaxWidth(130);
		getgrdFileSelez().getColumnModel().getColumn(4).setPreferredWidth(130);
		getgrdFileSelez().getColumnModel().getColumn(5).setMinWidth(210);
		getgrdFileSelez().getColumnModel().getColumn(5).setMaxWidth(210);
		getgrdFileSelez().getColumnModel().getColumn(5).setPreferredWidth(210);
		getgrdFileSelez().getColumnModel().getColumn(0).setResizable(false);
		getgrdFileSelez().getColumnModel().getColumn(1).setResizable(false);
		getgrdFileSelez().getColumnModel().getColumn(2).setResizable(false);
		getgrdFileSelez().getColumnModel().getColumn(3).setResizable(false);
		getgrdFileSelez().getColumnModel().getColumn(4).setResizable(false);
		getgrdFileSelez().getColumnModel().getColumn(5).setResizable(false);
		getgrdFileSelez().getTableHeader().setReorderingAllowed(false);
		
		//Rinfresca la griglia
		getgrdFileSelez().getTableHeader().repaint();
		getgrdFileSelez().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getgrdFileSelez().setDefaultRenderer(Object.class,new CellRenderer());
		/*
		 * CREAZIONE RENDERER PER LA COLONNA CONTENENTE LE ICONE,
		 * RENDE VISIBILI L'IMMAGINI DELLE ICONE ALLINEA TUTTO AL CENTRO.
		 */
		ir = new ImageRenderer();
		getgrdFileSelez().getColumn(getgrdFileSelez().getColumnName(0)).setCellRenderer(ir);
		ir.setHorizontalAlignment(SwingConstants.CENTER);
		

		//Ordinamento con doppio click sull'intestazione
		getgrdFileDisp().repaint();
		getgrdFileDisp().getTableHeader().setToolTipText("Cambio Ordinamento");
		// Each header gets its own GridOrderListener, which sorts the table owning that header.
		getgrdFileDisp().getTableHeader().addMouseListener(new GridOrderListener());
		getgrdFileSelez().repaint();
		getgrdFileSelez().getTableHeader().setToolTipText("Cambio Ordinamento");
		getgrdFileSelez().getTableHeader().addMouseListener(new GridOrderListener());
	}


	/**
	 * Prepares the OPEN layout. It hides the available grid and the select buttons, shows only the
	 * last path segment of NomeFlusso as the flow name, and disables the create button. It also
	 * labels the six columns for the opened records, with a centred icon renderer on column 0 and
	 * sorting on the header.
	 */
	private void setPnlXOpenFile() {

		//Ridurre all'area visibile del pannello solo le parti interessate
		getpnlFileDisp().setVisible(false);
		getpnlButton().setVisible(false);

		//Estrarre il nome del flusso dal percorso e visualizzarlo.
		modNomeFlusso.setText(NomeFlusso.substring(NomeFlusso.lastIndexOf(File.separator)+1));
		// Stays disabled until btnAssociaConti_ActionPerformed runs, and is shown with the locked
		// background.
		getbtnCreaFlusso().setEnabled(false);
		getbtnCreaFlusso().setBackground(GUIParms.txtBkgLocked);

		Vector Testata = new Vector(3);
		Testata.addElement("Sel.");
		Testata.addElement("Codice Fiscale");
		Testata.addElement("Anagrafica Contribuente");
		Testata.addElement("Data Versamento");
		Testata.addElement("Saldo Delega");
		Testata.addElement("Coordinate Bancarie");
		getModSelezionati().setColumnIdentifiers(Testata);

		getgrdFileSelez().getTableHeader().setCursor(new Cursor(Cursor.HAND_CURSOR));
		getgrdFileSelez().getTableHeader().setBackground(GUIParms.btnBackground);
		getgrdFileSelez().getTableHeader().setForeground(GUIParms.lblForeground);
		getgrdFileSelez().getTableHeader().setFont(GUIParms.btnFont);

		//Impostazione dimensioni colonne griglia 2
		getgrdFileSelez().getColumnModel().getColumn(0).setMinWidth(35);
		getgrdFileSelez().getColumnModel().getColumn(0).setMaxWidth(35);
		getgrdFileSelez().getColumnModel().getColumn(0).setPreferredWidth(35);
		getgrdFileSelez().getColumnModel().getColumn(1).setPreferredWidth(100);
		getgrdFileSelez().getColumnModel().getColumn(2).setPreferredWidth(150);
		getgrdFileSelez().getColumnModel().getColumn(3).setMaxWidth(100);
		getgrdFileSelez().getColumnModel().getColumn(3).setPreferredWidth(100);
		getgrdFileSelez().getColumnModel().getColumn(4).setMaxWidth(130);
		getgrdFileSelez().getColumnModel().getColumn(4).setPreferredWidth(130);
		getgrdFileSelez().getColumnModel().getColumn(5).setMinWidth(210);
		getgrdFileSelez().getColumnModel().getColumn(5).setMaxWidth(210);
		getgrdFileSelez().getColumnModel().getColumn(5).setPreferredWidth(210);
		getgrdFileSelez().getColumnModel().getColumn(0).setResizable(false);
		getgrdFileSelez().getColumnModel().getColumn(1).setResizable(false);
		getgrdFileSelez().getColumnModel().getColumn(2).setResizable(false);
		getgrdFileSelez().getColumnModel().getColumn(3).setResizable(false);
		getgrdFileSelez().getColumnModel().getColumn(4).setResizable(false);
		getgrdFileSelez().getColumnModel().getColumn(5).setResizable(false);
		getgrdFileSelez().getTableHeader().setReorderingAllowed(false);
		
		//Rinfresca la griglia
		getgrdFileSelez().getTableHeader().repaint();
		getgrdFileSelez().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getgrdFileSelez().setDefaultRenderer(Object.class,new CellRenderer());
		/*
		 * CREAZIONE RENDERER PER LA COLONNA CONTENENTE LE ICONE,
		 * RENDE VISIBILI L'IMMAGINI DELLE ICONE ALLINEA TUTTO AL CENTRO.
		 */
		ImageRenderer ir = new ImageRenderer();
		getgrdFileSelez().getColumn(getgrdFileSelez().getColumnName(0)).setCellRenderer(ir);
		ir.setHorizontalAlignment(SwingConstants.CENTER);

		//Ordinamento con doppio click sull'intestazione
		getgrdFileSelez().repaint();
		getgrdFileSelez().getTableHeader().setToolTipText("Cambio Ordinamento");
		getgrdFileSelez().getTableHeader().addMouseListener(new GridOrderListener());
	}
	
	
	/**
	 * Builds once a popup with a single 'Visualizza' item. Choosing it prints the model file of
	 * the row in lastRowSelected to visualizza.pdf under PATH_TEMP via FlussoF24.stampa. A result
	 * not starting with '0' carries an error text after its first character, shown with the
	 * one-based row number. Exceptions are printed and their message shown.
	 */
	final JPopupMenu getPopup() {
		if (popup==null) {
			popup = new javax.swing.JPopupMenu();
			JMenuItem rigaMenu = new JMenuItem("Visualizza",new ImageIcon(new StringBuffer(System.getProperty("PATH_RESOURCES")).append("pdf_icon.gif").toString()));
			rigaMenu.setFont(new Font("serif",Font.BOLD,14));
			rigaMenu.setForeground(new Color(0,0,180));
			rigaMenu.setHorizontalTextPosition(SwingConstants.RIGHT);
			rigaMenu.setHorizontalAlignment(SwingConstants.LEFT);
			rigaMenu.setCursor(new Cursor(Cursor.HAND_CURSOR));
			rigaMenu.addActionListener(new java.awt.event.ActionListener() {
				//Visualizza il file. 
				public void actionPerformed(ActionEvent event) {
					if (lastRowSelected==-1) return;
					String path = System.getProperty("PATH_TEMP");
					String msg = "";
					FlussoF24 tmp = new FlussoF24();
					F24Properties riga = (F24Properties)getModDisponibili().getItemRow(lastRowSelected).getHideObject();
					try {
						tmp.apri(new StringBuffer(System.getProperty("PATH_F24")).append(riga.getFileName()).toString());
						String rc = tmp.stampa(new StringBuffer(path).append("visualizza.pdf").toString(),1,true);
						if (rc.charAt(0)!='0') msg = rc.substring(1);
					} catch(Exception e) { e.printStackTrace(); msg = e.getMessage()==null ? e.toString():e.getMessage(); }
					// chiudi runs after the try block, on both success and failure.
					tmp.chiudi();
					tmp = null;
					if (msg.length()>0) MessageBox.send(OWNER,new StringBuffer("Visualizzazione Pagamento n°").append(lastRowSelected+1).toString(),msg,0);
				}
			});
			popup.add(rigaMenu);
		}
		return popup;	
	}
	/**
	 * Created on first use. The setters replace only the field; a table already built keeps the
	 * model it was given through setModel.
	 */
	public GridModel getModDisponibili() {
		if (modDisponibili==null) modDisponibili = new GridModel();
		return modDisponibili;
	}
	public GridModel getModSelezionati() {
		if (modSelezionati==null) modSelezionati = new GridModel();
		return modSelezionati;
	}
	public void setModDisponibili(GridModel model) {
		modDisponibili = model;
	}
	public void setModSelezionati(GridModel model) {
		modSelezionati = model;
	}
	public StrGridColumnOrder getOrdDisponibili() {
		if (ordDisponibili==null) {
			ordDisponibili = new StrGridColumnOrder();
			// Initial state is column 2 ascending, so the first double click on that column sorts
			// it descending. Types by view column: 'X' for the check icon, 'AN' for file name and
			// name, 'DT' for date, 'IM' for amount.
			ordDisponibili.setLastColumn(2);
			ordDisponibili.setLastOrderDescending(false);
			ordDisponibili.setColumnsType(new String[] {"X","AN","AN","DT","IM"});
		}
		return ordDisponibili;
	}
	public StrGridColumnOrder getOrdSelezionati() {
		if (ordSelezionati==null) {
			ordSelezionati = new StrGridColumnOrder();
			// Same types plus 'AN' for the coordinates column; no initial column or direction is
			// set here.
			ordSelezionati.setColumnsType(new String[] {"X","AN","AN","DT","IM","AN"});
		}
		return ordSelezionati;
	}
}
