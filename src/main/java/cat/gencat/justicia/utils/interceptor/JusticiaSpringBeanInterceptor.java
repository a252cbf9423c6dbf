/*
 * Post-construct interceptor that lazily builds one shared Spring context from
 * applicationContext.xml, autowires each intercepted target, then continues the invocation chain.
 */
package cat.gencat.justicia.utils.interceptor;

import javax.annotation.PostConstruct;
import javax.interceptor.InvocationContext;

import org.springframework.context.support.ClassPathXmlApplicationContext;

public class JusticiaSpringBeanInterceptor {

	private static ClassPathXmlApplicationContext context;

	@PostConstruct
	public void injecta(InvocationContext ctx) throws Exception {
		// The class lock keeps concurrent first constructions from building two contexts.
		synchronized (JusticiaSpringBeanInterceptor.class) {
			if (context == null) {
				context = new ClassPathXmlApplicationContext("applicationContext.xml");
			}
		}
		context.getAutowireCapableBeanFactory().autowireBean(ctx.getTarget());
		ctx.proceed();
	}

}
