/*
 * Takes an asynchronous signature request, derives a numeric tramesa id from its idEscrit, saves
 * the XAdES response for that id and then triggers JMS message processing for it. The result goes
 * back as a control code in a newly built response document. Exceptions raised during processing
 * are logged and turned into codes instead of being thrown to the caller.
 */
package cat.gencat.justicia.red.ejb;

import cat.gencat.justicia.red.bc.TramesaBC;
import cat.gencat.justicia.red.model.xmlbeans.RedSignaturaAsincronRespostaDocument;
import cat.gencat.justicia.red.model.xmlbeans.RedSignaturaAsincronaPeticioDocument;
import cat.gencat.justicia.utils.interceptor.JusticiaSpringBeanInterceptor;
import cat.gencat.justicia.utils.logger.JusticiaLogger;

import javax.ejb.RemoteHome;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.interceptor.Interceptors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@TransactionManagement(TransactionManagementType.CONTAINER)
@Stateless
@Interceptors(JusticiaSpringBeanInterceptor.class)
@Component
@RemoteHome(REDEJBRemoteHome.class)
public class REDEJBBean implements IREDEJBRemote {

	@Autowired
	private TramesaBC tramesaBC;

	/**
	 * Used only for the log line: a null request gives null, and if reading the id throws, the
	 * exception class and message are returned instead.
	 */
	private String getIdPeticio(RedSignaturaAsincronaPeticioDocument original) {
		String result = null;
		if (original != null) {
			try {
				result = original.getRedSignaturaAsincronaPeticio().getIdEscrit();
			} catch (Exception e) {
				result = e.getClass() + ":" + e.getMessage();
			}
		}
		return result;
	}

	@Override
	public RedSignaturaAsincronRespostaDocument signaturaAsincResposta(RedSignaturaAsincronaPeticioDocument signa) {
		JusticiaLogger.warn(this.getClass(), "signaturaAsincResposta(): signa=" + getIdPeticio(signa));
		// signa must be non-null, because it is dereferenced here outside the try, so a null
		// request throws to the caller instead of getting a code.
		RedSignaturaAsincronaPeticioDocument.RedSignaturaAsincronaPeticio peti = signa.getRedSignaturaAsincronaPeticio();
		RedSignaturaAsincronRespostaDocument document = RedSignaturaAsincronRespostaDocument.Factory.newInstance();
		RedSignaturaAsincronRespostaDocument.RedSignaturaAsincronResposta resposta = document.addNewRedSignaturaAsincronResposta();
		// For idEscrit "123_abc" the id is "123"; with no underscore, indexOf returns -1 and
		// substring throws StringIndexOutOfBoundsException, which falls to the generic catch.
		try {

			// the numeric id is the part of idEscrit before the first underscore
			String idTramesa = peti.getIdEscrit().substring(0, peti.getIdEscrit().indexOf("_"));

			// The save runs before the JMS call, so if the save throws, processing is never
			// triggered.
			tramesaBC.desaRespostaSignaturaAsincDisc(Integer.valueOf(idTramesa), peti.getXadesResponse());
			tramesaBC.processarEnviamentMissatgeJMSTramesa(Integer.valueOf(idTramesa));

			resposta.setCodiControl("0");
		} catch (NumberFormatException e) {
			JusticiaLogger.error(this.getClass(), e);
			// Any NumberFormatException, such as from a prefix like "12a", sets -1.
			resposta.setCodiControl("-1");
		} catch (Exception e) {
			JusticiaLogger.error(this.getClass(), e);
			// Other failures set -500, and the document is still returned normally.
			resposta.setCodiControl("-500");
		}
		return document;
	}

}
