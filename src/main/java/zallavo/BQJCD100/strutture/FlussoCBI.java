package zallavo.BQJCD100.strutture;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import talvalix.BQJAA000.models.CtrlSysException;

/**
 * Flusso CBI "F24" letto da file: record di 120 caratteri, tipo in posizione 2-3 ("F4" testa,
 * "10" contribuente e inizio delega, "20" domicilio, "40" righe e totali delle sezioni con il
 * sottotipo in 11-12, "50" addebito e mittente con il sottotipo in 11-12, "EF" coda).
 * Le righe 40 di sottotipo dispari (01 Erario, 03 INPS, 05 Regioni, 07 IMU e tributi locali)
 * portano: 13-16 codice, 17-20 ente o sede, 21-24 rateazione, 25-28 anno, 29-43 debito,
 * 44-58 credito in centesimi; i sottotipi pari sono i totali, ricalcolati nella conversione.
 */
public class FlussoCBI {
	private String fileName;
	private Vector deleghe = new Vector();

	public FlussoCBI(String path) throws CtrlSysException {
		fileName = path;
		DelegaCBI d = null;
		boolean testa = false, coda = false;
		int n = 0;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "windows-1252"));
			try {
				String rec;
				while ((rec = in.readLine()) != null) {
					n++;
					if (rec.trim().length() == 0)
						continue;
					String tipo = DelegaCBI.campo(rec, 2, 3);
					String sub = DelegaCBI.campo(rec, 11, 12);
					if (tipo.equals("F4") && n == 1)
						testa = true;
					else if (tipo.equals("10") && testa && !coda)
						deleghe.addElement(d = new DelegaCBI(rec));
					else if (tipo.equals("20") && d != null)
						d.setRec20(rec);
					else if (tipo.equals("40") && d != null && "|01|03|05|07|".indexOf("|" + sub + "|") >= 0)
						d.addRiga(rec);
					else if (tipo.equals("40") && d != null)
						continue;
					else if (tipo.equals("50") && d != null && sub.equals("01"))
						d.setRec50sub01(rec);
					else if (tipo.equals("50") && d != null)
						continue;
					else if (tipo.equals("EF") && testa)
						coda = true;
					else
						throw new CtrlSysException("Flusso CBI '" + path + "' non valido: record " + n + " di tipo '" + tipo + "' inatteso.");
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new CtrlSysException("Errore di lettura del flusso CBI '" + path + "': " + e.getMessage());
		}
		if (!coda || deleghe.size() == 0)
			throw new CtrlSysException("Flusso CBI '" + path + "' non valido: mancano la testa, la coda o le deleghe.");
		for (int i = 0; i < deleghe.size(); i++)
			if (!((DelegaCBI) deleghe.elementAt(i)).isCompleta())
				throw new CtrlSysException("Flusso CBI '" + path + "' non valido: la delega " + (i + 1) + " e' incompleta.");
	}

	public String getFileName() {
		return fileName;
	}

	public int getNumeroPagamenti() {
		return deleghe.size();
	}

	public DelegaCBI getPagamento(int n) throws CtrlSysException {
		if (n < 1 || n > deleghe.size())
			throw new CtrlSysException("Pagamento " + n + " inesistente nel flusso CBI.");
		return (DelegaCBI) deleghe.elementAt(n - 1);
	}

	public void removePagamento(int n) {
		deleghe.removeElementAt(n - 1);
	}

	/** Pagamenti addebitati su un conto non del contribuente. */
	public int getNPag_IntermCC() {
		return conta("3");
	}

	/** Pagamenti addebitati sul conto del contribuente. */
	public int getNPag_ContrCC() {
		return conta("2");
	}

	private int conta(String titolare) {
		int n = 0;
		for (int i = 0; i < deleghe.size(); i++)
			if (((DelegaCBI) deleghe.elementAt(i)).getRec50sub01().getTitolareCC().equals(titolare))
				n++;
		return n;
	}
}
