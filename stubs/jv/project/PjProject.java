/* Stand-in for JavaView's PjProject, written from VisibleMusic's calls: a project holds geometries shown in a display and joins its info panel. */
package jv.project;

import java.util.Vector;

import jv.object.PsUpdateIf;
import jv.viewer.PvDisplay;

public class PjProject implements PsUpdateIf
{
	private String m_name;
	private Vector m_geometries = new Vector();
	private PvDisplay m_display;
	private PjProject_IP m_infoPanel;

	public PjProject(String name)
	{
		m_name = name;
	}

	public String getName()
	{
		return m_name;
	}

	public void init() {}

	public void start() {}

	/** The event this project is handed on to its info panel. */
	public boolean update(Object event)
	{
		if (event == this)
			return getInfoPanel().update(this);
		return false;
	}

	/** Handed on by the viewer that shows the project. */
	public void setDisplay(PvDisplay display)
	{
		m_display = display;
	}

	public PvDisplayIf getDisplay()
	{
		return m_display;
	}

	/**
	 * The panel of this project: as in JavaView, the class named as the project's class with "_IP" appended,
	 * made once and given this project as its parent.
	 */
	public PjProject_IP getInfoPanel()
	{
		if (m_infoPanel == null) {
			try {
				m_infoPanel = (PjProject_IP) Class.forName(getClass().getName() + "_IP").getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("no info panel for " + getClass().getName(), e);
			}
			m_infoPanel.setParent(this);
		}
		return m_infoPanel;
	}

	public boolean addGeometry(PgGeometryIf geometry)
	{
		m_geometries.addElement(geometry);
		((PgGeometry) geometry).setDisplay(m_display);
		((PgGeometry) geometry).update(geometry);
		return true;
	}

	public PgGeometryIf getGeometry(int i)
	{
		return (PgGeometryIf) m_geometries.elementAt(i);
	}

	public int getNumGeometries()
	{
		return m_geometries.size();
	}

	public void removeGeometries()
	{
		m_geometries.removeAllElements();
		if (m_display != null)
			m_display.repaint();
	}

	/** There are no geometry panels here that would follow the selection. */
	public void selectGeometry(PgGeometryIf geometry) {}

	public void fitDisplays()
	{
		if (m_display != null)
			m_display.fit();
	}

	/** Called by the display for a click in pick mode; projects that pick override it. */
	public void pickInitial(PvPickEvent pos) {}
}
