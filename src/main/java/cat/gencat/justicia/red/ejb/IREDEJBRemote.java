/*
 * Declares the remote business interface through which callers submit an asynchronous signature
 * request document and receive a response document.
 */
package cat.gencat.justicia.red.ejb;

import cat.gencat.justicia.red.model.xmlbeans.RedSignaturaAsincronRespostaDocument;
import cat.gencat.justicia.red.model.xmlbeans.RedSignaturaAsincronaPeticioDocument;

import javax.ejb.Remote;

@Remote
public interface IREDEJBRemote {

	public RedSignaturaAsincronRespostaDocument signaturaAsincResposta(RedSignaturaAsincronaPeticioDocument signa);

}
