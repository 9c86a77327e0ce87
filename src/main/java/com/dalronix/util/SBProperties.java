package com.dalronix.util;

import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The program's settings: its resource "SimpleName.properties" beside the class, then the user's
 * file in user.home, then "key=value" arguments. Keys starting with "usr." are the user's and are
 * saved to the user's file on every set once load has run.
 */
public class SBProperties extends Properties {

	private static SBProperties s_instance = new SBProperties();
	private static File s_userFile;

	public static SBProperties load(Class<?> cls, String[] args) {
		SBProperties prop = new SBProperties();
		File userFile = new File(System.getProperty("user.home"), "." + cls.getSimpleName() + ".properties");
		try (InputStream in = cls.getResourceAsStream(cls.getSimpleName() + ".properties")) {
			if (in != null) prop.load(in);
			if (userFile.isFile()) {
				try (InputStream usr = new FileInputStream(userFile)) {
					prop.load(usr);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (String arg : args) {
			int i = arg.indexOf('=');
			if (i > 0) prop.setProperty(arg.substring(0, i), arg.substring(i + 1));
		}
		s_instance = prop;
		s_userFile = userFile;
		return prop;
	}

	/**
	 * The loaded instance, or an empty one when load never ran.
	 */
	public static SBProperties getInstance() {
		return s_instance;
	}

	public static String get(String key) {
		return s_instance.getProperty(key);
	}

	public static void set(String key, String value) {
		s_instance.setProperty(key, value);
		if (s_userFile == null) return;
		Properties usr = new Properties();
		for (String k : s_instance.stringPropertyNames())
			if (k.startsWith("usr.")) usr.setProperty(k, s_instance.getProperty(k));
		try (OutputStream out = new FileOutputStream(s_userFile)) {
			usr.store(out, null);
		} catch (IOException e) {
			SBLog.write("Properties", "Cannot save " + s_userFile + ": " + e.getMessage());
		}
	}

	public int getInt(String key, int def) {
		try {
			return Integer.parseInt(getProperty(key, "").trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/**
	 * True for "on", "true" or "yes".
	 */
	public boolean getBoolean(String key) {
		String v = getProperty(key, "").trim();
		return v.equalsIgnoreCase("on") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes");
	}

	/**
	 * Reads "x,y,w,h", else the default.
	 */
	public Rectangle getRectangle(String key, int x, int y, int w, int h) {
		String[] v = getProperty(key, "").split(",");
		try {
			if (v.length == 4)
				return new Rectangle(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()),
					Integer.parseInt(v[2].trim()), Integer.parseInt(v[3].trim()));
		} catch (NumberFormatException e) {
			SBLog.write("Properties", key + ": " + e.getMessage());
		}
		return new Rectangle(x, y, w, h);
	}

	public File getFile(String key) {
		String v = getProperty(key);
		return v == null ? null : new File(v);
	}

	public void setFile(String key, File file) {
		set(key, file.getPath());
	}
}
