/* Stand-in for JSyn's SynthInput, written from VisibleMusic's calls: connections carry no sound here. */
package com.softsynth.jsyn;

public class SynthInput extends SynthVariable
{
	public void setup(double minimum, double value, double maximum) {}

	public void connect(SynthInput input) {}
}
