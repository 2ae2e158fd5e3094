/* Stand-in for JSyn's SubtractUnit, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class SubtractUnit extends SynthSound
{
	public SynthInput inputA = new SynthInput(), inputB = new SynthInput();
	public SynthOutput output = new SynthOutput();

	public SubtractUnit(SynthContext context) {}
}
