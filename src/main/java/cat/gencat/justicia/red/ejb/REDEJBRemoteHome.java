/*
 * Home named by REDEJBBean's @RemoteHome; create() returns the REDEJBRemote component view.
 */
package cat.gencat.justicia.red.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface REDEJBRemoteHome extends EJBHome {

	public REDEJBRemote create() throws CreateException, RemoteException;

}
