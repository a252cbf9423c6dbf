/*
 * Remote component interface with the same signature operation, whose method declares
 * RemoteException as EJBObject methods must.
 */
package cat.gencat.justicia.red.ejb;

import cat.gencat.justicia.red.model.xmlbeans.RedSignaturaAsincronRespostaDocument;
import cat.gencat.justicia.red.model.xmlbeans.RedSignaturaAsincronaPeticioDocument;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface REDEJBRemote extends EJBObject {

	public RedSignaturaAsincronRespostaDocument signaturaAsincResposta(RedSignaturaAsincronaPeticioDocument signa)
			throws RemoteException;

}
