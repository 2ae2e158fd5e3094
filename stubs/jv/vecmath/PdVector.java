/* Stand-in for JavaView's PdVector, written from VisibleMusic's calls: a vector of doubles with the arithmetic that picking uses. */
package jv.vecmath;

public class PdVector
{
	private double[] m_data;

	public PdVector(int size)
	{
		m_data = new double[size];
	}

	public PdVector(double[] entries)
	{
		m_data = entries;
	}

	public int getSize()
	{
		return m_data.length;
	}

	public double getEntry(int i)
	{
		return m_data[i];
	}

	public double sqrLength()
	{
		return dot(this, this);
	}

	public double length()
	{
		return Math.sqrt(sqrLength());
	}

	public void normalize()
	{
		double length = length();
		for (int i = 0; i < m_data.length; i++)
			m_data[i] /= length;
	}

	/** this = factor * vector. */
	public void multScalar(PdVector vector, double factor)
	{
		for (int i = 0; i < m_data.length; i++)
			m_data[i] = factor * vector.m_data[i];
	}

	/** a - b as a new vector. */
	public static PdVector subNew(PdVector a, PdVector b)
	{
		PdVector result = new PdVector(a.getSize());
		for (int i = 0; i < result.m_data.length; i++)
			result.m_data[i] = a.m_data[i] - b.m_data[i];
		return result;
	}

	public static double dot(PdVector a, PdVector b)
	{
		double sum = 0;
		for (int i = 0; i < a.m_data.length; i++)
			sum += a.m_data[i] * b.m_data[i];
		return sum;
	}
}
