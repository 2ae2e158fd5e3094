/* Stand-in for JSyn's DelayUnit, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class DelayUnit extends SynthSound
{
	public SynthInput input = new SynthInput();
	public SynthOutput output = new SynthOutput();

	public DelayUnit(SynthContext context, double seconds) {}
}
