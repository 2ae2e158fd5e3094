/* Stand-in for JavaView's PvPickEvent, written from VisibleMusic's calls: where a click in the display hit the model. */
package jv.project;

import jv.vecmath.PdVector;

public class PvPickEvent
{
	private PdVector m_vertex;
	private PgGeometryIf m_geometry;
	private int m_elementInd;

	/** The clicked point in model coordinates, the geometry and element under it or null and -1. */
	public PvPickEvent(PdVector vertex, PgGeometryIf geometry, int elementInd)
	{
		m_vertex = vertex;
		m_geometry = geometry;
		m_elementInd = elementInd;
	}

	public PdVector getVertex()
	{
		return m_vertex;
	}

	/** The display looks down the z axis. */
	public PdVector getViewDir()
	{
		// Fixed here; JavaView follows the camera.
		return new PdVector(new double[] {0, 0, -1});
	}

	public PgGeometryIf getGeometry()
	{
		return m_geometry;
	}

	public int getElementInd()
	{
		return m_elementInd;
	}
}
