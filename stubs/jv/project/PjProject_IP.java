/* Stand-in for JavaView's PjProject_IP, written from VisibleMusic's calls: the info panel of a project, stacking what is added from top to bottom. */
package jv.project;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;

import jv.object.PsUpdateIf;

public class PjProject_IP extends Panel implements PsUpdateIf
{
	private Label m_title;

	public PjProject_IP()
	{
		super(new GridBagLayout());
	}

	protected void addImpl(Component comp, Object constraints, int index)
	{
		GridBagConstraints below = new GridBagConstraints();
		below.gridx = 0;
		below.fill = GridBagConstraints.HORIZONTAL;
		below.weightx = 1;
		super.addImpl(comp, below, index);
	}

	public void addTitle(String title)
	{
		add(m_title = new Label(title));
	}

	public void setTitle(String title)
	{
		m_title.setText(title);
	}

	/** A gap of the given height. */
	public void addLine(int height)
	{
		Canvas line = new Canvas();
		line.setPreferredSize(new Dimension(1, height));
		add(line);
	}

	/** Called once the subclass has added its components. */
	public void init() {}

	/** Subclasses keep their parent themselves. */
	public void setParent(PsUpdateIf parent) {}

	public boolean update(Object event)
	{
		return false;
	}
}
