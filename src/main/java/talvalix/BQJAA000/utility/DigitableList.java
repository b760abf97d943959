package talvalix.BQJAA000.utility;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * JList that jumps to the first entry whose text starts with the typed character, ignoring case.
 */
public class DigitableList extends JList{
	
	private static final long serialVersionUID = 4167083915249430969L;

	public DigitableList() {
		super();
		initialize();
	}
		
	/**
	 * metodo che effettua la ricerca per la versione di selezione 
	 * multipla: cerca il primo elemento non selezionato che
	 * comincia con il carattere indicato e lo rende visibile
	 * @param C carattere con cui si desidera cominciare la ricerca
	 * alla stringa
	 */
	private void 
		gestioneSelezioneMultipla(char C) {

			boolean ok = false;
			
			// variabile che contiene l'indice di ritorno in caso trovi qualcosa
			int indRet  = -1;
			
			// Memorizza la selezione multipla della lista.
			int arrApp[] = getSelectedIndices();
			
			int i;
			int iSize  = this.getModel().getSize();
			Object x;
			
			for (i = 0; i < iSize; i++) {
				if (!isElementoSelezionato(i, arrApp)) {
					x = this.getModel().getElementAt(i);
					// Compares against each element's toString(), so typing 'a' matches "Alfa" and
					// "alfa".
					if (x. toString().toUpperCase(). startsWith( String.valueOf(C).toUpperCase())) {
						indRet = i;
						ok = true;
						break;
					};
				}
			}
			
			if (ok) 
				ensureIndexIsVisible(indRet);
			this. repaint();
	}
	
	
	/**
	 * metodo che effettua la ricerca per la versione di selezione 
	 * di tipo SINGLE_SELECTION
	 * l'indice di ricerca diventa il primo elemento selezionato + 1
	 * @param C carattere con cui si desidera cominciare la ricerca
	 * alla stringa. nel caso non ci sia niente di selezionato
	 * inizi dal primo elemento
	 * a questa versione non interessa se nella lista 
	 * sono presenti più elementi selezionati
	 */
	private void 
	gestioneSelezioneSingola(char C) {
		
		boolean ok = false;

		// variabile che contiene l'indice di ritorno in caso trovi qualcosa
		int indRet = -1;
				
		int j;
		if (this.getSelectedIndex() > -1)
			// parte la ricerca dall'elemento selezionato + 1
			j = this.getSelectedIndex() + 1;
		else
			j = 0;
		
		int i;
		
		Object x;
		int iSize  = this.getModel().getSize();
		
		for (i = j; i < iSize; i++) {
			x = this.getModel().getElementAt(i);
			if (x.toString().toUpperCase().startsWith( String.valueOf(C).toUpperCase())) {
				indRet = i;
				ok = true;
				break;
			}
		}
		
		// se non lo ho trovato riparto dal primo elemento
		if (!ok) {
			// This pass covers indices 0 to j-1, which includes the currently selected entry. If
			// it is the only match, it is selected again.
			for (i = 0; i < j; i++) {
				x = this.getModel().getElementAt(i);
				if (x.toString().toUpperCase().startsWith( String.valueOf(C).toUpperCase())) {
					indRet = i;
					ok = true;
					break;
				}
			}
		}
		if (ok) {
			this.setSelectedIndex(indRet);
			ensureIndexIsVisible(indRet);
		}
		this. repaint();
	}// e: gestioneSelezioneSingola
	
	
	/**
	 * stampa l'eccezione non gestita.
	 * @param exception java.lang.Throwable
	*/
	private void handleException(java.lang.Throwable exception){
			//Caso arrivo un'eccezione effetuo la stampa dei termini della stessa.
		    //utile per debug.
		    System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		    exception.printStackTrace(System.out);
	    };
	
	/**
	* Questo metodo inizializza i contenuti di un comando.
	*/
	private void initialize(){
		try 
			{setName("DigitableList");
			setSize(160, 120);
			} catch (java.lang.Throwable ivjExc) {handleException(ivjExc);};
       
			
			addKeyListener(new KeyListener() {
				
				public void keyPressed(KeyEvent e) { }
	        
				public void keyReleased(KeyEvent e) {
					char c = e.getKeyChar();
					// Every mode other than SINGLE_SELECTION uses the scroll-only search.
					if (getSelectionMode() == ListSelectionModel.SINGLE_SELECTION ) {
						gestioneSelezioneSingola(c);
	                } else {
	                	gestioneSelezioneMultipla(c);
	                }
	            };
	        
	            public void keyTyped(KeyEvent e) {}
	        });
	
	}// e: initialize
	
	
	/**
	 * Questo metodo verifica se l'elemento indicato è selezionato.
	 * @param indice
	 * @param arr indici selezionati
	 * @return boolean
	*/
	private boolean isElementoSelezionato(int indice, int[] arr) {
		
		// Variabili.
		int i;
		// getSelectedIndices returns an empty array when nothing is selected, so the loop then
		// finds nothing.
		int len  = arr.length;
		
		// Verifica.
		for (i = 0; i < len; i++) {if (arr[i] == indice) {return true;};};
		
		// Ritorna.
		return false;
	}
}
