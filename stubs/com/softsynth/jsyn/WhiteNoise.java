/* Stand-in for JSyn's WhiteNoise, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class WhiteNoise extends SynthSound
{
	public SynthInput amplitude = new SynthInput();
	public SynthOutput output = new SynthOutput();

	public WhiteNoise(SynthContext context) {}
}
