/*
 * Holds one office entry as a code and a description, parsed from a semicolon-separated record or
 * set through setters, with a flag telling whether parsing succeeded.
 */
package zallavo.BQJCB102.strutture;

public class StrUfficio {
	
	private boolean corretto = true;
	private String fieldCodice = null;
	private String fieldDescrizione = null;

	public StrUfficio() {
		
	}
	
	public StrUfficio( final String record ) {
				
		// Starts as not valid and becomes valid only when both fields are parsed. For example,
		// "A01 ; Ufficio X;" gives code "A01" and description "Ufficio X". A leading ';' or a
		// missing second ';' leaves it not valid.
		corretto=false;
		
		if ( record!=null && record.length()>4 ) {
			
			int idx = 0;
			String appoRecord = record;
			
			idx = appoRecord.indexOf(";");
			if (idx<=0) return;
			fieldCodice = appoRecord.substring(0,idx).trim();
			appoRecord = appoRecord.substring(idx+1);

			idx = appoRecord.indexOf(";");
			if (idx<=0) return;
			fieldDescrizione = appoRecord.substring(0,idx).trim();
			
			corretto=true;
		}
	}
	
	public String getCodice() { return fieldCodice; }
	
	public String getDescrizione() { return fieldDescrizione; }
	
	public boolean isCorretto() { return corretto; }

	public void setCodice(final String newCodice) { fieldCodice=newCodice; }

	public void setDescrizione(final String newDescrizione) { fieldDescrizione=newDescrizione; }

}
