/* Stand-in for JSyn's SynthContext, written from VisibleMusic's calls: the context the units are made in. */
package com.softsynth.jsyn;

public class SynthContext
{
}
