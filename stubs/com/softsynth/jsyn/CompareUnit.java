/* Stand-in for JSyn's CompareUnit, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class CompareUnit extends SynthSound
{
	public SynthInput inputA = new SynthInput(), inputB = new SynthInput();
	public SynthOutput output = new SynthOutput();

	public CompareUnit(SynthContext context) {}
}
