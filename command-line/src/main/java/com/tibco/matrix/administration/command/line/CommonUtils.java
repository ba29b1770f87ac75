package com.tibco.matrix.administration.command.line;

import com.tibco.matrix.admin.server.services.matrixcommon.types.Version;
import com.tibco.matrix.administration.server.LocalizationUtil;

import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * Helpers shared by the processors and service libraries.
 */
public class CommonUtils implements PropertyConstant {

	/**
	 * @return true if a parent runs this action on its children before its own (delete, uninstall, stop, undeploy, deactivate)
	 */
	public static boolean isDepthFirstAction(String action) {
		// Names are compared ignoring case. A null action throws a NullPointerException.
		return action.equalsIgnoreCase("delete") || action.equalsIgnoreCase("uninstall") || action.equalsIgnoreCase("stop")
				|| action.equalsIgnoreCase("undeploy") || action.equalsIgnoreCase("deactivate");
	}

	/**
	 * @return true if a parent runs this action on its children after its own (add, edit, install, start, deploy ...)
	 */
	public static boolean isBreadthFirstAction(String action) {
		// Every other name, including unknown ones, counts as breadth first.
		return !isDepthFirstAction(action);
	}

	/**
	 * Fail the build.
	 */
	public static void failBuild() {
		throw new BuildException(LocalizationUtil.getLocalizedMessage(LineMessageBundle.FAILED_ON_ERROR));
	}

	/**
	 * @return the version as major.minor.micro[.qualifier]
	 */
	public static String versionToString(Version version) {
		String s = version.getMajor() + "." + version.getMinor() + "." + version.getMicro();
		// An empty qualifier is left out: 1, 2, 3 with qualifier "" gives "1.2.3".
		if (version.isSetQualifier() && version.getQualifier().length() > 0)
			s += "." + version.getQualifier();
		return s;
	}

	/**
	 * Set the version from a string major[.minor[.micro[.qualifier]]].
	 */
	public static void createVersionFromString(Version version, String versionString) {
		// The limit of 4 keeps later dots in the qualifier: "1.2.3.beta.2" gives qualifier
		// "beta.2". Missing parts become 0, so "2" gives 2.0.0. A non-numeric major, minor or
		// micro throws NumberFormatException.
		String[] parts = versionString.trim().split("\\.", 4);
		version.setMajor(Integer.parseInt(parts[0]));
		version.setMinor(parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
		version.setMicro(parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
		if (parts.length > 3)
			version.setQualifier(parts[3]);
	}

	/**
	 * Find the available version that a given container version stands for: the same one, else the highest one that
	 * it is a prefix of, else the given version itself.
	 *
	 * @param containers the containers available: {name, version string, is associated}
	 */
	public static Version getBestVersionMatch(String name, String versionString, List<Object[]> containers) {
		String best = null;
		for (Object[] container : containers) {
			String available = (String) container[1];
			if (!name.equals(container[0]))
				continue;
			// An exact match wins at once. Otherwise the highest version under the prefix is kept:
			// "1.0" with "1.0.9" and "1.0.10" available gives "1.0.10".
			if (available.equals(versionString)) {
				best = available;
				break;
			}
			if (available.startsWith(versionString + ".") && (best == null || compareVersions(available, best) > 0))
				best = available;
		}
		Version version = Version.Factory.newInstance();
		createVersionFromString(version, best != null ? best : versionString);
		return version;
	}

	private static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.", 4);
		String[] pb = b.split("\\.", 4);
		// Compares up to three parts numerically, so 10 > 9. When those are equal, the whole
		// strings are compared as text, which orders the qualifiers.
		for (int i = 0; i < 3 && i < pa.length && i < pb.length; i++) {
			int c = Integer.compare(Integer.parseInt(pa[i]), Integer.parseInt(pb[i]));
			if (c != 0)
				return c;
		}
		return a.compareTo(b);
	}
}
