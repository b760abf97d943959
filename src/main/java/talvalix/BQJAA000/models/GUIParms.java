package talvalix.BQJAA000.models;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;

import talvalix.BQJAA000.utility.Stringhe;

/**
 * Public static colours and fonts shared by the GUI. They start from the coded defaults and are
 * then overridden from GUI.ini, once at class loading and again on every refresh() call.
 */
public class GUIParms {

	public static final Color ColoreRosso = new Color(255, 0, 0);
	public static final Color ColoreBianco = new Color(255, 255, 255);	

	//COLORE PER LO SFONDO DEFAULT DELL'APPLICAZIONE
	public static Color ApplBackground = new Color(227,224,254);
	//COLORE PER I CARATTERI DEFAULT DELL'APPLICAZIONE
	public static Color ApplForeground = new Color(0,0,205);	//blu
	//FONT DEFAULT DELL'APPLICAZIONE
	public static Font ApplFont = new Font("serif", Font.BOLD, 14+4);

	//COLORE PER LE LABELS
	public static Color lblForeground = new Color(150,0,0);	//rosso usato in bqx056
	//FONT DEFAULT PER LE LABELS
	public static Font lblFont = new Font("serif", Font.BOLD, 14);

	//COLORE SFONDO CAMPI DISABILITATI
	public static Color txtDisabledBK = SystemColor.lightGray;
	//COLORE PER LO SFONDO DEI CAMPI LOCKED
	public static Color txtBkgLocked = new Color(230,230,255);
	//COLORE PER LO SFONDO DEI CAMPI TXT ACTIVE
	public static Color txtBackground = new Color(255,255,255);
	//COLORE PER I CARATTERI DEI CAMPI TXT
	public static Color txtForeground = new Color(0,0,150);
	//FONT DEFAULT PER I CAMPI TXT
	public static Font txtFont = new Font("serif", Font.BOLD, 14);

	//COLORE PER LO SFONDO DEI PANNELLI
	public static Color pnlBackground = new Color(239,237,254);
	//COLORE PER I CARATTERI DEI PANNELLI
	public static Color pnlForeground = new Color(0,0,220);
	//FONT DEFAULT PER I PANNELLI
	public static Font pnlFont = new Font("serif", Font.BOLD, 14);

	//COLORE PER LO SFONDO DEI BOTTONI
	public static Color btnBackground = new Color(227,224,254);
	//COLORE PER I CARATTERI DEI BOTTONI
	public static Color btnForeground = new Color(0,0,130);
	//FONT DEFAULT PER I BOTTONI
	public static Font btnFont = new Font("serif", Font.BOLD, 14);
	//FONT PER LE GRIGLIE
	public static Font grdFont = new Font("Courier New", Font.BOLD, 14);

	static {
		// Field initializers run before this block, so these assignments repeat the same defaults.
		// They must precede refresh() so that a key missing from GUI.ini keeps its default.
		ApplBackground = new Color(227,224,254);
		//COLORE PER I CARATTERI DEFAULT DELL'APPLICAZIONE
		ApplForeground = new Color(0,0,205);	//blue
		//FONT DEFAULT DELL'APPLICAZIONE
		ApplFont = new Font("serif", Font.BOLD, 18);

		//COLORE PER LE LABELS
		lblForeground = new Color(150,0,0);	//red usato in bqx056
		//FONT DEFAULT PER LE LABELS
		lblFont = new Font("serif", Font.BOLD, 14);

		//COLORE SFONDO CAMPI DISABILITATI
		txtDisabledBK = SystemColor.lightGray;
		//COLORE PER LO SFONDO DEI CAMPI LOCKED
		txtBkgLocked = new Color(230,230,255);
		//COLORE PER LO SFONDO DEI CAMPI TXT ACTIVE
		txtBackground = new Color(255,255,255);
		//COLORE PER I CARATTERI DEI CAMPI TXT
		txtForeground = new Color(0,0,150);
		//FONT DEFAULT PER I CAMPI TXT
		txtFont = new Font("serif", Font.BOLD, 14);

		//COLORE PER LO SFONDO DEI PANNELLI
		pnlBackground = new Color(239,237,254);
		//COLORE PER I CARATTERI DEI PANNELLI
		pnlForeground = new Color(0,0,220);
		//FONT DEFAULT PER I PANNELLI
		pnlFont = new Font("serif", Font.BOLD, 14);

		//COLORE PER LO SFONDO DEI BOTTONI
		btnBackground = new Color(227,224,254);
		//COLORE PER I CARATTERI DEI BOTTONI
		btnForeground = new Color(0,0,130);
		//FONT DEFAULT PER I BOTTONI
		btnFont = new Font("serif", Font.BOLD, 14);

		//FONT PER LE GRIGLIE
		grdFont = new Font("Courier New", Font.BOLD, 14);

		//INIZIALIZZAZIONE DELLA CLASSE CON I PARAMETRI PRESI DA UN FILE PROPERTIES, SE PRESENTE
		refresh();
	}


	public static void refresh() {

		// GUI.ini is appended straight to the PATH_RESOURCES property, so the property must end
		// with a separator. If the property is unset, String.valueOf yields "null" and the file
		// looked for is nullGUI.ini.
		String ConfigFileName = new StringBuffer(String.valueOf(System.getProperty("PATH_RESOURCES"))).append("GUI.ini").toString();
		//VERIFICO L'ESISTENZA E L'ACCESSIBILITA' DEL FILE
		File f = new File(ConfigFileName);
		// A missing or unreadable file is not an error: every field keeps its current value.
		if (f.exists() && f.canRead()) {

			Properties p = new Properties();
			FileInputStream is = null;
			try {

				//LETTURA DEL CONTENUTO DEL FILE
				is = new FileInputStream(f);
				p.load(is);
				// Closing here and nulling the reference keeps the finally block from closing the
				// stream twice.
				is.close();
				is = null;

				//ACQUISIZIONE PARAMETRI
				Color C = null;
				Font F = null;

				//PARAMETRI PRINCIPALI DI APPLICAZIONE
				//COLOR E FONT DELLO SFONDO DEFAULT DELL'APPLICAZIONE
				C = getColor(p.getProperty("APPL_BKG_COLOR"));
				if (C != null)	ApplBackground = C;
				C = getColor(p.getProperty("APPL_FORECOLOR"));
				if (C != null)	ApplForeground = C;

				F = getFont(p.getProperty("APPL_FONT_NAME"), p.getProperty("APPL_FONT_TYPE"), p.getProperty("APPL_FONT_SIZE"));
				if (F != null)	ApplFont = F;

				//PARAMETRI RELATIVI ALLE LABELS
				//FONT DELLE LABELS
				F = getFont(p.getProperty("LBL_FONT_NAME"), p.getProperty("LBL_FONT_TYPE"), p.getProperty("LBL_FONT_SIZE"));
				if (F != null)	lblFont = F;
				//COLORE DEI CARATTERI DELLE LABELS
				C = getColor(p.getProperty("LBL_FONT_COLOR"));
				if (C != null)	lblForeground = C;

				//PARAMETRI GENERALI PER DEFAULT
				//FONT DEFAULT PER I CAMPI TXT
				F = getFont(p.getProperty("TXT_FONT_NAME"), p.getProperty("TXT_FONT_TYPE"), p.getProperty("TXT_FONT_SIZE"));
				if (F != null)	txtFont = F;
				//COLORE DEI CARATTERI DEI CAMPI TXT
				C = getColor(p.getProperty("TXT_FONT_COLOR"));
				if (C != null)	txtForeground = C;

				C = getColor(p.getProperty("TXT_BKG_COLOR"));
				if (C != null)	txtBackground = C;
				C = getColor(p.getProperty("LOCKED_BKG_COLOR"));
				if (C != null)	txtBkgLocked = C;

				//PARAMETRI RELATIVI AI PNLS
				//FONT PER I PANNELLI
				F = getFont(p.getProperty("PNL_FONT_NAME"), p.getProperty("PNL_FONT_TYPE"), p.getProperty("PNL_FONT_SIZE"));
				if (F != null)	pnlFont = F;
				//COLORE DEI CARATTERI NEI PANNELLI
				C = getColor(p.getProperty("PNL_FONT_COLOR"));
				if (C != null)	pnlForeground = C;
				//COLORE DELLO SFONDO DEI PANNELLI
				C = getColor(p.getProperty("PNL_BKG_COLOR"));
				if (C != null)	pnlBackground = C;

				//PARAMETRI RELATIVI AI BTNS
				//FONT PER I BOTTONI
				F = getFont(p.getProperty("BTN_FONT_NAME"), p.getProperty("BTN_FONT_TYPE"), p.getProperty("BTN_FONT_SIZE"));
				if (F != null)	btnFont = F;
				//COLORE DEI CARATTERI NEI BOTTONI
				C = getColor(p.getProperty("BTN_FONT_COLOR"));
				if (C != null)	btnForeground = C;
				//COLORE DELLO SFONDO DEI BOTTONI
				C = getColor(p.getProperty("BTN_BKG_COLOR"));
				if (C != null)	btnBackground = C;

			} catch (FileNotFoundException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();

			} catch (Throwable e) {
				e.printStackTrace();

			} finally {
				try {
					if (is != null) is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			p = null;
		}
		f = null;
	}


	/**
	 * Expects exactly three comma-separated integers, so "227,224,254" gives Color(227,224,254).
	 * Null, empty text, another token count or a non-numeric token gives null, and the caller
	 * keeps its colour.
	 */
	private static Color getColor(String colore) {
		Color c = null;

		if ((colore != null) && (colore.length() > 0)) {
			StringTokenizer st = new StringTokenizer(colore, ",");
			if (st.countTokens() == 3) {
				String r = st.nextToken();
				String g = st.nextToken();
				String b = st.nextToken();
				if ((Stringhe.isNumeric(r)) && (Stringhe.isNumeric(g)) && (Stringhe.isNumeric(b)))
					c = new Color(Integer.parseInt(r), Integer.parseInt(g), Integer.parseInt(b));
			}
		}

		return c;
	}


	/**
	 * All three values must be present. type is the Font style int (0 plain, 1 bold, 2 italic, 3
	 * both), so "serif","1","18" gives bold serif 18. Any parse failure returns null.
	 */
	private static Font getFont(String family, String type, String size) {
		Font f = null;

		if ((family != null) && (type != null) && (size != null)) {
			try {
				f = new Font(family, Integer.parseInt(type), Integer.parseInt(size));
			} catch (Throwable e) {
			}
		}

		return f;
	}

}
