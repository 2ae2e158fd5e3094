/* Stand-in for JSyn's SynthVariable, written from VisibleMusic's calls: with no sound computed, a value set is read by nothing. */
package com.softsynth.jsyn;

public class SynthVariable
{
	public void set(double value) {}

	public void set(int time, double value) {}
}
