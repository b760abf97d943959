package talvalix.BQJAP116.autoAggiornamento;

import java.io.IOException;

/**
 * Questa classe rappresenta una eccezione del protocollo FTP, che potrebbe
 * verificarsi per uno dei seguenti motivi: Impossibile collegarsi al server
 * specificato Errore nella login con nome utente e password utilizzati Errore
 * nell'impostazione di uno dei comandi del protocollo
 */
class FtpProtocolException extends IOException {
    private static final long serialVersionUID = 646929428093103096L;

    FtpProtocolException(String mesg) {
        super(mesg);
    }

}
