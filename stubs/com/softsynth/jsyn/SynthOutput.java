/* Stand-in for JSyn's SynthOutput, written from VisibleMusic's calls: connections carry no sound here. */
package com.softsynth.jsyn;

public class SynthOutput
{
	public void connect(SynthInput input) {}

	public void connect(int part, SynthInput input, int inputPart) {}
}
