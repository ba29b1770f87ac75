package com.tibco.matrix.administration.command.line;

import com.tibco.matrix.administration.command.line.ant.AMXAdminTask;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Logs in to the administrator through its login form.
 */
public class FormBasedAdminLogin implements PropertyConstant {

	/** the session cookie the administrator sets on login */
	public static final String SESSION_COOKIE = "JSESSIONID";

	/**
	 * Post the login form to the administrator at AMXAdminTask.ADMIN_URL.
	 *
	 * @return the session cookie ("JSESSIONID=..."), or null if the login is refused
	 * @throws java.net.ConnectException if the administrator cannot be reached
	 */
	public static String login(String username, String password) throws Exception {
		// Trailing slashes are removed so the path is appended without a doubled "/".
		String url = AMXAdminTask.ADMIN_URL.replaceAll("/+$", "") + "/j_security_check";
		PostMethod post = new PostMethod(url);
		post.addParameter("j_username", username);
		post.addParameter("j_password", password);
		try {
			int status = AMXAdminTask.httpClient.executeMethod(post);
			// Both 200 and a 302 redirect count as accepted. Any other status gives null.
			if (status != HttpStatus.SC_OK && status != HttpStatus.SC_MOVED_TEMPORARILY)
				return null;
		} finally {
			post.releaseConnection();
		}
		// The cookie is read from the shared client's state, which keeps cookies across calls on
		// that client.
		for (Cookie cookie : AMXAdminTask.httpClient.getState().getCookies()) {
			if (cookie.getName().equals(SESSION_COOKIE))
				return cookie.getName() + "=" + cookie.getValue();
		}
		return null;
	}
}
