package com.dalronix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Test support: the event thread, waiting, dialogs, components, and a program run in its own JVM.
 */
public final class Gui {

	private Gui() {}

	public static <T> T edt(Callable<T> task) throws Exception {
		FutureTask<T> f = new FutureTask<>(task);
		SwingUtilities.invokeLater(f);
		return f.get(20, TimeUnit.SECONDS);
	}

	public static void until(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!edt(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}

	/** The showing dialog whose title ends so, waited for. */
	public static JDialog dialog(String title) throws Exception {
		List<JDialog> found = new ArrayList<>();
		until(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().endsWith(title))
					found.add((JDialog) w);
			return !found.isEmpty();
		});
		return found.get(0);
	}

	/** The showing frame of that title, waited for. */
	public static Frame frame(String title) throws Exception {
		List<Frame> found = new ArrayList<>();
		until(() -> {
			for (Frame f : Frame.getFrames())
				if (f.isShowing() && f.getTitle().equals(title)) found.add(f);
			return !found.isEmpty();
		});
		return found.get(0);
	}

	/** The message of an option pane dialog; the dialog is closed. */
	public static String answer(JDialog dialog) throws Exception {
		return edt(() -> {
			String msg = String.valueOf(find(dialog, JOptionPane.class).getMessage());
			dialog.dispose();
			return msg;
		});
	}

	/** The first component of that type, depth first. */
	public static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T t = find(child, type);
				if (t != null) return t;
			}
		return null;
	}

	/** The menu item at that path of menu texts, or null. */
	public static JMenuItem item(JMenuBar bar, String... path) {
		MenuElement cur = bar;
		for (String text : path) {
			MenuElement next = null;
			for (MenuElement e : (cur instanceof JMenu ? ((JMenu) cur).getPopupMenu() : cur).getSubElements())
				if (e instanceof JMenuItem && text.equals(((JMenuItem) e).getText())) next = e;
			cur = next;
		}
		return (JMenuItem) cur;
	}

	/** Runs a class's main in a new JVM with the test classpath; returns the exit status and output. */
	public static String[] java(File home, String... args) throws Exception {
		List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
			"-cp", System.getProperty("java.class.path"), "-Duser.home=" + home));
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		p.waitFor(60, TimeUnit.SECONDS);
		return new String[]{ "" + p.exitValue(), out };
	}
}
