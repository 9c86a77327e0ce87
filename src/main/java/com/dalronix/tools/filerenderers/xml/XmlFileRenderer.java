/*
 * Shows the element structure of an XML file as a JTree, one node per element labelled with its
 * tag name.
 */
package com.dalronix.tools.filerenderers.xml;

import com.dalronix.tools.filerenderers.FileRenderer;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The document's elements as a tree; a parse error throws with its message.
 */
public class XmlFileRenderer extends JScrollPane implements FileRenderer
{
	private final JTree fTree = new JTree(new DefaultTreeModel(null));

	public XmlFileRenderer()
	{
		setViewportView(fTree);
	}

	@Override public JComponent getComponent() {  return this; }

	@Override public void render(File file) throws Exception
	{
		// The default factory is not namespace-aware, so tag names appear as written, prefixes
		// included.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
			.getDocumentElement();
		// The model is replaced only after a successful parse, so a malformed file leaves the
		// previous tree showing.
		fTree.setModel(new DefaultTreeModel(toNode(root)));
	}

	/**
	 * Recurses depth-first over child elements only; text, comments and attributes are skipped,
	 * and the recursion depth equals the document's nesting depth.
	 */
	private static DefaultMutableTreeNode toNode(Element element)
	{
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(element.getTagName());
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element)
				node.add(toNode((Element) child));
		}
		return node;
	}
}
