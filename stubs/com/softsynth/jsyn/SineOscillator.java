/* Stand-in for JSyn's SineOscillator, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class SineOscillator extends SynthSound
{
	public SynthInput frequency = new SynthInput(), amplitude = new SynthInput(), phase = new SynthInput();
	public SynthOutput output = new SynthOutput();

	public SineOscillator(SynthContext context) {}
}
