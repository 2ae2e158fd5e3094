/* Stand-in for JSyn's SynthEnvelope, written from VisibleMusic's calls: it holds the duration/value pairs, plays none of them. */
package com.softsynth.jsyn;

public class SynthEnvelope
{
	private double[] m_data;

	public SynthEnvelope(SynthContext context, double[] data)
	{
		m_data = data;
	}

	public int getNumFrames()
	{
		return m_data.length / 2;
	}

	public void setSustainLoop(int first, int last) {}

	public void setReleaseLoop(int first, int last) {}
}
