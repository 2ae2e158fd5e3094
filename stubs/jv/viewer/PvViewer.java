/* Stand-in for JavaView's PvViewer, written from VisibleMusic's calls: it holds the projects, their display and their info panels. */
package jv.viewer;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.Panel;
import java.util.Vector;

import jv.project.PjProject;
import jv.project.PvDisplayIf;

public class PvViewer
{
	private PvDisplay m_display = new PvDisplay();
	private Vector m_projects = new Vector();
	private PjProject m_project;

	public PvViewer(Applet applet, Frame frame) {}

	public void addProject(PjProject project)
	{
		m_projects.addElement(project);
		project.setDisplay(m_display);
		m_display.setProject(project);
	}

	public void selectProject(String name)
	{
		for (int i = 0; i < m_projects.size(); i++)
			if (((PjProject) m_projects.elementAt(i)).getName().equals(name))
				m_project = (PjProject) m_projects.elementAt(i);
	}

	public PvDisplayIf getDisplay()
	{
		return m_display;
	}

	/** The info panel of the selected project. */
	public Panel getPanel(int type)
	{
		// type is ignored; JavaView returns the panel that type names.
		return m_project.getInfoPanel();
	}

	public void start()
	{
		for (int i = 0; i < m_projects.size(); i++)
			((PjProject) m_projects.elementAt(i)).start();
	}

	/** The stand-in holds nothing that runs or needs freeing. */
	public void stop() {}

	public void destroy() {}
}
