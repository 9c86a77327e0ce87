package com.dalronix.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class SBMisc {

	private SBMisc() {}

	/**
	 * The classpath resource of that name, else an existing file of that path, else null.
	 */
	public static URL findResource(String name) {
		URL url = SBMisc.class.getClassLoader().getResource(name);
		File f = new File(name);
		if (url == null && f.exists()) {
			try {
				url = f.toURI().toURL();
			} catch (MalformedURLException e) {
				SBLog.write("Misc", e.toString());
			}
		}
		return url;
	}
}
