/* Stand-in for JSyn's Filter_1o1z, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class Filter_1o1z extends SynthSound
{
	public SynthInput input = new SynthInput(), A0 = new SynthInput(), A1 = new SynthInput();
	public SynthOutput output = new SynthOutput();

	public Filter_1o1z(SynthContext context) {}
}
