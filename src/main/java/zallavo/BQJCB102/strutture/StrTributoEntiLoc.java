/*
 * Parses one semicolon-separated record into ten attributes of a local-authority tax code, or lets
 * callers set them one by one. The String constructor walks the record field by field, each field
 * ending at the next semicolon. It marks corretto true only after the tenth field, agevolazione,
 * is read. A short or broken record keeps the values already read, leaves later fields null and
 * reports false. Setters never change corretto, and an object made with the no-argument
 * constructor reports true with all fields null.
 */
package zallavo.BQJCB102.strutture;

public class StrTributoEntiLoc {
	protected boolean corretto = true;
	
	private String fieldCodTributo = null;
	
	private String fieldCodMacroTributo = null;
	
	private String fieldDescrizTributo = null;
	
	private String fieldTipoTributo = null;
	
	
	private String fieldTipoPeriodo = null;
	
	private String fieldDtIniVal = null;
	
	private String fieldDtFinVal = null;
	
	private String fieldFlagCompen = null;
	
	private String fieldGruppo = null;
	
	
	
	
	/**
	 * The tenth and last field of the record; its accessors carry a "Field" prefix unlike the
	 * others.
	 */
	private String fieldAgevolazione = null;
	
	
	
	public StrTributoEntiLoc(){
		
	}
	
	public StrTributoEntiLoc(String record){
		// False until the whole record is read, so isCorretto is the way to detect a partial
		// parse.
		this.corretto = false;
		int ind;
		
		// A null record or one of four characters or fewer is rejected before any field is read.
		if(record == null || record.length() <= 4)
			return;
		
		ind = record.indexOf(";");
		// Index 0 is an empty field and -1 a missing separator. For "A;;C;..." parsing stops at
		// the second field, with only the tributo code set.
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
			this.fieldCodMacroTributo = record.substring(0, ind).trim();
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
			// From here on, tipo tributo, tipo periodo, flag compen, gruppo and agevolazione are
			// kept untrimmed. Only codes, description and validity dates are trimmed.
			this.fieldTipoTributo = record.substring(0, ind);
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
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			// Stored as raw text; no check is made on its value.
			this.fieldFlagCompen = record.substring(0, ind);
		}

		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldGruppo = record.substring(0, ind);
		}

		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldAgevolazione = record.substring(0, ind);
		}
		
		
		// For "A;B;C;D;E;F;G;H;I;J;" all ten fields are filled and this line is reached. Dropping
		// the final semicolon leaves agevolazione null and corretto false.
		this.corretto = true;
		
	}
	
	
	public String getCodMacroTributo(){
		return fieldCodMacroTributo;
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
	
	public String getFlagCompen(){
		return fieldFlagCompen;
	}
	
	public String getGruppo(){
		return this.fieldGruppo;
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

	public void setCodMacroTributo(String codMacroTributo){
		this.fieldCodMacroTributo = codMacroTributo;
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

	public void setFlagCompen(String flagCompen){
		this.fieldFlagCompen = flagCompen;
	}
	
	public void setGruppo(String gruppo){
		this.fieldGruppo = gruppo;
	}
	
	public void setTipoPeriodo(String tipoPeriodo){
		this.fieldTipoPeriodo = tipoPeriodo;
	}
	
	
	public void setTipoTributo(String tipoTributo){
		this.fieldTipoTributo = tipoTributo;
	}

	public String getFieldAgevolazione() {
		return fieldAgevolazione;
	}

	public void setFieldAgevolazione(String agevolazione) {
		this.fieldAgevolazione = agevolazione;
	}
}
