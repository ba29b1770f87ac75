/*
 * Stand-in for RealmPropertiesValidator of the AMX Administrator server library, which cannot be had: checks a
 * user of a TIBCO Administrator realm against its authority URL, by an HTTP(S) GET with basic authentication that
 * must be answered 2xx. A client certificate file, if given (relative to the admin server's folder, or absolute),
 * is trusted for the HTTPS connection.
 */
package com.tibco.matrix.administration.server.validation;

import com.tibco.matrix.administration.server.nodehandler.MatrixAdminDirStructureHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class RealmPropertiesValidator {

	/**
	 * @throws Exception with the reason, if the user is not accepted by the authority
	 */
	public static void validateTibcoRealmProperties(String username, String password, String authorityURL,
			String certFilePath, String clusterName, String adminName) throws Exception {
		if (authorityURL == null || authorityURL.trim().length() == 0)
			throw new Exception("The authority URL of the TIBCO Administrator realm is empty");
		if (username == null || username.length() == 0)
			throw new Exception("No user name to check against " + authorityURL);
		HttpURLConnection con = (HttpURLConnection) new URL(authorityURL.trim()).openConnection();
		if (certFilePath != null && certFilePath.trim().length() > 0 && con instanceof HttpsURLConnection) {
			File cert = new File(certFilePath.trim());
			if (!cert.isAbsolute())
				cert = new File(MatrixAdminDirStructureHelper.getAdminServerDir(clusterName, adminName), cert.getPath());
			KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
			trust.load(null, null);
			InputStream in = new FileInputStream(cert);
			try {
				trust.setCertificateEntry("authority", CertificateFactory.getInstance("X.509").generateCertificate(in));
			} finally {
				in.close();
			}
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(trust);
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(null, tmf.getTrustManagers(), null);
			((HttpsURLConnection) con).setSSLSocketFactory(ssl.getSocketFactory());
		}
		String auth = username + ":" + (password == null ? "" : password);
		con.setRequestProperty("Authorization",
				"Basic " + Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
		con.setConnectTimeout(10000);
		con.setReadTimeout(30000);
		try {
			int status = con.getResponseCode();
			if (status < 200 || status >= 300)
				throw new Exception("The authority " + authorityURL + " refused the user " + username + " (HTTP " + status
						+ " " + con.getResponseMessage() + ")");
		} finally {
			con.disconnect();
		}
	}
}
