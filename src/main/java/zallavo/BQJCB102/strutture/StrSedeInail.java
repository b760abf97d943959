/*
 * Holds a code and a description, read by the String constructor from a record of the form
 * "code;description;". Both values are trimmed, and corretto records whether the two separators
 * were found.
 */
package zallavo.BQJCB102.strutture;

public class StrSedeInail {
	private boolean corretto = true;
	
	private String fieldCodice = null;	
	
	private String fieldDescrizione = null;	
	

	public StrSedeInail(){
		
	}
	
	/**
	 * corretto turns true only at the end. Any early return leaves it false, with codice possibly
	 * set and descrizione null.
	 */
	public StrSedeInail(String record){
		this.corretto = false;
		int ind;
		
		if(record == null || record.length() <= 4)
			return;
		
		
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldCodice = record.substring(0, ind).trim();
		}
		
		record = record.substring(ind + 1);
		// ind is now relative to the shortened record. So ";;" after the code, meaning an empty
		// description, gives 0 and stops parsing here.
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldDescrizione = record.substring(0, ind).trim();
		}
		
		this.corretto = true;
		
	}
	
	public String getCodice(){
		return fieldCodice;
	}
	
	public String getDescrizione(){
		return fieldDescrizione;
	}
	
	public boolean isCorretto(){
		return corretto;
	}

	public void setCodice(String newCodice) {
		this.fieldCodice = newCodice;
	}

	public void setDescrizione(String newDescrizione) {
		this.fieldDescrizione = newDescrizione;
	}
}
