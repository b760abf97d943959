package talvalix.BQJAA000.utility;

/**
 *  Barra di stato formata da due Componenti:
 *      - lblMessaggio
 *      - lblOra
 */
public class StatusBar extends javax.swing.JPanel implements Runnable
{
	/**
	 * Starts empty while the label shows "Pronto", so getNewMessage returns "" until setNewMessage
	 * is called.
	 */
	private static final long serialVersionUID = 9052033673391173394L;
	private javax.swing.JLabel ivjlblMessaggio = null ;															//  @jve:decl-index=0:visual-constraint="31,5"
	private javax.swing.JLabel ivjlblOra = null ;																//  @jve:decl-index=0:visual-constraint="352,5"
	private java.lang.String fieldNewMessage = new String() ;														//  @jve:decl-index=0:
	public final static String MSG_PRONTO = "Pronto"  ;
	private java.lang.Thread timer;
	public final static String MSG_CARICAMENTO = "Caricamento dei dati in corso..." ;
	private static final int MIN_WIDTH_LBL_MSG = 1 ;
	private static final int INTERSPACE_LBL = 2 ;
	private static final int MIN_WIDTH_LBL_ORA = 58 ;
	/**
	 * setBounds ignores any width below this value and leaves the panel and its labels where they
	 * were.
	 */
	private static final int MIN_WIDTH_PANEL = 63 ;
	public final static String MSG_INSERIMENTO = "Inserimento dei dati in corso..." ;
	public final static String MSG_CANCELLAZIONE = "Cancellazione dei dati in corso..." ;
	public final static String MSG_AGGIORNAMENTO = "Aggiornamento dei dati in corso..." ;
	public final static String MSG_ELABORAZIONE = "Elaborazione in corso..." ;
	private String ora = "" ;																				//  @jve:decl-index=0:
	public final static String MSG_STAMPA = "Stampa dei dati in corso..." ;
/**
 * Costruttore della classe
 */
public StatusBar() {
	super();
	initialize();
}
	
/**
 * StatusBar contruttore 
 * @param layout java.awt.LayoutManager
 */
public StatusBar(java.awt.LayoutManager layout) {
	// Only the no-argument constructor calls initialize, so this one and the next two leave the
	// panel without its labels.
	super(layout);
}

/**
 * StatusBar constructor.
 * @param layout java.awt.LayoutManager
 * @param isDoubleBuffered boolean
 */
public StatusBar(java.awt.LayoutManager layout, boolean isDoubleBuffered) {
	super(layout, isDoubleBuffered);
}

/**
 * StatusBar constructor.
 * @param isDoubleBuffered boolean
 */
public StatusBar(boolean isDoubleBuffered) {
	super(isDoubleBuffered);
}

/**
 * Restituisce l'oggetto Label contenente il messaggio passato dall'esterno.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getlblMessaggio() {
	if (ivjlblMessaggio == null) {
		try {
			ivjlblMessaggio = new javax.swing.JLabel();
			ivjlblMessaggio.setName("lblMessaggio");
			ivjlblMessaggio.setText("");
			// Fixed bounds for the initial 800-pixel panel. Any later setBounds replaces them
			// through positionLabel.
			ivjlblMessaggio.setBounds(0, 0, 738, 20);
			ivjlblMessaggio.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	return ivjlblMessaggio;
}
/**
 * Restituisce l'oggetto Label contenente l'ora.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getlblOra() {
	if (ivjlblOra == null) {
		try {
			ivjlblOra = new javax.swing.JLabel();
			ivjlblOra.setName("lblOra");
			ivjlblOra.setText("");
			ivjlblOra.setBounds(740, 0, 58, 20);
			ivjlblOra.setForeground(java.awt.Color.black);
			ivjlblOra.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
			ivjlblOra.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	return ivjlblOra;
}
/**
 * Restituisce il messaggio stampato nella Label "lblMessaggio".
 * @return java.lang.String
 */
public java.lang.String getNewMessage() {
	return fieldNewMessage;
}
/**
 * Restituisce l'ora stampata nella Label "lblOra".
 * @return java.lang.String
 */
private String getOra() {
	return ora;
}
/**
 * Gestione delle eccezioni
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	// Errors are only printed, and the caller carries on with whatever was built before the
	// failure.
	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	exception.printStackTrace(System.out);
}
/**
 * Inizializzazione del componente.
 * Aggiunta delle Label "lblMessaggio" e "lblOra".
 * Aggiunta del bordo e assegnazione valori iniziali alle Label "lblMessaggio" e "lblOra".
 * Assegnazione dei valori di default alla classe et alle Label "lblMessaggio" e "lblOra".
 */
private void initialize() {
	try {
		setName("StatusBar");
		
		// With no layout manager the labels keep only the bounds set on them, so positionLabel has
		// to run on every resize.
		setLayout(null);
		setSize(800, 20);
		
		add(getlblMessaggio(), getlblMessaggio().getName());
		add(getlblOra(), getlblOra().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// These steps run even if the block above failed. The getters still create the labels lazily,
	// but the labels are not added to the panel.
	getlblMessaggio().setBorder( javax.swing.BorderFactory.createLoweredBevelBorder() ) ;
	getlblOra().setBorder( javax.swing.BorderFactory.createLoweredBevelBorder() ) ;
	getlblMessaggio().setText(MSG_PRONTO);
	java.util.Date currentDate = new java.util.Date() ;
	java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault() ) ;
	// Clearing first makes the next setText a real change, so the label revalidates and repaints
	// even when the time text is the same.
	getlblOra().setText(null) ;
	getlblOra().setText(formatter.format(currentDate)) ;
	// Storing the same minute string lets paint skip the label update until the minute changes.
	setOra(formatter.format(currentDate)) ;
	
	currentDate = null ;
	formatter = null ;
	
	repaint() ;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame() ;
		StatusBar aStatusBar = new StatusBar();
		frame.setContentPane(aStatusBar);
		frame.setSize(aStatusBar.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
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
 * Sovrascrittura del metodo paint ereditato dal JPanel.
 * Aggirona l'orario alla Label "lblOra"
 * @param g java.awt.Graphics
 */
public void paint(java.awt.Graphics g) {
	java.util.Date currentDate = new java.util.Date() ;
	java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault() ) ;
	// The comparison is at minute precision ("HH:mm"), so the label text changes at most once a
	// minute however often paint runs.
	if ( ! formatter.format(currentDate).equals(getOra()) )
	{
		setOra( formatter.format(currentDate) ) ;
		getlblOra().setText(null) ;
		getlblOra().setText(getOra()) ;
	}
	
	currentDate = null ;
	formatter = null ;
	
	// This runs after the text update so the new time is drawn in the same pass.
	super.paint(g) ;
}
/**
 *  Posiziona le due labels opportunamente
 * 
 * @param width int parametro che indica la larghezza dell'ascissa
 */
private void positionLabel(int width) {
	//  Calcolo della posizione della label dell'ora e della label del messaggio
	int widthMessaggio = width - MIN_WIDTH_PANEL - 1 ;
	// Example: a width of 800 gives a message label 736 wide at x 0 and a time label 58 wide at x
	// 738, ending at 796.
	getlblMessaggio().setBounds( 0, 0, widthMessaggio, 20) ;
	getlblOra().setBounds( widthMessaggio + INTERSPACE_LBL, 0, MIN_WIDTH_LBL_ORA, 20) ;
}
/**
 * Punto di inizio in esecuzione del thread.
 * Richiama ripetutamente repaint() finché il thread corrente è quello del timer.
 */
public void run() {
	Thread me = Thread.currentThread() ;
	// Loops until the timer field no longer refers to this thread, so clearing or replacing the
	// field stops the loop.
	while (timer == me) {
		this.repaint() ;
	}
}
/**
 * Assegna l'ascissa x e l'ordinata y all'angolo in alto a sinistra di questo oggetto, assegna anche la larghezza width e l'altezza height a questo oggetto.
 * Richiama il metodo Container.setBounds(x, y, width, height). 
 * @param x int l'ascissa dell'angolo in alto a sinistra
 * @param y int l'ordinata dell'angolo in alto a sinistra
 * @param width int l'ampiezza
 * @param height int l'altezza
 */
public void setBounds(int x, int y, int width, int height) {
	
	// A width under 63 is dropped entirely: neither the panel bounds nor the label positions
	// change.
	if ( width < MIN_WIDTH_PANEL )
		return ;

	super.setBounds( x, y, width, height) ;
	
	positionLabel( width ) ;
}
/**
 * Chiama il metodo setBounds(int, int, int, int).
 * @param r java.awt.Rectangle
 */
public void setBounds(java.awt.Rectangle r) {
	
	// Component.setBounds(Rectangle) calls setBounds(int, int, int, int), so the labels are still
	// repositioned through the override above.
	if ( r.width < MIN_WIDTH_PANEL )
		return ;
	
	super.setBounds( r ) ;
}
/**
 * Assegna il messaggio da passare alla Label "lblMessaggio" e lo valorizza
 * Se il messaggio è nullo o vuoto il messaggio da assegnare è: "Pronto"
 * @param newVal java.lang.String
 */
public void setNewMessage( java.lang.String newVal ) {
	this.fieldNewMessage = newVal ;													//  @jve:decl-index=0:
	
	// The raw value is kept even when "Pronto" is shown, so getNewMessage may return null or a
	// blank string.
	if ( newVal == null || newVal.trim().equals("") )
		this.getlblMessaggio().setText(MSG_PRONTO);
	else
		this.getlblMessaggio().setText(newVal);
	
	//  getGraphics() è null finché il componente non è visualizzabile
	java.awt.Graphics g = getGraphics() ;
	if ( g != null ) {
		try {
			this.paint( g ) ;
		} finally {
			g.dispose() ;
		}
	}
}
/**
 * Assegna l'ora da passare alla Label "lblOra" globale alla classe.
 * @param newOra java.lang.String
 */
private void setOra(String newOra) {
	this.ora = newOra;
}
/**
 * Richiama direttamente paint(g), senza ridisegnare prima il background.
 * @param g java.awt.Graphics
 */
public void update(java.awt.Graphics g) {
	paint(g) ;
}
}
