/* Stand-in for JSyn's Filter_LowPass, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class Filter_LowPass extends SynthSound
{
	public SynthInput input = new SynthInput(), frequency = new SynthInput(), Q = new SynthInput(), amplitude = new SynthInput();
	public SynthOutput output = new SynthOutput();

	public Filter_LowPass(SynthContext context) {}
}
