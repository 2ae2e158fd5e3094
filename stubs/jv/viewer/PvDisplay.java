/* Stand-in for JavaView's 3D display, written from VisibleMusic's calls: a flat view of the x-y plane, where a click in pick mode picks. */
package jv.viewer;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jv.geom.PgElementSet;
import jv.geom.PgPointSet;
import jv.project.PjProject;
import jv.project.PvDisplayIf;
import jv.project.PvPickEvent;
import jv.vecmath.PdVector;

/**
 * Draws each visible geometry flat on the x-y plane and ignores z: elements are gray outlines,
 * filled orange when tagged 1, and vertices are dots, larger and red when tagged 1. A click in
 * pick mode finds the element whose screen outline holds the point and hands the project a pick
 * event. This stub has no camera or depth, unlike JavaView's PvDisplay, which shows geometries in
 * 3D.
 */
public class PvDisplay extends Canvas implements PvDisplayIf
{
	private static final int MAJOR_PICK = 6;

	private PjProject m_project;
	private int m_majorMode;
	private double m_centerX, m_centerY, m_size = 1; // the square of model space that fit() shows

	public PvDisplay()
	{
		setBackground(Color.white);
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e)
			{
				if (m_majorMode == MAJOR_PICK)
					pick(e.getX(), e.getY());
			}
		});
	}

	public void setProject(PjProject project)
	{
		m_project = project;
	}

	public void setMajorMode(int mode)
	{
		m_majorMode = mode;
	}

	/** Shows all geometries of the project. */
	public void fit()
	{
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int i = 0; i < m_project.getNumGeometries(); i++) {
			PdVector[] vertices = ((PgPointSet) m_project.getGeometry(i)).getVertices();
			for (int j = 0; j < vertices.length; j++) {
				minX = Math.min(minX, vertices[j].getEntry(0));
				maxX = Math.max(maxX, vertices[j].getEntry(0));
				minY = Math.min(minY, vertices[j].getEntry(1));
				maxY = Math.max(maxY, vertices[j].getEntry(1));
			}
		}
		if (minX > maxX)
			return;
		m_centerX = (minX + maxX) / 2;
		m_centerY = (minY + maxY) / 2;
		m_size = Math.max(Math.max(maxX - minX, maxY - minY), 1e-6) * 1.25;
		repaint();
	}

	/** Pixels per model unit. */
	private double scale()
	{
		return Math.min(getWidth(), getHeight()) / m_size;
	}

	private int screenX(PdVector vertex)
	{
		return (int) Math.round(getWidth() / 2 + (vertex.getEntry(0) - m_centerX) * scale());
	}

	private int screenY(PdVector vertex)
	{
		return (int) Math.round(getHeight() / 2 - (vertex.getEntry(1) - m_centerY) * scale());
	}

	private Polygon outline(PgElementSet geom, int element)
	{
		Polygon polygon = new Polygon();
		int[] indices = geom.getElement(element);
		for (int k = 0; k < indices.length; k++)
			polygon.addPoint(screenX(geom.getVertex(indices[k])), screenY(geom.getVertex(indices[k])));
		return polygon;
	}

	public void paint(Graphics g)
	{
		for (int i = 0; i < m_project.getNumGeometries(); i++) {
			PgPointSet geom = (PgPointSet) m_project.getGeometry(i);
			if (!geom.isVisible())
				continue;
			if (geom instanceof PgElementSet) {
				PgElementSet elementSet = (PgElementSet) geom;
				for (int j = 0; j < elementSet.getNumElements(); j++) {
					Polygon polygon = outline(elementSet, j);
					if (elementSet.hasTagElement(j, 1)) {
						g.setColor(Color.orange);
						g.fillPolygon(polygon);
					}
					g.setColor(Color.gray);
					g.drawPolygon(polygon);
				}
			}
			for (int j = 0; j < geom.getNumVertices(); j++) {
				int r = geom.hasTagVertex(j, 1) ? 8 : 3;
				g.setColor(geom.hasTagVertex(j, 1) ? Color.red : Color.black);
				g.fillOval(screenX(geom.getVertex(j)) - r, screenY(geom.getVertex(j)) - r, 2 * r, 2 * r);
			}
		}
	}

	/** Hands the project the clicked point in model coordinates and the element under it, if any. */
	private void pick(int x, int y)
	{
		PdVector point = new PdVector(new double[] {m_centerX + (x - getWidth() / 2) / scale(), m_centerY - (y - getHeight() / 2) / scale(), 0});
		for (int i = m_project.getNumGeometries() - 1; i >= 0; i--) {
			if (m_project.getGeometry(i) instanceof PgElementSet) {
				PgElementSet geom = (PgElementSet) m_project.getGeometry(i);
				for (int j = 0; geom.isVisible() && j < geom.getNumElements(); j++)
					if (outline(geom, j).contains(x, y)) {
						m_project.pickInitial(new PvPickEvent(point, geom, j));
						return;
					}
			}
		}
		m_project.pickInitial(new PvPickEvent(point, null, -1));
	}
}
