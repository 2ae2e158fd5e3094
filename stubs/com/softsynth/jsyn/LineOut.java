/* Stand-in for JSyn's LineOut, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class LineOut extends SynthSound
{
	public SynthInput input = new SynthInput();

	public LineOut() {}
}
