/* Stand-in for JavaView's PgElementSet, written from VisibleMusic's calls: a point set whose elements are lists of vertex indices. */
package jv.geom;

import jv.vecmath.PdVector;

public class PgElementSet extends PgPointSet
{
	private int[][] m_elements;
	private int[] m_elementTags;

	public PgElementSet(String name, PdVector[] vertices, int[][] elements)
	{
		super(name, vertices);
		m_elements = elements;
		m_elementTags = new int[elements.length];
	}

	public int getNumElements()
	{
		return m_elements.length;
	}

	public int[] getElement(int i)
	{
		return m_elements[i];
	}

	public void setTagElement(int i, int tag)
	{
		m_elementTags[i] |= 1 << tag;
	}

	public void clearTagElement(int i, int tag)
	{
		m_elementTags[i] &= ~(1 << tag);
	}

	public boolean hasTagElement(int i, int tag)
	{
		return (m_elementTags[i] & 1 << tag) != 0;
	}

	/** A copy with its own element tags. */
	public Object clone()
	{
		PgElementSet copy = (PgElementSet) super.clone();
		copy.m_elementTags = m_elementTags.clone();
		return copy;
	}
}
