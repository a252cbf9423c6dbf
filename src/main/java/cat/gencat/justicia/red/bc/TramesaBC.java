/*
 * Spring component that stores a signature response as an XML file named after the delivery id in
 * the red.directori folder, and separately publishes that id as a text JMS message on the
 * template's default destination.
 */
package cat.gencat.justicia.red.bc;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.stereotype.Component;

@Component
public class TramesaBC {

	@Value("${red.directori}")
	private String directori;

	@Autowired
	private JmsTemplate jmsTemplate;

	public void desaRespostaSignaturaAsincDisc(Integer idTramesa, String xadesResponse) throws IOException {
		// Files.write creates or truncates the file, so a repeated id overwrites the earlier
		// response.
		Files.write(Paths.get(directori, idTramesa + ".xml"), xadesResponse.getBytes("UTF-8"));
	}

	public void processarEnviamentMissatgeJMSTramesa(Integer idTramesa) {
		jmsTemplate.convertAndSend(idTramesa.toString());
	}

}
