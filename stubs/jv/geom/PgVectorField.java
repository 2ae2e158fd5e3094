/* Stand-in for JavaView's PgVectorField, written from VisibleMusic's calls: one vector on each vertex or on each element of a geometry. */
package jv.geom;

import jv.vecmath.PdVector;

public class PgVectorField
{
	private String m_name;
	private int m_basedOn;
	private PdVector[] m_vectors;

	/** basedOn 0: vectors on vertices, 1: vectors on elements. */
	public PgVectorField(String name, int basedOn, PdVector[] vectors)
	{
		m_name = name;
		m_basedOn = basedOn;
		m_vectors = vectors;
	}

	public String getName()
	{
		return m_name;
	}

	public int getBasedOn()
	{
		return m_basedOn;
	}

	public PdVector[] getVectors()
	{
		return m_vectors;
	}

	public int getDimOfVectors()
	{
		return m_vectors[0].getSize();
	}
}
