/* Stand-in for JSyn's SynthBusInput, written from VisibleMusic's calls: the bus carries no sound here. */
package com.softsynth.jsyn;

public class SynthBusInput
{
}
