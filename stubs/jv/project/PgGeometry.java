/* Stand-in for JavaView's PgGeometry, written from VisibleMusic's calls: a named geometry that a display shows while it is visible. */
package jv.project;

import java.awt.Component;

import jv.object.PsUpdateIf;

public class PgGeometry implements PgGeometryIf, PsUpdateIf, Cloneable
{
	private String m_name;
	private boolean m_visible = true;
	private Component m_display;

	public PgGeometry(String name)
	{
		m_name = name;
	}

	public String getName()
	{
		return m_name;
	}

	public void setVisible(boolean visible)
	{
		m_visible = visible;
	}

	public boolean isVisible()
	{
		return m_visible;
	}

	/** The display that shows this geometry, set when a project adds it. */
	public void setDisplay(Component display)
	{
		m_display = display;
	}

	/** A geometry has no elements: tagging one does nothing. */
	public void setTagElement(int ind, int tag) {}

	public void clearTagElement(int ind, int tag) {}

	/** Shows the changed geometry. */
	public boolean update(Object event)
	{
		if (m_display != null)
			m_display.repaint();
		return true;
	}

	/** Subclasses copy their data, so that the copy changes apart from this one. */
	public Object clone()
	{
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
