package talvalix.BQJAA000.utility;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Pulsante multi-riga (con possibilità di avere anche una immagine)
 * Il componente apparirà così costituito
 * Bottone (con layout a griglia di una colonna)
 *   - icon (opzionale)
 *   - label (testo riga 1)
 *   - label (testo riga 2)
 *   - ...
 */
public class ButtonMultiLine extends JButton {
	private static final long serialVersionUID = -8680657314414094350L;

	/**	Array di stringhe rappresentanti le distinte righe del testo del pulsante */
	private String[] fieldTestoRighe = null;

	/**	Icona grafica associata al pulsante sulla prima riga */
	private Icon fieldIcona = null;

/**
 * This constructor skips initButton; the grid layout and UI are set only on the first
 * setTestoRighe call.
 */
public ButtonMultiLine() {
	super();
	initialize();
}
/**
 * @param icon javax.swing.Icon
 */
public ButtonMultiLine(Icon icon) {
	super(icon);
	// initButton clears the text and icon just passed to super, so they never show; use
	// setTestoRighe and setIcona instead.
	initButton();
}
/**
 * @param text java.lang.String
 */
public ButtonMultiLine(String text) {
	super(text);
	initButton();
}
/**
 * @param text java.lang.String
 * @param icon javax.swing.Icon
 */
public ButtonMultiLine(String text, Icon icon) {
	super(text, icon);
	initButton();
}
/**
 * Restituisce la didascalia del pulsante, che riassume in una unica stringa il
 * contenuto delle diverse labels di cui è costituito il pulsante medesimo
 * @return java.lang.String
 */
public String getCaption() {
	String result = "";

	if (getNumeroRighe() == 0)
		return result;

	for (int i = 0; i < getNumeroRighe(); i++) {
		// Every line is preceded by a space, so {"A","B"} gives " A B".
		result = new StringBuffer(result).append(" ").append(getTestoRighe(i)).toString();
	}

	return result;
}
/**
 * Restituisce l'icona grafica associata al pulsante
 * @return javax.swing.Icon
 */
public Icon getIcona() {
	return fieldIcona;
}
/**
 * Restituisce il numero di righe totale del pulsante
 * @return int
 */
public int getNumeroRighe() {
	int result = 0;

	if (getTestoRighe() != null)
		result = getTestoRighe().length;

	return result;
}
/**
 * Restituisce un ridirizzamento all'array di stringhe contenente le distinte
 * righe del testo associato al pulsante
 * @return java.lang.String[]
 */
public String[] getTestoRighe() {
	return fieldTestoRighe;
}
/**
 * Restituisce un riferimento ad una riga presa dall'array di stringhe
 * contenente le righe del testo associato al pulsante
 * @return String
 */
public String getTestoRighe(int index) {
	// An index past the end gives null. A negative index or a null array throws.
	if (index < getTestoRighe().length)
		return getTestoRighe()[index];

	return null;
}
/**
 * Stampa lo stack dell'eccezione non gestita
 */
private void handleException(java.lang.Throwable exception) {

	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	exception.printStackTrace(System.out);
}
/**
 * Imposta layout a griglia, margini e UI del pulsante multi-riga
 */
private void initButton() {
	GridLayout layout = new GridLayout(0,1);

	setMargin(new Insets(2, 6, 2, 6));
	setLayout(layout);
	// A negative gap makes the rows overlap by 5 pixels, packing the lines together.
	layout.setVgap(-5);
	setText("");
	setIcon(null);
	setUI(new MetalButtonMultiUI());
	setHorizontalTextPosition(SwingConstants.CENTER);
	setVerticalTextPosition(SwingConstants.BOTTOM);
}
/**
 * Inizializza il pulsante
 */
private void initialize() {

	try {
		setName("ButtonMultiLine");
		setText("");
		setSize(123, 25);
		setMargin(new Insets(0, 0, 0, 0));
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 * @param args An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		JFrame frame = new JFrame();
		ButtonMultiLine aButtonMultiLine;
		aButtonMultiLine = new ButtonMultiLine();
		frame.setContentPane(aButtonMultiLine);
		frame.setSize(aButtonMultiLine.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});

		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Eccezione verificatasi in main() di talvalix.BQJAA000.utility.ButtonMultiLine");
		exception.printStackTrace(System.out);
	}
}
/**
 * Abilita (o disabilita) questo pulsante (le sue eventuali labels interne)
 * @param param boolean
 */
public void setEnabled(boolean param) {
	super.setEnabled(param);

	// The inner labels are children, so they must be enabled or disabled together with the button.
	for (int i = 0; i < getComponentCount(); i++)
		getComponent(i).setEnabled(param);

	repaint();
}
/**
 * Inserisce l'icona grafica nel pulsante
 * @param icona javax.swing.Icon
 */
public void setIcona(Icon icona) {

	// The icon label is inserted as child 0, ahead of any text labels. Once an icon exists, later
	// calls only swap the image and fieldIcona keeps the first one.
	if (fieldIcona != null) {
		((JLabel)getComponent(0)).setIcon(icona);
		getComponent(0).repaint();

	} else {
		fieldIcona = icona;

		if (icona != null) {
			JLabel l = new JLabel();
			l.setIcon(icona);
			l.setHorizontalAlignment(SwingConstants.CENTER);

			add(l, 0);
		}
	}

	repaint();
}
/**
 * Inserisce le distinte righe in formato stringa nel pulsante
 * @param testoRighe java.lang.String[]
 */
public void setTestoRighe(String[] testoRighe) {

	// Labels are built only while no lines exist; later calls just rewrite the existing labels.
	if ((getTestoRighe() == null) || (getTestoRighe().length <= 0)) {
		initButton();
		fieldTestoRighe = testoRighe;

		if (testoRighe != null) {
			JLabel l = null;

			for (int i = 0; i < testoRighe.length; i++) {
				// fieldTestoRighe is the caller's own array, so null entries are replaced with
				// empty strings there too.
				if (testoRighe[i] == null) {
					l = new JLabel("");
					add(l);
					fieldTestoRighe[i] = new String("");

				} else {
					l = new JLabel(testoRighe[i]);
					l.setFont(new Font("dialog", 1, 12));
					l.setForeground(Color.black);
					l.setHorizontalAlignment(SwingConstants.CENTER);

					if (i == 0)
						l.setVerticalAlignment(SwingConstants.BOTTOM);

					add(l);
				}

				l = null;
			}
		}

	} else {
		// le labels di testo seguono l'eventuale icona
		int init = 0;

		if (getIcona() != null)
			init = 1;

		// Needs at least as many new lines as labels, and extra entries are ignored.
		// fieldTestoRighe is replaced, so getCaption returns the new lines.
		for (int i = init; i < getComponentCount(); i++) {
			((JLabel)getComponent(i)).setText(testoRighe[i - init]);
			getComponent(i).repaint();
		}
		fieldTestoRighe = testoRighe;
	}

	repaint();
}
}
