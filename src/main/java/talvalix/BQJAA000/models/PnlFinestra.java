package talvalix.BQJAA000.models;

import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Panel carrying an access key, the grid item it belongs to, a displayed flag and references to
 * its owning frame and panel.
 */
public class PnlFinestra extends JPanel {
	private static final long serialVersionUID = -2606376514102203686L;
	/**
	 * Only the no-argument constructor runs initialize(), which sets both owners to null. The
	 * other constructors keep these new, never shown instances.
	 */
	private JFrame fieldOwnerFrame = new JFrame();
	private JPanel fieldOwnerPanel = new JPanel();

	/**	Chiave di accesso al pannello */
	private String fieldKeyFinestra = new String();

	/**	Riferisimento all'oggetto master di riga */
	private ItemGrid elemLista = null;

	/**	Flag di visualizzazione del pannello */
	private boolean fieldFlgVisualizzato = true;

/**
 * PnlFinestra constructor comment.
 */
public PnlFinestra() {
	super();
	initialize();
}
/**
 * PnlFinestra constructor comment.
 * @param layout java.awt.LayoutManager
 */
public PnlFinestra(LayoutManager layout) {
	super(layout);
}
/**
 * PnlFinestra constructor comment.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public PnlFinestra(LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}
/**
 * PnlFinestra constructor comment.
 * @param isDoubleBuffered boolean
 */
public PnlFinestra(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}
/**
 * Restituisce il riferimento all'oggetto associato alla riga della lista
 * @return talvalix.BQJAA000.models.ItemGrid
 */
public ItemGrid getElemLista() {
	return elemLista;
}
/**
 * Verifica se la finestra è correntemente visualizzata
 * @return boolean
 */
public boolean getFlgVisualizzato() {
	return fieldFlgVisualizzato;
}
/**
 * Restituisce la chiave di accesso alla finestra
 * @return java.lang.String
 */
public java.lang.String getKeyFinestra() {
	return fieldKeyFinestra;
}
/**
 * Restituisce il fieldOwnerFrame associato al panel
 * @return javax.swing.JFrame
 */
public JFrame getOwnerFrame() {
	return fieldOwnerFrame;
}
/**
 * Restituisce il fieldOwnerPanel associato al panel
 * @return javax.swing.JPanel
 */
public JPanel getOwnerPanel() {
	return fieldOwnerPanel;
}
/**
 * Stampa lo stack dell'eccezione non gestita
 */
private void handleException(java.lang.Throwable exception) {

	// Errors are only printed to standard output, and initialization carries on.
	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	exception.printStackTrace(System.out);
}
/**
 * Inizializza il pannello
 */
private void initialize() {

	try {
		setName("PnlFinestra");
		// With a null layout, every child must be placed with explicit bounds.
		setLayout(null);
		setSize(228, 195);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}


	// This runs outside the try, so the owners are cleared even if the setup above fails.
	initWindow();
}
/**
 * Azzera i riferimenti al frame e al pannello proprietari
 */
private void initWindow() {
	setOwnerFrame(null);
	setOwnerPanel(null);
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Stand-alone preview that shows the empty panel in a frame of the panel's size. Closing the
	// window ends the JVM.
	try {
		JFrame frame = new JFrame();
		PnlFinestra aPnlFinestra;
		aPnlFinestra = new PnlFinestra();
		frame.setContentPane(aPnlFinestra);
		frame.setSize(aPnlFinestra.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});

		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Eccezione verificatasi in main() di JPanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Associa alla finestra l'elemento lista (di una griglia) ad essa associato
 * @param newElemLista talvalix.BQJAA000.models.ItemGrid
 */
public void setElemLista(ItemGrid newElemLista) {
	elemLista = newElemLista;
}
/**
 * Imposta il flag di visualizzazione della finestra
 * @param flgVisualizzato boolean
 */
public void setFlgVisualizzato(boolean flgVisualizzato) {
	fieldFlgVisualizzato = flgVisualizzato;
}
/**
 * Inmposta la chiave di accesso alla finestra
 * @param keyFinestra java.lang.String
 */
public void setKeyFinestra(java.lang.String keyFinestra) {
	fieldKeyFinestra = keyFinestra;
}
/**
 * Inmposta il fieldOwnerFrame associato al pannello corrente
 * @param ownerFrame javax.swing.JFrame
 */
public void setOwnerFrame(JFrame ownerFrame) {
	fieldOwnerFrame = ownerFrame;
}
/**
 * Inmposta il fieldOwnerPanel associato al pannello corrente
 * @param ownerPanel javax.swing.JPanel
 */
public void setOwnerPanel(JPanel ownerPanel) {
	fieldOwnerPanel = ownerPanel;
}
}
