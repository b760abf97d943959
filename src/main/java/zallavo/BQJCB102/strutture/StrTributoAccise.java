/*
 * Parses one semicolon-separated record into nine attributes of a tax code, or lets callers fill
 * them through setters. The String constructor reads fields strictly left to right, each ending at
 * the next semicolon. It sets corretto to true only after the ninth. A record that stops early
 * keeps the fields already read, leaves the rest at their defaults and reports false. The
 * no-argument constructor keeps corretto true with every field null.
 */
package zallavo.BQJCB102.strutture;

public class StrTributoAccise {
	protected boolean corretto = true;
	
	private String fieldCodiceEnte = null;
	
	private String fieldCodTributo = null;
	
	private String fieldDescrizTributo = null;
	
	private String fieldTipoTributo = null;
	
	private String fieldFormatoIdent = null;
	
	private String fieldTipoPeriodo = null;
	
	private String fieldDtIniVal = null;
	
	private String fieldDtFinVal = null;
	
	/**
	 * Read from the fifth field of the record, between tipo tributo and formato ident, despite
	 * being declared last.
	 */
	private boolean fieldProvinciaRichiesta = false; 

	public StrTributoAccise(){
		
	}
	
	public StrTributoAccise(String record){
		// Starts false so that every early return below reports a malformed record.
		this.corretto = false;
		int ind;
		
		// Records of four characters or fewer are refused, far short of the nine semicolons a
		// complete record needs.
		if(record == null || record.length() <= 4)
			return;
		
		
		ind = record.indexOf(";");
		// An index of 0 means an empty field and -1 means no semicolon left. Both stop parsing, so
		// ";;" anywhere ends the record at that point.
		if(ind <= 0){
			return;
		}
		else{
			this.fieldCodiceEnte = record.substring(0, ind).trim();
		}
		
		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldCodTributo = record.substring(0, ind).trim();
		}
		
		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldDescrizTributo = record.substring(0, ind).trim();
		}
		
		
		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			// This value, formato ident and tipo periodo are stored without trimming, so
			// surrounding spaces stay in them.
			this.fieldTipoTributo = record.substring(0, ind);
		}
		
		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			// Only the exact text "1" yields true. " 1" or "S" yield false, because the value is
			// compared untrimmed.
			this.fieldProvinciaRichiesta = (record.substring(0, ind)).equals("1");
		}
		
		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldFormatoIdent = record.substring(0, ind);
		}

		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldTipoPeriodo = record.substring(0, ind);
		}

		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldDtIniVal = record.substring(0, ind).trim();
		}

		
		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldDtFinVal = record.substring(0, ind).trim();
		}
		
		
		record = record.substring(ind + 1);
		
		// Anything after the ninth semicolon is ignored and does not affect corretto.
		this.corretto = true;
		
	}
	
	public String getCodiceEnte() {
		return fieldCodiceEnte;
	}
	
	public String getCodTributo(){
		return fieldCodTributo;
	}
	
	public String getDescrizTributo(){
		return fieldDescrizTributo;
	}
	
	public String getDtFinVal(){
		return fieldDtFinVal;
	}
	
	public String getDtIniVal(){
		return fieldDtIniVal;
	}
	
	public String getFormatoIdent(){
		return fieldFormatoIdent;
	}
	
	public boolean getProvinciaRichiesta(){
		return this.fieldProvinciaRichiesta;
	}
	
	public String getTipoPeriodo(){
		return fieldTipoPeriodo;
	}
	
	public String getTipoTributo(){
		return fieldTipoTributo;
	}
	
	public boolean isCorretto(){
		return corretto;
	}

	public void setCodiceEnte(String codiceEnte){
		this.fieldCodiceEnte = codiceEnte;
	}
	
	public void setCodTributo(String codTributo) {
		this.fieldCodTributo = codTributo;
	}

	public void setDescrizTributo(String descrizTributo) {
		this.fieldDescrizTributo = descrizTributo;
	}

	public void setDtFinVal(String newFieldDtFinVal) {
		this.fieldDtFinVal = newFieldDtFinVal;
	}

	public void setDtIniVal(String newFieldDtIniVal) {
		this.fieldDtIniVal = newFieldDtIniVal;
	}

	public void setFormatoIdent(String formatoIdent){
		this.fieldFormatoIdent = formatoIdent;
	}
	
	public void setTipoPeriodo(String tipoPeriodo){
		this.fieldTipoPeriodo = tipoPeriodo;
	}
	
	
	public void setTipoTributo(String newTipoTributo){
		this.fieldTipoTributo = newTipoTributo;
	}
}
