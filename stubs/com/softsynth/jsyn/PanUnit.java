/* Stand-in for JSyn's PanUnit, written from VisibleMusic's calls: it keeps the ports that VisibleMusic connects and computes no sound. */
package com.softsynth.jsyn;

public class PanUnit extends SynthSound
{
	public SynthInput input = new SynthInput(), pan = new SynthInput();
	public SynthOutput output = new SynthOutput();

	public PanUnit() {}
}
