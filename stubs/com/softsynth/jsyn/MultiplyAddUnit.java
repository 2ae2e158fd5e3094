/* Stand-in for JSyn's MultiplyAddUnit, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class MultiplyAddUnit extends SynthSound
{
	public SynthInput inputA = new SynthInput(), inputB = new SynthInput();
	public SynthInput inputC = new SynthInput();
	public SynthOutput output = new SynthOutput();

	public MultiplyAddUnit(SynthContext context) {}
}
