/*
 * Boots an embedded EJB container and calls the bean through both its remote view and its home.
 * Each call checks the returned control code; the successful calls also check the saved XML file
 * and the queued JMS message.
 */
package cat.gencat.justicia.red.ejb;

import static org.junit.Assert.assertEquals;

import cat.gencat.justicia.red.model.xmlbeans.RedSignaturaAsincronRespostaDocument;
import cat.gencat.justicia.red.model.xmlbeans.RedSignaturaAsincronaPeticioDocument;

import java.nio.file.Files;

import javax.ejb.embeddable.EJBContainer;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.jms.core.JmsTemplate;

public class REDEJBBeanTest {

	@ClassRule
	public static TemporaryFolder directori = new TemporaryFolder();

	private static EJBContainer container;

	@BeforeClass
	public static void start() {
		// This must be set before the container starts, so the bean's red.directori placeholder
		// resolves to the temporary folder.
		System.setProperty("red.directori", directori.getRoot().getPath());
		container = EJBContainer.createEJBContainer();
	}

	private static <T> T lookup(Class<T> vista) throws Exception {
		return vista.cast(container.getContext().lookup("java:global/red/REDEJBBean!" + vista.getName()));
	}

	private static RedSignaturaAsincronaPeticioDocument peticio(String idEscrit) {
		RedSignaturaAsincronaPeticioDocument doc = RedSignaturaAsincronaPeticioDocument.Factory.newInstance();
		doc.addNewRedSignaturaAsincronaPeticio().setIdEscrit(idEscrit);
		// The id is appended so each saved file's content identifies its request.
		doc.getRedSignaturaAsincronaPeticio().setXadesResponse("<xades/>" + idEscrit);
		return doc;
	}

	private static String codi(RedSignaturaAsincronRespostaDocument resposta) {
		return resposta.getRedSignaturaAsincronResposta().getCodiControl();
	}

	private static void comprovaDesaIEnvia(String id) throws Exception {
		// For idEscrit "123_x" this expects 123.xml holding "<xades/>123_x", so the file name
		// drops the "_x" suffix while the content keeps it.
		assertEquals("<xades/>" + id + "_x", new String(Files.readAllBytes(directori.getRoot().toPath().resolve(id + ".xml"))));
		JmsTemplate jms = new JmsTemplate(new ActiveMQConnectionFactory("vm://localhost?broker.persistent=false"));
		// The receive waits at most five seconds and returns null on timeout, which makes the
		// assert fail instead of hanging.
		jms.setReceiveTimeout(5000);
		assertEquals(id, jms.receiveAndConvert("red.trameses"));
	}

	@Test
	public void vistaRemota() throws Exception {
		assertEquals("0", codi(lookup(IREDEJBRemote.class).signaturaAsincResposta(peticio("123_x"))));
		comprovaDesaIEnvia("123");
	}

	@Test
	public void home() throws Exception {
		assertEquals("0", codi(lookup(REDEJBRemoteHome.class).create().signaturaAsincResposta(peticio("456_x"))));
		comprovaDesaIEnvia("456");
	}

	@Test
	public void idEscritErroni() throws Exception {
		IREDEJBRemote bean = lookup(IREDEJBRemote.class);
		// A missing "_x" suffix yields -500 and a non-numeric id yields -1; neither case checks
		// for a file or message.
		assertEquals("-500", codi(bean.signaturaAsincResposta(peticio("123"))));
		assertEquals("-1", codi(bean.signaturaAsincResposta(peticio("abc_x"))));
	}

}
