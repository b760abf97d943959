/*
 * STAND-IN for the application server's JNDI and its Oracle DataSource, which these
 * machines do not have. Selected with -Djava.naming.factory.initial=jndi.ContestoF24, its context
 * resolves exactly java:comp/env/jdbc/oracleF24 to a PostgreSQL DataSource on this machine:
 * -Df24.db.url (default jdbc:postgresql://localhost:5432/f24), -Df24.db.user and
 * -Df24.db.password (default f24). The table comes from d1_f24tabellone.sql (see db.sh).
 */
package jndi;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

import org.postgresql.ds.PGSimpleDataSource;

public class ContestoF24 implements InitialContextFactory {
	public static final String NOME = "java:comp/env/jdbc/oracleF24";

	public Context getInitialContext(Hashtable<?, ?> environment) {
		return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class}, (proxy, metodo, argomenti) -> {
			if (metodo.getName().equals("lookup") && NOME.equals(String.valueOf(argomenti[0]))) {
				PGSimpleDataSource ds = new PGSimpleDataSource();
				ds.setURL(System.getProperty("f24.db.url", "jdbc:postgresql://localhost:5432/f24"));
				ds.setUser(System.getProperty("f24.db.user", "f24"));
				ds.setPassword(System.getProperty("f24.db.password", "f24"));
				return ds;
			}
			if (metodo.getName().equals("lookup"))
				throw new NameNotFoundException(String.valueOf(argomenti[0]));
			if (metodo.getName().equals("close"))
				return null;
			throw new OperationNotSupportedException(metodo.getName());
		});
	}
}
