/*
 * A JSplitPane that redraws continuously while the divider is dragged and gives each side half of
 * any space gained or lost on resize.
 */
package com.dalronix.ui;

import java.awt.Component;

import javax.swing.JSplitPane;

public class SplitPane extends JSplitPane {

	/** One component above the other. */
	public static final int VSPLIT = JSplitPane.VERTICAL_SPLIT;

	/**
	 * The orientation is one of JSplitPane's constants, such as VSPLIT.
	 */
	public SplitPane(int orientation, Component first, Component second) {
		super(orientation, true, first, second);
		setResizeWeight(0.5);
	}
}
