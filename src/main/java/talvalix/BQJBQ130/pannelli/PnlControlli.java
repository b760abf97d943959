/*
 * Shows the F24 files in the working folder that still need checking and lets the user check one
 * file or all of them. Esegui runs one job on a worker thread: "LOAD" refills the grid from the
 * owner's file list, and "CONTROLLA" checks each row in turn, dropping rows whose file then passes
 * authentication. Avanzamento runs next to it and polls every 50 ms, writing progress into the
 * border title of the data panel until Esegui clears its runner. While a job runs, the Chiudi
 * button becomes Annulla, and setting its text back to "Chiudi" is the cancel signal that the
 * CONTROLLA loop reads. initialize builds the layout, closes the file list, sets up the grid
 * columns and then starts a LOAD, so OWNER must already be set.
 */
package talvalix.BQJBQ130.pannelli;

import zallavo.BQJCB102.generale.MakeDgn;
import zallavo.BQJCB102.main.CtrlFile;
import zallavo.BQJCB102.utility.CheckAuth;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

import talvalix.BQJAA000.models.CellRenderer;
import talvalix.BQJAA000.models.DefaultCellAttribute;
import talvalix.BQJAA000.models.F24Properties;
import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.models.GridModel;
import talvalix.BQJAA000.utility.ImageRenderer;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJBA000.home.FlussoF24;

/**
 * Description Gestisce il pannello del Controllo dei file da Controllare.<br>
 * 
 * 
 */

public class PnlControlli extends JPanel 
{
	private static final long serialVersionUID = -1458376217957927869L;

	//-------------------------------------------------------------------------------------------------------
	// Definisco la classe Innestata Esegui 
    private class Esegui implements Runnable
    {
    	/**
    	 * Chooses the job that run() performs, "LOAD" or "CONTROLLA". With any other value, run()
    	 * only does the final button and cursor reset.
    	 */
    	public String TIPO = "";
		/**
		 * Holds a value while the job runs. Avanzamento polls this field and ends its loop once
		 * stop() sets it back to null.
		 */
		private Thread runner = null;
        /**
         * Name of the file now being checked, read by Avanzamento for the border title. An empty
         * string makes the title fall back to the generic text.
         */
        public String fn  ="";
        public Esegui()
        {
        	//-----
        } 
        
        //------------------------------------------------------------------
        /**
         * Metodo del ciclo di vita del <code>Thread r</code> Esegui:<br>
         * viene fatta la ripartizione della funzionalità da svolgere.<br>
         */
		public void run()
		{	       
            // The progress thread starts here so its title shows from the first moment.
            // Avanzamento.start copies TIPO, which start(String) has already set before this
            // thread began.
            OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            Avanzamento tr2 = new Avanzamento(); 
    		tr2.start(this);   
    		
    		if (TIPO.equals("LOAD"))
    		{
    			// Runs loadDataOfGrid on this worker thread, so the grid is filled off the event
    			// thread while Avanzamento reports progress.
    			loadDataOfGrid();
    			
				// NOK_overflow means the file list held back some files. The number in the message
				// is the number of rows actually loaded, so 200 loaded rows give "limite massimo
				// dei 200 file".
				if (OWNER.DATI.ListaFilesF24.NOK_overflow && modGriglia.getRowCount() > 0)
				{
		            OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					MessageBox.send(OWNER, "Controllo file telematici","Attenzione! I file presenti nella cartella di lavoro superano il limite massimo dei "+modGriglia.getRowCount()+" file gestibili. I restanti file potranno essere controllati successivamente.", 2);
				}
    		}
    		else if (TIPO.equals("CONTROLLA"))
    		{
    			// rc is the result for the current row (true means the row was removed). AnyChange
    			// records whether any row was removed during the whole run.
    			boolean rc = false;
    			boolean AnyChange = false;

    			// The bound is read again on every pass because controlla may remove the current
    			// row. Stepping nRiga back then stops the next file, which slides into the same
    			// index, from being skipped. With 3 rows, removing row 0 sets nRiga to -1, and the
    			// ++ brings it back to 0 with 2 rows left.
    			for (int nRiga=0; nRiga < modGriglia.getRowCount(); nRiga++)
    			{
    				// interrotto dall'utente con "Annulla"
    				if (getBtnChiudi().getText().equals("Chiudi")) break;

    				// Publishing the file name lets Avanzamento show "Controllo File '<name>'."
    				// while this row is processed.
    				fn = ((F24Properties)modGriglia.getItemRow(nRiga).getHideObject()).getFileName();
    				
    				//-----
    				modGriglia.setValueAt(PnlFlusso.imgCheck, nRiga, 0);
    				// Repaints before the check, which can take a while, so the check mark on the
    				// row is visible during it.
    				getGriglia().repaint();

    				// Controllo puntualmente
    				rc = controlla(nRiga, true);

    				// A true result means the file passed and its row has already been taken out
    				// of the model.
    				if (rc) AnyChange = true;

    				//-----
    				getGriglia().repaint();
    				
    				// se il file esaminato è stato cancellato allora si ritorna indietro
    				if (rc)
    					nRiga--;
    			}
    			
    			// The file list is reopened only when at least one file left the grid, so its
    			// contents reflect the files that remain.
    			if (AnyChange)
    				OWNER.DATI.ListaFilesF24.apri();

    			// Clearing the name sends Avanzamento's title back to the generic text for its
    			// last polls.
    			fn ="";
    			
    			// The grid was disabled by btnControllaTutto_ActionPerformed for the length of the
    			// run.
    			getGriglia().setEnabled(true);

    			// Annulla disables this button, so an enabled button here means the loop ran to
    			// its end. Any rows still present are files that did not pass, and the user is
    			// told to check them one by one.
    			if (getBtnChiudi().isEnabled() && modGriglia.getRowCount() > 0)
    			{
    	            OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    				MessageBox.send(OWNER, "Controllo Automatico","Attenzione! I file presenti nella griglia contengono errori formali, pertanto occorre effettuare il controllo puntuale.", 1);
    			}

				((javax.swing.border.TitledBorder)getPnlDati().getBorder()).setTitle("Elenco Modelli F24 da controllare puntualmente.");
    			
    		}    
    		
	    	// Final button states for both jobs: Controlla Tutti needs at least two rows,
	    	// Controlla needs one, and Aggiorna is offered only when the list overflowed.
	    	if (modGriglia.getRowCount() > 1)
	    		getBtnControllaTutto().setEnabled(true);
	
	    	if (modGriglia.getRowCount() > 0)
	    		getbtnControlla().setEnabled(true);

	    	if (OWNER.DATI.ListaFilesF24.NOK_overflow)
				getBtnAggiorna().setEnabled(true);

	    	// Turns Annulla back into Chiudi, whether the job finished or was cancelled.
	    	getBtnChiudi().setEnabled(true);
	    	getBtnChiudi().setText("Chiudi");
	    	getBtnChiudi().setActionCommand("Chiudi");
	    	
            OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            
            // Clearing runner here ends Avanzamento's loop within about one 50 ms poll.
            stop();   
		}
        
        public void start(String tipo)
        {
        	// TIPO must be set before the thread starts, because both run() and Avanzamento.start
        	// read it.
        	TIPO  = tipo;
        	
			runner = new Thread(this);
			runner.start();
        }
        /**
         * The method is synchronized because notify() may only be called while holding this
         * object's monitor.
         */
        public synchronized void stop()
        {
            OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        	runner = null;
        	notify();
        }
    }

	//------------------------------------------------------------------------------------
	// Definisco la classe Innestata Avanzamento
    private class Avanzamento implements Runnable
    {
    	/**
    	 * TIPO is copied from the Esegui that started this thread. owner is polled through its
    	 * runner and fn fields.
    	 */
    	String TIPO = "";
		Thread runner = null;
		Esegui owner = null;

        public Avanzamento()
        {
        	// -----
        }
        
        //------------------------------------------------------------------
        /**
         * Metodo del ciclo di vita del <code>Thread r</code> Avanzamento:<br>
         * mostra l'avanzamento del lavoro fatto.<br>
         */
		public void run()
		{	       
			// Default title. The loop below replaces it with progress text depending on TIPO.
			String titolo = "Elenco Modelli F24 non controllati";
			titolo = "Elenco Modelli F24 non controllati";
			
			// A red title marks the panel as busy for as long as the job runs. stop() puts back a
			// title in the normal colour.
			javax.swing.border.TitledBorder bord = new javax.swing.border.TitledBorder(titolo);
			bord.setTitleColor(GUIParms.ColoreRosso);
			bord.setTitleFont(GUIParms.pnlFont);
			getPnlDati().setBorder(bord);
			getPnlDati().doLayout();

			//-----
			while (owner.runner != null)
			{
	            // The wait cursor is set again on each poll, because code on other paths can reset
	            // the cursor while the job is still running.
	            OWNER.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        	    // The poll period is 50 ms. An interruption is only printed, and the loop carries
        	    // on.
        	    try { Thread.sleep(50); }
       			catch (InterruptedException e) { System.out.println("errore me.sleep(50): " +e.toString()); }

       			try
       			{
	       			// For LOAD, rc[0] is shown as the file under analysis and rc[1] as the total.
	       			// For example, {12, 40} gives "Caricamento F24 disponibili....(analisi del 12°
	       			// file di 40)".
	       			if (TIPO.equals("LOAD"))
	       			{
	       			    int rc[] = OWNER.DATI.ListaFilesF24.getPercentWork();
	       			    
	       			    titolo = "Caricamento F24 disponibili....(analisi del "+
				    	    	Integer.toString(rc[0])+"° file di "+
				    	    	Integer.toString(rc[1])+")";
	       			    
	       			    bord.setTitle(titolo);
	       			}
	    			else if (TIPO.equals("CONTROLLA"))
	    			{
	    	    		// For CONTROLLA, the title names the file that Esegui is checking, or the
	    	    		// generic text between files.
	    	    		if (owner.fn.equals(""))
	    	    			titolo = "Elenco Modelli F24 da controllare puntualmente.";
	    	    		else	
	    	    			titolo = "Controllo File '" + owner.fn + "'.";
	    	    			
	        			bord.setTitle(titolo);
	           		}
	    		}
	    		catch (Throwable e)	{ }
       			
           		// The grid and the panel are repainted on each poll so that check marks, removed
           		// rows and the new title show up.
           		getGriglia().repaint();
           		getPnlDati().repaint();        			
			}
    		
            // Runs once the owner's runner has become null, to restore the normal title.
            stop();   
		}
        
        public void start(Esegui o)
        {
        	// The owner must have its TIPO set already. This thread's TIPO is fixed here for its
        	// whole life.
        	owner = o;
        	TIPO  = owner.TIPO;
        	
			runner = new Thread(this);
			runner.start();
        }
        public synchronized void stop()
        {
        	// The LOAD title and the default title are the same. Only CONTROLLA leaves a different
        	// final title.
        	String titolo = "Elenco Modelli F24 non controllati";

        	if (TIPO.equals("LOAD"))
	        	titolo = "Elenco Modelli F24 non controllati";
	        else if (TIPO.equals("CONTROLLA"))
	        	titolo = "Elenco Modelli F24 da controllare puntualmente.";

	        javax.swing.border.TitledBorder bord = new javax.swing.border.TitledBorder(titolo);
			// pnlForeground replaces the red busy colour used while the job ran.
			bord.setTitleColor(GUIParms.pnlForeground);
			bord.setTitleFont(GUIParms.pnlFont);
			getPnlDati().setBorder(bord);
			getPnlDati().doLayout();

        	getGriglia().doLayout();

        	OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        	// Clears this thread's own runner. Nothing in the code shown polls it.
        	runner = null;
        	notify();
        }
    }

	//------------------------------------------------------------------------------------
    
	private FrmMain OWNER = null;
	/**
	 * Shared by the grid, both worker threads and the button handlers. The hidden object of each
	 * row is the file's F24Properties, column 0 holds the check image, and column 2 holds the file
	 * name.
	 */
	private GridModel modGriglia = new GridModel();
    private javax.swing.JLabel ivjlblTitolo = null;
    private javax.swing.JLabel lblFolderName = null;

	/**
	 * Created lazily by getGriglia. Code in this class always reaches it through that getter,
	 * except inside its own mouse-motion listener.
	 */
	javax.swing.JTable Griglia = null;
	private javax.swing.JScrollPane jsPnlGriglia = null;

	// Definizione buttons
	private javax.swing.JButton ivjbtnControlla = null;
	private javax.swing.JButton ivjbtnControllaTutto = null;
	private javax.swing.JButton btnChiudi = null;
	private javax.swing.JButton btnAggiorna = null;

	private javax.swing.JPanel pnlDati = null;

	public PnlControlli()
	{
		super();
		initialize();
	}
	/**
	 * OWNER must be assigned before initialize(), because initialize reads OWNER.DATI to close the
	 * files and the LOAD job uses it.
	 */
	public PnlControlli(FrmMain ow)
	{
		super();
		
		OWNER = ow;
		initialize();	
	}
	
	/**
	 * Checks every row on a worker thread. The guards make a click on a disabled button, or on an
	 * empty grid, do nothing. The controls are locked and Chiudi becomes Annulla until Esegui
	 * restores them.
	 */
	public void btnControllaTutto_ActionPerformed() 
	{
		if (getBtnControllaTutto().isEnabled() == false)
			return;
		
		if (modGriglia.getRowCount() == 0)
			return;

		getBtnControllaTutto().setEnabled(false);
		getbtnControlla().setEnabled(false);
		getBtnAggiorna().setEnabled(false);
		getGriglia().setEnabled(false);
    	getBtnChiudi().setText("Annulla");
    	getBtnChiudi().setActionCommand("Annulla");

		Esegui tr = new Esegui(); 
		tr.start("CONTROLLA");
	}
	/**
	 * Checks only the row marked in column 0, synchronously on the event thread, and shows the
	 * outcome dialog because silent mode is off.
	 */
	public void btnControlla_ActionPerformed() 
	{
		getBtnControllaTutto().setEnabled(false);
		getbtnControlla().setEnabled(false);
		getBtnAggiorna().setEnabled(false);
		getGriglia().setEnabled(false);
		
		// Finds the first row whose column 0 holds the check image. griglia_mouseClicked keeps at
		// most one such row.
		int rowSelected = -1;
		for (int r=0; r < getGriglia().getRowCount(); r++)
		{
			if (modGriglia.getValueAt(r, 0) == PnlFlusso.imgCheck)
			{
				rowSelected = r;
				break;
			}			
		}

		// With no marked row, the controls locked above are unlocked again under the same
		// row-count rules used at the end of Esegui.run.
		if (rowSelected == -1)
		{
			if (modGriglia.getRowCount() > 1)
				getBtnControllaTutto().setEnabled(true);
	
			if (modGriglia.getRowCount() > 0)
				getbtnControlla().setEnabled(true);
	
			getBtnAggiorna().setEnabled(true);
			getGriglia().setEnabled(true);
			return;
		}
		else
			controlla(rowSelected, false);			

		// After a single check, Aggiorna stays disabled. Here Aggiorna is re-enabled only on the
		// no-selection path.
		getGriglia().clearSelection();
		getGriglia().repaint();			
		getGriglia().setEnabled(true);

		// Row counts are re-read because controlla may have removed the checked row.
		if (modGriglia.getRowCount() > 1)
			getBtnControllaTutto().setEnabled(true);

		if (modGriglia.getRowCount() > 0)
			getbtnControlla().setEnabled(true);

	}
	/**
	 * Reloads the grid on a worker thread. It does nothing on an empty grid, and Chiudi becomes
	 * Annulla so the load can be stopped.
	 */
	public void btnAggiorna_ActionPerformed()
	{
		if (modGriglia.getRowCount() == 0)
			return;
		
		getBtnControllaTutto().setEnabled(false);
		getbtnControlla().setEnabled(false);
		getBtnAggiorna().setEnabled(false);
		getBtnChiudi().setText("Annulla");
		getBtnChiudi().setActionCommand("Annulla");

		getGriglia().setEnabled(false);

    	Esegui tr = new Esegui(); 
    	tr.start("LOAD");
	}
	/**
	 * Lazy getter. The button is created once and starts disabled, until a finished LOAD finds at
	 * least one row.
	 */
	private javax.swing.JButton getbtnControlla()
	{
		if (ivjbtnControlla == null)
		{
			try
			{
				// btnControlla
				ivjbtnControlla = new javax.swing.JButton();
				ivjbtnControlla.setName("btnControlla");
				ivjbtnControlla.setOpaque(true);
				ivjbtnControlla.setText("Controlla");
				ivjbtnControlla.setBackground(GUIParms.btnBackground);
				ivjbtnControlla.setForeground(GUIParms.btnForeground);
				ivjbtnControlla.setFont(GUIParms.btnFont);
				ivjbtnControlla.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
				// Stays disabled until a job ends or a row is marked in column 0.
				ivjbtnControlla.setEnabled(false);
				ivjbtnControlla.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				ivjbtnControlla.setMargin(new java.awt.Insets(2, 2, 2, 2));
				ivjbtnControlla.setMaximumSize(new java.awt.Dimension(100, 25));
				ivjbtnControlla.setMinimumSize(new java.awt.Dimension(100, 25));
				ivjbtnControlla.setPreferredSize(new java.awt.Dimension(100, 25));
				ivjbtnControlla.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						btnControlla_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbtnControlla;
	}
	/**
	 * Lazy getter for the heading label above the folder name.
	 */
	private javax.swing.JLabel getLblTitolo()
	{
		if (ivjlblTitolo == null)
		{
			try
			{
				// lblTitolo
				ivjlblTitolo = new javax.swing.JLabel();
				ivjlblTitolo.setName("JLabel2");
				ivjlblTitolo.setFont(GUIParms.ApplFont);
				ivjlblTitolo.setText("Elenco dei File da controllare presenti in :");
				ivjlblTitolo.setForeground(GUIParms.ApplForeground);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjlblTitolo;
	}
	/**
	 * Lazy getter. The placeholder text is replaced by setGridOfFilesNOK with the PATH_F24
	 * property.
	 */
	private javax.swing.JLabel getLblFolderName()
	{
		if (lblFolderName == null)
		{
			try
			{
				// lblFolderName
				lblFolderName = new javax.swing.JLabel();
				lblFolderName.setFont(GUIParms.lblFont);
				lblFolderName.setText("LblFolderName");
				lblFolderName.setForeground(GUIParms.lblForeground);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return lblFolderName;
	}
	/**
	 * Prints the exception and its stack trace to standard output and lets the caller carry on
	 * with whatever was built.
	 */
	private void handleException(java.lang.Throwable exception)
	{
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * Lays out a four-column GridBag: the heading and folder path in rows 0 and 1, the data panel
	 * in row 2, and the buttons in row 3. It then prepares the grid columns and starts the first
	 * LOAD.
	 */
	private void initialize()
	{
		try
		{
			this.setName("PnlControlli");
			this.setOpaque(true);
			this.setLayout(new java.awt.GridBagLayout());
			this.setBackground(GUIParms.ApplBackground);
			this.setSize(583, 335);

			java.awt.GridBagConstraints constraintslblTitolo = new java.awt.GridBagConstraints();
			constraintslblTitolo.gridy = 0;
			constraintslblTitolo.gridx = 0;
			constraintslblTitolo.gridwidth = 4;
			constraintslblTitolo.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintslblTitolo.insets = new java.awt.Insets(5, 5, 0, 5);

			java.awt.GridBagConstraints constraintslblPath = new java.awt.GridBagConstraints();
			constraintslblPath.gridy = 1;
			constraintslblPath.gridx = 0;
			constraintslblPath.gridwidth = 4;
			constraintslblPath.fill = java.awt.GridBagConstraints.HORIZONTAL;
			// The left inset of 40 indents the folder path under the heading.
			constraintslblPath.insets = new java.awt.Insets(5, 40, 0, 5);
			
			// Button row 3 from left to right: Controlla Tutti (x 0), Controlla (x 1), Aggiorna (x
			// 2), Chiudi (x 3). Each has weightx 1 so spare width is shared.
			java.awt.GridBagConstraints constraintsbtnControllaTutto = new java.awt.GridBagConstraints();
			constraintsbtnControllaTutto.gridy = 3;
			constraintsbtnControllaTutto.gridx = 0;
			constraintsbtnControllaTutto.weightx = 1.0;
			constraintsbtnControllaTutto.insets = new java.awt.Insets(5, 5, 5, 5);
			
			java.awt.GridBagConstraints constraintsbtnControlla = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints consGridBagConstraints1 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints consGridBagConstraints11 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints consGridBagConstraints2 = new java.awt.GridBagConstraints();

			// The data panel is the only part with weighty, so it takes all extra height when the
			// panel grows.
			consGridBagConstraints2.gridx = 0;
			consGridBagConstraints2.gridy = 2;
			consGridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
			consGridBagConstraints2.gridwidth = 4;
			consGridBagConstraints2.weightx = 1.0;
			consGridBagConstraints2.weighty = 1.0;
			consGridBagConstraints2.insets = new java.awt.Insets(5, 5, 0, 5);

			consGridBagConstraints11.gridy = 3;
			consGridBagConstraints11.gridx = 2;
			consGridBagConstraints11.insets = new java.awt.Insets(5, 5, 5, 5);
			consGridBagConstraints11.weightx = 1.0;

			consGridBagConstraints1.gridy = 3;
			consGridBagConstraints1.gridx = 3;
				
			constraintsbtnControlla.gridy = 3;
			constraintsbtnControlla.gridx = 1;
			constraintsbtnControlla.weightx = 1.0;
			constraintsbtnControlla.insets = new java.awt.Insets(5, 5, 5, 5);
			consGridBagConstraints1.weightx = 1.0;
			consGridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
			
			add(getLblTitolo(), constraintslblTitolo);
			add(getLblFolderName(), constraintslblPath);
			
			add(getPnlDati(), consGridBagConstraints2);
			
			add(getBtnControllaTutto(), constraintsbtnControllaTutto);
			add(getbtnControlla(), constraintsbtnControlla);
			add(getBtnChiudi(), consGridBagConstraints1);
			add(getBtnAggiorna(), consGridBagConstraints11);
	
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		
		// Chiude i Files
		OWNER.DATI.ListaFilesF24.chiudi();
		
		// The column setup has to come before the LOAD, because it sets the column identifiers and
		// renderers that the grid uses once rows arrive.
		setGridOfFilesNOK();
    	Esegui tr1 = new Esegui(); 
    	tr1.start("LOAD");
	}

	/**
	 * Ricarica la griglia con i file non ancora controllati.
	 * <P>
	 */
	private void loadDataOfGrid()
	{
		// Clears a stop request left by an earlier Annulla, so that request does not cut this load
		// short.
		OWNER.DATI.ListaFilesF24.setStop(false);
		
		// The grid is emptied first, so a cancelled load leaves it empty instead of stale.
		modGriglia.removeAllRows();
		
		// Apre i Files
		OWNER.DATI.ListaFilesF24.apri();		

		// When Annulla stopped the list during apri(), no rows are added.
		if (OWNER.DATI.ListaFilesF24.isStop() == false)
		{
			// The file list supplies the rows for files not yet passed. Each row's hidden object
			// is later read back as F24Properties.
			modGriglia.addAllElement(OWNER.DATI.ListaFilesF24.getVFileNOK());
	
			{
				DefaultCellAttribute attribs = modGriglia.getCellAttribute();
		        
				// Setta l'allineamento orizzontale
				attribs.setHorizontalAlignment(0, 0);		// colonna 0 (Sel. ... centro)
				attribs.setHorizontalAlignment(0, 1);		// colonna 1 (F24 ... centro)
				attribs.setHorizontalAlignment(2, 2);		// colonna 2 (Nome file ... sinistra)
				attribs.setHorizontalAlignment(2, 3);		// colonna 3 (Intestatario ... sinistra)
				attribs.setHorizontalAlignment(0, 4);		// colonna 4 (Data ... centro)
				attribs.setHorizontalAlignment(4, 5);		// colonna 5 (Importo ... destra)

		        // Aggiorna la tabella
		        getGriglia().repaint();
			}
		}
	}

	/**
	 * Main entrypoint - starts the part when it is run as an application
	 * <P>
	 * @param args java.lang.String[]
	 */
	public static void main(String [] args)
	{
		try
		{
			javax.swing.JFrame frame = new javax.swing.JFrame();
			PnlControlli aPnlControlli;
			aPnlControlli = new PnlControlli();
			frame.setContentPane(aPnlControlli);
			frame.setSize(aPnlControlli.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception)
		{
			System.err.println("Eccezione verificatasi in main() di JPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Sets the six column headers, fixed widths, renderers and the folder label. It must run
	 * before rows are loaded, because columns are looked up by index.
	 */
	private void setGridOfFilesNOK()
	{
		java.util.Vector Testata = new java.util.Vector(6);

		Testata.addElement("Sel.");
		Testata.addElement("F24");
		Testata.addElement("Nome File");
		Testata.addElement("Intestatario del Pagamento");
		Testata.addElement("Data Versamento");
		Testata.addElement("Importo");

		// Setting the identifiers creates the six columns that the getColumn(0..5) calls below
		// depend on.
		modGriglia.setColumnIdentifiers(Testata);

		getGriglia().getTableHeader().setCursor(new Cursor(Cursor.HAND_CURSOR));
				
		getGriglia().getTableHeader().setBackground(GUIParms.btnBackground);
		getGriglia().getTableHeader().setForeground(GUIParms.lblForeground);
		getGriglia().getTableHeader().setFont(GUIParms.lblFont);

		// Columns 0 and 1 are fixed at 35 and 40 pixels. These are the x limits that the
		// mouse-motion listener uses: below 35 is column 0, and 35 up to 75 is column 1.
		getGriglia().getColumnModel().getColumn(0).setMinWidth(35);
		getGriglia().getColumnModel().getColumn(0).setMaxWidth(35);
		getGriglia().getColumnModel().getColumn(0).setPreferredWidth(35);

		getGriglia().getColumnModel().getColumn(1).setMinWidth(40);
		getGriglia().getColumnModel().getColumn(1).setMaxWidth(40);
		getGriglia().getColumnModel().getColumn(1).setPreferredWidth(40);

		getGriglia().getColumnModel().getColumn(2).setPreferredWidth(400); // nome del file
		getGriglia().getColumnModel().getColumn(3).setPreferredWidth(200); // intestatario

		getGriglia().getColumnModel().getColumn(4).setMinWidth(90);
		getGriglia().getColumnModel().getColumn(4).setMaxWidth(120);
		getGriglia().getColumnModel().getColumn(4).setPreferredWidth(120);

		getGriglia().getColumnModel().getColumn(5).setMinWidth(100);
		getGriglia().getColumnModel().getColumn(5).setMaxWidth(130);
		getGriglia().getColumnModel().getColumn(5).setPreferredWidth(130);
		
		// disabilita Resize delle colonne
		getGriglia().getColumnModel().getColumn(0).setResizable(false);
		getGriglia().getColumnModel().getColumn(1).setResizable(false);
		getGriglia().getColumnModel().getColumn(2).setResizable(false);
		getGriglia().getColumnModel().getColumn(3).setResizable(false);
		getGriglia().getColumnModel().getColumn(4).setResizable(false);
		getGriglia().getColumnModel().getColumn(5).setResizable(false);

		// Stopping reordering keeps columns at the indexes that the click handler and the
		// mouse-motion limits assume.
		getGriglia().getTableHeader().setReorderingAllowed(false);
		getGriglia().getTableHeader().repaint();
		
		getGriglia().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		getGriglia().setRowSelectionAllowed(false);
		getGriglia().setColumnSelectionAllowed(false);
		getGriglia().setCellSelectionEnabled(false);

		// inizializza il CellRenderer
		JTable griglia = getGriglia();

		// CellRenderer covers every column except the first two, which get an ImageRenderer below.
		griglia.setDefaultRenderer(Object.class, new CellRenderer());

		ImageRenderer ir = null;
		
		// Seleziona File
		ir = new ImageRenderer();
		// Column 0 shows the check or no-check image that marks the row to check.
		getGriglia().getColumn(getGriglia().getColumnName(0)).setCellRenderer(ir);
		ir.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);	// centra l'img
		
		// Modello F24
		ir = new ImageRenderer();
		// Column 1 shows an image. Clicking it opens the file as a PDF.
		getGriglia().getColumn(getGriglia().getColumnName(1)).setCellRenderer(ir);
		ir.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);	// centra l'img
		
		// Shows the PATH_F24 system property, the folder from which file names are resolved.
		getLblFolderName().setText(System.getProperty("PATH_F24"));
		getGriglia().repaint();
	}

	/**
	 * Lazy getter. It binds the table to modGriglia and adds the click and hover listeners once.
	 */
	private JTable getGriglia()
	{
		if (Griglia == null)
		{
			Griglia = new javax.swing.JTable();
			Griglia.setBackground(GUIParms.txtBackground);
			Griglia.setForeground(GUIParms.txtForeground);
			Griglia.setFont(GUIParms.grdFont);

			// Binding the table to modGriglia means column setup and row changes go through the
			// shared model.
			Griglia.setModel(modGriglia);
			Griglia.setBackground(GUIParms.ColoreBianco);
			Griglia.setForeground(GUIParms.txtForeground);
			Griglia.setFont(GUIParms.grdFont);
			// Rows are 10 pixels taller than the grid font size, so a 12-point font gives 22-pixel
			// rows.
			Griglia.setRowHeight(GUIParms.grdFont.getSize()+10);
			Griglia.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					griglia_mouseClicked(e);
				}
			});
			Griglia.addMouseMotionListener(new MouseMotionAdapter()
			{
				public void mouseMoved(MouseEvent e)
				{
					// Hover clears any selection, so a later click starts from an empty selection
					// model.
					Griglia.clearSelection();

					// Uses the x position alone to pick the cursor and tooltip, based on the fixed
					// widths of columns 0 (35 px) and 1 (40 px).
					if (e.getX() < 75)
					{
						Griglia.setCursor(new Cursor(Cursor.HAND_CURSOR));

						if (e.getX() < 35)
							Griglia.setToolTipText("Seleziona file da controllare");
						else
							Griglia.setToolTipText("Visualizza Mod.F24");
					}
					else
					{
						Griglia.setToolTipText(null);
						Griglia.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				}
			});
		}
		return Griglia;
	}
	/**
	 * Acts on the cell that the click selected. Column 0 toggles the single check mark, and column
	 * 1 renders the file to a PDF. The selection is cleared at the end so the next click is seen
	 * fresh.
	 */
	final void griglia_mouseClicked(MouseEvent e)
	{
		if (getGriglia().getSelectionModel().isSelectionEmpty())
			return;
		
		if (getGriglia().getRowCount() == 0)
			return;
		
		int row = getGriglia().getSelectedRow();
		int col = getGriglia().getSelectedColumn();
		
		// -1 means no row or no column is selected, so there is nothing to act on.
		if (row == -1 || col == -1) {
			return;	
		}

		if (col == 0)		// seleziona/deseleziona la riga
		{
			// Marking a row first clears every other row, so at most one row carries the check
			// image.
			if (modGriglia.getValueAt(row, 0) != PnlFlusso.imgCheck)
			{
				for (int r=0; r < getGriglia().getRowCount(); r++)
				{
					modGriglia.setValueAt(PnlFlusso.imgNoCheck, r, 0);
				}
				
				modGriglia.setValueAt(PnlFlusso.imgCheck, row, 0);
				
				// With one row marked, only Controlla applies. Unmarking a row brings back
				// Controlla Tutti and disables Controlla.
				getBtnControllaTutto().setEnabled(false);
				getbtnControlla().setEnabled(true);
			}
			else
			{
				modGriglia.setValueAt(PnlFlusso.imgNoCheck, row, 0);

				getBtnControllaTutto().setEnabled(true);
				getbtnControlla().setEnabled(false);
			}
		}
		else if (col == 1) // visualizza il modello F24
		{
			// Visualizza il File
			String path = System.getProperty("PATH_TEMP");
			// msg stays empty on success. Any text placed in it is shown in a message box at the
			// end.
			String msg = "";
			FlussoF24 tmp = new FlussoF24();				

			// Column 2 holds the file name, which is joined to PATH_F24 with no separator added.
			String NomeFile = (String)modGriglia.getValueAt(row, 2);
			
			if (NomeFile.trim().length() == 0)
				return;

			try
			{
				tmp.apri(System.getProperty("PATH_F24")+NomeFile);
				// The first character of the returned string signals the outcome: '0' means
				// success, and any other value carries the message in the rest of the string.
				String rc = tmp.stampa(path+"visualizza.pdf",1,true);
				
				if (rc.charAt(0) != '0')
					msg = rc.substring(1);
			} catch (Exception ex)
			{
				// Falls back to toString() when the exception has no message, so the box is never
				// shown empty for a failure.
				msg = (ex.getMessage() == null) ? ex.toString() : ex.getMessage();
			}
			
			// Closes the file on every path, after success or failure, before the message is
			// shown.
			tmp.chiudi();
			tmp = null;
			
			if (msg.length() > 0)
				MessageBox.send(OWNER, "Visualizzazione File n°"+(row+1), msg, 0);
		}
		
		getGriglia().clearSelection();
	}
	/**
	 * This method initializes jsPnlGriglia	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private javax.swing.JScrollPane getJsPnlGriglia()
	{
		// Lazy getter. It puts the grid inside a scroll pane with a white background.
		if (jsPnlGriglia == null)
		{
			jsPnlGriglia = new javax.swing.JScrollPane();
			jsPnlGriglia.setViewportView(getGriglia());
			jsPnlGriglia.setBackground(GUIParms.ColoreBianco);
		}
		return jsPnlGriglia;
	}
	/**
	 * This method initializes btnControllaTutto	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private javax.swing.JButton getBtnControllaTutto()
	{
		// Lazy getter. The button starts disabled, like Controlla, until a job ends with at least
		// two rows.
		if (ivjbtnControllaTutto == null)
		{
			try
			{
				// btnControllaTutto
				ivjbtnControllaTutto = new javax.swing.JButton();
				ivjbtnControllaTutto.setName("btnControllaTutto");
				ivjbtnControllaTutto.setOpaque(true);
				ivjbtnControllaTutto.setText("Controlla Tutti");
				ivjbtnControllaTutto.setBackground(GUIParms.btnBackground);
				ivjbtnControllaTutto.setForeground(GUIParms.btnForeground);
				ivjbtnControllaTutto.setFont(GUIParms.btnFont);
				ivjbtnControllaTutto.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
				ivjbtnControllaTutto.setEnabled(false);
				ivjbtnControllaTutto.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				ivjbtnControllaTutto.setMargin(new java.awt.Insets(2, 2, 2, 2));
				ivjbtnControllaTutto.setMaximumSize(new java.awt.Dimension(140, 25));
				ivjbtnControllaTutto.setMinimumSize(new java.awt.Dimension(140, 25));
				ivjbtnControllaTutto.setPreferredSize(new java.awt.Dimension(140, 25));
				ivjbtnControllaTutto.addActionListener(new java.awt.event.ActionListener()					
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						btnControllaTutto_ActionPerformed();
					}
				});
						
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjbtnControllaTutto;
	}
	
	/**
	 * Runs CtrlFile on the row's file, writing the result to Esito.txt under PATH_TEMP. If the
	 * file then passes CheckAuth, the row is removed and true is returned. Otherwise the row's
	 * mark is cleared and false is returned.
	 */
	private boolean controlla(int riga, boolean isSilentMode)
	{
		boolean rc = false;
		
		String NomeFile = ((F24Properties)modGriglia.getItemRow(riga).getHideObject()).getFileName();
		
		// A blank file name returns false and leaves the row and its mark unchanged.
		if (NomeFile.trim().length() == 0)
			return rc;
		
		// Controllo puntualmente
		String FileCheck[] = new String[2];
		
		FileCheck[0] = System.getProperty("PATH_F24")+NomeFile;
		FileCheck[1] = System.getProperty("PATH_TEMP")+"Esito.txt";

		// Authentication is switched on before every check.
		CtrlFile.setAutentica(new Boolean(true));
		
        CtrlFile.main(FileCheck);

        // In silent mode (used by the CONTROLLA loop) no dialog is shown. Only the authentication
        // result decides what happens to the row.
        if (isSilentMode == false)
        {
            // A non-blank exception text from CtrlFile is shown in a message box in place of the
            // outcome dialog.
            String es = CtrlFile.getMainException();

            if (es.trim().length() > 0)
            {
				MessageBox.send(OWNER, "Controllo file", es, 0);
            }
            else
            {	
            	// Prepara l'esito da visualizzare
            	MakeDgn.main(new String[]{System.getProperty("PATH_TEMP")+"Esito.txt"});
        
    			// Visualizza l'esito del controllo
    			DlgEsito H = new DlgEsito(OWNER, System.getProperty("PATH_TEMP")+"Esito.wri", NomeFile, CtrlFile.getEsito())	;	
    			H.setVisible(true);
    			H = null;
            }
        }
		
		try
		{
			// Authentication is read from the file itself after the check, so a file that passes
			// leaves the grid.
			if (CheckAuth.isAutenticato(System.getProperty("PATH_F24")+NomeFile))
			{
				final int rigaDaTogliere = riga;
				Runnable togli = new Runnable()
				{
					public void run()
					{
						modGriglia.removeRow(rigaDaTogliere);
					}
				};
				// Removal runs on the event thread. invokeAndWait blocks the worker until the row
				// is gone, so the CONTROLLA loop's row count and nRiga step-back see the shorter
				// grid.
				if (javax.swing.SwingUtilities.isEventDispatchThread())
					togli.run();
				else
					javax.swing.SwingUtilities.invokeAndWait(togli);
				rc = true;
			}
		} catch (Throwable e1)
		{
			System.out.println(e1.toString());
		}
				
		// la riga non è stata rimossa: toglie la selezione
		if (!rc)
		{
			// Clears the check mark on the row that stays.
			modGriglia.setValueAt(PnlFlusso.imgNoCheck, riga, 0);
			getGriglia().repaint();
		}
		
		return rc;
	}
	/**
	 * This method initializes btnChiudi	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnChiudi()
	{
		// Lazy getter. This button doubles as Annulla, told apart by its action command, which the
		// job-start methods switch.
		if (btnChiudi == null)
		{
			btnChiudi = new javax.swing.JButton();
			btnChiudi.setName("btnControlla");
			btnChiudi.setOpaque(true);
			btnChiudi.setText("Chiudi");
			btnChiudi.setBackground(GUIParms.btnBackground);
			btnChiudi.setForeground(GUIParms.btnForeground);
			btnChiudi.setFont(GUIParms.btnFont);
			btnChiudi.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
			btnChiudi.setEnabled(true);
			btnChiudi.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			btnChiudi.setMargin(new java.awt.Insets(2, 2, 2, 2));
			btnChiudi.setMaximumSize(new java.awt.Dimension(100, 25));
			btnChiudi.setMinimumSize(new java.awt.Dimension(100, 25));
			btnChiudi.setPreferredSize(new java.awt.Dimension(100, 25));
			
			// "Chiudi" is forwarded to the owner's menu handler. "Annulla" cancels the running
			// job.
			btnChiudi.setActionCommand("Chiudi");
			btnChiudi.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// "Annulla" sets the text back to "Chiudi", disables the button and asks the
					// file list to stop loading. The running CONTROLLA loop sees the text and
					// stops, and Esegui enables the button again when it finishes.
					if (e.getActionCommand().equalsIgnoreCase("Annulla"))
					{
		    			getBtnChiudi().setEnabled(false); // conferma di esser stata azionata per evitare il doppio click
		    			// Asks the file list to stop. loadDataOfGrid checks isStop, and the
		    			// CONTROLLA loop stops on the text change below.
		    			OWNER.DATI.ListaFilesF24.setStop(true);
		    		   	
		    	    	getBtnChiudi().setText("Chiudi");
		    	    	getBtnChiudi().setActionCommand("Chiudi");
					}
					else
					{
						// Any command other than Annulla, including Chiudi, is handled by the
						// owner frame.
						OWNER.AzioniMenu(e);
					}
				}
			});
		}
		return btnChiudi;
	}
	/**
	 * Lazy getter. The button starts disabled, and Esegui enables it only when the file list
	 * overflowed.
	 */
	private JButton getBtnAggiorna()
	{
		if (btnAggiorna == null)
		{
			try
			{
				// btnAggiorna
				btnAggiorna = new javax.swing.JButton();
				btnAggiorna.setName("btnAggiorna");
				btnAggiorna.setOpaque(true);
				btnAggiorna.setText("Aggiorna");
				btnAggiorna.setBackground(GUIParms.btnBackground);
				btnAggiorna.setForeground(GUIParms.btnForeground);
				btnAggiorna.setFont(GUIParms.btnFont);
				btnAggiorna.setAlignmentX(java.awt.Component.LEFT_ALIGNMENT);
				btnAggiorna.setEnabled(false);
				btnAggiorna.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				btnAggiorna.setMargin(new java.awt.Insets(2, 2, 2, 2));
				btnAggiorna.setMaximumSize(new java.awt.Dimension(100, 25));
				btnAggiorna.setMinimumSize(new java.awt.Dimension(100, 25));
				btnAggiorna.setPreferredSize(new java.awt.Dimension(100, 25));
				btnAggiorna.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent e)
					{
						btnAggiorna_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return btnAggiorna;
	}
	/**
	 * This method initializes pnlDati	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDati()
	{
		// Lazy getter. A single GridBag cell holds the grid's scroll pane and fills both
		// directions. Avanzamento later replaces the border to show progress.
		if (pnlDati == null)
		{
			try
			{
				pnlDati = new JPanel();
				
				java.awt.GridBagConstraints consGridBagConstraints12 = new java.awt.GridBagConstraints();
				consGridBagConstraints12.insets = new java.awt.Insets(0, 0, 0, 0);
				consGridBagConstraints12.fill = java.awt.GridBagConstraints.BOTH;
				consGridBagConstraints12.weighty = 1.0;
				consGridBagConstraints12.weightx = 1.0;
				consGridBagConstraints12.gridwidth = 4;
				consGridBagConstraints12.gridy = 0;
				consGridBagConstraints12.gridx = 0;
			
				
				pnlDati.setLayout(new java.awt.GridBagLayout());
				pnlDati.add(getJsPnlGriglia(), consGridBagConstraints12);
				
				// The initial title, which Avanzamento changes during jobs and resets when they
				// end.
				javax.swing.border.Border border1 = javax.swing.BorderFactory.createTitledBorder(null, "Elenco Modelli F24 da controllare puntualmente.", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, null, null);
				pnlDati.setBorder(border1);
				pnlDati.setBackground(GUIParms.pnlBackground);
			} catch (java.lang.Throwable ivjExc)
			{
				ivjExc = null;
			}
		}
		return pnlDati;
	}
	
}
