/* Stand-in for JavaView's PgPointSet, written from VisibleMusic's calls: vertices with vector fields and tags. */
package jv.geom;

import java.util.Vector;

import jv.project.PgGeometry;
import jv.vecmath.PdVector;

public class PgPointSet extends PgGeometry
{
	private PdVector[] m_vertices;
	private int[] m_vertexTags;
	private Vector m_vectorFields = new Vector();

	public PgPointSet(String name, PdVector[] vertices)
	{
		super(name);
		m_vertices = vertices;
		m_vertexTags = new int[vertices.length];
	}

	public int getNumVertices()
	{
		return m_vertices.length;
	}

	public PdVector getVertex(int i)
	{
		return m_vertices[i];
	}

	public PdVector[] getVertices()
	{
		return m_vertices;
	}

	public void addVectorField(PgVectorField field)
	{
		m_vectorFields.addElement(field);
	}

	public int getNumVectorFields()
	{
		return m_vectorFields.size();
	}

	public PgVectorField getVectorField(int i)
	{
		return (PgVectorField) m_vectorFields.elementAt(i);
	}

	/** This display draws no vector fields. */
	public void showVectorFields(boolean show) {}

	public void setTagVertex(int i, int tag)
	{
		m_vertexTags[i] |= 1 << tag;
	}

	public void clearTagVertex(int i, int tag)
	{
		m_vertexTags[i] &= ~(1 << tag);
	}

	public boolean hasTagVertex(int i, int tag)
	{
		return (m_vertexTags[i] & 1 << tag) != 0;
	}

	/** A copy with its own tags; the vertices and vector fields, which nothing changes once loaded, are shared. */
	public Object clone()
	{
		PgPointSet copy = (PgPointSet) super.clone();
		copy.m_vertexTags = m_vertexTags.clone();
		return copy;
	}
}
