/*
 * An abstract action whose constructor also sets the mnemonic and tooltip; subclasses supply only
 * actionPerformed.
 */
package com.dalronix.ui;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public abstract class SBAction extends AbstractAction {

	public SBAction(String name, int mnemonic, String tooltip, Icon icon) {
		super(name, icon);
		putValue(MNEMONIC_KEY, mnemonic);
		putValue(SHORT_DESCRIPTION, tooltip);
	}
}
