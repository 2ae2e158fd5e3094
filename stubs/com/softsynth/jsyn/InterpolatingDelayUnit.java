/* Stand-in for JSyn's InterpolatingDelayUnit, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class InterpolatingDelayUnit extends SynthSound
{
	public SynthInput input = new SynthInput(), delay = new SynthInput();
	public SynthOutput output = new SynthOutput();

	public InterpolatingDelayUnit(SynthContext context, double seconds) {}
}
