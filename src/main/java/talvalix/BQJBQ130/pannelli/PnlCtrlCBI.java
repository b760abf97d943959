/*
 * Shows the payments read from a CBI flow file in an eight-column grid and lets the user drop
 * payments, view one as an F24 PDF, edit its versante, and convert and check the whole flow.
 * loadFile parses the file named by the file-name label into flCBI and fills modDelegheCBI,
 * keeping grid row r aligned with payment r+1 by removing from flCBI every payment it does not
 * show. Clicks reach griglia_mouseClicked through GrigliaClickListener and are handled by column
 * index, so the fixed column order from setTestataGriglia must hold. The radio buttons switch
 * between the "R" (contributor account) and "K" (intermediary account) views and reload the file;
 * convertiCBI builds an F24 file from the same flCBI, checks it, colours failing rows red and
 * opens the outcome dialog.
 */
package talvalix.BQJBQ130.pannelli;

import zallavo.BQJCB102.generale.MakeDgn;
import zallavo.BQJCB102.main.CtrlFile;
import zallavo.BQJCB102.strutture.FileF24;
import zallavo.BQJCB102.strutture.Relazione;
import zallavo.BQJCB102.strutture.StrErroreF24;
import zallavo.BQJCB102.utility.F24Controllo;
import zallavo.BQJCD100.strutture.DelegaCBI;
import zallavo.BQJCD100.strutture.FlussoCBI;
import zallavo.BQJCD100.utility.CBI2F24;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import talvalix.BQJAA000.models.CellRenderer;
import talvalix.BQJAA000.models.CtrlSysException;
import talvalix.BQJAA000.models.F24Properties;
import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.models.GridModel;
import talvalix.BQJAA000.models.ItemGrid;
import talvalix.BQJAA000.models.OptionGroup;
import talvalix.BQJAA000.utility.ImageRenderer;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.ScreenUtil;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBA000.home.FlussoF24;

/**
 * Swing components are built lazily by the get* methods, each creating its component on the first
 * call and returning the same instance afterwards.
 */
public class PnlCtrlCBI extends JPanel {

	private static final long serialVersionUID = -7092870466261054101L;
	
	/**
	 * Icon cells are recognised by identity (==) against these shared instances, so a cell must
	 * hold exactly one of these objects for the Elim and Vers logic to see its state.
	 */
	public static ImageIcon imgTrashOff = new ImageIcon(System.getProperty("PATH_RESOURCES")+"Trash.gif");
	public static ImageIcon imgTrashOn =  new ImageIcon(System.getProperty("PATH_RESOURCES")+"TrashChk.gif");
	public static ImageIcon imgPdfIcon =  new ImageIcon(System.getProperty("PATH_RESOURCES")+"pdf_icon.gif");
	public static ImageIcon imgSpace =  new ImageIcon(System.getProperty("PATH_RESOURCES")+"empty.gif");
	public static ImageIcon imgVersOk = new ImageIcon(System.getProperty("PATH_RESOURCES")+"VersOk.gif");
	public static ImageIcon imgVersNok = new ImageIcon(System.getProperty("PATH_RESOURCES")+"VersNok.gif");
	/**
	 * Each row is an ItemGrid pairing the eight visible cell values with a hidden F24Properties
	 * that griglia_mouseClicked reads back for the versante data.
	 */
	private GridModel modDelegheCBI = new GridModel();
	private FrmMain OWNER = null;
	/**
	 * Parsed flow; payment numbers are 1-based, so grid row r is always payment r+1, and every
	 * removal must be applied to both this object and the grid model.
	 */
	private FlussoCBI flCBI = null;
	private JScrollPane jspGriglia = null;
	/**
	 * Package-private so GrigliaMotionListener can change its cursor, tooltip and selection
	 * directly.
	 */
	JTable griglia = null;
	private JButton btnChiudi = null;
	private JButton btnControlla = null;
	private JLabel lblTitolo = null;
	private JButton btnRimuovi = null;
	private JLabel lblFileName = null;
	private JPanel jPanel = null;
	private JPanel pnlRadio = null;
	private JRadioButton optContribuenti = null;
	private JRadioButton optIntermediari = null;
	private OptionGroup optGroup = new OptionGroup();

	/**
	 * Builds nothing: OWNER, flCBI and all components stay null until a get* method is called.
	 */
	public PnlCtrlCBI (){
    }

	/**
	 * The owner is stored before initialize because the button, dialog and message-box handlers
	 * all use OWNER.DATI or OWNER as their parent.
	 */
	public PnlCtrlCBI ( 
            FrmMain owner, 
            String nomefile){
    	this.OWNER = owner;
		initialize(nomefile);
    }	

	/**
	 * Failures during layout are only printed to standard output, so the panel can come up partly
	 * built without any message to the user.
	 */
	private void handleException(Throwable exception){
		//  Non visualizza alcun messaggio. Scrive il messaggio in console
	    System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
        exception.printStackTrace(System.out);
    }
	
	/**
	 * Lays out four rows: title and file name in row 0, radio panel in row 1, grid in row 2 and
	 * the button bar in row 3, each spanning three columns except the title.
	 */
	private void initialize(String nomefile) {
		try {
			this.setName("PnlCtrlCBI");
			this.setBackground(GUIParms.ApplBackground);
			this.setPreferredSize(new Dimension(444, 400));
			java.awt.GridBagConstraints consGridBagConstraints1 = new GridBagConstraints();
			java.awt.GridBagConstraints consGridBagConstraints5 = new GridBagConstraints();
			java.awt.GridBagConstraints consGridBagConstraints11 = new GridBagConstraints();
			java.awt.GridBagConstraints consGridBagConstraints31 = new GridBagConstraints();
			java.awt.GridBagConstraints consGridBagConstraints51 = new GridBagConstraints();
			consGridBagConstraints51.gridy = 1;
			consGridBagConstraints51.gridx = 0;
			consGridBagConstraints51.fill = GridBagConstraints.HORIZONTAL;
			consGridBagConstraints51.gridwidth = 3;
			consGridBagConstraints11.gridy = 3;
			consGridBagConstraints11.gridx = 0;
			consGridBagConstraints11.gridwidth = 3;
			consGridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			consGridBagConstraints31.gridy = 0;
			consGridBagConstraints31.gridx = 1;
			consGridBagConstraints31.insets = new Insets(5, 0, 0, 5);
			consGridBagConstraints31.fill = GridBagConstraints.HORIZONTAL;
			consGridBagConstraints5.gridx = 0;
			consGridBagConstraints5.gridy = 0;
			consGridBagConstraints1.fill = GridBagConstraints.BOTH;
			consGridBagConstraints1.weighty = 1.0;
			consGridBagConstraints1.weightx = 1.0;
			// Only the grid has weight 1.0 in both directions, so it takes all extra space when
			// the panel is resized.
			consGridBagConstraints1.gridy = 2;
			consGridBagConstraints1.gridx = 0;
			consGridBagConstraints5.anchor = GridBagConstraints.EAST;
			consGridBagConstraints5.insets = new Insets(5, 5, 0, 5);
			consGridBagConstraints5.gridwidth = 1;
			consGridBagConstraints5.fill = GridBagConstraints.NONE;
			consGridBagConstraints1.insets = new Insets(5, 5, 0, 5);
			consGridBagConstraints1.gridwidth = 3;
			consGridBagConstraints51.insets = new Insets(0, 5, 0, 5);
			consGridBagConstraints31.gridwidth = 2;
			consGridBagConstraints31.weightx = 1.0;
			consGridBagConstraints5.weightx = 0.0;
			this.setLayout(new java.awt.GridBagLayout());
			this.add(getLblTitolo(), consGridBagConstraints5);
			this.add(getJspGriglia(), consGridBagConstraints1);
			this.add(getLblFileName(), consGridBagConstraints31);
			this.add(getJPanel(), consGridBagConstraints11);
			this.add(getPnlRadio(), consGridBagConstraints51);
			this.setSize(420, 344);
			this.setMinimumSize(new java.awt.Dimension(200, 300));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		
	    // The label text must be set before loadFile, which reads the file path back from this
	    // label; the column header is set first so the model already has its eight columns when
	    // rows are added.
	    getLblFileName().setText(nomefile);
		setTestataGriglia();		
		loadFile();
	}

	/**
	 * Uses no try-with-resources or cleanup: any failure while building leaves griglia partly
	 * configured and is silently swallowed.
	 */
	private JTable getGriglia() {
		if (griglia == null) {
			try {
				griglia = new JTable();
				griglia.setName("griglia");
				getJspGriglia().setColumnHeaderView(griglia.getTableHeader());
				getJspGriglia().getViewport().setScrollMode(JViewport.BACKINGSTORE_SCROLL_MODE);
				griglia.setModel(modDelegheCBI);
				griglia.setBounds(0, 0, 390, 230);
				griglia.setBackground(GUIParms.ColoreBianco);
				griglia.setForeground(GUIParms.txtForeground);
				griglia.setFont(GUIParms.grdFont);
				// Row height follows the grid font, e.g. a 12-point font gives 22-pixel rows.
				griglia.setRowHeight(GUIParms.grdFont.getSize() + 10);
				griglia.setAutoscrolls(false);
				griglia.setRowSelectionAllowed(true);
				// Both listeners hold this panel and call back into it; clicks end up in
				// griglia_mouseClicked.
				griglia.addMouseListener( new GrigliaClickListener(this) );
				griglia.addMouseMotionListener( new GrigliaMotionListener(this) );
			} catch (Throwable e) {
			}
		}
		return griglia;
	}
	
	/**
	 * Works from the table's selected row and column rather than the event point, so it relies on
	 * the click having just selected a cell; single-cell selection mode is set in
	 * setTestataGriglia.
	 */
	final void griglia_mouseClicked(java.awt.event.MouseEvent e) {
		boolean AnySelected;
		if (getGriglia().getSelectionModel().isSelectionEmpty()) return;
		if (getGriglia().getRowCount() == 0) return;
		int row = getGriglia().getSelectedRow();
		int col = getGriglia().getSelectedColumn();
		// Nothing is done if the click landed outside any cell.
		if (row == -1 || col == -1) return;
		GridModel modello = (GridModel)getGriglia().getModel();		
		if (col == 0){
			// si è cliccato sulla colonna Elimina
			AnySelected = false;
			// Unchecking a row rescans the whole grid so the remove button stays enabled while any
			// other row is still checked; checking one enables it at once.
			if (modello.getValueAt(row,0) == imgTrashOn){
				modello.setValueAt(imgTrashOff, row, 0);
				for (int nr=0; nr<modello.getRowCount();nr++) if (modello.getValueAt(nr,0) == imgTrashOn) {
					AnySelected = true;
					break;
				}
			} else {
				modello.setValueAt(imgTrashOn,row, 0);
				AnySelected = true;
			}
			getBtnRimuovi().setEnabled(AnySelected);
		}else if (col == 1){
			// si è cliccato sull'icona PDF
			String path = System.getProperty("PATH_TEMP");
			String msg = "";
			try {
				// "R" is used for the contributor-account view and "K" when the
				// intermediary-account option is selected.
				String TipoFlusso = "R";
				if (getOptIntermediari().isSelected()) TipoFlusso = "K";
				// Grid row 0 maps to payment 1, per the alignment kept by loadFile.
				FlussoF24 tmp = CBI2F24.getPagamentoXStampa(TipoFlusso,OWNER.DATI.AnagXCBI,OWNER.DATI.Intermediari,this.flCBI,row+1);
				String rc = tmp.stampa(path+"visualizza.pdf",1,true);
				// The print result starts with a status character: '0' means success, any other
				// first character makes the rest of the string the message shown below.
				if (rc.charAt(0) != '0') msg = rc.substring(1);
				tmp.chiudi();
        	} catch (CtrlSysException e1) {
        		e1.printStackTrace();
        		msg = e1.getMessage()==null ? e1.toString() : e1.getMessage();
        	} catch (Exception e2) {
        		e2.printStackTrace();
        		msg = e2.getMessage()==null ? e2.toString() : e2.getMessage();
        	}
	        if (msg.length() > 0){
	        	MessageBox.send(OWNER, "Visualizzazione Pagamento n\u00b0" + (row+1), msg, 0);
		    }
		}else if(col == 2){
			// si è cliccato sull'icona gestione versanti
			if (modello.getValueAt(row,2) == imgSpace){
				// A blank Vers cell marks a payment with no separate versante, so there is nothing
				// to edit.
				this.getToolkit().beep();
			}else{
				// The wait cursor covers the record lookup and dialog construction and is reset
				// only just before the dialog is shown.
				griglia.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				DelegaCBI pagam = null;
				try{
					pagam = flCBI.getPagamento(row+1);
				}catch (CtrlSysException e2){
					e2.printStackTrace();
					return;
				}
				// The hidden F24Properties holds the CFs captured by loadFile plus any versante CF
				// set by earlier edits in this dialog.
				F24Properties hRow = (F24Properties)modDelegheCBI.getItemRow(row).getHideObject();
				String cf_contrib = hRow.getCfContribuente().trim();
				String tipo_vers = Integer.toString(pagam.tipoVersante);
				String cf_versante = hRow.getCfVersante().trim();
				// A versante CF already present on the row locks the CF field in the dialog.
				boolean isCfLocked = (cf_versante.length() > 0);
				Relazione relazione = null;
				// Only for a payment with versante type 0 and both CFs present, relation types
				// "1", "2", "3" and "7" are tried in that order, keeping the first whose versante
				// CF equals the row's; a non-matching one is discarded and the next type is tried.
				if (tipo_vers.equals("0") && (cf_contrib.trim().length()>0) && (cf_versante.trim().length()>0)) {
					if (relazione==null) relazione = OWNER.DATI.AnagXCBI.getRelazione(cf_contrib,"1");
					if (relazione!=null && !relazione.getCfVersante().equals(cf_versante)) relazione = null;
					if (relazione==null) relazione = OWNER.DATI.AnagXCBI.getRelazione(cf_contrib,"2");
					if (relazione!=null && !relazione.getCfVersante().equals(cf_versante)) relazione = null;
					if (relazione==null) relazione = OWNER.DATI.AnagXCBI.getRelazione(cf_contrib,"3");
					if (relazione!=null && !relazione.getCfVersante().equals(cf_versante)) relazione = null;
					if (relazione==null) relazione = OWNER.DATI.AnagXCBI.getRelazione(cf_contrib,"7");
					if (relazione!=null && !relazione.getCfVersante().equals(cf_versante)) relazione = null;
				}
				// With no matching relation a new one is filled from the row's own values;
				// otherwise the payment takes the found relation's versante type.
				if (relazione==null){
					relazione = new Relazione();
					relazione.setCfContribuente(cf_contrib);
					relazione.setTipoVersante(tipo_vers);
					relazione.setCfVersante(cf_versante);
				}else{
					pagam.tipoVersante = Integer.parseInt(relazione.getTipoVersante());
				}
				DlgInsertAnagrafiche d = null;
				if (modello.getValueAt(row,2) == imgVersNok){
					d = new DlgInsertAnagrafiche(OWNER,"Anagrafica del Versante - Selezione / Inserimento",relazione,isCfLocked);
				}else{
					d = new DlgInsertAnagrafiche(OWNER,"Anagrafica del Versante",relazione,isCfLocked);
				}
				griglia.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				// The dialog is shown only if it did not mark itself to close while being
				// constructed.
				if (d.closeMe == false){
					ScreenUtil.rightBottom(OWNER, d);
					d.setVisible(true);
					// A null relation from the dialog leaves the payment, hidden row and icon
					// unchanged.
					if (d.getRelazione() != null){
						pagam.tipoVersante = Integer.parseInt(d.getRelazione().getTipoVersante());
						hRow.setCfVersante(d.getRelazione().getCfVersante());
						// A positive versante type marks the row as complete and resets its text
						// colour, clearing a red mark left by an earlier convertiCBI run; type 0
						// keeps the incomplete icon.
						if (pagam.tipoVersante > 0){
							modello.setValueAt(imgVersOk, row, 2);
							modello.getCellAttribute().setForeground(GUIParms.txtForeground, row);
						}else{
							modello.setValueAt(imgVersNok, row, 2);
						}
					}
				}
				d = null;
			}
		}
		// Clearing the selection lets the next click on the same cell select it again and reach
		// this handler.
		getGriglia().clearSelection();
		getGriglia().repaint();
	}

	/**
	 * Both scrollbars are always shown because the fixed column widths add up to more than the
	 * panel's preferred width.
	 */
	private JScrollPane getJspGriglia() {
		if (jspGriglia == null) {
			try {
				jspGriglia = new JScrollPane();
				jspGriglia.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
				jspGriglia.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
				jspGriglia.setBackground(GUIParms.txtBackground);
				// jspGriglia is assigned before getGriglia runs, so the nested getJspGriglia call
				// inside getGriglia returns this same instance instead of building another.
				jspGriglia.setViewportView(getGriglia());
			} catch (Throwable e) {
			}
		}
		return jspGriglia;
	}

	private JButton getBtnChiudi(){
		if (btnChiudi == null) {
			try {
				btnChiudi = new JButton();
				btnChiudi.setText("Chiudi");
				btnChiudi.setOpaque(true);
				btnChiudi.setBackground(GUIParms.btnBackground);
				btnChiudi.setForeground(GUIParms.btnForeground);
				btnChiudi.setFont(GUIParms.btnFont);
				btnChiudi.setMargin(new java.awt.Insets(2, 2, 2, 2));
				btnChiudi.setPreferredSize(new java.awt.Dimension(85, 27));
				btnChiudi.setMinimumSize(new java.awt.Dimension(85, 27));
				btnChiudi.addActionListener(
					new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// Closing is delegated to the owner's menu-action dispatcher with the
							// button's event.
							OWNER.AzioniMenu(e);
						}
					});
			} catch (Throwable e) {
			}
		}
		return btnChiudi;
	}

	private JButton getBtnControlla() {
		if (btnControlla == null) {
			try {
				btnControlla = new JButton();
				btnControlla.setText("Controlla");
				btnControlla.setOpaque(true);
				btnControlla.setBackground(GUIParms.btnBackground);
				btnControlla.setForeground(GUIParms.btnForeground);
				btnControlla.setFont(GUIParms.btnFont);
				btnControlla.setMargin(new java.awt.Insets(2, 2, 2, 2));
				btnControlla.setPreferredSize(new java.awt.Dimension(85, 27));
				btnControlla.setMinimumSize(new java.awt.Dimension(85, 27));
				btnControlla.addActionListener(
					new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							try{
							    // Only CtrlSysException is turned into a message box here; other
							    // exceptions are not caught by this listener.
							    convertiCBI();
							}catch(CtrlSysException ecc){
								String msg = ecc.getMessage()==null?ecc.toString():ecc.getMessage();
								MessageBox.send(OWNER, "Conversione Flusso CBI", msg, 0 );
							}
						}
					});
			} catch (Throwable e) {
			}
		}
		return btnControlla;
	}

	private JLabel getLblTitolo() {
		if (lblTitolo == null) {
			try {
				lblTitolo = new JLabel();
				lblTitolo.setText("Pagamenti presenti nel file:");
				lblTitolo.setFont(GUIParms.ApplFont);
				lblTitolo.setForeground(GUIParms.ApplForeground);
				lblTitolo.setPreferredSize(new java.awt.Dimension(220, 24));
				lblTitolo.setMaximumSize(new java.awt.Dimension(220, 24));
				lblTitolo.setMinimumSize(new java.awt.Dimension(220, 24));
				lblTitolo.setHorizontalAlignment(SwingConstants.RIGHT);
			} catch (Throwable e) {}
		}
		return lblTitolo;
	}

	/**
	 * Defines the eight grid columns, their fixed widths and their renderers;
	 * griglia_mouseClicked, GrigliaMotionListener and loadFile all depend on this column order.
	 */
	private void setTestataGriglia(){
		CellRenderer alignRight = new CellRenderer();
		alignRight.setHorizontalAlignment(JLabel.RIGHT);
		CellRenderer alignCenter = new CellRenderer();
		alignCenter.setHorizontalAlignment(JLabel.CENTER);
		Vector Testata = new Vector(8);
		Testata.addElement("Elim");
		Testata.addElement("F24");
		Testata.addElement("Vers");
		Testata.addElement("Codice Fiscale");
		Testata.addElement("Anagrafica Contribuente");
		Testata.addElement("Data Versamento");
		Testata.addElement("Saldo Delega");
		Testata.addElement("Coordinate Bancarie");
		// Setting the identifiers first creates the eight columns that the width and renderer
		// calls below look up by index.
		modDelegheCBI.setColumnIdentifiers(Testata);
		getGriglia().getTableHeader().setCursor(new Cursor(Cursor.HAND_CURSOR));
		getGriglia().getTableHeader().setBackground(GUIParms.btnBackground);
		getGriglia().getTableHeader().setForeground(GUIParms.lblForeground);
		getGriglia().getTableHeader().setFont(GUIParms.btnFont);
		// The widths 35, 40 and 40 of the icon columns must stay in step with the 35, 75 and 115
		// pixel bounds in GrigliaMotionListener.
		getGriglia().getColumnModel().getColumn(0).setMinWidth(35); // ELIMINA
		getGriglia().getColumnModel().getColumn(0).setMaxWidth(35);
		getGriglia().getColumnModel().getColumn(0).setPreferredWidth(35);
		getGriglia().getColumnModel().getColumn(1).setMinWidth(40); // F24
		getGriglia().getColumnModel().getColumn(1).setMaxWidth(40);
		getGriglia().getColumnModel().getColumn(1).setPreferredWidth(40);
		getGriglia().getColumnModel().getColumn(2).setMinWidth(40); // VERS
		getGriglia().getColumnModel().getColumn(2).setMaxWidth(40);
		getGriglia().getColumnModel().getColumn(2).setPreferredWidth(40);
		getGriglia().getColumnModel().getColumn(3).setPreferredWidth(100); // C.Fiscale
		getGriglia().getColumnModel().getColumn(4).setPreferredWidth(150); // Anagr
		getGriglia().getColumnModel().getColumn(5).setMaxWidth(100); // data vers
		getGriglia().getColumnModel().getColumn(5).setPreferredWidth(100); 
		getGriglia().getColumnModel().getColumn(6).setMaxWidth(130); // Saldo
		getGriglia().getColumnModel().getColumn(6).setPreferredWidth(130); 
		getGriglia().getColumnModel().getColumn(7).setMinWidth(210); // Coordinate Bancarie
		getGriglia().getColumnModel().getColumn(7).setMaxWidth(210); 
		getGriglia().getColumnModel().getColumn(7).setPreferredWidth(210);
		// Resizing and reordering are disabled so the click handler's column indexes and the hover
		// bounds always match the visible layout.
		getGriglia().getColumnModel().getColumn(0).setResizable(false);
		getGriglia().getColumnModel().getColumn(1).setResizable(false);
		getGriglia().getColumnModel().getColumn(2).setResizable(false);
		getGriglia().getColumnModel().getColumn(3).setResizable(false);
		getGriglia().getColumnModel().getColumn(4).setResizable(false);
		getGriglia().getColumnModel().getColumn(5).setResizable(false);
		getGriglia().getColumnModel().getColumn(6).setResizable(false);
		getGriglia().getColumnModel().getColumn(7).setResizable(false);
		getGriglia().getTableHeader().setReorderingAllowed(false);
		// The centre renderers on columns 0 to 2 are replaced by ImageRenderer below; only columns
		// 5 and 6 keep alignCenter and alignRight.
		getGriglia().getColumn(getGriglia().getColumnName(0)).setCellRenderer(alignCenter); // ELIMINA
		getGriglia().getColumn(getGriglia().getColumnName(1)).setCellRenderer(alignCenter); // F24
		getGriglia().getColumn(getGriglia().getColumnName(2)).setCellRenderer(alignCenter); // VERS
		getGriglia().getColumn(getGriglia().getColumnName(5)).setCellRenderer(alignCenter); // Data
		getGriglia().getColumn(getGriglia().getColumnName(6)).setCellRenderer(alignRight);
		getGriglia().getTableHeader().repaint();
		// Per-column renderers take precedence over the Object default renderer set next, so that
		// default only affects columns 3, 4 and 7.
		getGriglia().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		//  Inizializzo il render per l'allineamento del contenuto delle colonne
		getGriglia().setDefaultRenderer(Object.class, new CellRenderer());
		
		//  Inizializzo il renderer per disegnare le immagini nelle colonne
		ImageRenderer ir = null;
		// Alignment is set after attaching because the column keeps a reference to the same
		// renderer object.
		ir = new ImageRenderer();
		getGriglia().getColumn(getGriglia().getColumnName(0)).setCellRenderer(ir); // ELIMINA
		ir.setHorizontalAlignment( SwingConstants.CENTER );
		ir = new ImageRenderer();
		getGriglia().getColumn(getGriglia().getColumnName(1)).setCellRenderer(ir); // F24
		ir.setHorizontalAlignment( SwingConstants.CENTER );
		ir = new ImageRenderer();
		getGriglia().getColumn(getGriglia().getColumnName(2)).setCellRenderer(ir); // VERSANTE
		ir.setHorizontalAlignment( SwingConstants.CENTER );
		this.getGriglia().repaint();
	}

	/**
	 * Converts the shown payments to an F24 file, checks it, authenticates it when the worst
	 * return code is at most 4, saves and displays the findings, marks erroneous rows and opens
	 * the outcome dialog.
	 */
	private void convertiCBI() throws CtrlSysException{
		// 1) Genero il percorso del file di lavoro COMPLETO di tutte le informazioni necessarie
		String NomeFileErrori = System.getProperty("PATH_TEMP") + "Errori.dgn";
		String NomeFileReport = System.getProperty("PATH_TEMP") + "Errori.wri";
		// Output name: a three-character extension is dropped, then every dot in the whole path
		// becomes '_', e.g. "/tmp/pag.01.cbi" gives "/tmp/pag.01" and then "/tmp/pag_01_FLU.F24".
		String nf = flCBI.getFileName();
		// Se il nome file ha un'estensione di 3 caratteri la elimina
		if (nf.charAt(nf.length()-4) == '.') nf = nf.substring(0,nf.length()-4);
		String nomeF24Auth = nf.replace('.', '_') + "_FLU.F24";
		// 3) Controllo il Flusso Complessivamente e lo autentico
		for (int i=0; i<modDelegheCBI.getRowCount();i++) modDelegheCBI.getCellAttribute().setForeground(GUIParms.txtForeground, i);
		// The loop above reset every row's text colour, so red marks from an earlier check do not
		// survive this one.
		getGriglia().repaint();
		String TipoFlusso = "R";
		if (getOptIntermediari().isSelected()) TipoFlusso = "K";
		// Uses the same "R"/"K" choice as the PDF preview, from the already filtered flCBI.
		FileF24 flF24 = CBI2F24.getFileF24(TipoFlusso, OWNER.DATI.AnagXCBI,OWNER.DATI.Intermediari,this.flCBI);
		flF24.salva(nomeF24Auth);
		Vector listaSegnalazioni = new Vector();
		F24Controllo CTRL = null;
		CTRL = new F24Controllo(flF24);
		// controlla fills listaSegnalazioni with StrErroreF24 entries; setEsitoFinale is then
		// applied to the same list.
		CTRL.controlla(listaSegnalazioni);
		CTRL.setEsitoFinale(listaSegnalazioni);
		// Autentica il flusso
		if (CTRL.getMaxRc(listaSegnalazioni) <= 4){
			if (flF24.getFlagOrigine()=='K'){
				String msg = "";
				msg = "La produzione di un flusso di 'Modelli F24 Telematici' con\n";
				msg += "addebito sul conto corrente dell'intermediario, prevede\n";
				msg += "l'obbligo di accettazione di quanto previsto nel provvedimento\n";
				msg += "di approvazione delle specifiche tecniche.\n";
				msg += "\n";
				msg += "Accetti quanto previsto dalla norma vigente?";
				OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				String[] buttons = new String[3];
				buttons[0] = "NO";
				buttons[1] = "Accetto";
				buttons[2] = "Visualizza Norma";
				String specifiche = System.getProperty("PATH_RESOURCES")+"Provv2007-101553.pdf";
				// When MessageBox.send returns 1, the saved file is deleted and the method returns
				// without authenticating, saving errors or showing the outcome.
				if (MessageBox.send(OWNER,"Addebito sul C.C. dell'Intermediario" ,msg,3,buttons,specifiche) == 1){
					File f = new File(nomeF24Auth);
					if (f.exists()) f.delete();
					f = null;
					return;
				}
			}
			CtrlFile.makeAutentica(flF24, nomeF24Auth);
		}
		// Salvo gli eventuali errori e li richiamo a video
		MakeDgn.saveErrors(listaSegnalazioni,NomeFileErrori);
		flF24 = null;
		// Evidenzio gli eventuali errori
		if (listaSegnalazioni != null){
			// Only entries of type 'E' mark rows; progressives are 1-based, so payment n colours
			// row n-1, and numbers beyond the row count are skipped.
			int oldProgPagam = 0;
			for (int i=0; i<listaSegnalazioni.size();i++){
				StrErroreF24 err = (StrErroreF24)listaSegnalazioni.elementAt(i);
				if (err.getTipo() == 'E'){
					// Only consecutive repeats are skipped: progressives 3, 3, 5 colour rows 2 and
					// 4; a progressive of 0 equals the starting value and never marks a row.
					if (err.getProgPagam() != oldProgPagam){
						oldProgPagam = err.getProgPagam();
						if (err.getProgPagam()<=modDelegheCBI.getRowCount()) modDelegheCBI.getCellAttribute().setForeground(Color.red, oldProgPagam-1);
					}
				}
			}
			getGriglia().repaint();
		}

		// Opens the saved findings file through MakeDgn's main entry point before the outcome
		// dialog.
		MakeDgn.main(new String[]{NomeFileErrori});
		OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// DlgEsito receives the report file, the F24 file name and the pass/fail outcome from the
		// same return-code threshold.
		DlgEsito H = new DlgEsito(OWNER,NomeFileReport,nomeF24Auth,CTRL.getMaxRc(listaSegnalazioni) <= 4 ? CtrlFile.esitoOK : CtrlFile.esitoNOK);
		H.setVisible(true);
		H = null;
		OWNER.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Starts disabled; griglia_mouseClicked enables it while at least one row carries the checked
	 * trash icon.
	 */
	private JButton getBtnRimuovi() {
		if (btnRimuovi == null) {
			try {
				btnRimuovi = new JButton();
				btnRimuovi.setText("Rimuovi Pagamenti");
				btnRimuovi.setOpaque(true);
				btnRimuovi.setBackground(GUIParms.btnBackground);
				btnRimuovi.setForeground(GUIParms.btnForeground);
				btnRimuovi.setFont(GUIParms.btnFont);
				btnRimuovi.setMargin(new java.awt.Insets(2, 2, 2, 2));
				btnRimuovi.setPreferredSize(new java.awt.Dimension(155, 27));
				btnRimuovi.setMinimumSize(new java.awt.Dimension(155, 27));
				btnRimuovi.setEnabled(false);
				btnRimuovi.addActionListener(
					new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// Each checked row is removed from flCBI (1-based) and from the model
							// together, keeping row r aligned with payment r+1.
							for (int nr=0; nr<modDelegheCBI.getRowCount();nr++){
								if (modDelegheCBI.getValueAt(nr,0) == imgTrashOn){
									// The last remaining payment is never removed; each checked
									// row met in that state gets its own message.
									if (modDelegheCBI.getRowCount()>1) {
										flCBI.removePagamento(nr+1);
										modDelegheCBI.removeRow(nr);
										// la riga successiva ha preso l'indice di quella rimossa
										nr--;
									}else{
										MessageBox.send(OWNER,"Rimozione Pagamenti","Eliminazione del presente pagamento non consentita.",0);
									}
								}
							}							
						}
					});
			} catch (Throwable e) {
			}
		}
		return btnRimuovi;
	}

	/**
	 * Besides showing the file name, this label's text is the path loadFile opens.
	 */
	private JLabel getLblFileName() {
		if (lblFileName == null) {
			try {
				lblFileName = new JLabel();
				// Placeholder only; initialize replaces it with the real file name before loadFile
				// runs.
				lblFileName.setText("LblFileName");
				lblFileName.setFont(GUIParms.lblFont);
				lblFileName.setForeground(GUIParms.lblForeground);
				lblFileName.setMaximumSize(new java.awt.Dimension(78, 24));
				lblFileName.setMinimumSize(new java.awt.Dimension(78, 24));
				lblFileName.setPreferredSize(new java.awt.Dimension(78, 24));
			} catch (Throwable e) {
			}
		}
		return lblFileName;
	}

	private JPanel getJPanel() {
		if (jPanel == null) {
			try {
				jPanel = new JPanel();
				java.awt.GridBagConstraints consGridBagConstraints32 = new GridBagConstraints();
				java.awt.GridBagConstraints consGridBagConstraints2 = new GridBagConstraints();
				java.awt.GridBagConstraints consGridBagConstraints4 = new GridBagConstraints();
				consGridBagConstraints32.insets = new Insets(5, 5, 5, 5);
				consGridBagConstraints32.gridy = 0;
				consGridBagConstraints32.gridx = 1;
				consGridBagConstraints2.insets = new Insets(5, 5, 5, 5);
				consGridBagConstraints2.weightx = 1.0;
				consGridBagConstraints2.gridy = 0;
				consGridBagConstraints2.gridx = 0;
				consGridBagConstraints4.insets = new Insets(5, 5, 5, 5);
				consGridBagConstraints4.weightx = 1.0;
				consGridBagConstraints4.gridy = 0;
				consGridBagConstraints4.gridx = 2;
				jPanel.setLayout(new java.awt.GridBagLayout());
				jPanel.add(getBtnChiudi(), consGridBagConstraints2);
				jPanel.add(getBtnRimuovi(), consGridBagConstraints32);
				jPanel.add(getBtnControlla(), consGridBagConstraints4);
				jPanel.setMinimumSize(new java.awt.Dimension(100, 31));
				jPanel.setOpaque(false);
			} catch (java.lang.Throwable e) {
			}
		}
		return jPanel;
	}

	private JPanel getPnlRadio() {
		if (pnlRadio == null) {
			try {
				pnlRadio = new JPanel();
				java.awt.GridBagConstraints consGridBagConstraints6 = new GridBagConstraints();
				java.awt.GridBagConstraints consGridBagConstraints7 = new GridBagConstraints();
				consGridBagConstraints6.gridy = 0;
				consGridBagConstraints6.gridx = 0;
				consGridBagConstraints6.weightx = 1.0;
				consGridBagConstraints6.insets = new Insets(0, 5, 0, 5);
				consGridBagConstraints6.fill = java.awt.GridBagConstraints.NONE;
				consGridBagConstraints6.anchor = java.awt.GridBagConstraints.EAST;
				consGridBagConstraints7.gridy = 0;
				consGridBagConstraints7.gridx = 1;
				consGridBagConstraints7.weightx = 1.0;
				consGridBagConstraints7.insets = new Insets(0, 5, 0, 5);
				consGridBagConstraints7.fill = java.awt.GridBagConstraints.NONE;
				consGridBagConstraints7.anchor = java.awt.GridBagConstraints.WEST;
				pnlRadio.setLayout(new java.awt.GridBagLayout());
				pnlRadio.add(getOptContribuenti(), consGridBagConstraints6);
				pnlRadio.add(getOptIntermediari(), consGridBagConstraints7);
				pnlRadio.setMinimumSize(new java.awt.Dimension(100, 25));
				pnlRadio.setPreferredSize(new java.awt.Dimension(100, 25));
				pnlRadio.setOpaque(false);
			} catch (java.lang.Throwable e) {
			}
		}
		return pnlRadio;
	}

	/**
	 * Default selection, so a fresh panel starts in the contributor-account view.
	 */
	private JRadioButton getOptContribuenti() {
		if (optContribuenti == null) {
			try {
				optContribuenti = new JRadioButton();
				optContribuenti.setOpaque(false);
				optContribuenti.setText("Solo pagamenti sul c/c del contribuente");
				optContribuenti.setForeground(GUIParms.ApplForeground);
				optContribuenti.setFont(GUIParms.txtFont);
				optContribuenti.setHorizontalAlignment(SwingConstants.RIGHT);
				optContribuenti.setSelected(true);
				optContribuenti.addActionListener(
					new java.awt.event.ActionListener() { 
						public void actionPerformed(java.awt.event.ActionEvent e) {
							// Reloading re-reads the file from disk because the previous view
							// already removed the other account type's payments from flCBI.
							loadFile();
						}
					});
				optGroup.add(optContribuenti);
			} catch (java.lang.Throwable e) {
			}
		}
		return optContribuenti;
	}

	private JRadioButton getOptIntermediari() {
		if (optIntermediari == null) {
			try {
				optIntermediari = new JRadioButton();
				optIntermediari.setText("Solo pagamenti sul c/c dell'intermediario");
				optIntermediari.setOpaque(false);
				optIntermediari.setForeground(GUIParms.ApplForeground);
				optIntermediari.setFont(GUIParms.txtFont);
				optIntermediari.addActionListener(
					new java.awt.event.ActionListener() { 
						public void actionPerformed(java.awt.event.ActionEvent e) {
							loadFile();
						}
					});
				optGroup.add(optIntermediari);
			} catch (java.lang.Throwable e) {
			}
		}
		return optIntermediari;
	}
	
	/**
	 * Rebuilds flCBI from the file and refills the grid, removing from flCBI each payment that the
	 * current view hides or that cannot be read, so row positions and payment numbers stay
	 * aligned.
	 */
	private void loadFile(){
		try{
		    // Each call replaces flCBI with a fresh parse, undoing earlier in-memory removals and
		    // versante edits.
		    flCBI = new FlussoCBI(getLblFileName().getText());
			// A flow holding only one account type forces the matching option and disables both,
			// since switching would leave an empty grid; otherwise the user's choice is kept.
			if (flCBI.getNPag_IntermCC() == 0){
				getOptIntermediari().setSelected(false);
				getOptContribuenti().setSelected(true);
				getOptIntermediari().setEnabled(false);
				getOptContribuenti().setEnabled(false);
			}else if (flCBI.getNPag_ContrCC() == 0){
				getOptIntermediari().setSelected(true);
				getOptContribuenti().setSelected(false);
				getOptIntermediari().setEnabled(false);
				getOptContribuenti().setEnabled(false);
			}
		    Vector righe = new Vector();
			modDelegheCBI.removeAllRows();
			// The bound is re-read on every pass, and after a removal p is decremented so the
			// payment that now sits at position p is examined next.
			for (int p=1;p<=flCBI.getNumeroPagamenti();p++){
				try {
					DelegaCBI pagam = flCBI.getPagamento(p);
					String tipoAddebito = pagam.getRec50sub01().getTitolareCC();
					// TitolareCC "2" is dropped in the intermediary view and "3" in the
					// contributor view.
					if ((getOptIntermediari().isSelected() && tipoAddebito.equals("2")) || 
						(getOptContribuenti().isSelected() && tipoAddebito.equals("3"))){
						flCBI.removePagamento(p);
						p--;
					}else{
						F24Properties hideRow = new F24Properties();
						hideRow.setCfContribuente(pagam.getContribuenteCF());
						hideRow.setDenominazione(pagam.getContribuenteAnagrafica());
						hideRow.setDataVersamento(pagam.getDataVersamento());
						hideRow.setImportoCent(pagam.getSaldoDelega());
						if (pagam.hasVersante()){
							hideRow.setAltroVersante(true);
							// A contributor CF of exactly 11 characters leaves the versante CF
							// blank; any other length takes the account holder's CF.
							if (pagam.getContribuenteCF().trim().length() == 11){
								hideRow.setCfVersante("");
							}else{
								hideRow.setCfVersante(pagam.getRec50sub01().getCFTitolareCC());
							}
						}
						// Cell order must match the eight header columns: three icons, CF, name,
						// payment date, formatted balance and bank coordinates.
						Vector visibleRow = new Vector(8);
						visibleRow.add(imgTrashOff);
						visibleRow.add(imgPdfIcon);
						if (pagam.hasVersante()){
							visibleRow.add(imgVersNok);
						}else{
							visibleRow.add(imgSpace);
						}
						visibleRow.add(hideRow.getCfContribuente());
						visibleRow.add(hideRow.getDenominazione());
						visibleRow.add(hideRow.getDataVersamento());
						visibleRow.add(Stringhe.formattaEuro(hideRow.getImportoCent()));
						visibleRow.add(pagam.getCoordinateBanca());
						// Rows are collected first and added to the model in one call after the
						// loop.
						righe.add(new ItemGrid(visibleRow,hideRow));
					}
				} catch (CtrlSysException e1) {
					e1.printStackTrace();
					// A payment that fails to read is removed like a filtered one so it cannot
					// shift later rows out of step with payment numbers.
					flCBI.removePagamento(p);
					p--;
				}
			}
			// The model was emptied before the loop, so the grid shows exactly the payments left
			// in flCBI.
			modDelegheCBI.addAllElement(righe);
		}catch(CtrlSysException ecc){
			String msg = ecc.getMessage()==null?ecc.toString():ecc.getMessage();
			MessageBox.send(OWNER, "Conversione Flusiis CBI", msg, 0 );
		}
	}
	
}
